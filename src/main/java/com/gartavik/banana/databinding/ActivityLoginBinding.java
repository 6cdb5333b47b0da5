/*
 * Binds the activity_login layout. An inflate overload builds the tree, and bind resolves the
 * aliLogin and codeLogin buttons and the tv_result text view under its root, in that order. If any
 * of the three is missing, bind throws a NullPointerException naming the first absent id. The root
 * must be a ConstraintLayout for the constructor call to succeed.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartavik.banana.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button aliLogin;

  @NonNull
  public final Button codeLogin;

  @NonNull
  public final TextView tvResult;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button aliLogin,
      @NonNull Button codeLogin, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.aliLogin = aliLogin;
    this.codeLogin = codeLogin;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.aliLogin;
      Button aliLogin = ViewBindings.findChildViewById(rootView, id);
      if (aliLogin == null) {
        break missingId;
      }

      id = R.id.codeLogin;
      Button codeLogin = ViewBindings.findChildViewById(rootView, id);
      if (codeLogin == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The cast happens only after all three lookups pass, so a wrong root type shows up as
      // ClassCastException rather than as a missing-view error.
      return new ActivityLoginBinding((ConstraintLayout) rootView, aliLogin, codeLogin, tvResult);
    }
    // If codeLogin is absent, aliLogin was already found and id holds R.id.codeLogin, so the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
