/*
 * Binds the views of the code-login dialog layout to typed fields. inflate loads the layout
 * without attaching it, optionally adds it to a parent, then hands the root to bind. bind looks up
 * each required child by id in a fixed order. The first id that is not found stops the lookup and
 * becomes a NullPointerException naming that resource, so a binding object exists only when all
 * fourteen child views were found. Fields are public and final, so callers read views straight
 * from the binding once it is built.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartavik.banana.R;

public final class ViewCodeLoginDialogBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the view it is given to FrameLayout, so the
   * layout's top element has to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView aliLogin;

  @NonNull
  public final TextView areaCode;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final TextView loginPhone;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextView sendVer;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every view has been checked for null.
   */
  private ViewCodeLoginDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView aliLogin,
      @NonNull TextView areaCode, @NonNull CheckBox checkbox, @NonNull EditText codeEdit,
      @NonNull TextView codeTv, @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull View line4, @NonNull TextView loginPhone, @NonNull EditText phoneEdit,
      @NonNull TextView sendVer, @NonNull TextView tvAgreement, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.aliLogin = aliLogin;
    this.areaCode = areaCode;
    this.checkbox = checkbox;
    this.codeEdit = codeEdit;
    this.codeTv = codeTv;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.loginPhone = loginPhone;
    this.phoneEdit = phoneEdit;
    this.sendVer = sendVer;
    this.tvAgreement = tvAgreement;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCodeLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCodeLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding by hand keeps the return value as the layout's
    // own root rather than the parent, which bind needs in order to search children and cast the
    // root.
    View root = inflater.inflate(R.layout.view_code_login_dialog, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so a null parent works only when attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCodeLoginDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each step sets id before searching, so on any miss the break leaves id
    // holding the failing resource, which the code after the block reports.
    missingId: {
      id = R.id.aliLogin;
      TextView aliLogin = ViewBindings.findChildViewById(rootView, id);
      if (aliLogin == null) {
        break missingId;
      }

      id = R.id.areaCode;
      TextView areaCode = ViewBindings.findChildViewById(rootView, id);
      if (areaCode == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.code_edit;
      EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.codeTv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.loginPhone;
      TextView loginPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginPhone == null) {
        break missingId;
      }

      id = R.id.phone_edit;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.send_ver;
      TextView sendVer = ViewBindings.findChildViewById(rootView, id);
      if (sendVer == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the root
      // view is not a FrameLayout.
      return new ViewCodeLoginDialogBinding((FrameLayout) rootView, aliLogin, areaCode, checkbox,
          codeEdit, codeTv, line1, line2, line3, line4, loginPhone, phoneEdit, sendVer,
          tvAgreement, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
