/*
 * Holds typed references to the root of the item_select_language layout and to its children iv,
 * tv, view and view_bg. An inflate overload inflates the layout and passes the root to bind. bind
 * resolves each child in turn and builds the instance only when all four are present; otherwise it
 * throws a NullPointerException that names the first absent id. The root is cast to
 * ConstraintLayout and stored twice, as the private rootView behind getRoot and as the public cl.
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

public final class ItemSelectLanguageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cl;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextView tv;

    @NonNull
    public final View view;

    @NonNull
    public final View viewBg;

    private ItemSelectLanguageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cl, @NonNull ImageView iv, @NonNull TextView tv,
            @NonNull View view, @NonNull View viewBg) {
        this.rootView = rootView;
        this.cl = cl;
        this.iv = iv;
        this.tv = tv;
        this.view = view;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form passes a null parent and no attaching, so the root's layout_
        // attributes do not become layout params until some container adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_select_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectLanguageBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error below.
        int id;
        missingId: {
            // Casting before any lookup means a root of the wrong type fails with
            // ClassCastException even if every child exists.
            ConstraintLayout cl = (ConstraintLayout) rootView;

            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // view and view_bg are held as plain View, so any widget type with these ids binds
            // without a narrower cast.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            return new ItemSelectLanguageBinding((ConstraintLayout) rootView, cl, iv, tv, view,
                    viewBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
