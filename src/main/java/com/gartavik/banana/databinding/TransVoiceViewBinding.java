/*
 * Gives typed access to the views of the trans_voice_view layout. SoftInputViewBinding.bind
 * creates it from its transVoiceLayout child; inflate can also create it standalone. bind performs
 * eighteen required lookups in a fixed order under the given root. The first missing id ends the
 * search, and its resource name is reported in a NullPointerException. No instance is returned
 * unless every field can be filled.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartavik.banana.R;

/**
 * A view binding class for the layout resource {@code trans_voice_view.xml}.
 *
 * <p>Contains Views bound from the layout's root tag, and a root view accessor.
 */
public final class TransVoiceViewBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout inside the root, bound as a view. Its children are found by the same
   * root-level lookups as every other field.
   */
  @NonNull
  public final ConstraintLayout clTransGuide;

  /**
   * The two Group fields are ConstraintLayout helpers whose visibility is applied to the views
   * they reference.
   */
  @NonNull
  public final Group groupTransRecordLayout;

  @NonNull
  public final Group groupTransVoiceLayout;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivTransVoice;

  @NonNull
  public final View sendSpace;

  @NonNull
  public final TextView transVoiceIdentifyTv;

  @NonNull
  public final ImageView transVoiceRecord;

  @NonNull
  public final TextView transVoiceResultTv;

  @NonNull
  public final TextView transVoiceSayAgainTv;

  @NonNull
  public final ScrollView transVoiceScroll;

  @NonNull
  public final View transVoiceSpace;

  @NonNull
  public final TextView transVoiceTutorial;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvSayAgein;

  @NonNull
  public final TextView tvTip;

  /**
   * Only bind calls this private constructor. Many parameters share the TextView type, so a change
   * in argument order would silently attach views to the wrong fields.
   */
  private TransVoiceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTransGuide, @NonNull Group groupTransRecordLayout,
      @NonNull Group groupTransVoiceLayout, @NonNull ImageView ivHead,
      @NonNull ImageView ivTransVoice, @NonNull View sendSpace,
      @NonNull TextView transVoiceIdentifyTv, @NonNull ImageView transVoiceRecord,
      @NonNull TextView transVoiceResultTv, @NonNull TextView transVoiceSayAgainTv,
      @NonNull ScrollView transVoiceScroll, @NonNull View transVoiceSpace,
      @NonNull TextView transVoiceTutorial, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvBack, @NonNull TextView tvSayAgein, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clTransGuide = clTransGuide;
    this.groupTransRecordLayout = groupTransRecordLayout;
    this.groupTransVoiceLayout = groupTransVoiceLayout;
    this.ivHead = ivHead;
    this.ivTransVoice = ivTransVoice;
    this.sendSpace = sendSpace;
    this.transVoiceIdentifyTv = transVoiceIdentifyTv;
    this.transVoiceRecord = transVoiceRecord;
    this.transVoiceResultTv = transVoiceResultTv;
    this.transVoiceSayAgainTv = transVoiceSayAgainTv;
    this.transVoiceScroll = transVoiceScroll;
    this.transVoiceSpace = transVoiceSpace;
    this.transVoiceTutorial = transVoiceTutorial;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvBack = tvBack;
    this.tvSayAgein = tvSayAgein;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a layout with no parent and therefore no parent-specific layout params.
   */
  @NonNull
  public static TransVoiceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransVoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root is returned even when a parent is given.
    // The optional attach is done afterwards with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.trans_voice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup writes its id into id first, so a null result leaves id pointing at the view that
   * was absent. For example, if the first four lookups succeed but iv_trans_voice is missing, the
   * exception names iv_trans_voice and none of the twelve later ids are searched.
   */
  @NonNull
  public static TransVoiceViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    // Success exits only through the return at the end of this block; each failed check jumps past
    // it to the throw.
    missingId: {
      id = R.id.cl_trans_guide;
      ConstraintLayout clTransGuide = ViewBindings.findChildViewById(rootView, id);
      if (clTransGuide == null) {
        break missingId;
      }

      id = R.id.groupTransRecordLayout;
      Group groupTransRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupTransRecordLayout == null) {
        break missingId;
      }

      id = R.id.groupTransVoiceLayout;
      Group groupTransVoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupTransVoiceLayout == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_trans_voice;
      ImageView ivTransVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivTransVoice == null) {
        break missingId;
      }

      // TransTextViewBinding looks up the same sendSpace id, but each search runs under its own
      // root. Each binding therefore gets the view inside its own layout.
      id = R.id.sendSpace;
      View sendSpace = ViewBindings.findChildViewById(rootView, id);
      if (sendSpace == null) {
        break missingId;
      }

      id = R.id.transVoiceIdentifyTv;
      TextView transVoiceIdentifyTv = ViewBindings.findChildViewById(rootView, id);
      if (transVoiceIdentifyTv == null) {
        break missingId;
      }

      id = R.id.transVoiceRecord;
      ImageView transVoiceRecord = ViewBindings.findChildViewById(rootView, id);
      if (transVoiceRecord == null) {
        break missingId;
      }

      id = R.id.transVoiceResultTv;
      TextView transVoiceResultTv = ViewBindings.findChildViewById(rootView, id);
      if (transVoiceResultTv == null) {
        break missingId;
      }

      id = R.id.transVoiceSayAgainTv;
      TextView transVoiceSayAgainTv = ViewBindings.findChildViewById(rootView, id);
      if (transVoiceSayAgainTv == null) {
        break missingId;
      }

      id = R.id.transVoiceScroll;
      ScrollView transVoiceScroll = ViewBindings.findChildViewById(rootView, id);
      if (transVoiceScroll == null) {
        break missingId;
      }

      id = R.id.transVoiceSpace;
      View transVoiceSpace = ViewBindings.findChildViewById(rootView, id);
      if (transVoiceSpace == null) {
        break missingId;
      }

      id = R.id.transVoiceTutorial;
      TextView transVoiceTutorial = ViewBindings.findChildViewById(rootView, id);
      if (transVoiceTutorial == null) {
        break missingId;
      }

      // Only the base TextView type is required. A more specific subclass also satisfies the
      // lookup, while an unrelated type fails with ClassCastException.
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

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_say_agein;
      TextView tvSayAgein = ViewBindings.findChildViewById(rootView, id);
      if (tvSayAgein == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Runs only when all eighteen lookups have returned non-null views. A root that is not a
      // ConstraintLayout throws ClassCastException at the cast.
      return new TransVoiceViewBinding((ConstraintLayout) rootView, clTransGuide,
          groupTransRecordLayout, groupTransVoiceLayout, ivHead, ivTransVoice, sendSpace,
          transVoiceIdentifyTv, transVoiceRecord, transVoiceResultTv, transVoiceSayAgainTv,
          transVoiceScroll, transVoiceSpace, transVoiceTutorial, tv1, tv2, tvBack, tvSayAgein,
          tvTip);
    }
    // Maps the failed lookup's id to a resource name so the message identifies which view the
    // layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
