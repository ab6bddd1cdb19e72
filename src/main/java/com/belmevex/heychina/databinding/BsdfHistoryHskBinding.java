/*
 * Gives typed access to the bsdf_history_hsk layout, whose ConstraintLayout root must contain six
 * children: a ConstraintLayout, two AppCompatImageViews, a LinearLayout, a MaterialTextView and a
 * TextView. Both inflate overloads end in bind, which finds the six ids and only then builds an
 * instance through the private constructor. A caller therefore gets either a fully populated
 * binding or an exception naming the first absent child; a partly filled binding is never
 * returned.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class BsdfHistoryHskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constrainToolbar;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgPlaceHolder;

  @NonNull
  public final LinearLayout lnPlaceHolder;

  @NonNull
  public final MaterialTextView tvPlaceHolder;

  @NonNull
  public final TextView tvToolbar;

  private BsdfHistoryHskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrainToolbar, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgPlaceHolder, @NonNull LinearLayout lnPlaceHolder,
      @NonNull MaterialTextView tvPlaceHolder, @NonNull TextView tvToolbar) {
    this.rootView = rootView;
    this.constrainToolbar = constrainToolbar;
    this.imgBack = imgBack;
    this.imgPlaceHolder = imgPlaceHolder;
    this.lnPlaceHolder = lnPlaceHolder;
    this.tvPlaceHolder = tvPlaceHolder;
    this.tvToolbar = tvToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsdfHistoryHskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsdfHistoryHskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bsdf_history_hsk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if constrainToolbar and imgBack exist but imgPlaceHolder does not, id still holds
   * R.id.imgPlaceHolder at the break. The exception names that entry, and lnPlaceHolder,
   * tvPlaceHolder and tvToolbar are never looked up.
   */
  @NonNull
  public static BsdfHistoryHskBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.constrainToolbar;
      ConstraintLayout constrainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (constrainToolbar == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgPlaceHolder;
      AppCompatImageView imgPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaceHolder == null) {
        break missingId;
      }

      id = R.id.lnPlaceHolder;
      LinearLayout lnPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (lnPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tvPlaceHolder;
      MaterialTextView tvPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tvToolbar;
      TextView tvToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all six lookups have succeeded.
      return new BsdfHistoryHskBinding((ConstraintLayout) rootView, constrainToolbar, imgBack,
          imgPlaceHolder, lnPlaceHolder, tvPlaceHolder, tvToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
