/*
 * Binds the activity_main layout to typed fields for the logo, user and vipIm images and the
 * recyclerView. bind looks each one up by id under the given root. It stops at the first view not
 * found and throws a NullPointerException carrying that id's resource name. The inflate overloads
 * only create the tree and delegate to bind. An instance exists only when all four views were
 * found and the root is a ConstraintLayout.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartavik.banana.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView user;

  @NonNull
  public final ImageView vipIm;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
      @NonNull RecyclerView recyclerView, @NonNull ImageView user, @NonNull ImageView vipIm) {
    this.rootView = rootView;
    this.logo = logo;
    this.recyclerView = recyclerView;
    this.user = user;
    this.vipIm = vipIm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here with addView rather than by the inflater; a null parent with
    // attachToParent true throws at that call.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The generic lookup takes RecyclerView from the variable's type. A view with this id of
      // another type fails with ClassCastException here, not through the missing-view path.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.user;
      ImageView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.vipIm;
      ImageView vipIm = ViewBindings.findChildViewById(rootView, id);
      if (vipIm == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, logo, recyclerView, user, vipIm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
