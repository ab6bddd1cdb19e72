/*
 * Holds typed references to the eight child views of the view_question_10 layout, whose root must
 * be a ConstraintLayout. Both inflate methods end in bind, and bind can also take a root that was
 * inflated elsewhere. bind looks up each child by id in a fixed order and builds the binding only
 * after every lookup succeeds, so each public field is non-null for as long as the binding lives.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.layout.FlowLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ViewQuestion10Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCheck;

  @NonNull
  public final ImageView btnSpeaker;

  @NonNull
  public final FlowLayout flAnswer;

  @NonNull
  public final FlowLayout flChoose;

  @NonNull
  public final LinearLayout layoutLine;

  @NonNull
  public final MaterialTextView tvMean;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final CardView viewQuestion;

  private ViewQuestion10Binding(@NonNull ConstraintLayout rootView, @NonNull CardView btnCheck,
      @NonNull ImageView btnSpeaker, @NonNull FlowLayout flAnswer, @NonNull FlowLayout flChoose,
      @NonNull LinearLayout layoutLine, @NonNull MaterialTextView tvMean,
      @NonNull MaterialTextView tvTitle, @NonNull CardView viewQuestion) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnSpeaker = btnSpeaker;
    this.flAnswer = flAnswer;
    this.flChoose = flChoose;
    this.layoutLine = layoutLine;
    this.tvMean = tvMean;
    this.tvTitle = tvTitle;
    this.viewQuestion = viewQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestion10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestion10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the root, so parent only supplies the root's layout
    // params and attaching happens through the addView call below. If attachToParent is true and
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_question_10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuestion10Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block while id still holds the missing view's id;
    // reaching the return means all eight views were found. The lookup order decides which id is
    // reported: if tv_mean and tv_title are both absent, the break happens at tv_mean.
    missingId: {
      id = R.id.btn_check;
      // The local's declared type adds a cast, so a view with this id but a class other than
      // CardView fails with ClassCastException rather than with the missing-view error.
      CardView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btn_speaker;
      ImageView btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.fl_answer;
      FlowLayout flAnswer = ViewBindings.findChildViewById(rootView, id);
      if (flAnswer == null) {
        break missingId;
      }

      id = R.id.fl_choose;
      FlowLayout flChoose = ViewBindings.findChildViewById(rootView, id);
      if (flChoose == null) {
        break missingId;
      }

      id = R.id.layout_line;
      LinearLayout layoutLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutLine == null) {
        break missingId;
      }

      id = R.id.tv_mean;
      MaterialTextView tvMean = ViewBindings.findChildViewById(rootView, id);
      if (tvMean == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_question;
      CardView viewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (viewQuestion == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a
      // ConstraintLayout, even if every child was found.
      return new ViewQuestion10Binding((ConstraintLayout) rootView, btnCheck, btnSpeaker, flAnswer,
          flChoose, layoutLine, tvMean, tvTitle, viewQuestion);
    }
    // getResourceName returns the package:type/entry form, so a missing tv_mean is reported with a
    // name ending in id/tv_mean.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
