/*
 * Binds the send_voice_view layout to twenty required child views, including two nested
 * ConstraintLayouts, a Group, a ProgressBar and a Chronometer. inflate creates the tree from the
 * layout resource and may add it to a parent before passing the root to bind. bind resolves each
 * id in turn below the root and builds the binding only once all are present. Otherwise it throws
 * a NullPointerException carrying the first missing id's resource name. After construction nothing
 * changes, and callers reach the views through the final fields and getRoot.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartavik.banana.R;

/**
 * Holds one reference per required view, so a binding stays tied to the single tree it was built
 * from.
 */
public final class SendVoiceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout. Lookups search every level below the root, not only its direct
   * children, so views inside this one are found as well.
   */
  @NonNull
  public final ConstraintLayout fileLayout;

  @NonNull
  public final ConstraintLayout fileLayout2;

  /**
   * A ConstraintLayout Group: its visibility is applied to the views it references, letting one
   * call show or hide that set together.
   */
  @NonNull
  public final Group groupSendVoiceLayout;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View sendSpace;

  @NonNull
  public final TextView sendVoiceFinishTv;

  @NonNull
  public final TextView sendVoiceIdentifyTv;

  @NonNull
  public final TextView sendVoiceRecord;

  /**
   * Advances only between start and stop, counting from its base time.
   */
  @NonNull
  public final Chronometer sendVoiceRecordChronometer;

  @NonNull
  public final TextView sendVoiceSendAgainTv;

  @NonNull
  public final TextView sendVoiceSendAgainTv2;

  @NonNull
  public final View sendVoiceSpace;

  @NonNull
  public final TextView sendVoiceTopTitle;

  @NonNull
  public final TextView sendVoiceTutorial;

  @NonNull
  public final ImageView startPlay;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvSend;

  /**
   * Takes the root and the twenty children in the order bind finds them, each stored once in a
   * final field.
   */
  private SendVoiceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fileLayout, @NonNull ConstraintLayout fileLayout2,
      @NonNull Group groupSendVoiceLayout, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ProgressBar progress, @NonNull View sendSpace, @NonNull TextView sendVoiceFinishTv,
      @NonNull TextView sendVoiceIdentifyTv, @NonNull TextView sendVoiceRecord,
      @NonNull Chronometer sendVoiceRecordChronometer, @NonNull TextView sendVoiceSendAgainTv,
      @NonNull TextView sendVoiceSendAgainTv2, @NonNull View sendVoiceSpace,
      @NonNull TextView sendVoiceTopTitle, @NonNull TextView sendVoiceTutorial,
      @NonNull ImageView startPlay, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.fileLayout = fileLayout;
    this.fileLayout2 = fileLayout2;
    this.groupSendVoiceLayout = groupSendVoiceLayout;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.progress = progress;
    this.sendSpace = sendSpace;
    this.sendVoiceFinishTv = sendVoiceFinishTv;
    this.sendVoiceIdentifyTv = sendVoiceIdentifyTv;
    this.sendVoiceRecord = sendVoiceRecord;
    this.sendVoiceRecordChronometer = sendVoiceRecordChronometer;
    this.sendVoiceSendAgainTv = sendVoiceSendAgainTv;
    this.sendVoiceSendAgainTv2 = sendVoiceSendAgainTv2;
    this.sendVoiceSpace = sendVoiceSpace;
    this.sendVoiceTopTitle = sendVoiceTopTitle;
    this.sendVoiceTutorial = sendVoiceTutorial;
    this.startPlay = startPlay;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendVoiceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendVoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the inflater returns the layout's root, not the parent;
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.send_voice_view, parent, false);
    // With true, parent must be non-null, and the root is appended as its last child before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendVoiceViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its resource id.
    int id;
    missingId: {
      // If two views in the tree share an id, the lookup returns the first one met while walking
      // the children in order.
      id = R.id.fileLayout;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view with this id but of another class throws ClassCastException rather than
      // breaking out.
      ConstraintLayout fileLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout == null) {
        break missingId;
      }

      id = R.id.fileLayout2;
      ConstraintLayout fileLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout2 == null) {
        break missingId;
      }

      id = R.id.groupSendVoiceLayout;
      Group groupSendVoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupSendVoiceLayout == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // sendSpace and sendVoiceSpace are kept as plain View, so callers get only View methods from
      // them without a cast.
      id = R.id.sendSpace;
      View sendSpace = ViewBindings.findChildViewById(rootView, id);
      if (sendSpace == null) {
        break missingId;
      }

      id = R.id.sendVoiceFinishTv;
      TextView sendVoiceFinishTv = ViewBindings.findChildViewById(rootView, id);
      if (sendVoiceFinishTv == null) {
        break missingId;
      }

      id = R.id.sendVoiceIdentifyTv;
      TextView sendVoiceIdentifyTv = ViewBindings.findChildViewById(rootView, id);
      if (sendVoiceIdentifyTv == null) {
        break missingId;
      }

      id = R.id.sendVoiceRecord;
      TextView sendVoiceRecord = ViewBindings.findChildViewById(rootView, id);
      if (sendVoiceRecord == null) {
        break missingId;
      }

      id = R.id.sendVoiceRecordChronometer;
      Chronometer sendVoiceRecordChronometer = ViewBindings.findChildViewById(rootView, id);
      if (sendVoiceRecordChronometer == null) {
        break missingId;
      }

      id = R.id.sendVoiceSendAgainTv;
      TextView sendVoiceSendAgainTv = ViewBindings.findChildViewById(rootView, id);
      if (sendVoiceSendAgainTv == null) {
        break missingId;
      }

      id = R.id.sendVoiceSendAgainTv2;
      TextView sendVoiceSendAgainTv2 = ViewBindings.findChildViewById(rootView, id);
      if (sendVoiceSendAgainTv2 == null) {
        break missingId;
      }

      id = R.id.sendVoiceSpace;
      View sendVoiceSpace = ViewBindings.findChildViewById(rootView, id);
      if (sendVoiceSpace == null) {
        break missingId;
      }

      id = R.id.sendVoiceTopTitle;
      TextView sendVoiceTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (sendVoiceTopTitle == null) {
        break missingId;
      }

      id = R.id.sendVoiceTutorial;
      TextView sendVoiceTutorial = ViewBindings.findChildViewById(rootView, id);
      if (sendVoiceTutorial == null) {
        break missingId;
      }

      id = R.id.startPlay;
      ImageView startPlay = ViewBindings.findChildViewById(rootView, id);
      if (startPlay == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The field name tvSend comes from the id tv_send. The exception reports the XML name, for
      // example com.gartavik.banana:id/tv_send.
      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The cast then requires the layout's root to
      // be a ConstraintLayout, or it throws ClassCastException.
      return new SendVoiceViewBinding((ConstraintLayout) rootView, fileLayout, fileLayout2,
          groupSendVoiceLayout, iv1, iv2, progress, sendSpace, sendVoiceFinishTv,
          sendVoiceIdentifyTv, sendVoiceRecord, sendVoiceRecordChronometer, sendVoiceSendAgainTv,
          sendVoiceSendAgainTv2, sendVoiceSpace, sendVoiceTopTitle, sendVoiceTutorial, startPlay,
          tv1, tv2, tvSend);
    }
    // Only reached through a break, so id is the failed lookup's id. For example, an absent
    // startPlay view gives com.gartavik.banana:id/startPlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
