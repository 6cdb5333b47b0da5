/*
 * Binds the activity_new_main layout. It exposes a FragmentContainerView container, an ImageView
 * ivCenter, a RadioGroup rg and three RadioButtons: rbClone, rbMine and rbTranslate. bind resolves
 * the six ids under the supplied root in alphabetical order of id and returns a binding only if
 * each one is found. Otherwise it throws a NullPointerException naming the first missing id. The
 * inflate overloads create the tree and route through bind, so every path yields fully populated
 * fields.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartavik.banana.R;

public final class ActivityNewMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final RadioButton rbClone;

  @NonNull
  public final RadioButton rbMine;

  @NonNull
  public final RadioButton rbTranslate;

  @NonNull
  public final RadioGroup rg;

  /**
   * Private; bind is the only caller, and it passes values that have already passed its null
   * checks.
   */
  private ActivityNewMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView container, @NonNull ImageView ivCenter,
      @NonNull RadioButton rbClone, @NonNull RadioButton rbMine, @NonNull RadioButton rbTranslate,
      @NonNull RadioGroup rg) {
    this.rootView = rootView;
    this.container = container;
    this.ivCenter = ivCenter;
    this.rbClone = rbClone;
    this.rbMine = rbMine;
    this.rbTranslate = rbTranslate;
    this.rg = rg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached and the root's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_main, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      // The FragmentContainerView is matched by id like any other view; the binding holds the
      // container itself, not any fragment inside it.
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.rb_clone;
      // The three RadioButtons are looked up from the root rather than through rg, so each is
      // found wherever it sits under the root.
      RadioButton rbClone = ViewBindings.findChildViewById(rootView, id);
      if (rbClone == null) {
        break missingId;
      }

      id = R.id.rb_mine;
      RadioButton rbMine = ViewBindings.findChildViewById(rootView, id);
      if (rbMine == null) {
        break missingId;
      }

      id = R.id.rb_translate;
      RadioButton rbTranslate = ViewBindings.findChildViewById(rootView, id);
      if (rbTranslate == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout fails here with
      // ClassCastException after all six lookups.
      return new ActivityNewMainBinding((ConstraintLayout) rootView, container, ivCenter, rbClone,
          rbMine, rbTranslate, rg);
    }
    // If rb_mine is absent, container, iv_center and rb_clone were already found and id holds
    // R.id.rb_mine, so the message ends with a name of the form package:id/rb_mine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
