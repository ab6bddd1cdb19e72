/*
 * Holds typed references to the views of the view_test_out_download layout under a
 * ConstraintLayout root. The views are a back button and a try-again card, an error image with
 * title and content text, two ProgressBars, a FrameLayout, percent and update text views, and a
 * loading card. Both inflate overloads end in bind. bind checks eleven ids in a fixed order and
 * stops with an exception at the first missing one, so a returned binding always has every field
 * set.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class ViewTestOutDownloadBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as the ConstraintLayout that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final CardView btnTryAgain;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final FrameLayout layoutPb;

  /**
   * pbLoading and pbProgress are two distinct ProgressBar instances found under separate ids, so
   * updating one does not affect the other.
   */
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final MaterialTextView tvErrorContent;

  @NonNull
  public final MaterialTextView tvErrorTitle;

  @NonNull
  public final MaterialTextView tvPercent;

  @NonNull
  public final MaterialTextView tvUpdate;

  /**
   * viewLoading is a CardView, the same type as btnTryAgain, found by its own id.
   */
  @NonNull
  public final CardView viewLoading;

  private ViewTestOutDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull CardView btnTryAgain,
      @NonNull AppCompatImageView ivError, @NonNull FrameLayout layoutPb,
      @NonNull ProgressBar pbLoading, @NonNull ProgressBar pbProgress,
      @NonNull MaterialTextView tvErrorContent, @NonNull MaterialTextView tvErrorTitle,
      @NonNull MaterialTextView tvPercent, @NonNull MaterialTextView tvUpdate,
      @NonNull CardView viewLoading) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnTryAgain = btnTryAgain;
    this.ivError = ivError;
    this.layoutPb = layoutPb;
    this.pbLoading = pbLoading;
    this.pbProgress = pbProgress;
    this.tvErrorContent = tvErrorContent;
    this.tvErrorTitle = tvErrorTitle;
    this.tvPercent = tvPercent;
    this.tvUpdate = tvUpdate;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTestOutDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTestOutDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the new root rather than the parent, while parent
    // still provides layout params; when attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.view_test_out_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTestOutDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, and id at that point holds the id that
    // was not found.
    missingId: {
      // Order matters only for reporting. If both btn_back and view_loading are missing, the
      // message names btn_back, because the search stops at the first null.
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      CardView btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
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

      id = R.id.tv_update;
      MaterialTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.view_loading;
      CardView viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ViewTestOutDownloadBinding((ConstraintLayout) rootView, btnBack, btnTryAgain,
          ivError, layoutPb, pbLoading, pbProgress, tvErrorContent, tvErrorTitle, tvPercent,
          tvUpdate, viewLoading);
    }
    // Example: with only tv_percent missing, id is R.id.tv_percent, and the exception reads
    // "Missing required view with ID: " followed by its full package:id/tv_percent name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
