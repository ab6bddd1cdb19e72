/*
 * Gives typed access to the views of the fragment_read_sentence_sort_word layout. These are two
 * LinearLayout boxes, a scroll view with an inner RelativeLayout, a question RecyclerView, a touch
 * container and the included explain layout. Either inflate overload inflates the layout and
 * forwards the root to bind. bind checks each required child in turn and builds the instance only
 * when all are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class FragmentReadSentenceSortWordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout linearBox;

  @NonNull
  public final LinearLayout linearBoxYourAnswer;

  @NonNull
  public final NestedScrollView nestedContent;

  @NonNull
  public final RelativeLayout relativeNested;

  @NonNull
  public final RecyclerView rvQuestion;

  /**
   * The binding built from the included explain layout, so its children are reached through this
   * object rather than through a raw View.
   */
  @NonNull
  public final LayoutExplainBinding viewIncludeLayoutExplain;

  @NonNull
  public final LinearLayout viewTouch;

  private FragmentReadSentenceSortWordBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout linearBox,
      @NonNull LinearLayout linearBoxYourAnswer, @NonNull NestedScrollView nestedContent,
      @NonNull RelativeLayout relativeNested, @NonNull RecyclerView rvQuestion,
      @NonNull LayoutExplainBinding viewIncludeLayoutExplain, @NonNull LinearLayout viewTouch) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.linearBox = linearBox;
    this.linearBoxYourAnswer = linearBoxYourAnswer;
    this.nestedContent = nestedContent;
    this.relativeNested = relativeNested;
    this.rvQuestion = rvQuestion;
    this.viewIncludeLayoutExplain = viewIncludeLayoutExplain;
    this.viewTouch = viewTouch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadSentenceSortWordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadSentenceSortWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind rather than the
    // parent. Passing the parent still lets the root's layout params be made for it.
    View root = inflater.inflate(R.layout.fragment_read_sentence_sort_word, parent, false);
    // Calls addView on the parent directly, so a null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadSentenceSortWordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the view that was not found. For
    // example, if linear_box is present but linear_box_your_answer is missing, the exception names
    // linear_box_your_answer.
    missingId: {
      // The root itself serves as layoutContent, so no id lookup is needed, but the cast throws
      // ClassCastException for a root of another type.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.linear_box;
      LinearLayout linearBox = ViewBindings.findChildViewById(rootView, id);
      if (linearBox == null) {
        break missingId;
      }

      id = R.id.linear_box_your_answer;
      LinearLayout linearBoxYourAnswer = ViewBindings.findChildViewById(rootView, id);
      if (linearBoxYourAnswer == null) {
        break missingId;
      }

      id = R.id.nested_content;
      NestedScrollView nestedContent = ViewBindings.findChildViewById(rootView, id);
      if (nestedContent == null) {
        break missingId;
      }

      id = R.id.relative_nested;
      RelativeLayout relativeNested = ViewBindings.findChildViewById(rootView, id);
      if (relativeNested == null) {
        break missingId;
      }

      id = R.id.rv_question;
      RecyclerView rvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestion == null) {
        break missingId;
      }

      id = R.id.view_include_layout_explain;
      View viewIncludeLayoutExplain = ViewBindings.findChildViewById(rootView, id);
      if (viewIncludeLayoutExplain == null) {
        break missingId;
      }
      // The field stores this nested binding, and any exception from creating it propagates.
      LayoutExplainBinding binding_viewIncludeLayoutExplain = LayoutExplainBinding.bind(viewIncludeLayoutExplain);

      id = R.id.view_touch;
      LinearLayout viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. linearBox and linearBoxYourAnswer
      // share a type, so swapping them would still compile.
      return new FragmentReadSentenceSortWordBinding((RelativeLayout) rootView, layoutContent,
          linearBox, linearBoxYourAnswer, nestedContent, relativeNested, rvQuestion,
          binding_viewIncludeLayoutExplain, viewTouch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
