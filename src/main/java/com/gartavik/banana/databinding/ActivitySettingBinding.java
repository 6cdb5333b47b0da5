/*
 * Binds the activity_setting layout, whose only looked-up view is the TextView settingTv under a
 * ConstraintLayout root. bind either finds it or throws a NullPointerException carrying its
 * resource name. Both inflate overloads end in bind, so they fail the same way.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartavik.banana.R;

/**
 * 设置视图绑定
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView settingTv;

  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView settingTv) {
    this.rootView = rootView;
    this.settingTv = settingTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params taken from the
    // parent while still returning the root itself. attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.settingTv;
      TextView settingTv = ViewBindings.findChildViewById(rootView, id);
      if (settingTv == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another class fails here with a
      // ClassCastException.
      return new ActivitySettingBinding((ConstraintLayout) rootView, settingTv);
    }
    // Gives the missing id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
