/*
 * Wraps the view_question_other layout, whose binding keeps only its ConstraintLayout root and no
 * child references, so bind performs no id lookups and cannot report a missing view.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmevex.heychina.R;

public final class ViewQuestionOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewQuestionOtherBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestionOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestionOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_question_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuestionOtherBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView when a caller ignores
    // @NonNull. The cast below then requires a ConstraintLayout root and throws ClassCastException
    // for any other type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewQuestionOtherBinding((ConstraintLayout) rootView);
  }
}
