/*
 * Binds the activity_make_voice layout, exposing fifteen child views. These include a Chronometer,
 * a TitleBar from the com.hjq.bar library, the project's VoiceWaveView, and plain TextViews and
 * Views. The inflate overloads create the tree from R.layout.activity_make_voice and pass its root
 * to bind. bind looks up each child by id in the same order as the fields and builds the binding
 * only when all are present. A missing child ends the scan at that point and is reported by its
 * resource name; the root must be a ConstraintLayout.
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

import com.hjq.bar.TitleBar;
import com.gartavik.banana.R;
import com.gartavik.banana.view.VoiceWaveView;

public final class ActivityMakeVoiceBinding implements ViewBinding {
  /**
   * This view is not looked up by id: it is bind's argument cast to ConstraintLayout, and getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRecordingGif;

  @NonNull
  public final Chronometer timeChronometer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvFinishRecording;

  @NonNull
  public final TextView tvListenerTag;

  @NonNull
  public final TextView tvRecording;

  @NonNull
  public final TextView tvRecordingTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTxt;

  @NonNull
  public final View view;

  @NonNull
  public final View viewListener;

  @NonNull
  public final View viewRecording;

  @NonNull
  public final VoiceWaveView waveView;

  /**
   * Arguments must follow the exact order used in bind's return statement. Many of them share the
   * TextView or View type, so a swapped pair would still compile and silently mix up fields.
   */
  private ActivityMakeVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRecordingGif, @NonNull Chronometer timeChronometer,
      @NonNull TitleBar titleBar, @NonNull TextView tv, @NonNull TextView tvFinish,
      @NonNull TextView tvFinishRecording, @NonNull TextView tvListenerTag,
      @NonNull TextView tvRecording, @NonNull TextView tvRecordingTag, @NonNull TextView tvTime,
      @NonNull TextView tvTxt, @NonNull View view, @NonNull View viewListener,
      @NonNull View viewRecording, @NonNull VoiceWaveView waveView) {
    this.rootView = rootView;
    this.ivRecordingGif = ivRecordingGif;
    this.timeChronometer = timeChronometer;
    this.titleBar = titleBar;
    this.tv = tv;
    this.tvFinish = tvFinish;
    this.tvFinishRecording = tvFinishRecording;
    this.tvListenerTag = tvListenerTag;
    this.tvRecording = tvRecording;
    this.tvRecordingTag = tvRecordingTag;
    this.tvTime = tvTime;
    this.tvTxt = tvTxt;
    this.view = view;
    this.viewListener = viewListener;
    this.viewRecording = viewRecording;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent to resolve layout params against and
    // nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the inflater returns the layout's own root
    // rather than the parent; bind must receive that root.
    View root = inflater.inflate(R.layout.activity_make_voice, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeVoiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_recording_gif;
      ImageView ivRecordingGif = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordingGif == null) {
        break missingId;
      }

      id = R.id.timeChronometer;
      Chronometer timeChronometer = ViewBindings.findChildViewById(rootView, id);
      if (timeChronometer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // TitleBar, and later VoiceWaveView, are resolved the same way as platform widgets, with the
      // type taken from the local variable.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_finish_recording;
      TextView tvFinishRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishRecording == null) {
        break missingId;
      }

      id = R.id.tv_listener_tag;
      TextView tvListenerTag = ViewBindings.findChildViewById(rootView, id);
      if (tvListenerTag == null) {
        break missingId;
      }

      id = R.id.tv_recording;
      TextView tvRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvRecording == null) {
        break missingId;
      }

      id = R.id.tv_recording_tag;
      TextView tvRecordingTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_txt;
      TextView tvTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt == null) {
        break missingId;
      }

      // The child whose id is named view is found among the root's descendants like any other; it
      // is a separate object from rootView.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_listener;
      View viewListener = ViewBindings.findChildViewById(rootView, id);
      if (viewListener == null) {
        break missingId;
      }

      id = R.id.view_recording;
      View viewRecording = ViewBindings.findChildViewById(rootView, id);
      if (viewRecording == null) {
        break missingId;
      }

      id = R.id.waveView;
      // This is the last lookup, so reaching the return below means all fifteen ids resolved.
      VoiceWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      return new ActivityMakeVoiceBinding((ConstraintLayout) rootView, ivRecordingGif,
          timeChronometer, titleBar, tv, tvFinish, tvFinishRecording, tvListenerTag, tvRecording,
          tvRecordingTag, tvTime, tvTxt, view, viewListener, viewRecording, waveView);
    }
    // For example, if tv_time is absent, the lookups from iv_recording_gif through
    // tv_recording_tag have already passed, id holds R.id.tv_time, and the message names tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
