/*
 * Binds the fragment_complete layout's views to typed fields, so callers reach the next button,
 * the image, the two progress bars, the texts and the layouts without repeated findViewById calls.
 * Both inflate overloads build the views and hand the new root to bind. bind looks up each
 * required child and either builds the binding through the private constructor or throws when one
 * is absent. An instance keeps only the view references fixed at construction.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.CircularProgressBar;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentCompleteBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, which returns the same ConstraintLayout that bind cast
   * from its argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnNext;

  @NonNull
  public final AppCompatImageView ivComplete;

  @NonNull
  public final LinearLayout layoutBonus;

  @NonNull
  public final LinearLayout layoutExp;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final CircularProgressBar pbResult;

  @NonNull
  public final MaterialTextView tvDescResult;

  @NonNull
  public final MaterialTextView tvExpBasic;

  @NonNull
  public final MaterialTextView tvExpBonus;

  @NonNull
  public final MaterialTextView tvNext;

  @NonNull
  public final MaterialTextView tvResult;

  @NonNull
  public final MaterialTextView tvTitleDes;

  @NonNull
  public final MaterialTextView tvTitleResult;

  @NonNull
  public final ConstraintLayout viewProgress;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each field is
   * non-null and never reassigned.
   */
  private FragmentCompleteBinding(@NonNull ConstraintLayout rootView, @NonNull CardView btnNext,
      @NonNull AppCompatImageView ivComplete, @NonNull LinearLayout layoutBonus,
      @NonNull LinearLayout layoutExp, @NonNull ProgressBar pbLoading,
      @NonNull CircularProgressBar pbResult, @NonNull MaterialTextView tvDescResult,
      @NonNull MaterialTextView tvExpBasic, @NonNull MaterialTextView tvExpBonus,
      @NonNull MaterialTextView tvNext, @NonNull MaterialTextView tvResult,
      @NonNull MaterialTextView tvTitleDes, @NonNull MaterialTextView tvTitleResult,
      @NonNull ConstraintLayout viewProgress) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivComplete = ivComplete;
    this.layoutBonus = layoutBonus;
    this.layoutExp = layoutExp;
    this.pbLoading = pbLoading;
    this.pbResult = pbResult;
    this.tvDescResult = tvDescResult;
    this.tvExpBasic = tvExpBasic;
    this.tvExpBonus = tvExpBonus;
    this.tvNext = tvNext;
    this.tvResult = tvResult;
    this.tvTitleDes = tvTitleDes;
    this.tvTitleResult = tvTitleResult;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root gets no LayoutParams from a container;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root rather than parent,
    // which is what bind needs. Parent is still passed so it can supply LayoutParams. When
    // attachToParent is true the view is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw below, with id
    // still holding the failed lookup. Lookups stop at the first miss, so later absent views go
    // unreported.
    missingId: {
      id = R.id.btn_next;
      // findChildViewById searches below rootView. The result is inferred as CardView, so a view
      // with this id but another type throws ClassCastException here instead of breaking out.
      CardView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_complete;
      AppCompatImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.layout_bonus;
      LinearLayout layoutBonus = ViewBindings.findChildViewById(rootView, id);
      if (layoutBonus == null) {
        break missingId;
      }

      id = R.id.layout_exp;
      LinearLayout layoutExp = ViewBindings.findChildViewById(rootView, id);
      if (layoutExp == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.pb_result;
      CircularProgressBar pbResult = ViewBindings.findChildViewById(rootView, id);
      if (pbResult == null) {
        break missingId;
      }

      id = R.id.tv_desc_result;
      MaterialTextView tvDescResult = ViewBindings.findChildViewById(rootView, id);
      if (tvDescResult == null) {
        break missingId;
      }

      id = R.id.tv_exp_basic;
      MaterialTextView tvExpBasic = ViewBindings.findChildViewById(rootView, id);
      if (tvExpBasic == null) {
        break missingId;
      }

      id = R.id.tv_exp_bonus;
      MaterialTextView tvExpBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvExpBonus == null) {
        break missingId;
      }

      id = R.id.tv_next;
      MaterialTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_result;
      MaterialTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_title_des;
      MaterialTextView tvTitleDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDes == null) {
        break missingId;
      }

      id = R.id.tv_title_result;
      MaterialTextView tvTitleResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleResult == null) {
        break missingId;
      }

      id = R.id.view_progress;
      ConstraintLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // The cast accepts only a ConstraintLayout root; any other root throws ClassCastException
      // here, even after all fourteen lookups have passed.
      return new FragmentCompleteBinding((ConstraintLayout) rootView, btnNext, ivComplete,
          layoutBonus, layoutExp, pbLoading, pbResult, tvDescResult, tvExpBasic, tvExpBonus, tvNext,
          tvResult, tvTitleDes, tvTitleResult, viewProgress);
    }
    // getResourceName returns the full package:type/entry form. If the tv_next lookup failed, the
    // message ends in com.belmevex.heychina:id/tv_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
