/*
 * Binds the fragment_read_sentence_choose_text layout, which has two RecyclerViews, a divider
 * view, a touch container and the included explain layout. The inflate overloads inflate the
 * layout and delegate to bind, and bind is also the entry point for a root inflated elsewhere.
 * bind resolves each child in a fixed order and throws as soon as one is missing.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class FragmentReadSentenceChooseTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RecyclerView rvChoose;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final LayoutExplainBinding viewIncludeLayoutExplain;

  @NonNull
  public final View viewLine;

  @NonNull
  public final LinearLayout viewTouch;

  private FragmentReadSentenceChooseTextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutContent, @NonNull RecyclerView rvChoose,
      @NonNull RecyclerView rvQuestion, @NonNull LayoutExplainBinding viewIncludeLayoutExplain,
      @NonNull View viewLine, @NonNull LinearLayout viewTouch) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.rvChoose = rvChoose;
    this.rvQuestion = rvQuestion;
    this.viewIncludeLayoutExplain = viewIncludeLayoutExplain;
    this.viewLine = viewLine;
    this.viewTouch = viewTouch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadSentenceChooseTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadSentenceChooseTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so the returned view
    // is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_read_sentence_choose_text, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadSentenceChooseTextBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it holds the id that failed. For
    // example, if rv_choose and view_line are both absent, the message names rv_choose, because it
    // is checked first.
    missingId: {
      // This cast runs before any lookup and throws ClassCastException if the inflated root is not
      // a RelativeLayout.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.rv_choose;
      RecyclerView rvChoose = ViewBindings.findChildViewById(rootView, id);
      if (rvChoose == null) {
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
      // The field keeps this nested binding, not the raw included view.
      LayoutExplainBinding binding_viewIncludeLayoutExplain = LayoutExplainBinding.bind(viewIncludeLayoutExplain);

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_touch;
      LinearLayout viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      return new FragmentReadSentenceChooseTextBinding((RelativeLayout) rootView, layoutContent,
          rvChoose, rvQuestion, binding_viewIncludeLayoutExplain, viewLine, viewTouch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
