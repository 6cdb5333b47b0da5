/*
 * Binds the item_voice_header layout: a ConstraintLayout root with three image views (iv_check,
 * iv_header and iv_vip) and two text views (tv_times and tv_title). Each inflate overload inflates
 * the layout and passes the root to bind, which resolves the five ids in that order and builds the
 * binding only if all are present. A missing id stops bind with a NullPointerException naming it,
 * so every returned binding has all fields set.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartavik.banana.R;

public final class ItemVoiceHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final TextView tvTimes;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind calls it with the cast root and the five children only once every lookup has
     * succeeded.
     */
    private ItemVoiceHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheck,
            @NonNull ImageView ivHeader, @NonNull ImageView ivVip, @NonNull TextView tvTimes,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivHeader = ivHeader;
        this.ivVip = ivVip;
        this.tvTimes = tvTimes;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVoiceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout_ attributes on the root are not applied until a
        // container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVoiceHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView does it below, which requires a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_voice_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVoiceHeaderBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error below.
        int id;
        missingId: {
            // Checks run in a fixed order, so if iv_header and tv_times are both missing the error
            // names iv_header.
            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.iv_header;
            ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.tv_times;
            TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
            if (tvTimes == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, so a wrong root type surfaces as
            // ClassCastException after all five ids resolve.
            return new ItemVoiceHeaderBinding((ConstraintLayout) rootView, ivCheck, ivHeader, ivVip,
                    tvTimes, tvTitle);
        }
        // Reports the id the loop stopped at, for example "com.gartavik.banana:id/iv_vip".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
