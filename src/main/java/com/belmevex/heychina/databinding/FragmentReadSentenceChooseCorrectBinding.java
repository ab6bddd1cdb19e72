/*
 * Gives typed access to the views of the fragment_read_sentence_choose_correct layout. Both
 * inflate methods inflate that layout and end in bind. bind looks up each required child by id,
 * wraps the included explain layout in its own binding and passes everything to the private
 * constructor. A missing view stops binding with a NullPointerException that names the first
 * absent id, so a returned instance holds a found view for every field.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class FragmentReadSentenceChooseCorrectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardTitle;

  /**
   * Not looked up by id: bind casts the root view itself, so this field and getRoot() return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout lineBottom;

  @NonNull
  public final NestedScrollView nestedContent;

  @NonNull
  public final ProgressBar pbUpdateData;

  @NonNull
  public final RecyclerView rvQuestion;

  /**
   * Holds the binding made from the included explain layout rather than that layout's root view,
   * so the included children are reached through it.
   */
  @NonNull
  public final LayoutExplainBinding viewIncludeLayoutExplain;

  @NonNull
  public final LinearLayout viewTouch;

  @NonNull
  public final WebView webView;

  private FragmentReadSentenceChooseCorrectBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardTitle, @NonNull RelativeLayout layoutContent,
      @NonNull RelativeLayout lineBottom, @NonNull NestedScrollView nestedContent,
      @NonNull ProgressBar pbUpdateData, @NonNull RecyclerView rvQuestion,
      @NonNull LayoutExplainBinding viewIncludeLayoutExplain, @NonNull LinearLayout viewTouch,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.layoutContent = layoutContent;
    this.lineBottom = lineBottom;
    this.nestedContent = nestedContent;
    this.pbUpdateData = pbUpdateData;
    this.rvQuestion = rvQuestion;
    this.viewIncludeLayoutExplain = viewIncludeLayoutExplain;
    this.viewTouch = viewTouch;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadSentenceChooseCorrectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadSentenceChooseCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the layout root, which bind needs, rather
    // than the parent. The parent is still passed so the root's layout params are built for that
    // container, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_read_sentence_choose_correct, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadSentenceChooseCorrectBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labelled block leaves id
    // naming the first view not found. For example, if card_title is found but line_bottom is not,
    // the checks stop there and the exception names line_bottom.
    missingId: {
      id = R.id.card_title;
      CardView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.line_bottom;
      RelativeLayout lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.nested_content;
      NestedScrollView nestedContent = ViewBindings.findChildViewById(rootView, id);
      if (nestedContent == null) {
        break missingId;
      }

      id = R.id.pb_update_data;
      ProgressBar pbUpdateData = ViewBindings.findChildViewById(rootView, id);
      if (pbUpdateData == null) {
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
      // The included root goes through LayoutExplainBinding.bind, and only the resulting binding
      // is kept; anything that call throws leaves this method unchanged.
      LayoutExplainBinding binding_viewIncludeLayoutExplain = LayoutExplainBinding.bind(viewIncludeLayoutExplain);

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

      return new FragmentReadSentenceChooseCorrectBinding((RelativeLayout) rootView, cardTitle,
          layoutContent, lineBottom, nestedContent, pbUpdateData, rvQuestion,
          binding_viewIncludeLayoutExplain, viewTouch, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
