/*
 * Holds typed references to every view in the activity_pay_point layout: a banner, a close button,
 * top and bottom option panels, two payment rows with check images, tips and a confirm text.
 * inflate builds the tree from the resource, and bind resolves 24 children by id plus the root
 * itself. bind creates the instance only if all of them exist, so code using the binding can read
 * any public field without a null check. Any change to the ids in the layout must be mirrored in
 * bind, the fields and the private constructor together.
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
import com.youth.banner.Banner;

public final class ActivityPayPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind assigns the cast root itself, not a child found by
   * id, so the layout's root carries this id.
   */
  @NonNull
  public final ConstraintLayout allLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivAlipayCheck;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivWechatCheck;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDiscountBottom;

  @NonNull
  public final TextView tvDiscountTop;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final TextView tvRightPrice;

  @NonNull
  public final TextView tvRightTip;

  @NonNull
  public final TextView tvTopName;

  @NonNull
  public final TextView tvTopPrice;

  @NonNull
  public final TextView tvTopTip;

  @NonNull
  public final TextView tvWechat;

  /**
   * Declared as plain View, so whatever widget sits under view_alipay is accepted without a type
   * check. The same holds for viewWechat.
   */
  @NonNull
  public final View viewAlipay;

  @NonNull
  public final View viewWechat;

  private ActivityPayPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allLayout, @NonNull Banner banner,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clTop,
      @NonNull ImageView close, @NonNull ImageView ivAlipay, @NonNull ImageView ivAlipayCheck,
      @NonNull ImageView ivWechat, @NonNull ImageView ivWechatCheck, @NonNull TextView tips1,
      @NonNull TextView tips2, @NonNull TextView title, @NonNull TextView tvAlipay,
      @NonNull TextView tvConfirm, @NonNull TextView tvDiscountBottom,
      @NonNull TextView tvDiscountTop, @NonNull TextView tvRightName, @NonNull TextView tvRightPrice,
      @NonNull TextView tvRightTip, @NonNull TextView tvTopName, @NonNull TextView tvTopPrice,
      @NonNull TextView tvTopTip, @NonNull TextView tvWechat, @NonNull View viewAlipay,
      @NonNull View viewWechat) {
    this.rootView = rootView;
    this.allLayout = allLayout;
    this.banner = banner;
    this.clBottom = clBottom;
    this.clTop = clTop;
    this.close = close;
    this.ivAlipay = ivAlipay;
    this.ivAlipayCheck = ivAlipayCheck;
    this.ivWechat = ivWechat;
    this.ivWechatCheck = ivWechatCheck;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.title = title;
    this.tvAlipay = tvAlipay;
    this.tvConfirm = tvConfirm;
    this.tvDiscountBottom = tvDiscountBottom;
    this.tvDiscountTop = tvDiscountTop;
    this.tvRightName = tvRightName;
    this.tvRightPrice = tvRightPrice;
    this.tvRightTip = tvRightTip;
    this.tvTopName = tvTopName;
    this.tvTopPrice = tvTopPrice;
    this.tvTopTip = tvTopTip;
    this.tvWechat = tvWechat;
    this.viewAlipay = viewAlipay;
    this.viewWechat = viewWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, which for this layout is also allLayout.
    return rootView;
  }

  @NonNull
  public static ActivityPayPointBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to resolve against and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps a single code path to bind. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayPointBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is updated before each search. When a lookup fails, the break leaves the block with id
    // naming that view, and the code after the block reports it.
    missingId: {
      // This cast runs before any lookup and has no id of its own. A root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view message.
      ConstraintLayout allLayout = (ConstraintLayout) rootView;

      // Lookups run in the order of their id names. Only the first absent view is reported. For
      // example, if both tips1 and tv_wechat are missing, tips1 is checked ninth and tv_wechat
      // twenty-second, so the message names tips1.
      id = R.id.banner;
      // findChildViewById is generic, so its result is cast to the declared local type at this
      // assignment. An id bound to a view of another class throws ClassCastException rather than
      // returning null.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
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

      id = R.id.tips1;
      TextView tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      TextView tips2 = ViewBindings.findChildViewById(rootView, id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      TextView tvAlipay = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_discount_bottom;
      TextView tvDiscountBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountBottom == null) {
        break missingId;
      }

      id = R.id.tv_discount_top;
      TextView tvDiscountTop = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTop == null) {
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

      id = R.id.tv_right_tip;
      TextView tvRightTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTip == null) {
        break missingId;
      }

      id = R.id.tv_top_name;
      TextView tvTopName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopName == null) {
        break missingId;
      }

      id = R.id.tv_top_price;
      TextView tvTopPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTopPrice == null) {
        break missingId;
      }

      id = R.id.tv_top_tip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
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

      // The arguments must follow the constructor's parameter order exactly. Two views of the same
      // type swapped here would still compile but bind the wrong widgets.
      return new ActivityPayPointBinding((ConstraintLayout) rootView, allLayout, banner, clBottom,
          clTop, close, ivAlipay, ivAlipayCheck, ivWechat, ivWechatCheck, tips1, tips2, title,
          tvAlipay, tvConfirm, tvDiscountBottom, tvDiscountTop, tvRightName, tvRightPrice, tvRightTip,
          tvTopName, tvTopPrice, tvTopTip, tvWechat, viewAlipay, viewWechat);
    }
    // Reached only through a break, so id is always the id of the view that was just found
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
