/*
 * Binds the keyboard_lock_view layout: a ConstraintLayout root with two image views (iv and
 * iv_close_lock) and two text views (tv_lock and tv_lock_time). Both inflate overloads pass the
 * inflated root to bind, which resolves the four ids in order and constructs the binding only when
 * all are found. The first missing id ends bind with a NullPointerException naming that id, so a
 * returned binding never carries a null field.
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

public final class KeyboardLockViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView ivCloseLock;

    @NonNull
    public final TextView tvLock;

    @NonNull
    public final TextView tvLockTime;

    /**
     * Private; reached only from bind after all four lookups succeed.
     */
    private KeyboardLockViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
            @NonNull ImageView ivCloseLock, @NonNull TextView tvLock,
            @NonNull TextView tvLockTime) {
        this.rootView = rootView;
        this.iv = iv;
        this.ivCloseLock = ivCloseLock;
        this.tvLock = tvLock;
        this.tvLockTime = tvLockTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeyboardLockViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout_ attributes on the root are not yet turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeyboardLockViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added by addView rather than by the inflater, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.keyboard_lock_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeyboardLockViewBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error below.
        int id;
        missingId: {
            // If iv_close_lock and tv_lock_time are both absent, the message names iv_close_lock,
            // which is checked first.
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.iv_close_lock;
            ImageView ivCloseLock = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseLock == null) {
                break missingId;
            }

            id = R.id.tv_lock;
            TextView tvLock = ViewBindings.findChildViewById(rootView, id);
            if (tvLock == null) {
                break missingId;
            }

            id = R.id.tv_lock_time;
            TextView tvLockTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLockTime == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout is rejected here with ClassCastException, only
            // after all four children resolve.
            return new KeyboardLockViewBinding((ConstraintLayout) rootView, iv, ivCloseLock, tvLock,
                    tvLockTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
