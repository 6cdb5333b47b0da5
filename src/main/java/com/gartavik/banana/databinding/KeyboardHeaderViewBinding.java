/*
 * Binds the keyboard_header_view layout, a ConstraintLayout root holding one required
 * RecyclerView, header_recycler. inflate passes the inflated root to bind, which looks up that
 * child and throws a NullPointerException naming the id when it is absent.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartavik.banana.R;

public final class KeyboardHeaderViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bind sets no adapter or layout manager on this view.
     */
    @NonNull
    public final RecyclerView headerRecycler;

    private KeyboardHeaderViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView headerRecycler) {
        this.rootView = rootView;
        this.headerRecycler = headerRecycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeyboardHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout_ attributes are not applied until it is added
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeyboardHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's own root for bind. Attaching is done by addView,
        // so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.keyboard_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeyboardHeaderViewBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error below.
        int id;
        missingId: {
            id = R.id.header_recycler;
            RecyclerView headerRecycler = ViewBindings.findChildViewById(rootView, id);
            if (headerRecycler == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only after header_recycler is found, so a missing
            // child is reported before a wrong root type.
            return new KeyboardHeaderViewBinding((ConstraintLayout) rootView, headerRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
