/*
 * Binds the activity_pay_content_item layout, a LinearLayout root with one required TextView,
 * tv_tip. inflate builds the tree and bind checks for that child before creating the instance.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartavik.banana.R;

public final class ActivityPayContentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTip;

  private ActivityPayContentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it after an
    // unattached inflate.
    View root = inflater.inflate(R.layout.activity_pay_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayContentItemBinding bind(@NonNull View rootView) {
    // With only one required child, a plain null check replaces the labeled block used for longer
    // layouts. A tree without tv_tip fails at once with the id's resource name in the message.
    TextView tvTip = ViewBindings.findChildViewById(rootView, R.id.tv_tip);
    if (tvTip == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_tip);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast expects the root to be a LinearLayout; any other root type throws
    // ClassCastException here rather than the missing-view error.
    return new ActivityPayContentItemBinding((LinearLayout) rootView, tvTip);
  }
}
