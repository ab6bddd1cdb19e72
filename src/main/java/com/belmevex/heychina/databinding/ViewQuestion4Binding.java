/*
 * Binds the view_question_4 layout: a ConstraintLayout root holding two CardViews, an
 * AppCompatImageView, a RecyclerView and a MaterialTextView, exposed as public final fields. Both
 * inflate overloads finish in bind, which resolves the five children in a fixed order. bind either
 * returns a fully populated binding or throws, so no partial binding is ever handed out.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class ViewQuestion4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCheck;

  @NonNull
  public final AppCompatImageView btnSpeaker;

  @NonNull
  public final RecyclerView rvAnswer;

  @NonNull
  public final MaterialTextView tvMean;

  @NonNull
  public final CardView viewQuestion;

  private ViewQuestion4Binding(@NonNull ConstraintLayout rootView, @NonNull CardView btnCheck,
      @NonNull AppCompatImageView btnSpeaker, @NonNull RecyclerView rvAnswer,
      @NonNull MaterialTextView tvMean, @NonNull CardView viewQuestion) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnSpeaker = btnSpeaker;
    this.rvAnswer = rvAnswer;
    this.tvMean = tvMean;
    this.viewQuestion = viewQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestion4Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached. The
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestion4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root. Attachment happens only through the
    // explicit addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_question_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuestion4Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The five lookups run in field order, and the first null one ends the block with id set to
    // it. view_question is checked last, so a missing btn_check is reported even when
    // view_question is also absent.
    missingId: {
      id = R.id.btn_check;
      CardView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btn_speaker;
      AppCompatImageView btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.rv_answer;
      RecyclerView rvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_mean;
      MaterialTextView tvMean = ViewBindings.findChildViewById(rootView, id);
      if (tvMean == null) {
        break missingId;
      }

      id = R.id.view_question;
      CardView viewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (viewQuestion == null) {
        break missingId;
      }

      // Every argument here has passed its null check. The root cast throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      return new ViewQuestion4Binding((ConstraintLayout) rootView, btnCheck, btnSpeaker, rvAnswer,
          tvMean, viewQuestion);
    }
    // getResourceName turns the numeric id into its resource name through rootView's Resources, so
    // the exception message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
