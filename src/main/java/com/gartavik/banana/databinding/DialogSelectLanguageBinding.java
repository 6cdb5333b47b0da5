/*
 * Wraps the inflated language-selection dialog layout so callers get its root LinearLayout and its
 * RecyclerView without looking them up. Both inflate overloads end in bind, which finds the view
 * by id once and throws if it is absent.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartavik.banana.R;

/**
 * Views of R.layout.dialog_select_language: the language list.
 */
public final class DialogSelectLanguageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvSaveLanguage;

    private DialogSelectLanguageBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvSaveLanguage) {
        this.rootView = rootView;
        this.rvSaveLanguage = rvSaveLanguage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout params. Attaching, when asked
        // for, is done explicitly next.
        View root = inflater.inflate(R.layout.dialog_select_language, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true. The one-argument inflate passes
            // null with false, so it never reaches here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectLanguageBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out of this labeled block to the throw below, with id still
        // holding the lookup that failed.
        missingId: {
            id = R.id.rv_save_language;
            RecyclerView rvSaveLanguage = ViewBindings.findChildViewById(rootView, id);
            if (rvSaveLanguage == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root throws
            // ClassCastException.
            return new DialogSelectLanguageBinding((LinearLayout) rootView, rvSaveLanguage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
