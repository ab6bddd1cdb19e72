/*
 * Binds the unit-download layout: the root ConstraintLayout and eighteen required descendants,
 * spanning an app bar and toolbar, two progress bars, containers, images, text views and a
 * FuriganaView from the app's widgets package. Both inflate overloads inflate the same layout
 * resource and end in bind. bind resolves every id in a fixed order and either returns a fully
 * populated binding or throws with the name of the first id it could not find. The fields are
 * final and set only through the private constructor, so each instance is fixed to one view tree,
 * and a new tree needs a new bind.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.FuriganaView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class LyUnitDownloadBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as a ConstraintLayout instead of a
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final MaterialCardView btnTryAgain;

  @NonNull
  public final CardView btnUpgrade;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final FrameLayout layoutPb;

  @NonNull
  public final LinearLayout layoutTips;

  /**
   * pb_loading and pb_progress are separate ids, so this field and pbProgress refer to different
   * ProgressBar views, and updating one does not touch the other.
   */
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final MaterialTextView tvErrorContent;

  @NonNull
  public final MaterialTextView tvErrorTitle;

  @NonNull
  public final MaterialTextView tvPercent;

  @NonNull
  public final MaterialTextView tvPremiumHint;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvUpdate;

  /**
   * The lookup assigns to FuriganaView, so the view under txt_tips must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FuriganaView txtTips;

  @NonNull
  public final MaterialCardView viewLoading;

  private LyUnitDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView btnBack,
      @NonNull MaterialCardView btnTryAgain, @NonNull CardView btnUpgrade,
      @NonNull AppCompatImageView ivError, @NonNull FrameLayout layoutPb,
      @NonNull LinearLayout layoutTips, @NonNull ProgressBar pbLoading,
      @NonNull ProgressBar pbProgress, @NonNull Toolbar toolBar,
      @NonNull MaterialTextView tvErrorContent, @NonNull MaterialTextView tvErrorTitle,
      @NonNull MaterialTextView tvPercent, @NonNull MaterialTextView tvPremiumHint,
      @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView tvUpdate,
      @NonNull FuriganaView txtTips, @NonNull MaterialCardView viewLoading) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.btnTryAgain = btnTryAgain;
    this.btnUpgrade = btnUpgrade;
    this.ivError = ivError;
    this.layoutPb = layoutPb;
    this.layoutTips = layoutTips;
    this.pbLoading = pbLoading;
    this.pbProgress = pbProgress;
    this.toolBar = toolBar;
    this.tvErrorContent = tvErrorContent;
    this.tvErrorTitle = tvErrorTitle;
    this.tvPercent = tvPercent;
    this.tvPremiumHint = tvPremiumHint;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
    this.txtTips = txtTips;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyUnitDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot to a container itself if it needs
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyUnitDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for it, while the false flag leaves
    // attaching to the addView below. attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.ly_unit_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyUnitDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With eighteen sequential checks, the reported id depends on order. For example, if both
    // tool_bar and tv_title are missing, the break happens at tool_bar, the tenth lookup, and
    // later ids are not searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      MaterialCardView btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      CardView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.iv_error;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.layout_pb;
      FrameLayout layoutPb = ViewBindings.findChildViewById(rootView, id);
      if (layoutPb == null) {
        break missingId;
      }

      id = R.id.layout_tips;
      LinearLayout layoutTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutTips == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // This Toolbar is the AppCompat class, so a platform android.widget.Toolbar under this id
      // would make the assignment fail with ClassCastException.
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_error_content;
      MaterialTextView tvErrorContent = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorContent == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      MaterialTextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      MaterialTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_premium_hint;
      MaterialTextView tvPremiumHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      MaterialTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.txt_tips;
      FuriganaView txtTips = ViewBindings.findChildViewById(rootView, id);
      if (txtTips == null) {
        break missingId;
      }

      id = R.id.view_loading;
      MaterialCardView viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // All eighteen references go to the constructor in field order, together with the cast root.
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LyUnitDownloadBinding((ConstraintLayout) rootView, appBarLayout, btnBack,
          btnTryAgain, btnUpgrade, ivError, layoutPb, layoutTips, pbLoading, pbProgress, toolBar,
          tvErrorContent, tvErrorTitle, tvPercent, tvPremiumHint, tvTitle, tvUpdate, txtTips,
          viewLoading);
    }
    // id still holds the failing lookup's id here, and getResourceName yields a name such as
    // "com.belmevex.heychina:id/tool_bar" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
