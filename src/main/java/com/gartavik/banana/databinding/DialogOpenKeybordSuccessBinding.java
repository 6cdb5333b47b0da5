/*
 * Wraps an inflated dialog_open_keybord_success layout with a ConstraintLayout root and holds
 * three of its views: the ImageView image and the TextViews konwTv and tv1. Inflating goes through
 * bind, which looks the ids up in order. bind either builds the binding or throws with the first
 * absent id's resource name.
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

public final class DialogOpenKeybordSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView konwTv;

  @NonNull
  public final TextView tv1;

  private DialogOpenKeybordSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull TextView konwTv, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.image = image;
    this.konwTv = konwTv;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenKeybordSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenKeybordSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; with attachToParent true, parent must be non-null for the
    // addView that follows.
    View root = inflater.inflate(R.layout.dialog_open_keybord_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenKeybordSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is updated before each search, breaking out leaves it naming the failed view. For
    // example, if image is found but konwTv is not, the message names konwTv and tv1 is never
    // checked.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.konwTv;
      TextView konwTv = ViewBindings.findChildViewById(rootView, id);
      if (konwTv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root class throws ClassCastException.
      return new DialogOpenKeybordSuccessBinding((ConstraintLayout) rootView, image, konwTv, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
