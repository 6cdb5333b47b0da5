/*
 * Wraps an inflated dialog_main_pay layout and keeps typed references to thirty of its views: the
 * btnPay button, three nested ConstraintLayout containers, two Guideline helpers, image and text
 * views, and five plain View fields. Callers get an instance from either inflate overload, which
 * inflates the layout and hands its root to bind, or by calling bind on a root they already hold.
 * bind looks up every id in a fixed order and builds the object only if all thirty are found;
 * otherwise it throws, naming the first absent id. No field changes after construction, so a
 * binding stays tied to the one view tree it was built from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartavik.banana.R;

public final class DialogMainPayBinding implements ViewBinding {
  /**
   * Private and read through getRoot, whose ConstraintLayout return type narrows the View that
   * ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPay;

  /**
   * clCenter, clLeft and clRight are ConstraintLayouts nested under the root. The lookups in bind
   * search by id across the tree below rootView, so views inside these containers are bound
   * directly rather than through them.
   */
  @NonNull
  public final ConstraintLayout clCenter;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clRight;

  /**
   * guideline3 and guideline4 are ConstraintLayout Guideline helpers. They draw nothing, but bind
   * still requires them and fails if either id is absent.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imCenter;

  @NonNull
  public final ImageView ivAccelerate;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivAlipayCheck;

  @NonNull
  public final ImageView ivApp;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivNoAdvertise;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivWechatCheck;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvCenterName;

  @NonNull
  public final TextView tvCenterOldPrice;

  @NonNull
  public final TextView tvCenterPrice;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvLeftPrice;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final TextView tvRightPrice;

  @NonNull
  public final TextView tvWechat;

  /**
   * viewAlipay and the other View fields below are typed as the base View, so bind accepts
   * whatever class the layout uses for these ids.
   */
  @NonNull
  public final View viewAlipay;

  @NonNull
  public final View viewCenterChose;

  @NonNull
  public final View viewLeftChose;

  @NonNull
  public final View viewRightChose;

  @NonNull
  public final View viewWechat;

  private DialogMainPayBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPay,
      @NonNull ConstraintLayout clCenter, @NonNull ConstraintLayout clLeft,
      @NonNull ConstraintLayout clRight, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull ImageView imCenter, @NonNull ImageView ivAccelerate,
      @NonNull ImageView ivAlipay, @NonNull ImageView ivAlipayCheck, @NonNull ImageView ivApp,
      @NonNull ImageView ivGift, @NonNull ImageView ivNoAdvertise, @NonNull ImageView ivWechat,
      @NonNull ImageView ivWechatCheck, @NonNull TextView tv, @NonNull TextView tvAlipay,
      @NonNull TextView tvCenterName, @NonNull TextView tvCenterOldPrice,
      @NonNull TextView tvCenterPrice, @NonNull TextView tvLeftName, @NonNull TextView tvLeftPrice,
      @NonNull TextView tvRightName, @NonNull TextView tvRightPrice, @NonNull TextView tvWechat,
      @NonNull View viewAlipay, @NonNull View viewCenterChose, @NonNull View viewLeftChose,
      @NonNull View viewRightChose, @NonNull View viewWechat) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.clCenter = clCenter;
    this.clLeft = clLeft;
    this.clRight = clRight;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.imCenter = imCenter;
    this.ivAccelerate = ivAccelerate;
    this.ivAlipay = ivAlipay;
    this.ivAlipayCheck = ivAlipayCheck;
    this.ivApp = ivApp;
    this.ivGift = ivGift;
    this.ivNoAdvertise = ivNoAdvertise;
    this.ivWechat = ivWechat;
    this.ivWechatCheck = ivWechatCheck;
    this.tv = tv;
    this.tvAlipay = tvAlipay;
    this.tvCenterName = tvCenterName;
    this.tvCenterOldPrice = tvCenterOldPrice;
    this.tvCenterPrice = tvCenterPrice;
    this.tvLeftName = tvLeftName;
    this.tvLeftPrice = tvLeftPrice;
    this.tvRightName = tvRightName;
    this.tvRightPrice = tvRightPrice;
    this.tvWechat = tvWechat;
    this.viewAlipay = viewAlipay;
    this.viewCenterChose = viewCenterChose;
    this.viewLeftChose = viewLeftChose;
    this.viewRightChose = viewRightChose;
    this.viewWechat = viewWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root element gets no LayoutParams from a container, and the
    // returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false in every case. A non-null parent only supplies LayoutParams
    // for the root, and attaching is a separate addView step, so bind always receives the inflated
    // root itself. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_main_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below. Because id is
    // assigned before each search, on exit it holds the id that failed. For example, if
    // tv_center_price and view_wechat were both absent, the search stops at tv_center_price, the
    // twentieth check, and only that id is reported.
    missingId: {
      id = R.id.btn_pay;
      // findChildViewById is generic, so its result is cast to Button at this assignment. A view
      // of another class under btn_pay throws ClassCastException here instead of taking the
      // missing-id path.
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

      id = R.id.cl_right;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.imCenter;
      ImageView imCenter = ViewBindings.findChildViewById(rootView, id);
      if (imCenter == null) {
        break missingId;
      }

      id = R.id.iv_accelerate;
      ImageView ivAccelerate = ViewBindings.findChildViewById(rootView, id);
      if (ivAccelerate == null) {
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

      id = R.id.iv_app;
      ImageView ivApp = ViewBindings.findChildViewById(rootView, id);
      if (ivApp == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_no_advertise;
      ImageView ivNoAdvertise = ViewBindings.findChildViewById(rootView, id);
      if (ivNoAdvertise == null) {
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

      id = R.id.tv_center_name;
      TextView tvCenterName = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterName == null) {
        break missingId;
      }

      id = R.id.tv_center_old_price;
      TextView tvCenterOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_center_price;
      TextView tvCenterPrice = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.view_center_chose;
      View viewCenterChose = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterChose == null) {
        break missingId;
      }

      id = R.id.view_left_chose;
      View viewLeftChose = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftChose == null) {
        break missingId;
      }

      id = R.id.view_right_chose;
      View viewRightChose = ViewBindings.findChildViewById(rootView, id);
      if (viewRightChose == null) {
        break missingId;
      }

      id = R.id.view_wechat;
      View viewWechat = ViewBindings.findChildViewById(rootView, id);
      if (viewWechat == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded. The cast requires the root of
      // dialog_main_pay to be a ConstraintLayout; otherwise ClassCastException is thrown instead
      // of the missing-id error.
      return new DialogMainPayBinding((ConstraintLayout) rootView, btnPay, clCenter, clLeft, clRight,
          guideline3, guideline4, imCenter, ivAccelerate, ivAlipay, ivAlipayCheck, ivApp, ivGift,
          ivNoAdvertise, ivWechat, ivWechatCheck, tv, tvAlipay, tvCenterName, tvCenterOldPrice,
          tvCenterPrice, tvLeftName, tvLeftPrice, tvRightName, tvRightPrice, tvWechat, viewAlipay,
          viewCenterChose, viewLeftChose, viewRightChose, viewWechat);
    }
    // Reached only through a break. getResourceName converts the numeric id into its full resource
    // name, so the message shows a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, which keeps the @NonNull promise
    // on bind and tells the caller which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
