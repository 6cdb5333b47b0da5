/*
 * Holds typed references to the views of the fragment_mine layout: the root ConstraintLayout plus
 * twenty-two children found by ID, among them image, text, frame, linear-layout and plain views
 * and one ConstraintLayout Group. Callers get an instance through inflate, which inflates the
 * layout and forwards its root to bind, or call bind on a view that is already inflated. bind
 * resolves every child in a fixed order and either returns a fully populated binding or throws, so
 * no field of a returned instance is null. The instance holds nothing beyond these final
 * references.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartavik.banana.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout QQLayout;

  @NonNull
  public final FrameLayout aboutLayout;

  @NonNull
  public final ImageView avatar;

  /**
   * Typed as plain View, so any view class with this ID satisfies bind, but only View methods are
   * available without a cast.
   */
  @NonNull
  public final View centerLine;

  @NonNull
  public final FrameLayout evaluateLayout;

  @NonNull
  public final ImageView goVip;

  @NonNull
  public final FrameLayout helpLayout;

  @NonNull
  public final ImageView ivVip;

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
  public final TextView tv;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final FrameLayout useLayout;

  @NonNull
  public final TextView vipDays;

  /**
   * A ConstraintLayout Group, a helper view that bind looks up by ID the same way as the other
   * children.
   */
  @NonNull
  public final Group vipLayout;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check there.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout QQLayout,
      @NonNull FrameLayout aboutLayout, @NonNull ImageView avatar, @NonNull View centerLine,
      @NonNull FrameLayout evaluateLayout, @NonNull ImageView goVip,
      @NonNull FrameLayout helpLayout, @NonNull ImageView ivVip, @NonNull LinearLayout listLayout,
      @NonNull TextView loginTv, @NonNull TextView nickName, @NonNull TextView payPoint,
      @NonNull TextView pointNum, @NonNull ImageView settingIm, @NonNull FrameLayout shareLayout,
      @NonNull ImageView topBg, @NonNull TextView tv, @NonNull TextView tvQq,
      @NonNull TextView tvUpgrade, @NonNull FrameLayout useLayout, @NonNull TextView vipDays,
      @NonNull Group vipLayout) {
    this.rootView = rootView;
    this.QQLayout = QQLayout;
    this.aboutLayout = aboutLayout;
    this.avatar = avatar;
    this.centerLine = centerLine;
    this.evaluateLayout = evaluateLayout;
    this.goVip = goVip;
    this.helpLayout = helpLayout;
    this.ivVip = ivVip;
    this.listLayout = listLayout;
    this.loginTv = loginTv;
    this.nickName = nickName;
    this.payPoint = payPoint;
    this.pointNum = pointNum;
    this.settingIm = settingIm;
    this.shareLayout = shareLayout;
    this.topBg = topBg;
    this.tv = tv;
    this.tvQq = tvQq;
    this.tvUpgrade = tvUpgrade;
    this.useLayout = useLayout;
    this.vipDays = vipDays;
    this.vipLayout = vipLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so that root stays the layout's own root rather than the
    // parent, which the ConstraintLayout cast in bind needs. Passing the parent still lets the
    // inflater build matching layout parameters.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block has one exit for failure: any failed lookup breaks out to the throw below,
    // and only full success reaches the return inside it.
    missingId: {
      id = R.id.QQLayout;
      // findChildViewById returns null when no descendant has the ID. Its generic result is
      // checked against the declared type on assignment, so a view of another class with this ID
      // throws ClassCastException here rather than taking the missing-ID path.
      LinearLayout QQLayout = ViewBindings.findChildViewById(rootView, id);
      if (QQLayout == null) {
        break missingId;
      }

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

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.listLayout;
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

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.useLayout;
      FrameLayout useLayout = ViewBindings.findChildViewById(rootView, id);
      if (useLayout == null) {
        break missingId;
      }

      id = R.id.vipDays;
      TextView vipDays = ViewBindings.findChildViewById(rootView, id);
      if (vipDays == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      Group vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type fails with
      // ClassCastException even when every child is present.
      return new FragmentMineBinding((ConstraintLayout) rootView, QQLayout, aboutLayout, avatar,
          centerLine, evaluateLayout, goVip, helpLayout, ivVip, listLayout, loginTv, nickName,
          payPoint, pointNum, settingIm, shareLayout, topBg, tv, tvQq, tvUpgrade, useLayout, vipDays,
          vipLayout);
    }
    // Worked example: if avatar is absent, the two earlier lookups succeed and id still holds
    // R.id.avatar. getResourceName then turns that ID into its package:type/entry name, which ends
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first missing view, so the message names only that view even if later
    // ones are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
