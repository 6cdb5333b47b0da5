/*
 * Binds the activity_mine_view layout to sixteen typed children. They are four FrameLayouts
 * (aboutLayout, evaluateLayout, helpLayout, shareLayout), the LinearLayout listLayout, five
 * ImageViews, five TextViews and the plain View centerLine. bind walks the ids in the fields'
 * alphabetical order and stops at the first absent one with a NullPointerException that names it.
 * Only a complete set reaches the private constructor. The inflate overloads build the tree from
 * R.layout.activity_mine_view, optionally add it to a parent, and delegate to bind.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartavik.banana.R;

public final class ActivityMineViewBinding implements ViewBinding {
  /**
   * The same object passed to bind, after a cast; it is not searched for by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout aboutLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView backIm;

  @NonNull
  public final View centerLine;

  @NonNull
  public final FrameLayout evaluateLayout;

  @NonNull
  public final ImageView goVip;

  @NonNull
  public final FrameLayout helpLayout;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView payPoint;

  @NonNull
  public final TextView pointNum;

  @NonNull
  public final ImageView settingIm;

  @NonNull
  public final FrameLayout shareLayout;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final TextView vipDays;

  /**
   * Seventeen parameters in the order bind passes them. Many share a type, so reordering them
   * would still compile while assigning views to the wrong fields.
   */
  private ActivityMineViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout aboutLayout, @NonNull ImageView avatar, @NonNull ImageView backIm,
      @NonNull View centerLine, @NonNull FrameLayout evaluateLayout, @NonNull ImageView goVip,
      @NonNull FrameLayout helpLayout, @NonNull LinearLayout listLayout,
      @NonNull TextView loginTv, @NonNull TextView nickName, @NonNull TextView payPoint,
      @NonNull TextView pointNum, @NonNull ImageView settingIm, @NonNull FrameLayout shareLayout,
      @NonNull ImageView topBg, @NonNull TextView vipDays) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.avatar = avatar;
    this.backIm = backIm;
    this.centerLine = centerLine;
    this.evaluateLayout = evaluateLayout;
    this.goVip = goVip;
    this.helpLayout = helpLayout;
    this.listLayout = listLayout;
    this.loginTv = loginTv;
    this.nickName = nickName;
    this.payPoint = payPoint;
    this.pointNum = pointNum;
    this.settingIm = settingIm;
    this.shareLayout = shareLayout;
    this.topBg = topBg;
    this.vipDays = vipDays;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is not attached and receives no parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. attachToRoot is false here so that the inflated root,
    // not parent, is returned and handed to bind.
    View root = inflater.inflate(R.layout.activity_mine_view, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.aboutLayout;
      FrameLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.backIm;
      ImageView backIm = ViewBindings.findChildViewById(rootView, id);
      if (backIm == null) {
        break missingId;
      }

      id = R.id.centerLine;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.evaluateLayout;
      FrameLayout evaluateLayout = ViewBindings.findChildViewById(rootView, id);
      if (evaluateLayout == null) {
        break missingId;
      }

      id = R.id.goVip;
      ImageView goVip = ViewBindings.findChildViewById(rootView, id);
      if (goVip == null) {
        break missingId;
      }

      id = R.id.helpLayout;
      FrameLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.listLayout;
      // If the view with id listLayout is not a LinearLayout, the lookup's implicit cast throws
      // ClassCastException here instead of reaching the missing-view message.
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.loginTv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.payPoint;
      TextView payPoint = ViewBindings.findChildViewById(rootView, id);
      if (payPoint == null) {
        break missingId;
      }

      id = R.id.pointNum;
      TextView pointNum = ViewBindings.findChildViewById(rootView, id);
      if (pointNum == null) {
        break missingId;
      }

      id = R.id.settingIm;
      ImageView settingIm = ViewBindings.findChildViewById(rootView, id);
      if (settingIm == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      FrameLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.topBg;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.vipDays;
      TextView vipDays = ViewBindings.findChildViewById(rootView, id);
      if (vipDays == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last step, so a root of another type fails with
      // ClassCastException only after all sixteen lookups succeed.
      return new ActivityMineViewBinding((ConstraintLayout) rootView, aboutLayout, avatar, backIm,
          centerLine, evaluateLayout, goVip, helpLayout, listLayout, loginTv, nickName, payPoint,
          pointNum, settingIm, shareLayout, topBg, vipDays);
    }
    // For example, a missing pointNum leaves id at R.id.pointNum after payPoint and the earlier
    // views were found, so the message names pointNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
