/*
 * Binds the fragment_clone layout to sixteen typed references plus its root: two buttons, an input
 * field, a RecyclerView, a TabLayout, two ConstraintLayouts, and several image and text views.
 * Both inflate overloads end in bind, which resolves fifteen ids in a fixed order and throws on
 * the first one absent. The root is exposed twice, through getRoot and through clParent, and both
 * hold the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.gartavik.banana.R;

public final class FragmentCloneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText edInput;

  @NonNull
  public final ImageView ivContinue;

  @NonNull
  public final ImageView ivFloatingWindow;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvListener;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTxt;

  @NonNull
  public final ImageView vipIm;

  private FragmentCloneBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnSubmit, @NonNull ConstraintLayout cl,
      @NonNull ConstraintLayout clParent, @NonNull EditText edInput,
      @NonNull ImageView ivContinue, @NonNull ImageView ivFloatingWindow,
      @NonNull RecyclerView recyclerview, @NonNull TabLayout tabLayout, @NonNull TextView title,
      @NonNull TextView tvAll, @NonNull TextView tvContinue, @NonNull TextView tvListener,
      @NonNull TextView tvNum, @NonNull TextView tvTxt, @NonNull ImageView vipIm) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnSubmit = btnSubmit;
    this.cl = cl;
    this.clParent = clParent;
    this.edInput = edInput;
    this.ivContinue = ivContinue;
    this.ivFloatingWindow = ivFloatingWindow;
    this.recyclerview = recyclerview;
    this.tabLayout = tabLayout;
    this.title = title;
    this.tvAll = tvAll;
    this.tvContinue = tvContinue;
    this.tvListener = tvListener;
    this.tvNum = tvNum;
    this.tvTxt = tvTxt;
    this.vipIm = vipIm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to LayoutInflater keeps the returned view the layout root, which bind needs.
    // parent still shapes the root's layout params, and addView below requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_clone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup so the failure path can name the view that broke the
    // chain.
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      // This cast needs no lookup and does not touch id. A root that is not a ConstraintLayout
      // throws ClassCastException here, after btn_clear, btn_submit and cl were already found.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.ed_input;
      EditText edInput = ViewBindings.findChildViewById(rootView, id);
      if (edInput == null) {
        break missingId;
      }

      id = R.id.iv_continue;
      ImageView ivContinue = ViewBindings.findChildViewById(rootView, id);
      if (ivContinue == null) {
        break missingId;
      }

      id = R.id.iv_floating_window;
      ImageView ivFloatingWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatingWindow == null) {
        break missingId;
      }

      // Example: if recyclerview is the first missing id, the six earlier lookups have passed,
      // tab_layout through vipIm are skipped, and the message names recyclerview.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_listener;
      TextView tvListener = ViewBindings.findChildViewById(rootView, id);
      if (tvListener == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_txt;
      TextView tvTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every required view exists and the constructor
      // only assigns fields.
      id = R.id.vipIm;
      ImageView vipIm = ViewBindings.findChildViewById(rootView, id);
      if (vipIm == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, because the same cast already succeeded for
      // clParent.
      return new FragmentCloneBinding((ConstraintLayout) rootView, btnClear, btnSubmit, cl,
          clParent, edInput, ivContinue, ivFloatingWindow, recyclerview, tabLayout, title, tvAll,
          tvContinue, tvListener, tvNum, tvTxt, vipIm);
    }
    // getResourceName gives the full package:id/entry name, so the exception identifies the layout
    // id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
