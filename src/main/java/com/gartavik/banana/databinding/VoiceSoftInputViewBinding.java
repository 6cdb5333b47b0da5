/*
 * Binds the voice input view layout. Besides plain views, it finds eight included sub-layouts by
 * id and wraps each in its own generated binding by calling that binding's bind on the found
 * child. inflate loads the layout unattached, optionally adds it to a parent, then calls bind.
 * bind walks the ids in a fixed order and builds the object only when every one is present. A
 * missing id ends in a NullPointerException naming the resource, so callers get either a complete
 * binding or an exception.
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

public final class VoiceSoftInputViewBinding implements ViewBinding {
  /**
   * Root typed as ConstraintLayout; bind casts the view it receives to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView changeIn;

  @NonNull
  public final ConstraintLayout cl;

  /**
   * Holds the binding built from the included layout's root rather than the View itself, so
   * callers go through that binding to reach the included views.
   */
  @NonNull
  public final KeyboardHeaderViewBinding headerView;

  @NonNull
  public final KeyboardInitViewBinding initView;

  @NonNull
  public final ImageView ivMakeVoice;

  @NonNull
  public final ImageView ivTopHeader;

  @NonNull
  public final KeyboardLockViewBinding lockView;

  @NonNull
  public final KeyboardNovipViewBinding noVipView;

  @NonNull
  public final KeyboardPlayVoiceViewBinding playVoiceView;

  @NonNull
  public final KeyboardRecordingViewBinding recordingView;

  @NonNull
  public final KeyboardSendViewBinding sendView;

  @NonNull
  public final TextView tvTopName;

  @NonNull
  public final View viewTopCenter;

  @NonNull
  public final KeyboardWaitViewBinding waitView;

  /**
   * Private; only bind creates instances, after all lookups and nested binds have succeeded.
   */
  private VoiceSoftInputViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView changeIn, @NonNull ConstraintLayout cl,
      @NonNull KeyboardHeaderViewBinding headerView, @NonNull KeyboardInitViewBinding initView,
      @NonNull ImageView ivMakeVoice, @NonNull ImageView ivTopHeader,
      @NonNull KeyboardLockViewBinding lockView, @NonNull KeyboardNovipViewBinding noVipView,
      @NonNull KeyboardPlayVoiceViewBinding playVoiceView,
      @NonNull KeyboardRecordingViewBinding recordingView, @NonNull KeyboardSendViewBinding sendView,
      @NonNull TextView tvTopName, @NonNull View viewTopCenter,
      @NonNull KeyboardWaitViewBinding waitView) {
    this.rootView = rootView;
    this.changeIn = changeIn;
    this.cl = cl;
    this.headerView = headerView;
    this.initView = initView;
    this.ivMakeVoice = ivMakeVoice;
    this.ivTopHeader = ivTopHeader;
    this.lockView = lockView;
    this.noVipView = noVipView;
    this.playVoiceView = playVoiceView;
    this.recordingView = recordingView;
    this.sendView = sendView;
    this.tvTopName = tvTopName;
    this.viewTopCenter = viewTopCenter;
    this.waitView = waitView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceSoftInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload without a parent: the root is inflated with no parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceSoftInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding manually keeps root as the layout's own top view, which bind then
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.voice_soft_input_view, parent, false);
    if (attachToParent) {
      // parent is dereferenced only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceSoftInputViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching, so a break leaves id naming the first missing view
    // for the message after the block.
    missingId: {
      id = R.id.changeIn;
      ImageView changeIn = ViewBindings.findChildViewById(rootView, id);
      if (changeIn == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.header_view;
      // Included layouts are looked up as a plain View; the null check runs before the nested
      // bind, so a missing include reports its own id.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Built as soon as the child is found, so nested bindings made before a later missing id are
      // created and then dropped when the exception is thrown.
      KeyboardHeaderViewBinding binding_headerView = KeyboardHeaderViewBinding.bind(headerView);

      id = R.id.init_view;
      View initView = ViewBindings.findChildViewById(rootView, id);
      if (initView == null) {
        break missingId;
      }
      KeyboardInitViewBinding binding_initView = KeyboardInitViewBinding.bind(initView);

      id = R.id.iv_make_voice;
      ImageView ivMakeVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivMakeVoice == null) {
        break missingId;
      }

      id = R.id.iv_top_header;
      ImageView ivTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivTopHeader == null) {
        break missingId;
      }

      id = R.id.lock_view;
      View lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }
      KeyboardLockViewBinding binding_lockView = KeyboardLockViewBinding.bind(lockView);

      id = R.id.no_vip_view;
      View noVipView = ViewBindings.findChildViewById(rootView, id);
      if (noVipView == null) {
        break missingId;
      }
      KeyboardNovipViewBinding binding_noVipView = KeyboardNovipViewBinding.bind(noVipView);

      id = R.id.play_voice_view;
      View playVoiceView = ViewBindings.findChildViewById(rootView, id);
      if (playVoiceView == null) {
        break missingId;
      }
      KeyboardPlayVoiceViewBinding binding_playVoiceView = KeyboardPlayVoiceViewBinding.bind(playVoiceView);

      id = R.id.recording_view;
      View recordingView = ViewBindings.findChildViewById(rootView, id);
      if (recordingView == null) {
        break missingId;
      }
      KeyboardRecordingViewBinding binding_recordingView = KeyboardRecordingViewBinding.bind(recordingView);

      id = R.id.send_view;
      View sendView = ViewBindings.findChildViewById(rootView, id);
      if (sendView == null) {
        break missingId;
      }
      KeyboardSendViewBinding binding_sendView = KeyboardSendViewBinding.bind(sendView);

      id = R.id.tv_top_name;
      TextView tvTopName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopName == null) {
        break missingId;
      }

      id = R.id.view_top_center;
      View viewTopCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewTopCenter == null) {
        break missingId;
      }

      id = R.id.wait_view;
      View waitView = ViewBindings.findChildViewById(rootView, id);
      if (waitView == null) {
        break missingId;
      }
      KeyboardWaitViewBinding binding_waitView = KeyboardWaitViewBinding.bind(waitView);

      // Reached only when every id matched; casts the root to ConstraintLayout and passes the
      // nested bindings rather than their views.
      return new VoiceSoftInputViewBinding((ConstraintLayout) rootView, changeIn, cl,
          binding_headerView, binding_initView, ivMakeVoice, ivTopHeader, binding_lockView,
          binding_noVipView, binding_playVoiceView, binding_recordingView, binding_sendView,
          tvTopName, viewTopCenter, binding_waitView);
    }
    // Converts the stored numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
