/*
 * Binds the views of the activity_about_us layout to typed fields, so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes it to bind,
 * which finds each required child by id. It builds the binding only when all eight are present and
 * throws otherwise. After construction the object does not change, and it keeps only references to
 * views that live in the inflated tree.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.gartavik.banana.R;

/**
 * A view binding class for the {@code activity_about_us.xml} layout file.<br>
 * Usage:<br>
 * <pre class="prettyprint">
 * ActivityAboutUsBinding binding = ActivityAboutUsBinding.inflate(inflater);
 * View rootView = binding.getRoot();
 * // binding can be used to access views.
 * </pre>
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the passed view to
   * ConstraintLayout, so a layout with a different root type fails there with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final FrameLayout agreeProtocolLayout;

  public final LinearLayout listLayout;

  public final ImageView logo;

  public final TextView logoutTv;

  public final TitleBar titleBar;

  public final FrameLayout updateLayout;

  public final FrameLayout useProtocolLayout;

  public final TextView versionTv;

  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout agreeProtocolLayout, @NonNull LinearLayout listLayout,
      @NonNull ImageView logo, @NonNull TextView logoutTv, @NonNull TitleBar titleBar,
      @NonNull FrameLayout updateLayout, @NonNull FrameLayout useProtocolLayout,
      @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.agreeProtocolLayout = agreeProtocolLayout;
    this.listLayout = listLayout;
    this.logo = logo;
    this.logoutTv = logoutTv;
    this.titleBar = titleBar;
    this.updateLayout = updateLayout;
    this.useProtocolLayout = useProtocolLayout;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is inflated with no parent and gets no layout
    // params from one; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and the
    // explicit addView below then attaches the view. When attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. id always holds
    // the last id tried, so the thrown message names the first missing view in this order; for
    // example, a missing logo gives the resource name ending in id/logo.
    missingId: {
      id = R.id.agreeProtocolLayout;
      FrameLayout agreeProtocolLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreeProtocolLayout == null) {
        break missingId;
      }

      id = R.id.listLayout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logoutTv;
      TextView logoutTv = ViewBindings.findChildViewById(rootView, id);
      if (logoutTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.updateLayout;
      FrameLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.useProtocolLayout;
      FrameLayout useProtocolLayout = ViewBindings.findChildViewById(rootView, id);
      if (useProtocolLayout == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((ConstraintLayout) rootView, agreeProtocolLayout,
          listLayout, logo, logoutTv, titleBar, updateLayout, useProtocolLayout, versionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
