/*
 * Holds typed references to eight views of the view_earn_achievement layout under its FrameLayout
 * root. Both inflate overloads pass the inflated root to bind, which can also be called on an
 * existing tree. bind looks the ids up in a fixed order, from bg_achievement to view_content, and
 * returns a binding only when all eight are found; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewEarnAchievementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * AppCompatImageView, so only methods of that class and its supertypes apply without a cast.
   */
  @NonNull
  public final AppCompatImageView bgAchievement;

  /**
   * A CardView used as the submit control, so listeners go on the card.
   */
  @NonNull
  public final CardView btnSubmit;

  @NonNull
  public final CircleImageView ivAchievement;

  /**
   * tvDesc, tvEarn and tvTitle are MaterialTextView fields, which are TextViews, so the usual text
   * setters apply.
   */
  @NonNull
  public final MaterialTextView tvDesc;

  @NonNull
  public final MaterialTextView tvEarn;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Plain View type, with only View methods available.
   */
  @NonNull
  public final View viewBackground;

  /**
   * A ConstraintLayout inside the FrameLayout root, holding the content separately from the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout viewContent;

  /**
   * Private, so the only path to an instance is through bind after all eight lookups have
   * succeeded.
   */
  private ViewEarnAchievementBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView bgAchievement, @NonNull CardView btnSubmit,
      @NonNull CircleImageView ivAchievement, @NonNull MaterialTextView tvDesc,
      @NonNull MaterialTextView tvEarn, @NonNull MaterialTextView tvTitle,
      @NonNull View viewBackground, @NonNull ConstraintLayout viewContent) {
    this.rootView = rootView;
    this.bgAchievement = bgAchievement;
    this.btnSubmit = btnSubmit;
    this.ivAchievement = ivAchievement;
    this.tvDesc = tvDesc;
    this.tvEarn = tvEarn;
    this.tvTitle = tvTitle;
    this.viewBackground = viewBackground;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEarnAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEarnAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent layout params apply without attaching here, so the FrameLayout root is what gets
    // bound; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_earn_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEarnAchievementBinding bind(@NonNull View rootView) {
    // Each missing required view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.bg_achievement;
      // The first failed lookup ends the block: with bg_achievement, btn_submit and iv_achievement
      // found but tv_desc missing, the message names tv_desc.
      AppCompatImageView bgAchievement = ViewBindings.findChildViewById(rootView, id);
      if (bgAchievement == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      CardView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_achievement;
      CircleImageView ivAchievement = ViewBindings.findChildViewById(rootView, id);
      if (ivAchievement == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      MaterialTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_earn;
      MaterialTextView tvEarn = ViewBindings.findChildViewById(rootView, id);
      if (tvEarn == null) {
        break missingId;
      }

      // tv_title is also used by other layouts, but the lookup searches only under this rootView,
      // so it finds this layout's view.
      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_content;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewEarnAchievementBinding((FrameLayout) rootView, bgAchievement, btnSubmit,
          ivAchievement, tvDesc, tvEarn, tvTitle, viewBackground, viewContent);
    }
    // Converts the id left over from the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
