/*
 * Binds the item_main_view layout: a ConstraintLayout root with a SimpleDraweeView, a plain View
 * and two text views, all resolved by ID. inflate inflates the layout without attaching it, adds
 * it to the parent if asked, and passes the root to bind. bind returns the binding only when all
 * four children exist.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gartavik.banana.R;

public final class ItemMainViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView cover;

  /**
   * Typed as plain View, so bind accepts a view of any class with this ID.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ItemMainViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView cover, @NonNull View line1, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.line1 = line1;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout parameters from a container and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover;
      SimpleDraweeView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must also be a ConstraintLayout, or
      // the cast throws.
      return new ItemMainViewBinding((ConstraintLayout) rootView, cover, line1, subTitle, title);
    }
    // If cover is missing, id is still R.id.cover, no other child is checked, and cover's full
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
