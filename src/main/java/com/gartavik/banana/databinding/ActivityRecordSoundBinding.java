/*
 * Binds the activity_record_sound layout. Either inflate overload, or a caller holding an existing
 * root, hands the root to bind, which finds seven views under it in a fixed order; the private
 * constructor then stores them with the root cast to ConstraintLayout. A missing view stops bind
 * at the first absent id with a NullPointerException naming that id. Besides standard widgets, the
 * binding holds a Chronometer and the app's VoiceWaveView, both resolved by the same generic
 * lookup; a different class under their ids would fail with a ClassCastException instead.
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
import com.gartavik.banana.view.VoiceWaveView;

/**
 * 录音视图绑定
 */
public final class ActivityRecordSoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIm;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final Chronometer timeCh;

  @NonNull
  public final ImageView tipIm;

  @NonNull
  public final TextView title;

  @NonNull
  public final VoiceWaveView waveView;

  /**
   * Private, so only bind creates instances, and it does so after confirming that no view is null.
   */
  private ActivityRecordSoundBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIm,
      @NonNull TextView contentTv, @NonNull TextView startTv, @NonNull Chronometer timeCh,
      @NonNull ImageView tipIm, @NonNull TextView title, @NonNull VoiceWaveView waveView) {
    this.rootView = rootView;
    this.backIm = backIm;
    this.contentTv = contentTv;
    this.startTv = startTv;
    this.timeCh = timeCh;
    this.tipIm = tipIm;
    this.title = title;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens afterwards, so bind gets the
    // inflated root and not the parent; a null parent combined with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_record_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordSoundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Assigning id before each lookup leaves the failing id in place when a check breaks out of
    // this labeled block.
    missingId: {
      id = R.id.backIm;
      ImageView backIm = ViewBindings.findChildViewById(rootView, id);
      if (backIm == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.startTv;
      TextView startTv = ViewBindings.findChildViewById(rootView, id);
      if (startTv == null) {
        break missingId;
      }

      id = R.id.timeCh;
      Chronometer timeCh = ViewBindings.findChildViewById(rootView, id);
      if (timeCh == null) {
        break missingId;
      }

      id = R.id.tipIm;
      ImageView tipIm = ViewBindings.findChildViewById(rootView, id);
      if (tipIm == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.waveView;
      VoiceWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another class fails here, after all seven
      // lookups.
      return new ActivityRecordSoundBinding((ConstraintLayout) rootView, backIm, contentTv, startTv,
          timeCh, tipIm, title, waveView);
    }
    // For example, a layout without waveView passes the first six checks and reports waveView's
    // resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
