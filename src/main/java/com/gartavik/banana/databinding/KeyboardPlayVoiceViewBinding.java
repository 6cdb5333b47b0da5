/*
 * Binds the keyboard_play_voice_view layout: a ConstraintLayout root plus four ImageViews and
 * three TextViews, each found by resource ID. The one-argument inflate delegates to the
 * three-argument one, which inflates the root, optionally attaches it and hands it to bind. bind
 * looks up the seven children in a fixed order and builds the binding only when all are present.
 * Otherwise it throws an error naming the first missing ID, so callers can use every field without
 * null checks.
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

public final class KeyboardPlayVoiceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivKeyboardPlayVoice;

  @NonNull
  public final ImageView ivPlayHeader;

  /**
   * Typed as TextView, the same type bind requests for R.id.iv_rerecording, so code using this
   * field must treat it as a TextView.
   */
  @NonNull
  public final TextView ivRerecording;

  @NonNull
  public final ImageView ivVoiceAnimation;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvKeyboardSend;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private KeyboardPlayVoiceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHint, @NonNull ImageView ivKeyboardPlayVoice,
      @NonNull ImageView ivPlayHeader, @NonNull TextView ivRerecording,
      @NonNull ImageView ivVoiceAnimation, @NonNull TextView tvHint,
      @NonNull TextView tvKeyboardSend) {
    this.rootView = rootView;
    this.ivHint = ivHint;
    this.ivKeyboardPlayVoice = ivKeyboardPlayVoice;
    this.ivPlayHeader = ivPlayHeader;
    this.ivRerecording = ivRerecording;
    this.ivVoiceAnimation = ivVoiceAnimation;
    this.tvHint = tvHint;
    this.tvKeyboardSend = tvKeyboardSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardPlayVoiceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardPlayVoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so parent only supplies layout params here;
    // attachment happens below through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.keyboard_play_voice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardPlayVoiceViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so after a break id names the view that failed and
    // the later lookups are skipped; ViewBindings.findChildViewById searches only beneath
    // rootView, not rootView itself.
    missingId: {
      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.iv_keyboard_play_voice;
      ImageView ivKeyboardPlayVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboardPlayVoice == null) {
        break missingId;
      }

      id = R.id.iv_play_header;
      ImageView ivPlayHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayHeader == null) {
        break missingId;
      }

      // The generic result is cast to the local's declared type, so a view of another class under
      // this ID fails with a ClassCastException rather than the missing-view break.
      id = R.id.iv_rerecording;
      TextView ivRerecording = ViewBindings.findChildViewById(rootView, id);
      if (ivRerecording == null) {
        break missingId;
      }

      id = R.id.iv_voice_animation;
      ImageView ivVoiceAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceAnimation == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_send;
      TextView tvKeyboardSend = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboardSend == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout's top-level view is not a
      // ConstraintLayout.
      return new KeyboardPlayVoiceViewBinding((ConstraintLayout) rootView, ivHint,
          ivKeyboardPlayVoice, ivPlayHeader, ivRerecording, ivVoiceAnimation, tvHint,
          tvKeyboardSend);
    }
    // For example, if iv_voice_animation is absent, the first four lookups succeed, id stays
    // R.id.iv_voice_animation, and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
