/*
 * Holds typed references to the views of the view_test_out_content layout under a RelativeLayout
 * root. The views are two image buttons, three heart images, a progress area with its ProgressBar,
 * and two dot images. One field, layoutContainer, is the root itself rather than a looked-up
 * child. Both inflate overloads pass the inflated root to bind, which resolves the other required
 * ids in order and throws on the first one that is absent.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class ViewTestOutContentBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it holds the same object as the public layoutContainer field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnMore;

  @NonNull
  public final AppCompatImageView btnQuit;

  /**
   * The three hearts are separate fields, not a collection, so any code that loops over them must
   * list ivHeart1, ivHeart2 and ivHeart3 itself.
   */
  @NonNull
  public final AppCompatImageView ivHeart1;

  @NonNull
  public final AppCompatImageView ivHeart2;

  @NonNull
  public final AppCompatImageView ivHeart3;

  /**
   * Unlike the other fields, this is assigned the root cast to RelativeLayout, so it and getRoot()
   * always refer to the same view.
   */
  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final RelativeLayout layoutPbQuestion;

  @NonNull
  public final ProgressBar pbQuestion;

  @NonNull
  public final AppCompatImageView viewDotLeft;

  @NonNull
  public final AppCompatImageView viewDotRight;

  private ViewTestOutContentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnMore, @NonNull AppCompatImageView btnQuit,
      @NonNull AppCompatImageView ivHeart1, @NonNull AppCompatImageView ivHeart2,
      @NonNull AppCompatImageView ivHeart3, @NonNull RelativeLayout layoutContainer,
      @NonNull RelativeLayout layoutPbQuestion, @NonNull ProgressBar pbQuestion,
      @NonNull AppCompatImageView viewDotLeft, @NonNull AppCompatImageView viewDotRight) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnQuit = btnQuit;
    this.ivHeart1 = ivHeart1;
    this.ivHeart2 = ivHeart2;
    this.ivHeart3 = ivHeart3;
    this.layoutContainer = layoutContainer;
    this.layoutPbQuestion = layoutPbQuestion;
    this.pbQuestion = pbQuestion;
    this.viewDotLeft = viewDotLeft;
    this.viewDotRight = viewDotRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTestOutContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTestOutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the new root rather than the parent; attaching is
    // then done by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_test_out_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTestOutContentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the id just tried, which the code after the
    // block uses to name the missing view.
    missingId: {
      id = R.id.btn_more;
      AppCompatImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_quit;
      AppCompatImageView btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.iv_heart_1;
      AppCompatImageView ivHeart1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart1 == null) {
        break missingId;
      }

      id = R.id.iv_heart_2;
      AppCompatImageView ivHeart2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart2 == null) {
        break missingId;
      }

      id = R.id.iv_heart_3;
      AppCompatImageView ivHeart3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart3 == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself serves as layoutContainer. id keeps
      // R.id.iv_heart_3 until the next assignment, but no break can happen in between. A cast
      // failure therefore throws ClassCastException and never produces the missing-id message.
      RelativeLayout layoutContainer = (RelativeLayout) rootView;

      id = R.id.layout_pb_question;
      RelativeLayout layoutPbQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutPbQuestion == null) {
        break missingId;
      }

      id = R.id.pb_question;
      ProgressBar pbQuestion = ViewBindings.findChildViewById(rootView, id);
      if (pbQuestion == null) {
        break missingId;
      }

      id = R.id.view_dot_left;
      AppCompatImageView viewDotLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewDotLeft == null) {
        break missingId;
      }

      id = R.id.view_dot_right;
      AppCompatImageView viewDotRight = ViewBindings.findChildViewById(rootView, id);
      if (viewDotRight == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object already stored in
      // layoutContainer.
      return new ViewTestOutContentBinding((RelativeLayout) rootView, btnMore, btnQuit, ivHeart1,
          ivHeart2, ivHeart3, layoutContainer, layoutPbQuestion, pbQuestion, viewDotLeft,
          viewDotRight);
    }
    // Example: if view_dot_right alone is absent, the eight lookups before it succeed, id is
    // R.id.view_dot_right, and the message ends with its full package:id/view_dot_right name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
