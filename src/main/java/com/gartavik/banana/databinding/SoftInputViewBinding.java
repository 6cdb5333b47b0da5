/*
 * Holds typed references to the views of the soft_input_view layout, so callers reach them without
 * their own id lookups. Instances come only from bind, either called directly or after one of the
 * inflate overloads has built the layout. bind looks up each required id in a fixed order and
 * stops at the first one that is absent, throwing with that id's resource name. Four ids point at
 * included sub-layouts. Their roots are handed to the matching binding classes, so this binding
 * nests those bindings instead of exposing the raw container views.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabItem;
import com.gartavik.banana.R;
import com.gartavik.banana.view.MainTabLayout;
import com.gartavik.banana.view.VoiceWaveNiceView;
import com.gartavik.banana.view.VoiceWaveView;

/**
 * A view binding class for the layout resource {@code soft_input_view.xml}.
 *
 * <p>Contains Views bound from the layout's root tag, and a root view accessor.
 */
public final class SoftInputViewBinding implements ViewBinding {
  /**
   * The layout root that bind received, cast to ConstraintLayout. getRoot returns this same
   * instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autoTv;

  @NonNull
  public final ImageView changeIn;

  /**
   * A ConstraintLayout Group, a helper that changes the visibility of the views it references
   * rather than a container with children of its own.
   */
  @NonNull
  public final Group groupTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNotEnough;

  @NonNull
  public final TextView languageTv;

  @NonNull
  public final ConstraintLayout notEnoughTimeLayout;

  /**
   * Holds the nested binding built from the senTextLayout child, not the child view itself. Its
   * views are reached through this object.
   */
  @NonNull
  public final SendTextViewBinding senTextLayout;

  @NonNull
  public final SendVoiceViewBinding senVoiceLayout;

  @NonNull
  public final TabItem sendText;

  @NonNull
  public final ImageView sendTextDeleteTv;

  @NonNull
  public final TabItem sendVoice;

  /**
   * Only the base View type is required here, so any widget carrying the space id satisfies the
   * lookup.
   */
  @NonNull
  public final View space;

  @NonNull
  public final View spaceView;

  @NonNull
  public final MainTabLayout tablayout;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TransTextViewBinding transTextLayout;

  @NonNull
  public final TabItem transVoice;

  @NonNull
  public final TransVoiceViewBinding transVoiceLayout;

  @NonNull
  public final TabItem transtext;

  @NonNull
  public final TextView tvNot;

  @NonNull
  public final TextView tvNotEnough;

  @NonNull
  public final TextView tvSendMessage;

  @NonNull
  public final LinearLayout unLockLayout;

  @NonNull
  public final VoiceWaveNiceView waveIdentifyingView;

  @NonNull
  public final VoiceWaveView waveView;

  /**
   * Private, so bind is the only way to build an instance. Arguments are positional and must keep
   * the order of the fields; swapping two of the same type would compile but bind the wrong views.
   */
  private SoftInputViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView autoTv,
      @NonNull ImageView changeIn, @NonNull Group groupTitle, @NonNull ImageView ivClose,
      @NonNull ImageView ivNotEnough, @NonNull TextView languageTv,
      @NonNull ConstraintLayout notEnoughTimeLayout, @NonNull SendTextViewBinding senTextLayout,
      @NonNull SendVoiceViewBinding senVoiceLayout, @NonNull TabItem sendText,
      @NonNull ImageView sendTextDeleteTv, @NonNull TabItem sendVoice, @NonNull View space,
      @NonNull View spaceView, @NonNull MainTabLayout tablayout, @NonNull LinearLayout topView,
      @NonNull TransTextViewBinding transTextLayout, @NonNull TabItem transVoice,
      @NonNull TransVoiceViewBinding transVoiceLayout, @NonNull TabItem transtext,
      @NonNull TextView tvNot, @NonNull TextView tvNotEnough, @NonNull TextView tvSendMessage,
      @NonNull LinearLayout unLockLayout, @NonNull VoiceWaveNiceView waveIdentifyingView,
      @NonNull VoiceWaveView waveView) {
    this.rootView = rootView;
    this.autoTv = autoTv;
    this.changeIn = changeIn;
    this.groupTitle = groupTitle;
    this.ivClose = ivClose;
    this.ivNotEnough = ivNotEnough;
    this.languageTv = languageTv;
    this.notEnoughTimeLayout = notEnoughTimeLayout;
    this.senTextLayout = senTextLayout;
    this.senVoiceLayout = senVoiceLayout;
    this.sendText = sendText;
    this.sendTextDeleteTv = sendTextDeleteTv;
    this.sendVoice = sendVoice;
    this.space = space;
    this.spaceView = spaceView;
    this.tablayout = tablayout;
    this.topView = topView;
    this.transTextLayout = transTextLayout;
    this.transVoice = transVoice;
    this.transVoiceLayout = transVoiceLayout;
    this.transtext = transtext;
    this.tvNot = tvNot;
    this.tvNotEnough = tvNotEnough;
    this.tvSendMessage = tvSendMessage;
    this.unLockLayout = unLockLayout;
    this.waveIdentifyingView = waveIdentifyingView;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached layout: no parent is given, so the root gets no parent-specific layout
   * params.
   */
  @NonNull
  public static SoftInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static SoftInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the return value is always the
    // layout root and never the parent. Passing parent still lets LayoutInflater build layout
    // params suited to that parent.
    View root = inflater.inflate(R.layout.soft_input_view, parent, false);
    // Attaching happens after inflation and before bind; the lookups in bind do not depend on
    // whether the root has a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching, so that when a search returns null, id names
   * the view that was missing. For example, if autoTv and changeIn are found but group_title is
   * not, the block is left with id equal to R.id.group_title. The exception message then ends with
   * that resource's name, of the form package:id/group_title.
   */
  @NonNull
  public static SoftInputViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    // The labeled block lets every null check jump to one shared error path below. Success leaves
    // the block only through the return at its end.
    missingId: {
      id = R.id.autoTv;
      TextView autoTv = ViewBindings.findChildViewById(rootView, id);
      if (autoTv == null) {
        break missingId;
      }

      id = R.id.changeIn;
      ImageView changeIn = ViewBindings.findChildViewById(rootView, id);
      if (changeIn == null) {
        break missingId;
      }

      id = R.id.group_title;
      Group groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_not_enough;
      ImageView ivNotEnough = ViewBindings.findChildViewById(rootView, id);
      if (ivNotEnough == null) {
        break missingId;
      }

      id = R.id.languageTv;
      TextView languageTv = ViewBindings.findChildViewById(rootView, id);
      if (languageTv == null) {
        break missingId;
      }

      id = R.id.not_enough_time_Layout;
      ConstraintLayout notEnoughTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (notEnoughTimeLayout == null) {
        break missingId;
      }

      id = R.id.senTextLayout;
      // Looked up as a plain View because it is the root of an included layout; its typed children
      // are resolved by the nested binding.
      View senTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (senTextLayout == null) {
        break missingId;
      }
      // If the included layout lacks one of its own required views, the exception comes from
      // SendTextViewBinding.bind. The outer missingId path is skipped, so the message names the
      // inner id.
      SendTextViewBinding binding_senTextLayout = SendTextViewBinding.bind(senTextLayout);

      id = R.id.senVoiceLayout;
      View senVoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (senVoiceLayout == null) {
        break missingId;
      }
      SendVoiceViewBinding binding_senVoiceLayout = SendVoiceViewBinding.bind(senVoiceLayout);

      id = R.id.sendText;
      TabItem sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.sendTextDeleteTv;
      ImageView sendTextDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTextDeleteTv == null) {
        break missingId;
      }

      id = R.id.sendVoice;
      TabItem sendVoice = ViewBindings.findChildViewById(rootView, id);
      if (sendVoice == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.spaceView;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tablayout;
      MainTabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.topView;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.transTextLayout;
      View transTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (transTextLayout == null) {
        break missingId;
      }
      // TransTextViewBinding.bind, shown below, checks this child's eight required ids. Any
      // failure there throws its own exception naming the inner id, not transTextLayout.
      TransTextViewBinding binding_transTextLayout = TransTextViewBinding.bind(transTextLayout);

      id = R.id.transVoice;
      TabItem transVoice = ViewBindings.findChildViewById(rootView, id);
      if (transVoice == null) {
        break missingId;
      }

      id = R.id.transVoiceLayout;
      View transVoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (transVoiceLayout == null) {
        break missingId;
      }
      // TransVoiceViewBinding.bind, shown below, checks eighteen required ids under this child and
      // throws on the first one missing.
      TransVoiceViewBinding binding_transVoiceLayout = TransVoiceViewBinding.bind(transVoiceLayout);

      id = R.id.transtext;
      TabItem transtext = ViewBindings.findChildViewById(rootView, id);
      if (transtext == null) {
        break missingId;
      }

      id = R.id.tv_not;
      TextView tvNot = ViewBindings.findChildViewById(rootView, id);
      if (tvNot == null) {
        break missingId;
      }

      id = R.id.tv_not_enough;
      TextView tvNotEnough = ViewBindings.findChildViewById(rootView, id);
      if (tvNotEnough == null) {
        break missingId;
      }

      id = R.id.tv_send_message;
      TextView tvSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMessage == null) {
        break missingId;
      }

      id = R.id.unLockLayout;
      LinearLayout unLockLayout = ViewBindings.findChildViewById(rootView, id);
      if (unLockLayout == null) {
        break missingId;
      }

      id = R.id.waveIdentifyingView;
      VoiceWaveNiceView waveIdentifyingView = ViewBindings.findChildViewById(rootView, id);
      if (waveIdentifyingView == null) {
        break missingId;
      }

      id = R.id.waveView;
      VoiceWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The cast throws ClassCastException if the view
      // passed to bind is not a ConstraintLayout.
      return new SoftInputViewBinding((ConstraintLayout) rootView, autoTv, changeIn, groupTitle,
          ivClose, ivNotEnough, languageTv, notEnoughTimeLayout, binding_senTextLayout,
          binding_senVoiceLayout, sendText, sendTextDeleteTv, sendVoice, space, spaceView, tablayout,
          topView, binding_transTextLayout, transVoice, binding_transVoiceLayout, transtext, tvNot,
          tvNotEnough, tvSendMessage, unLockLayout, waveIdentifyingView, waveView);
    }
    // Reached only via break, with id still holding the failing lookup's id. getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
