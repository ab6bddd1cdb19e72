/*
 * Gives typed access to the views of the fragment_read_sentence_and_choose_box layout. Its fields
 * and lookup order are the same as in the multi-question choose binding. Either inflate overload
 * leads to bind, which finds six children by ID and stops with an exception naming the first one
 * absent. Otherwise it builds an instance with every field set, keeping the included explanation
 * layout as a LayoutExplainBinding.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class FragmentReadSentenceAndChooseBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardTitle;

  /**
   * This field holds the cast root rather than a looked-up child, so it is the same view that
   * getRoot() returns.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RecyclerView rvChoose;

  /**
   * Wraps the included layout's root, so that layout's inner views are reached through this
   * binding.
   */
  @NonNull
  public final LayoutExplainBinding viewIncludeLayoutExplain;

  @NonNull
  public final View viewLine;

  @NonNull
  public final LinearLayout viewTouch;

  @NonNull
  public final WebView webView;

  private FragmentReadSentenceAndChooseBoxBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardTitle, @NonNull RelativeLayout layoutContent,
      @NonNull RecyclerView rvChoose, @NonNull LayoutExplainBinding viewIncludeLayoutExplain,
      @NonNull View viewLine, @NonNull LinearLayout viewTouch, @NonNull WebView webView) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.layoutContent = layoutContent;
    this.rvChoose = rvChoose;
    this.viewIncludeLayoutExplain = viewIncludeLayoutExplain;
    this.viewLine = viewLine;
    this.viewTouch = viewTouch;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadSentenceAndChooseBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent and does not attach: the caller gets a detached root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadSentenceAndChooseBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout's own root; true would return the parent,
    // which bind cannot use. attachToParent is applied separately below.
    View root = inflater.inflate(R.layout.fragment_read_sentence_and_choose_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadSentenceAndChooseBoxBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its ID below.
    int id;
    missingId: {
      id = R.id.card_title;
      CardView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // Cast only after card_title has been found, so a missing card_title is reported by name
      // before any ClassCastException from a wrong root type.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.rv_choose;
      RecyclerView rvChoose = ViewBindings.findChildViewById(rootView, id);
      if (rvChoose == null) {
        break missingId;
      }

      id = R.id.view_include_layout_explain;
      View viewIncludeLayoutExplain = ViewBindings.findChildViewById(rootView, id);
      if (viewIncludeLayoutExplain == null) {
        break missingId;
      }
      // Created immediately after the include's root is found, before view_line, view_touch and
      // web_view are searched.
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

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentReadSentenceAndChooseBoxBinding((RelativeLayout) rootView, cardTitle,
          layoutContent, rvChoose, binding_viewIncludeLayoutExplain, viewLine, viewTouch, webView);
    }
    // id keeps the last ID tried, which is the one that was not found, and getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
