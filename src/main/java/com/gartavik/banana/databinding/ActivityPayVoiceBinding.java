/*
 * Holds typed references to the views of the activity_pay_voice layout, so callers can reach them
 * without their own id lookups. A caller either inflates the layout through one of the two inflate
 * methods, which hand the new root to bind, or passes an already inflated root straight to bind.
 * bind looks up thirty-two views by id under that root in a fixed order. Only when all of them are
 * present does it pass them, with the root cast to ConstraintLayout, to the private constructor;
 * the first absent id ends the call with a NullPointerException naming it. Every field is final
 * and set once in the constructor, so a binding never changes after creation.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.gartavik.banana.R;

/**
 * 语音付费视图绑定
 */
public final class ActivityPayVoiceBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind gets it by casting the view it was
   * given, so a root that is not a ConstraintLayout fails with a ClassCastException, and only
   * after all the lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clCenter;

  @NonNull
  public final ConstraintLayout clChoose;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivAlipayCheck;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivWechatCheck;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDiscountView1;

  @NonNull
  public final TextView tvDiscountView2;

  @NonNull
  public final TextView tvDiscountView3;

  @NonNull
  public final TextView tvNum1;

  @NonNull
  public final TextView tvNum2;

  @NonNull
  public final TextView tvNum3;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvPrice3;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View viewAlipay;

  @NonNull
  public final View viewWechat;

  /**
   * Private, so instances come only from bind, which has already rejected every null view. The
   * constructor only stores references and does no checking of its own.
   */
  private ActivityPayVoiceBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPay,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clCenter,
      @NonNull ConstraintLayout clChoose, @NonNull ConstraintLayout clTop,
      @NonNull ImageView ivAlipay, @NonNull ImageView ivAlipayCheck, @NonNull ImageView ivBanner,
      @NonNull ImageView ivWechat, @NonNull ImageView ivWechatCheck, @NonNull TitleBar titleBar,
      @NonNull TextView tv, @NonNull TextView tvAlipay, @NonNull TextView tvContent,
      @NonNull TextView tvDiscountView1, @NonNull TextView tvDiscountView2,
      @NonNull TextView tvDiscountView3, @NonNull TextView tvNum1, @NonNull TextView tvNum2,
      @NonNull TextView tvNum3, @NonNull TextView tvPrice1, @NonNull TextView tvPrice2,
      @NonNull TextView tvPrice3, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle3, @NonNull TextView tvWechat, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View viewAlipay,
      @NonNull View viewWechat) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.clBottom = clBottom;
    this.clCenter = clCenter;
    this.clChoose = clChoose;
    this.clTop = clTop;
    this.ivAlipay = ivAlipay;
    this.ivAlipayCheck = ivAlipayCheck;
    this.ivBanner = ivBanner;
    this.ivWechat = ivWechat;
    this.ivWechatCheck = ivWechatCheck;
    this.titleBar = titleBar;
    this.tv = tv;
    this.tvAlipay = tvAlipay;
    this.tvContent = tvContent;
    this.tvDiscountView1 = tvDiscountView1;
    this.tvDiscountView2 = tvDiscountView2;
    this.tvDiscountView3 = tvDiscountView3;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
    this.tvNum3 = tvNum3;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvPrice3 = tvPrice3;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvWechat = tvWechat;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.viewAlipay = viewAlipay;
    this.viewWechat = viewWechat;
  }

  /**
   * Returns the same view that bind received, typed as ConstraintLayout, as the binding's root for
   * the ViewBinding interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form for callers with no parent: it inflates with a null parent and no attachment, so the root
   * gets no layout params from a parent.
   */
  @NonNull
  public static ActivityPayVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets LayoutInflater build the root's layout
    // params from the parent without adding it. With attachToRoot true, inflate would return the
    // parent instead of the layout root, so attaching is done by hand below and bind still
    // receives the real root.
    View root = inflater.inflate(R.layout.activity_pay_voice, parent, false);
    // If attachToParent is true and parent is null, addView fails with a NullPointerException. The
    // nullable parent only works when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, whether it came from inflate here or was inflated
   * elsewhere. Each id is resolved with ViewBindings.findChildViewById, which searches the views
   * below rootView rather than rootView itself. id is overwritten before each lookup, so when a
   * check breaks out, it still holds the id that failed.
   */
  @NonNull
  public static ActivityPayVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets every null check jump to the single error path after it instead of
    // repeating the throw. Control never falls off the end of the block, because its last
    // statement returns.
    missingId: {
      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_center;
      ConstraintLayout clCenter = ViewBindings.findChildViewById(rootView, id);
      if (clCenter == null) {
        break missingId;
      }

      id = R.id.cl_choose;
      ConstraintLayout clChoose = ViewBindings.findChildViewById(rootView, id);
      if (clChoose == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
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

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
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

      id = R.id.title_bar;
      // TitleBar comes from the com.hjq.bar library. The generic lookup casts whatever view
      // carries title_bar to that type, so a view of a different class under this id fails with a
      // ClassCastException rather than the missing-view error.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      TextView tvAlipay = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_discount_view1;
      TextView tvDiscountView1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountView1 == null) {
        break missingId;
      }

      id = R.id.tv_discount_view2;
      TextView tvDiscountView2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountView2 == null) {
        break missingId;
      }

      id = R.id.tv_discount_view3;
      TextView tvDiscountView3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountView3 == null) {
        break missingId;
      }

      id = R.id.tv_num_1;
      TextView tvNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum1 == null) {
        break missingId;
      }

      id = R.id.tv_num_2;
      TextView tvNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum2 == null) {
        break missingId;
      }

      id = R.id.tv_num_3;
      TextView tvNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum3 == null) {
        break missingId;
      }

      id = R.id.tv_price_1;
      TextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_price_2;
      TextView tvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_price_3;
      TextView tvPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice3 == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // view1, view2, view3, viewAlipay and viewWechat are typed as plain View, so any view class
      // under these ids is accepted.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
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

      // Reached only when all thirty-two lookups returned views. The cast of rootView is not
      // checked beforehand.
      return new ActivityPayVoiceBinding((ConstraintLayout) rootView, btnPay, clBottom, clCenter,
          clChoose, clTop, ivAlipay, ivAlipayCheck, ivBanner, ivWechat, ivWechatCheck, titleBar, tv,
          tvAlipay, tvContent, tvDiscountView1, tvDiscountView2, tvDiscountView3, tvNum1, tvNum2,
          tvNum3, tvPrice1, tvPrice2, tvPrice3, tvTitle1, tvTitle2, tvTitle3, tvWechat, view1,
          view2, view3, viewAlipay, viewWechat);
    }
    // Turns the numeric id into its package:type/entry resource name for the message. For example,
    // a layout lacking both tv_price_1 and view_wechat reports tv_price_1, because the checks run
    // in declaration order and stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
