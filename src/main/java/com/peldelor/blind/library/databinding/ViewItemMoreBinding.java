/*
 * View binding for the view_item_more layout, a ConstraintLayout root with no child views exposed.
 * The inflate overloads create the view detached, optionally add it to the parent, then hand it to
 * bind, which wraps it in a new instance whose getRoot returns it.
 */
package com.peldelor.blind.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.peldelor.blind.library.R;

public final class ViewItemMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewItemMoreBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout root while the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_item_more, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemMoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for a root that is not a ConstraintLayout.
    return new ViewItemMoreBinding((ConstraintLayout) rootView);
  }
}
