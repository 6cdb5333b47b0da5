/*
 * Wraps the activity_guide layout root in a binding with no child fields, so it exposes only the
 * root through getRoot.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gartavik.banana.R;

/**
 * A view binding class for the {@code activity_guide.xml} layout file.<br>
 * Usage:<br>
 * <pre class="prettyprint">
 * ActivityGuideBinding binding = ActivityGuideBinding.inflate(inflater);
 * View rootView = binding.getRoot();
 * // binding can be used to access views.
 * </pre>
 */
public final class ActivityGuideBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private ActivityGuideBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is inflated without parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation; a null root fails here with
    // the message rootView rather than inside the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the inflated root is a ConstraintLayout; any other root type raises
    // ClassCastException.
    return new ActivityGuideBinding((ConstraintLayout) rootView);
  }
}
