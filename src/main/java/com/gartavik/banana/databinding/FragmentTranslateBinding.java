/*
 * Binds the fragment_translate layout to typed fields: a ConstraintLayout root and ten views found
 * by ID inside it, including an EditText, a RecyclerView and several image and text views. inflate
 * inflates the layout without attaching it and passes the root to bind. bind checks each required
 * child in turn and throws, naming the first missing ID, instead of returning a partial binding.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartavik.banana.R;

public final class FragmentTranslateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final ImageView changeIm;

  @NonNull
  public final TextView changeLeftTv;

  @NonNull
  public final TextView changeRightTv;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final ImageView logo;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it refers to the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mRootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView sendIm;

  @NonNull
  public final ImageView voiceIm;

  private FragmentTranslateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomLayout, @NonNull ImageView changeIm,
      @NonNull TextView changeLeftTv, @NonNull TextView changeRightTv, @NonNull TextView emptyTv,
      @NonNull EditText inputEdit, @NonNull ImageView logo, @NonNull ConstraintLayout mRootView,
      @NonNull RecyclerView recyclerView, @NonNull ImageView sendIm, @NonNull ImageView voiceIm) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.changeIm = changeIm;
    this.changeLeftTv = changeLeftTv;
    this.changeRightTv = changeRightTv;
    this.emptyTv = emptyTv;
    this.inputEdit = inputEdit;
    this.logo = logo;
    this.mRootView = mRootView;
    this.recyclerView = recyclerView;
    this.sendIm = sendIm;
    this.voiceIm = voiceIm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflate call so root stays the layout root needed for the
    // casts in bind. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTranslateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomLayout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.changeIm;
      ImageView changeIm = ViewBindings.findChildViewById(rootView, id);
      if (changeIm == null) {
        break missingId;
      }

      id = R.id.changeLeftTv;
      TextView changeLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (changeLeftTv == null) {
        break missingId;
      }

      id = R.id.changeRightTv;
      TextView changeRightTv = ViewBindings.findChildViewById(rootView, id);
      if (changeRightTv == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.inputEdit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root is cast once here and later passed as mRootView. If the root is not a
      // ConstraintLayout, ClassCastException is thrown at this point, before the remaining lookups
      // and the missing-ID message.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sendIm;
      ImageView sendIm = ViewBindings.findChildViewById(rootView, id);
      if (sendIm == null) {
        break missingId;
      }

      id = R.id.voiceIm;
      ImageView voiceIm = ViewBindings.findChildViewById(rootView, id);
      if (voiceIm == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. Both casts yield the same object, so
      // rootView and mRootView are identical references.
      return new FragmentTranslateBinding((ConstraintLayout) rootView, bottomLayout, changeIm,
          changeLeftTv, changeRightTv, emptyTv, inputEdit, logo, constraintRoot, recyclerView,
          sendIm, voiceIm);
    }
    // Example: if sendIm is missing, the lookups through recyclerView succeed and id is
    // R.id.sendIm. voiceIm is never checked, and sendIm's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
