/*
 * Binds the item_helper_center layout: a ConstraintLayout root holding two image views and two
 * text views that bind resolves by ID. Both inflate overloads end in bind, which checks the four
 * children in declaration order. It either returns a binding with every field set or throws a
 * NullPointerException naming the first ID it could not find.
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

public final class ItemHelperCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView helperQaArrow;

  /**
   * A separate required view from helperQaArrow; bind fails if either one is absent.
   */
  @NonNull
  public final ImageView helperQaArrowUp;

  @NonNull
  public final TextView qaAnswer;

  @NonNull
  public final TextView qaQuestion;

  private ItemHelperCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView helperQaArrow, @NonNull ImageView helperQaArrowUp,
      @NonNull TextView qaAnswer, @NonNull TextView qaQuestion) {
    this.rootView = rootView;
    this.helperQaArrow = helperQaArrow;
    this.helperQaArrowUp = helperQaArrowUp;
    this.qaAnswer = qaAnswer;
    this.qaQuestion = qaQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelperCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelperCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. A given parent still supplies
    // layout parameters, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_helper_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelperCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.helper_qa_arrow;
      ImageView helperQaArrow = ViewBindings.findChildViewById(rootView, id);
      if (helperQaArrow == null) {
        break missingId;
      }

      id = R.id.helper_qa_arrow_up;
      ImageView helperQaArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (helperQaArrowUp == null) {
        break missingId;
      }

      id = R.id.qa_answer;
      TextView qaAnswer = ViewBindings.findChildViewById(rootView, id);
      if (qaAnswer == null) {
        break missingId;
      }

      id = R.id.qa_question;
      TextView qaQuestion = ViewBindings.findChildViewById(rootView, id);
      if (qaQuestion == null) {
        break missingId;
      }

      return new ItemHelperCenterBinding((ConstraintLayout) rootView, helperQaArrow,
          helperQaArrowUp, qaAnswer, qaQuestion);
    }
    // Example: if qa_answer is missing, both arrow lookups succeed and id becomes R.id.qa_answer.
    // qa_question is never checked, and the message ends with qa_answer's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
