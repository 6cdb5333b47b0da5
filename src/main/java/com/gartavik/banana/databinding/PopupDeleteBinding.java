/*
 * Binds popup_delete, whose root ConstraintLayout holds one required nested ConstraintLayout,
 * cl_delete. Both inflate overloads end in bind, which returns a binding only if that child
 * exists.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartavik.banana.R;

public final class PopupDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDelete;

  private PopupDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDelete) {
    this.rootView = rootView;
    this.clDelete = clDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeleteBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so that after a break the error can name it.
    int id;
    missingId: {
      id = R.id.cl_delete;
      // findChildViewById looks below rootView, so cl_delete must be a descendant; the root's own
      // ID does not count.
      ConstraintLayout clDelete = ViewBindings.findChildViewById(rootView, id);
      if (clDelete == null) {
        break missingId;
      }

      // rootView is cast here, so the layout's top-level view must itself be a ConstraintLayout.
      return new PopupDeleteBinding((ConstraintLayout) rootView, clDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown when cl_delete is absent, with a message ending in that ID's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
