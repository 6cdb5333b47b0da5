/*
 * Gives typed access to keyboard_send_view: a ConstraintLayout root, two ImageViews and one
 * TextView. inflate creates the view tree and, if asked, adds it to a parent. bind then finds the
 * three children by ID and returns a binding only if none of them is missing.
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

public final class KeyboardSendViewBinding implements ViewBinding {
  /**
   * The same object getRoot returns; it is also the view searched in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvKeyboardCancel;

  private KeyboardSendViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView ivTop, @NonNull TextView tvKeyboardCancel) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivTop = ivTop;
    this.tvKeyboardCancel = tvKeyboardCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardSendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardSendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false here, the return value is the inflated root and not parent, so
    // bind receives the right view.
    View root = inflater.inflate(R.layout.keyboard_send_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardSendViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search, so the code after the block always knows which lookup
    // failed.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_cancel;
      TextView tvKeyboardCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboardCancel == null) {
        break missingId;
      }

      // The cast assumes keyboard_send_view has a ConstraintLayout at its root; otherwise a
      // ClassCastException is thrown here.
      return new KeyboardSendViewBinding((ConstraintLayout) rootView, iv, ivTop, tvKeyboardCancel);
    }
    // With iv and iv_top present but tv_keyboard_cancel absent, id ends as R.id.tv_keyboard_cancel
    // and its name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
