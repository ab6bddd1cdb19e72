/*
 * Holds typed references to eleven views of the view_onboarding_reminder layout under its
 * RelativeLayout root. Both inflate overloads pass the inflated root to bind, which can also be
 * called on an existing tree. bind checks the ids in a fixed order, from btn_no to
 * tv_title_notify, stopping at the first one it cannot find. It either returns a binding whose
 * fields are all non-null or throws a NullPointerException naming that id.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ViewOnboardingReminderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnNo and btnYes are MaterialCardView fields, so click listeners attach to the cards rather
   * than to buttons.
   */
  @NonNull
  public final MaterialCardView btnNo;

  @NonNull
  public final MaterialCardView btnYes;

  /**
   * iconNotify and layoutNotify are both plain CardView fields, kept separate from the
   * MaterialCardView buttons.
   */
  @NonNull
  public final CardView iconNotify;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivPhone;

  /**
   * A ConstraintLayout here, while the setup binding's layoutBottom is a RelativeLayout; each
   * layout types its own view.
   */
  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final CardView layoutNotify;

  @NonNull
  public final MaterialTextView tvContentNotify;

  /**
   * The field name drops the underscores of the id tv_content_onboard_3.
   */
  @NonNull
  public final MaterialTextView tvContentOnboard3;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvTitleNotify;

  /**
   * Private, so the only source of instances is bind, after all eleven lookups have succeeded; the
   * arguments follow the alphabetical order of the ids.
   */
  private ViewOnboardingReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView btnNo, @NonNull MaterialCardView btnYes,
      @NonNull CardView iconNotify, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivPhone, @NonNull ConstraintLayout layoutBottom,
      @NonNull CardView layoutNotify, @NonNull MaterialTextView tvContentNotify,
      @NonNull MaterialTextView tvContentOnboard3, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvTitleNotify) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.iconNotify = iconNotify;
    this.ivIcon = ivIcon;
    this.ivPhone = ivPhone;
    this.layoutBottom = layoutBottom;
    this.layoutNotify = layoutNotify;
    this.tvContentNotify = tvContentNotify;
    this.tvContentOnboard3 = tvContentOnboard3;
    this.tvTitle = tvTitle;
    this.tvTitleNotify = tvTitleNotify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboardingReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnboardingReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent layout params apply without attaching here, so the RelativeLayout root is returned
    // and bound; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_onboarding_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnboardingReminderBinding bind(@NonNull View rootView) {
    // Each missing required view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.btn_no;
      // Steps run in this order: if btn_no, btn_yes and icon_notify are found but iv_icon is not,
      // id holds R.id.iv_icon at the throw and the seven later ids are never looked up.
      MaterialCardView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      MaterialCardView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.icon_notify;
      CardView iconNotify = ViewBindings.findChildViewById(rootView, id);
      if (iconNotify == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      AppCompatImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      // If the view at this id is not a ConstraintLayout, the assignment throws ClassCastException
      // rather than breaking out of the block.
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_notify;
      CardView layoutNotify = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotify == null) {
        break missingId;
      }

      id = R.id.tv_content_notify;
      MaterialTextView tvContentNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvContentNotify == null) {
        break missingId;
      }

      id = R.id.tv_content_onboard_3;
      MaterialTextView tvContentOnboard3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContentOnboard3 == null) {
        break missingId;
      }

      // tv_title is also used by other layouts, but the lookup searches only under this rootView.
      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_notify;
      MaterialTextView tvTitleNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNotify == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewOnboardingReminderBinding((RelativeLayout) rootView, btnNo, btnYes, iconNotify,
          ivIcon, ivPhone, layoutBottom, layoutNotify, tvContentNotify, tvContentOnboard3, tvTitle,
          tvTitleNotify);
    }
    // Turns the id from the failed step into its resource name, so the message names, for example,
    // iv_icon rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
