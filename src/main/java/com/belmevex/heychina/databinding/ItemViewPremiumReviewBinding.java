/*
 * Gives typed access to the four child views of the item_view_premium_review layout, whose root is
 * a RelativeLayout. inflate creates the layout and hands its root to bind. bind resolves each ID
 * in order and throws on the first one it cannot find. Unlike in similar bindings here, the root
 * is reachable only through getRoot.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemViewPremiumReviewBinding implements ViewBinding {
  /**
   * The only reference to the root; no public field repeats it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivBackGround;

  @NonNull
  public final AppCompatImageView ivReview;

  @NonNull
  public final MaterialTextView tvDesc;

  @NonNull
  public final MaterialTextView tvTitle;

  private ItemViewPremiumReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivBackGround, @NonNull AppCompatImageView ivReview,
      @NonNull MaterialTextView tvDesc, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ivBackGround = ivBackGround;
    this.ivReview = ivReview;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPremiumReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPremiumReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root stays detached here, and parent is used only to derive layout params.
    View root = inflater.inflate(R.layout.item_view_premium_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast only in the return statement. A root that is not a RelativeLayout but
   * contains all four IDs throws ClassCastException there.
   */
  @NonNull
  public static ItemViewPremiumReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_back_ground;
      AppCompatImageView ivBackGround = ViewBindings.findChildViewById(rootView, id);
      if (ivBackGround == null) {
        break missingId;
      }

      id = R.id.iv_review;
      AppCompatImageView ivReview = ViewBindings.findChildViewById(rootView, id);
      if (ivReview == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      MaterialTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemViewPremiumReviewBinding((RelativeLayout) rootView, ivBackGround, ivReview,
          tvDesc, tvTitle);
    }
    // Example: if tv_desc is missing, the first two lookups succeed, id holds R.id.tv_desc, and
    // tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
