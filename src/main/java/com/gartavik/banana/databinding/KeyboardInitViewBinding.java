/*
 * Binds the keyboard_init_view layout: a ConstraintLayout root with children iv_hint, tv_hint and
 * tv_make_voice. inflate hands the root to bind, which resolves the three ids in that order and
 * creates the binding only if all exist. Otherwise it throws a NullPointerException with the first
 * missing id's resource name.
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

public final class KeyboardInitViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivHint;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvMakeVoice;

    /**
     * Only bind calls this, so each field is known to be non-null.
     */
    private KeyboardInitViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHint,
            @NonNull TextView tvHint, @NonNull TextView tvMakeVoice) {
        this.rootView = rootView;
        this.ivHint = ivHint;
        this.tvHint = tvHint;
        this.tvMakeVoice = tvMakeVoice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeyboardInitViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not applied as layout params here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeyboardInitViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself. parent must be
        // non-null when attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.keyboard_init_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeyboardInitViewBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error below.
        int id;
        missingId: {
            // With both tv_hint and tv_make_voice missing, the error names tv_hint, since it is
            // checked first.
            id = R.id.iv_hint;
            ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
            if (ivHint == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_make_voice;
            TextView tvMakeVoice = ViewBindings.findChildViewById(rootView, id);
            if (tvMakeVoice == null) {
                break missingId;
            }

            // The root cast comes last, after every child has been found.
            return new KeyboardInitViewBinding((ConstraintLayout) rootView, ivHint, tvHint,
                    tvMakeVoice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
