/*
 * Holds typed references to every view in the activity_pay_view layout: a banner, a pay button,
 * top, left, center and right option panels, two payment rows with check images, a protocol text
 * and a RecyclerView. The inflate overloads build the tree and hand it to bind. bind resolves 27
 * children by id, takes the root as clParent, and only then calls the private constructor. Every
 * public field is therefore non-null once a binding exists. Ids, fields, constructor parameters
 * and lookups must all change together when the layout changes.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartavik.banana.R;
import com.youth.banner.Banner;

public final class ActivityPayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final ConstraintLayout clCenter;

  @NonNull
  public final ConstraintLayout clLeft;

  /**
   * Refers to the same object as rootView. bind assigns it from the root cast, not from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView imCenter;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivAlipayCheck;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivWechatCheck;

  @NonNull
  public final TextView protocolTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvCenterName;

  /**
   * Typed as AppCompatTextView, unlike the other price texts. The view under tv_center_price must
   * be that class or a subclass, or the lookup's cast fails.
   */
  @NonNull
  public final AppCompatTextView tvCenterPrice;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvLeftPrice;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final TextView tvRightPrice;

  @NonNull
  public final TextView tvTopName;

  @NonNull
  public final TextView tvTopOldPrice;

  @NonNull
  public final TextView tvTopPrice;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final View viewAlipay;

  @NonNull
  public final View viewWechat;

  /**
   * Private, so only bind constructs it, and only after all lookups have succeeded.
   */
  private ActivityPayViewBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull Button btnPay, @NonNull ConstraintLayout clCenter, @NonNull ConstraintLayout clLeft,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clRight,
      @NonNull ConstraintLayout clTop, @NonNull ImageView close, @NonNull ImageView imCenter,
      @NonNull ImageView ivAlipay, @NonNull ImageView ivAlipayCheck, @NonNull ImageView ivWechat,
      @NonNull ImageView ivWechatCheck, @NonNull TextView protocolTv,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAlipay,
      @NonNull TextView tvCenterName, @NonNull AppCompatTextView tvCenterPrice,
      @NonNull TextView tvLeftName, @NonNull TextView tvLeftPrice, @NonNull TextView tvRightName,
      @NonNull TextView tvRightPrice, @NonNull TextView tvTopName, @NonNull TextView tvTopOldPrice,
      @NonNull TextView tvTopPrice, @NonNull TextView tvWechat, @NonNull View viewAlipay,
      @NonNull View viewWechat) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnPay = btnPay;
    this.clCenter = clCenter;
    this.clLeft = clLeft;
    this.clParent = clParent;
    this.clRight = clRight;
    this.clTop = clTop;
    this.close = close;
    this.imCenter = imCenter;
    this.ivAlipay = ivAlipay;
    this.ivAlipayCheck = ivAlipayCheck;
    this.ivWechat = ivWechat;
    this.ivWechatCheck = ivWechatCheck;
    this.protocolTv = protocolTv;
    this.recyclerView = recyclerView;
    this.tvAlipay = tvAlipay;
    this.tvCenterName = tvCenterName;
    this.tvCenterPrice = tvCenterPrice;
    this.tvLeftName = tvLeftName;
    this.tvLeftPrice = tvLeftPrice;
    this.tvRightName = tvRightName;
    this.tvRightPrice = tvRightPrice;
    this.tvTopName = tvTopName;
    this.tvTopOldPrice = tvTopOldPrice;
    this.tvTopPrice = tvTopPrice;
    this.tvWechat = tvWechat;
    this.viewAlipay = viewAlipay;
    this.viewWechat = viewWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout, the same instance exposed as clParent.
    return rootView;
  }

  @NonNull
  public static ActivityPayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent. The root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root itself. This means attachToParent true needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_pay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Before each search, id is set to the view being looked up. A failed lookup breaks out with
    // id still naming that view, for the exception after the block.
    missingId: {
      // Checks run in sorted order of id name. The first absent view wins. For example, if btn_pay
      // and recyclerView are both missing, btn_pay is checked second and recyclerView fourteenth,
      // so btn_pay is reported.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      // The generic lookup casts to Button at this assignment. A view of another class under
      // btn_pay throws ClassCastException rather than the missing-view error.
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.cl_center;
      ConstraintLayout clCenter = ViewBindings.findChildViewById(rootView, id);
      if (clCenter == null) {
        break missingId;
      }

      id = R.id.cl_left;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      // The root cast sits between the cl_left and cl_right checks. A root that is not a
      // ConstraintLayout fails here only if banner through cl_left were all found first. The
      // failure is a ClassCastException, with no id in the message.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cl_right;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.imCenter;
      ImageView imCenter = ViewBindings.findChildViewById(rootView, id);
      if (imCenter == null) {
        break missingId;
      }

      id = R.id.iv_alipay;
      ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_alipay_check;
      ImageView ivAlipayCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipayCheck == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.iv_wechat_check;
      ImageView ivWechatCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatCheck == null) {
        break missingId;
      }

      id = R.id.protocolTv;
      TextView protocolTv = ViewBindings.findChildViewById(rootView, id);
      if (protocolTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      TextView tvAlipay = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tv_center_name;
      TextView tvCenterName = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterName == null) {
        break missingId;
      }

      id = R.id.tv_center_price;
      // findChildViewById casts its result to AppCompatTextView here. A plain TextView under
      // tv_center_price makes binding throw ClassCastException.
      AppCompatTextView tvCenterPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterPrice == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      TextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_left_price;
      TextView tvLeftPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftPrice == null) {
        break missingId;
      }

      id = R.id.tv_right_name;
      TextView tvRightName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightName == null) {
        break missingId;
      }

      id = R.id.tv_right_price;
      TextView tvRightPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRightPrice == null) {
        break missingId;
      }

      id = R.id.tv_top_name;
      TextView tvTopName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopName == null) {
        break missingId;
      }

      id = R.id.tv_top_old_price;
      TextView tvTopOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTopOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_top_price;
      TextView tvTopPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTopPrice == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.view_alipay;
      View viewAlipay = ViewBindings.findChildViewById(rootView, id);
      if (viewAlipay == null) {
        break missingId;
      }

      id = R.id.view_wechat;
      View viewWechat = ViewBindings.findChildViewById(rootView, id);
      if (viewWechat == null) {
        break missingId;
      }

      // Arguments must line up with the constructor's parameter order. Several are TextViews, so a
      // swap would compile but wire the wrong widgets.
      return new ActivityPayViewBinding((ConstraintLayout) rootView, banner, btnPay, clCenter,
          clLeft, clParent, clRight, clTop, close, imCenter, ivAlipay, ivAlipayCheck, ivWechat,
          ivWechatCheck, protocolTv, recyclerView, tvAlipay, tvCenterName, tvCenterPrice, tvLeftName,
          tvLeftPrice, tvRightName, tvRightPrice, tvTopName, tvTopOldPrice, tvTopPrice, tvWechat,
          viewAlipay, viewWechat);
    }
    // Runs only after a break, with id naming the missing view. The resource name in the message
    // identifies which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
