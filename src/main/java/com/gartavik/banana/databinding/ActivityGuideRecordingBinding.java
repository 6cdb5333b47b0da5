/*
 * Binds eleven required views of the activity_guide_recording layout to public final fields; they
 * include two ConstraintLayout Group objects, a chronometer, images, text views and a title bar.
 * Inflation goes through either inflate overload into bind, which resolves ids in a fixed order
 * and constructs the binding only if every view is found. The first missing id stops the process
 * with a NullPointerException that carries its resource name. The class holds references only and
 * sets no view state.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.gartavik.banana.R;

/**
 * A view binding class for the {@code activity_guide_recording.xml} layout file.<br>
 * Usage:<br>
 * <pre class="prettyprint">
 * ActivityGuideRecordingBinding binding = ActivityGuideRecordingBinding.inflate(inflater);
 * View rootView = binding.getRoot();
 * // binding can be used to access views.
 * </pre>
 */
public final class ActivityGuideRecordingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClone;

  /**
   * A Group is a ConstraintLayout helper that controls the visibility of the views it references,
   * so toggling group or groupClone shows or hides several views at once.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final Group groupClone;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivRecordingGif;

  /**
   * A Chronometer counts from its base time after start is called; nothing in this class starts
   * it.
   */
  @NonNull
  public final Chronometer timeChronometer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvRecording;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  private ActivityGuideRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClone, @NonNull Group group, @NonNull Group groupClone,
      @NonNull ImageView ivBottom, @NonNull ImageView ivRecordingGif,
      @NonNull Chronometer timeChronometer, @NonNull TitleBar titleBar, @NonNull TextView tv,
      @NonNull TextView tvRecording, @NonNull TextView tvTime, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnClone = btnClone;
    this.group = group;
    this.groupClone = groupClone;
    this.ivBottom = ivBottom;
    this.ivRecordingGif = ivRecordingGif;
    this.timeChronometer = timeChronometer;
    this.titleBar = titleBar;
    this.tv = tv;
    this.tvRecording = tvRecording;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false and then addView keeps the returned view equal to the layout root, which bind
    // needs. Passing true would return parent, and the lookups and cast would then act on the
    // parent.
    View root = inflater.inflate(R.layout.activity_guide_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideRecordingBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, on any break, it names the view that failed.
    // With eleven lookups in this order, a missing tv_tip is reported only after the ten before it
    // were found.
    missingId: {
      id = R.id.btn_clone;
      Button btnClone = ViewBindings.findChildViewById(rootView, id);
      if (btnClone == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.group_clone;
      Group groupClone = ViewBindings.findChildViewById(rootView, id);
      if (groupClone == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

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
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The short id tv maps unchanged to the field tv. It is distinct from tvRecording, tvTime
      // and tvTip, whose ids carry suffixes.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_recording;
      TextView tvRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvRecording == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityGuideRecordingBinding((ConstraintLayout) rootView, btnClone, group,
          groupClone, ivBottom, ivRecordingGif, timeChronometer, titleBar, tv, tvRecording, tvTime,
          tvTip);
    }
    // getResourceName converts the numeric id into a name of the form package:id/entry, so the
    // exception text can be read without an R lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
