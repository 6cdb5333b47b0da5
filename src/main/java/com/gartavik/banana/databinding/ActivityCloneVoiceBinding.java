/*
 * Binds the nine required child views of the activity_clone_voice layout to public final fields;
 * they include a button, a checkbox, a chronometer, a seek bar, a list and a title bar. Callers
 * inflate through either inflate overload or wrap an existing tree with bind. bind resolves each
 * id in turn and constructs the binding only when every lookup succeeds; otherwise it throws
 * NullPointerException naming the missing id. Nothing here configures the views, and the class
 * only holds references for the owning screen.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.gartavik.banana.R;

/**
 * A view binding class for the {@code activity_clone_voice.xml} layout file.<br>
 * Usage:<br>
 * <pre class="prettyprint">
 * ActivityCloneVoiceBinding binding = ActivityCloneVoiceBinding.inflate(inflater);
 * View rootView = binding.getRoot();
 * // binding can be used to access views.
 * </pre>
 */
public final class ActivityCloneVoiceBinding implements ViewBinding {
  /**
   * Holds the layout root as ConstraintLayout. getRoot returns this same instance, which is the
   * view to set as content or add to a container.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbPlay;

  @NonNull
  public final Chronometer chRight;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvOtherVoice;

  private ActivityCloneVoiceBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull CheckBox cbPlay, @NonNull Chronometer chRight, @NonNull ImageView ivHeader,
      @NonNull RecyclerView recyclerview, @NonNull SeekBar seekbar, @NonNull TitleBar titleBar,
      @NonNull TextView tvLeft, @NonNull TextView tvOtherVoice) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbPlay = cbPlay;
    this.chRight = chRight;
    this.ivHeader = ivHeader;
    this.recyclerview = recyclerview;
    this.seekbar = seekbar;
    this.titleBar = titleBar;
    this.tvLeft = tvLeft;
    this.tvOtherVoice = tvOtherVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloneVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloneVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to work out layout params. Attachment happens in the next step,
    // so the root being bound is always the inflated layout itself and never the parent.
    View root = inflater.inflate(R.layout.activity_clone_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloneVoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup uses the layout id whose snake_case form matches the camelCase field, for
      // example btn_submit for btnSubmit.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_play;
      CheckBox cbPlay = ViewBindings.findChildViewById(rootView, id);
      if (cbPlay == null) {
        break missingId;
      }

      id = R.id.ch_right;
      Chronometer chRight = ViewBindings.findChildViewById(rootView, id);
      if (chRight == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_other_voice;
      TextView tvOtherVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherVoice == null) {
        break missingId;
      }

      return new ActivityCloneVoiceBinding((ConstraintLayout) rootView, btnSubmit, cbPlay, chRight,
          ivHeader, recyclerview, seekbar, titleBar, tvLeft, tvOtherVoice);
    }
    // Reached only when a lookup returned null. getResourceName turns the int id into its full
    // package:id/entry name, so a missing seek bar is reported by the name ending in id/seekbar
    // rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
