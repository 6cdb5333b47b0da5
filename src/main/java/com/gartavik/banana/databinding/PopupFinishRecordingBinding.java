/*
 * Binds popup_finish_recording to seven typed views: a Button, an EditText, two ImageViews and
 * three TextViews inside a ConstraintLayout root. inflate creates the tree from the layout
 * resource, optionally adds it to a parent and then calls bind. bind searches the root for each ID
 * in a fixed order and builds the binding only when all seven are found. Any gap raises a
 * NullPointerException carrying the missing ID's name.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartavik.banana.R;

public final class PopupFinishRecordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * Typed as EditText, so callers read or set its editable text straight through this reference.
   */
  @NonNull
  public final EditText edVoiceName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoiceHeader;

  @NonNull
  public final TextView tvVoiceName;

  /**
   * All eight references are fixed at construction and there are no setters, so binding a
   * different view tree means calling bind again.
   */
  private PopupFinishRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText edVoiceName, @NonNull ImageView ivClose,
      @NonNull ImageView ivHeader, @NonNull TextView tvTitle, @NonNull TextView tvVoiceHeader,
      @NonNull TextView tvVoiceName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edVoiceName = edVoiceName;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.tvTitle = tvTitle;
    this.tvVoiceHeader = tvVoiceHeader;
    this.tvVoiceName = tvVoiceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFinishRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFinishRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up layout params for that
    // parent type; addView below then attaches it when requested.
    View root = inflater.inflate(R.layout.popup_finish_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFinishRecordingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is btn_submit, ed_voice_name, iv_close, iv_header, tv_title,
    // tv_voice_header, tv_voice_name, and only the first missing one is reported.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ed_voice_name;
      // If the view under ed_voice_name is not an EditText, the assignment fails with a
      // ClassCastException, not with the missing-view error.
      EditText edVoiceName = ViewBindings.findChildViewById(rootView, id);
      if (edVoiceName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice_header;
      TextView tvVoiceHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceHeader == null) {
        break missingId;
      }

      id = R.id.tv_voice_name;
      TextView tvVoiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceName == null) {
        break missingId;
      }

      return new PopupFinishRecordingBinding((ConstraintLayout) rootView, btnSubmit, edVoiceName,
          ivClose, ivHeader, tvTitle, tvVoiceHeader, tvVoiceName);
    }
    // For instance, a layout that drops iv_header passes btn_submit, ed_voice_name and iv_close,
    // then exits the block with id equal to R.id.iv_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
