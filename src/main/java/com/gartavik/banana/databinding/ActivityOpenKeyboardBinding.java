/*
 * Holds typed references to the views of the activity_open_keyboard layout: a ConstraintLayout
 * root with an image, a text view and a TitleBar. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each required child by id and builds the instance, or throws when
 * one is absent. Callers then read the public fields and getRoot instead of calling findViewById
 * repeatedly.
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

import com.hjq.bar.TitleBar;
import com.gartavik.banana.R;

public final class ActivityOpenKeyboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView handIM;

  @NonNull
  public final TextView openTv;

  @NonNull
  public final TitleBar titleBar;

  private ActivityOpenKeyboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView handIM, @NonNull TextView openTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.handIM = handIM;
    this.openTv = openTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and the root is added to the parent afterwards.
    // Passing the parent still lets the root's layout_ attributes resolve against it. If
    // attachToParent is true, parent must not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_open_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenKeyboardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each step stores its id before searching. When a break leaves the block, id therefore holds
    // the first view that was not found, checked in the order handIM, openTv, title_bar.
    missingId: {
      id = R.id.handIM;
      ImageView handIM = ViewBindings.findChildViewById(rootView, id);
      if (handIM == null) {
        break missingId;
      }

      id = R.id.openTv;
      TextView openTv = ViewBindings.findChildViewById(rootView, id);
      if (openTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityOpenKeyboardBinding((ConstraintLayout) rootView, handIM, openTv, titleBar);
    }
    // getResourceName turns the numeric id into its readable resource name for the message. A
    // layout without a required child fails here instead of yielding a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
