/*
 * Binds the activity_first_guide layout to fields a screen can use directly; its required children
 * are a fragment container and a confirm text view. Both inflate overloads end in bind, which
 * looks the two views up in order and throws NullPointerException naming the first one absent. A
 * returned binding therefore always has both fields set.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartavik.banana.R;

/**
 * A view binding class for the {@code activity_first_guide.xml} layout file.<br>
 * Usage:<br>
 * <pre class="prettyprint">
 * ActivityFirstGuideBinding binding = ActivityFirstGuideBinding.inflate(inflater);
 * View rootView = binding.getRoot();
 * // binding can be used to access views.
 * </pre>
 */
public final class ActivityFirstGuideBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TextView tvConfirm;

  private ActivityFirstGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root rather than parent. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_first_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fragment_container is looked up first, so if both views are missing the error names it and
      // not tv_confirm.
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The unchecked cast assumes the layout root is a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new ActivityFirstGuideBinding((ConstraintLayout) rootView, fragmentContainer,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
