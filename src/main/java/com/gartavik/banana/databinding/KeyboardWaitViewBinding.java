/*
 * Maps keyboard_wait_view onto three typed fields, two ImageViews and a TextView, beneath a
 * ConstraintLayout root. Instances are built only through bind, called either directly on an
 * existing view or after inflate. bind fails fast with a NullPointerException naming the first
 * absent child.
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

public final class KeyboardWaitViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivWait;

  @NonNull
  public final TextView tvHint;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private KeyboardWaitViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHint,
      @NonNull ImageView ivWait, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.ivHint = ivHint;
    this.ivWait = ivWait;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardWaitViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardWaitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false; a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.keyboard_wait_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardWaitViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is iv_hint, iv_wait, tv_hint; for example, a missing iv_wait stops the search
    // before tv_hint is tried.
    missingId: {
      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.iv_wait;
      ImageView ivWait = ViewBindings.findChildViewById(rootView, id);
      if (ivWait == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new KeyboardWaitViewBinding((ConstraintLayout) rootView, ivHint, ivWait, tvHint);
    }
    // getResourceName turns the numeric ID into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
