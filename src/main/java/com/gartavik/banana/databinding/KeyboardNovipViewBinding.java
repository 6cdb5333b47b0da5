/*
 * Wraps a ConstraintLayout inflated from keyboard_novip_view, holding one ImageView and two
 * TextViews looked up by ID. Both inflate overloads end in bind, which finds each child once and
 * then either returns a fully populated instance or throws, so every public field is non-null
 * afterward.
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

public final class KeyboardNovipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvLockVip;

  @NonNull
  public final TextView tvShow;

  private KeyboardNovipViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull TextView tvLockVip, @NonNull TextView tvShow) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvLockVip = tvLockVip;
    this.tvShow = tvShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardNovipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardNovipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, but parent still supplies layout
    // params; the addView below then does the attaching, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.keyboard_novip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardNovipViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // IDs are checked in the order iv, tv_lock_vip, tv_show, and id always holds the one being
    // sought, so a break reports exactly the first absent view.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_lock_vip;
      TextView tvLockVip = ViewBindings.findChildViewById(rootView, id);
      if (tvLockVip == null) {
        break missingId;
      }

      id = R.id.tv_show;
      TextView tvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvShow == null) {
        break missingId;
      }

      return new KeyboardNovipViewBinding((ConstraintLayout) rootView, iv, tvLockVip, tvShow);
    }
    // For example, a layout lacking tv_show leaves id at R.id.tv_show, and the message ends with
    // that view's full resource name in package:id/tv_show form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
