/*
 * Turns fragment_answer_list_exam into a binding that holds its root and one RecyclerView. Either
 * inflate overload ends in bind, which returns a binding only when rv_answer is found below the
 * root and throws otherwise.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

/**
 * Holds the single list of fragment_answer_list_exam, one row per question result or part
 * title.
 */
public final class FragmentAnswerListExamBinding implements ViewBinding {
  /**
   * The layout's LinearLayout root, held privately and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * It is set once in the constructor; the binding sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvAnswer;

  /**
   * The constructor is private, so bind is the sole source of instances.
   */
  private FragmentAnswerListExamBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAnswer) {
    this.rootView = rootView;
    this.rvAnswer = rvAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnswerListExamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnswerListExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so the inflated root
    // is what bind receives.
    View root = inflater.inflate(R.layout.fragment_answer_list_exam, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root already added to parent stays attached.
    return bind(root);
  }

  @NonNull
  public static FragmentAnswerListExamBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id naming the first view that was missing.
    int id;
    missingId: {
      // This is the only lookup, so any failure message names rv_answer.
      id = R.id.rv_answer;
      RecyclerView rvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswer == null) {
        break missingId;
      }

      // Casting assumes a LinearLayout root; a different root class throws ClassCastException
      // before any binding exists.
      return new FragmentAnswerListExamBinding((LinearLayout) rootView, rvAnswer);
    }
    // Reached only through a break. The message names the missing ID by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it passes uncaught through inflate to its caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
