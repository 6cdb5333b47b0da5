/*
 * Wraps the item_select_child_language layout in an object whose final fields hold its root and
 * four child views, so callers reach them without repeated lookups. Both inflate overloads inflate
 * the layout and pass its root to bind, which checks iv, iv_play, tv and tv_title in that order
 * before calling the private constructor. A missing id ends bind with a NullPointerException
 * naming it, so no instance holds a null field. cl and getRoot return the same root.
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

public final class ItemSelectChildLanguageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cl;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tvTitle;

    private ItemSelectChildLanguageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cl, @NonNull ImageView iv, @NonNull ImageView ivPlay,
            @NonNull TextView tv, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cl = cl;
        this.iv = iv;
        this.ivPlay = ivPlay;
        this.tv = tv;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectChildLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectChildLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so parent only supplies layout params and
        // root is the inflated layout itself rather than parent. addView then attaches it, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_select_child_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectChildLanguageBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error below.
        int id;
        missingId: {
            // cl is the root cast, not a child lookup, so a root that is not a ConstraintLayout
            // throws ClassCastException here before any id is checked.
            ConstraintLayout cl = (ConstraintLayout) rootView;

            // The checks run in this order, so with both tv and tv_title absent the message names
            // tv.
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemSelectChildLanguageBinding((ConstraintLayout) rootView, cl, iv, ivPlay,
                    tv, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
