/*
 * Binds the send_text_view layout, whose root must be a ConstraintLayout, to nine required child
 * views held in public final fields. Both inflate overloads build the tree from the layout
 * resource, optionally attach it to a parent, and pass the root to bind. bind looks the views up
 * in a fixed order. It either returns a new binding or throws a NullPointerException naming the
 * first id it could not find. The binding keeps no other state, and getRoot returns the same view
 * that bind received.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartavik.banana.R;

public final class SendTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references in the
   * layout; several views can be shown or hidden through this one field.
   */
  @NonNull
  public final Group groupsendTextLayout;

  @NonNull
  public final TextView sendTextFinishTv;

  @NonNull
  public final TextView sendTextIdentifyTv;

  @NonNull
  public final TextView sendTextRecord;

  /**
   * Chronometer counts up from its base time, and only between calls to start and stop.
   */
  @NonNull
  public final Chronometer sendTextRecordChronometer;

  @NonNull
  public final TextView sendTextResultTv;

  @NonNull
  public final TextView sendTextSayAgainTv;

  @NonNull
  public final ScrollView sendTextScroll;

  @NonNull
  public final View sendTextSpace;

  /**
   * Private; the only caller is bind, which passes each view after it has been found.
   */
  private SendTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupsendTextLayout, @NonNull TextView sendTextFinishTv,
      @NonNull TextView sendTextIdentifyTv, @NonNull TextView sendTextRecord,
      @NonNull Chronometer sendTextRecordChronometer, @NonNull TextView sendTextResultTv,
      @NonNull TextView sendTextSayAgainTv, @NonNull ScrollView sendTextScroll,
      @NonNull View sendTextSpace) {
    this.rootView = rootView;
    this.groupsendTextLayout = groupsendTextLayout;
    this.sendTextFinishTv = sendTextFinishTv;
    this.sendTextIdentifyTv = sendTextIdentifyTv;
    this.sendTextRecord = sendTextRecord;
    this.sendTextRecordChronometer = sendTextRecordChronometer;
    this.sendTextResultTv = sendTextResultTv;
    this.sendTextSayAgainTv = sendTextSayAgainTv;
    this.sendTextScroll = sendTextScroll;
    this.sendTextSpace = sendTextSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached, with its own layout_
    // attributes unresolved, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.send_text_view, parent, false);
    // Example: inflate(inflater, container, true) inflates against container, adds the root as the
    // last child of container, then binds that root. Passing true with a null parent fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendTextViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its resource id.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. If both
      // sendTextRecord and sendTextScroll are absent, the message names sendTextRecord, because
      // the break happens there first.
      id = R.id.groupsendTextLayout;
      Group groupsendTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupsendTextLayout == null) {
        break missingId;
      }

      id = R.id.sendTextFinishTv;
      TextView sendTextFinishTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTextFinishTv == null) {
        break missingId;
      }

      id = R.id.sendTextIdentifyTv;
      TextView sendTextIdentifyTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTextIdentifyTv == null) {
        break missingId;
      }

      id = R.id.sendTextRecord;
      TextView sendTextRecord = ViewBindings.findChildViewById(rootView, id);
      if (sendTextRecord == null) {
        break missingId;
      }

      id = R.id.sendTextRecordChronometer;
      Chronometer sendTextRecordChronometer = ViewBindings.findChildViewById(rootView, id);
      if (sendTextRecordChronometer == null) {
        break missingId;
      }

      id = R.id.sendTextResultTv;
      TextView sendTextResultTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTextResultTv == null) {
        break missingId;
      }

      id = R.id.sendTextSayAgainTv;
      TextView sendTextSayAgainTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTextSayAgainTv == null) {
        break missingId;
      }

      id = R.id.sendTextScroll;
      ScrollView sendTextScroll = ViewBindings.findChildViewById(rootView, id);
      if (sendTextScroll == null) {
        break missingId;
      }

      id = R.id.sendTextSpace;
      View sendTextSpace = ViewBindings.findChildViewById(rootView, id);
      if (sendTextSpace == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a missing view is reported before a
      // wrong root type. A wrong root type throws ClassCastException here.
      return new SendTextViewBinding((ConstraintLayout) rootView, groupsendTextLayout,
          sendTextFinishTv, sendTextIdentifyTv, sendTextRecord, sendTextRecordChronometer,
          sendTextResultTv, sendTextSayAgainTv, sendTextScroll, sendTextSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
