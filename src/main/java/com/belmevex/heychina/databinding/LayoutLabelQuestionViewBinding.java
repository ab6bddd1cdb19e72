/*
 * Binds the question label layout: a ConstraintLayout root with a ProgressBar, three
 * MaterialTextView views and a plain View. Callers get an instance from bind, directly or through
 * the inflate overloads, and bind fails with a NullPointerException naming the first of the five
 * ids it cannot find.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutLabelQuestionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ProgressBar, so bind accepts any ProgressBar subclass under the seekBar id.
   */
  @NonNull
  public final ProgressBar seekBar;

  @NonNull
  public final MaterialTextView tvIndicator;

  @NonNull
  public final MaterialTextView tvProgress;

  @NonNull
  public final MaterialTextView tvQuestionLabel;

  /**
   * Typed as plain View, so any widget class with this id passes bind.
   */
  @NonNull
  public final View viewVerticalLine;

  private LayoutLabelQuestionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar seekBar, @NonNull MaterialTextView tvIndicator,
      @NonNull MaterialTextView tvProgress, @NonNull MaterialTextView tvQuestionLabel,
      @NonNull View viewVerticalLine) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.tvIndicator = tvIndicator;
    this.tvProgress = tvProgress;
    this.tvQuestionLabel = tvQuestionLabel;
    this.viewVerticalLine = viewVerticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLabelQuestionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attachment, so the root gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabelQuestionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the addView below does, and requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_label_question_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLabelQuestionViewBinding bind(@NonNull View rootView) {
    int id;
    // Searches run in declaration order; for example, with tvProgress absent, seekBar and
    // tvIndicator are found, the break fires with id set to tvProgress, and tvQuestionLabel is
    // never searched.
    missingId: {
      id = R.id.seekBar;
      ProgressBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvIndicator;
      MaterialTextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      MaterialTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvQuestionLabel;
      MaterialTextView tvQuestionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionLabel == null) {
        break missingId;
      }

      id = R.id.viewVerticalLine;
      View viewVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalLine == null) {
        break missingId;
      }

      return new LayoutLabelQuestionViewBinding((ConstraintLayout) rootView, seekBar, tvIndicator,
          tvProgress, tvQuestionLabel, viewVerticalLine);
    }
    // getResourceName turns the stored id into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
