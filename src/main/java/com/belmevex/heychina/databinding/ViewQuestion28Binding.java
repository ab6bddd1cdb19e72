/*
 * Binds the view_question_28 layout, which has a ConstraintLayout root and three RecyclerViews.
 * Its fields mirror the same three IDs used by the question 27 binding. Both inflate overloads
 * finish in bind, which resolves every child by ID before building the object. A missing child
 * stops construction with an exception naming that ID, so callers never receive a binding with a
 * null field. getRoot returns the ConstraintLayout so callers can add it to a screen or container.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class ViewQuestion28Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycleResult;

  @NonNull
  public final RecyclerView recyclerQuestionPinyin;

  @NonNull
  public final RecyclerView recyclerQuestionText;

  private ViewQuestion28Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycleResult, @NonNull RecyclerView recyclerQuestionPinyin,
      @NonNull RecyclerView recyclerQuestionText) {
    this.rootView = rootView;
    this.recycleResult = recycleResult;
    this.recyclerQuestionPinyin = recyclerQuestionPinyin;
    this.recyclerQuestionText = recyclerQuestionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestion28Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestion28Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here even when a parent is given. This keeps layout parameters from
    // parent while leaving attachment to the explicit addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_question_28, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuestion28Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, with id updated before each one. The first null result jumps
    // past the return to the error path with id set to the child that failed.
    missingId: {
      id = R.id.recycleResult;
      RecyclerView recycleResult = ViewBindings.findChildViewById(rootView, id);
      if (recycleResult == null) {
        break missingId;
      }

      id = R.id.recyclerQuestion_pinyin;
      RecyclerView recyclerQuestionPinyin = ViewBindings.findChildViewById(rootView, id);
      if (recyclerQuestionPinyin == null) {
        break missingId;
      }

      id = R.id.recyclerQuestion_text;
      RecyclerView recyclerQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (recyclerQuestionText == null) {
        break missingId;
      }

      // The cast assumes rootView is a ConstraintLayout. Passing a different root to bind throws
      // ClassCastException here, after all three children were found.
      return new ViewQuestion28Binding((ConstraintLayout) rootView, recycleResult,
          recyclerQuestionPinyin, recyclerQuestionText);
    }
    // getResourceName turns the numeric ID into a readable name for the message. For example, a
    // missing recyclerQuestion_text yields a name ending in id/recyclerQuestion_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
