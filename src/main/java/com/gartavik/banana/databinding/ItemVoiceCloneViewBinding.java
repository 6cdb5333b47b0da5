/*
 * Binds the item_voice_clone_view layout: a ConstraintLayout root and three required children,
 * line1, startIm and titleName. inflate hands the inflated root to bind, which resolves the
 * children in that order and constructs the binding only when all three are found. Otherwise it
 * throws a NullPointerException with the resource name of the first one missing.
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

public final class ItemVoiceCloneViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View line1;

    @NonNull
    public final ImageView startIm;

    @NonNull
    public final TextView titleName;

    /**
     * Reached only from bind, after every child lookup has returned non-null.
     */
    private ItemVoiceCloneViewBinding(@NonNull ConstraintLayout rootView, @NonNull View line1,
            @NonNull ImageView startIm, @NonNull TextView titleName) {
        this.rootView = rootView;
        this.line1 = line1;
        this.startIm = startIm;
        this.titleName = titleName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVoiceCloneViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied as layout params
        // here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVoiceCloneViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so root is the layout's own view. parent must be non-null when
        // attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.item_voice_clone_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVoiceCloneViewBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error below.
        int id;
        missingId: {
            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.startIm;
            ImageView startIm = ViewBindings.findChildViewById(rootView, id);
            if (startIm == null) {
                break missingId;
            }

            id = R.id.titleName;
            TextView titleName = ViewBindings.findChildViewById(rootView, id);
            if (titleName == null) {
                break missingId;
            }

            // The root cast runs last, so a root of another type fails with ClassCastException
            // only after all three children are found.
            return new ItemVoiceCloneViewBinding((ConstraintLayout) rootView, line1, startIm,
                    titleName);
        }
        // The error names the id, such as "com.gartavik.banana:id/titleName", not the view's type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
