/*
 * Binds fragment_guide_container_2 with the same five child ids and view types as the first guide
 * container binding; only the layout resource inflated differs. Both inflate overloads route
 * through bind, which resolves each id before constructing, so an instance either has all five
 * views or is never created.
 */
package com.gartavik.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.gartavik.banana.R;

public final class FragmentGuideContainer2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final SimpleDraweeView ivShow;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  private FragmentGuideContainer2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull SimpleDraweeView ivShow,
      @NonNull StyledPlayerView playerView, @NonNull TextView tips1, @NonNull TextView tips2) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.ivShow = ivShow;
    this.playerView = playerView;
    this.tips1 = tips1;
    this.tips2 = tips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideContainer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideContainer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes LayoutInflater return the layout root instead of the
    // parent, which is what bind searches. The manual addView then needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_guide_container_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideContainer2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves the failing id behind. For example, a
    // missing tips1 stops the chain after guideline1, iv_show and player_view resolve, tips2 is
    // skipped, and the message names tips1.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.iv_show;
      SimpleDraweeView ivShow = ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tips1;
      TextView tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      TextView tips2 = ViewBindings.findChildViewById(rootView, id);
      if (tips2 == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentGuideContainer2Binding((ConstraintLayout) rootView, guideline1, ivShow,
          playerView, tips1, tips2);
    }
    // The id left by the break is turned into its package:id/entry resource name so the exception
    // reports which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
