/*
 * Gives typed access to the views of the trans_text_view layout. SoftInputViewBinding.bind builds
 * it from its transTextLayout child, and it can also be built on its own through inflate. bind
 * resolves eight required ids in order under the root and throws NullPointerException with the
 * resource name of the first one missing. The result keeps direct view references, so it stays
 * tied to the hierarchy it was bound against.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartavik.banana.R;

/**
 * A view binding class for the layout resource {@code trans_text_view.xml}.
 *
 * <p>Contains Views bound from the layout's root tag, and a root view accessor.
 */
public final class TransTextViewBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot hands back this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView againTransText;

  /**
   * Both this field and groupEmpty are ConstraintLayout Groups, which toggle the visibility of the
   * views they reference.
   */
  @NonNull
  public final Group clipboardLayout;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final View sendSpace;

  @NonNull
  public final TextView transTextEmptyContent;

  @NonNull
  public final TextView transTextLimit;

  @NonNull
  public final TextView transTextResultTv;

  @NonNull
  public final ScrollView transTextScroll;

  /**
   * Private, and reached only from bind. Argument order must follow the order of the fields
   * because several parameters share the same type.
   */
  private TransTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView againTransText, @NonNull Group clipboardLayout,
      @NonNull Group groupEmpty, @NonNull View sendSpace,
      @NonNull TextView transTextEmptyContent, @NonNull TextView transTextLimit,
      @NonNull TextView transTextResultTv, @NonNull ScrollView transTextScroll) {
    this.rootView = rootView;
    this.againTransText = againTransText;
    this.clipboardLayout = clipboardLayout;
    this.groupEmpty = groupEmpty;
    this.sendSpace = sendSpace;
    this.transTextEmptyContent = transTextEmptyContent;
    this.transTextLimit = transTextLimit;
    this.transTextResultTv = transTextResultTv;
    this.transTextScroll = transTextScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated detached and then added by hand, so the root of this layout is
   * what bind receives. Passing a null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static TransTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trans_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null from any lookup breaks to the shared error path with id naming that view. For example,
   * if againTransText and clipboardLayout are found but group_empty is not, the message names
   * group_empty.
   */
  @NonNull
  public static TransTextViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.againTransText;
      TextView againTransText = ViewBindings.findChildViewById(rootView, id);
      if (againTransText == null) {
        break missingId;
      }

      id = R.id.clipboardLayout;
      Group clipboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (clipboardLayout == null) {
        break missingId;
      }

      id = R.id.group_empty;
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.sendSpace;
      View sendSpace = ViewBindings.findChildViewById(rootView, id);
      if (sendSpace == null) {
        break missingId;
      }

      id = R.id.transTextEmptyContent;
      TextView transTextEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (transTextEmptyContent == null) {
        break missingId;
      }

      id = R.id.transTextLimit;
      TextView transTextLimit = ViewBindings.findChildViewById(rootView, id);
      if (transTextLimit == null) {
        break missingId;
      }

      id = R.id.transTextResultTv;
      TextView transTextResultTv = ViewBindings.findChildViewById(rootView, id);
      if (transTextResultTv == null) {
        break missingId;
      }

      id = R.id.transTextScroll;
      ScrollView transTextScroll = ViewBindings.findChildViewById(rootView, id);
      if (transTextScroll == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new TransTextViewBinding((ConstraintLayout) rootView, againTransText, clipboardLayout,
          groupEmpty, sendSpace, transTextEmptyContent, transTextLimit, transTextResultTv,
          transTextScroll);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
