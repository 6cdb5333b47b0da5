/*
 * Holds typed references into keyboard_recording_view: two ImageViews, a Chronometer, four
 * TextViews and the ConstraintLayout root. Callers either inflate the layout through one of the
 * inflate overloads or pass an existing view to bind. Both paths end in bind, which finds all
 * seven children and throws on the first one it cannot find. The fields are final, so a binding
 * stays tied to the one view tree it was built from.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartavik.banana.R;

public final class KeyboardRecordingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivKeyboardRecordingGif;

  /**
   * Typed as android.widget.Chronometer, so callers can use its base-time and start/stop methods
   * directly through this reference.
   */
  @NonNull
  public final Chronometer keyboardTimeChronometer;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvKeyboardFinishRecording;

  @NonNull
  public final TextView tvTime;

  private KeyboardRecordingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHint, @NonNull ImageView ivKeyboardRecordingGif,
      @NonNull Chronometer keyboardTimeChronometer, @NonNull TextView tvFinish,
      @NonNull TextView tvHint, @NonNull TextView tvKeyboardFinishRecording,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivHint = ivHint;
    this.ivKeyboardRecordingGif = ivKeyboardRecordingGif;
    this.keyboardTimeChronometer = keyboardTimeChronometer;
    this.tvFinish = tvFinish;
    this.tvHint = tvHint;
    this.tvKeyboardFinishRecording = tvKeyboardFinishRecording;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardRecordingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not applied and the caller must
    // attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardRecordingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // is the view bind must search; attachment is done separately below.
    View root = inflater.inflate(R.layout.keyboard_recording_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardRecordingViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, from iv_hint to tv_time; the first null ends the block early,
    // with id still set to that view's ID.
    missingId: {
      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.iv_keyboard_recording_gif;
      ImageView ivKeyboardRecordingGif = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboardRecordingGif == null) {
        break missingId;
      }

      // The lookup uses R.id.keyboard_timeChronometer exactly as written, and the layout's ID must
      // match it for this step to succeed.
      id = R.id.keyboard_timeChronometer;
      Chronometer keyboardTimeChronometer = ViewBindings.findChildViewById(rootView, id);
      if (keyboardTimeChronometer == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_finish_recording;
      TextView tvKeyboardFinishRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboardFinishRecording == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new KeyboardRecordingViewBinding((ConstraintLayout) rootView, ivHint,
          ivKeyboardRecordingGif, keyboardTimeChronometer, tvFinish, tvHint,
          tvKeyboardFinishRecording, tvTime);
    }
    // Example: a layout without tv_finish gets past iv_hint, iv_keyboard_recording_gif and
    // keyboard_timeChronometer, then breaks with id at R.id.tv_finish, whose resource name ends
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
