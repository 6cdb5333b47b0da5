/*
 * Binds the timbre-choosing dialog layout to its two lists: inflate builds the tree and calls
 * bind, which finds el_language and then rv_save_language and only then constructs the binding. If
 * either is absent, bind throws NullPointerException naming that id, so an instance always has
 * both lists and a LinearLayout root.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartavik.banana.R;

/**
 * Views of R.layout.dialog_choose_timbre: the recent-voice list and the expandable list of
 * languages and their voices.
 */
public final class DialogChooseTimbreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ExpandableListView elLanguage;

    @NonNull
    public final RecyclerView rvSaveLanguage;

    private DialogChooseTimbreBinding(@NonNull LinearLayout rootView,
            @NonNull ExpandableListView elLanguage, @NonNull RecyclerView rvSaveLanguage) {
        this.rootView = rootView;
        this.elLanguage = elLanguage;
        this.rvSaveLanguage = rvSaveLanguage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChooseTimbreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChooseTimbreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent only supplies layout params; adding to it
        // is a separate step.
        View root = inflater.inflate(R.layout.dialog_choose_timbre, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChooseTimbreBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order, and a break leaves id set to the first missing view; e.g.
        // if el_language is absent, rv_save_language is never searched.
        missingId: {
            id = R.id.el_language;
            ExpandableListView elLanguage = ViewBindings.findChildViewById(rootView, id);
            if (elLanguage == null) {
                break missingId;
            }

            id = R.id.rv_save_language;
            RecyclerView rvSaveLanguage = ViewBindings.findChildViewById(rootView, id);
            if (rvSaveLanguage == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with any other root type throws
            // ClassCastException here.
            return new DialogChooseTimbreBinding((LinearLayout) rootView, elLanguage,
                    rvSaveLanguage);
        }
        // Reached only when a required view is missing; the resource name of the last id tried
        // goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
