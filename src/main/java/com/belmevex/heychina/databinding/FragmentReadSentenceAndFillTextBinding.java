/*
 * Gives typed access to the views of the fragment_read_sentence_and_fill_text layout: three
 * CardViews, an AppCompatEditText, an AppCompatImageView, a MaterialTextView, a WebView, several
 * containers and an included explanation layout. Both inflate overloads delegate to bind, which
 * can also wrap a root inflated elsewhere. bind makes thirteen ID lookups in a fixed order and
 * throws as soon as one finds nothing. Only a pass in which every lookup succeeds reaches the
 * private constructor, so no public field of a returned binding is null.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentReadSentenceAndFillTextBinding implements ViewBinding {
  /**
   * Returned by getRoot and is the same view as layoutContent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardAnswer;

  @NonNull
  public final CardView cardQuestion;

  @NonNull
  public final CardView cardSubmit;

  @NonNull
  public final AppCompatEditText edtAnswer;

  @NonNull
  public final AppCompatImageView ivResult;

  /**
   * Filled from the cast root rather than from an ID lookup.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout lineCardAnswer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Unlike layoutContent, this is a separate RelativeLayout found by ID below the root.
   */
  @NonNull
  public final RelativeLayout relativeParent;

  @NonNull
  public final MaterialTextView tvAnswer;

  @NonNull
  public final RelativeLayout viewContainer;

  /**
   * Binding for the included explanation layout, built inside bind from the include's root view.
   */
  @NonNull
  public final LayoutExplainBinding viewIncludeLayoutExplain;

  @NonNull
  public final LinearLayout viewTouch;

  @NonNull
  public final WebView webView;

  private FragmentReadSentenceAndFillTextBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardAnswer, @NonNull CardView cardQuestion, @NonNull CardView cardSubmit,
      @NonNull AppCompatEditText edtAnswer, @NonNull AppCompatImageView ivResult,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout lineCardAnswer,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout relativeParent,
      @NonNull MaterialTextView tvAnswer, @NonNull RelativeLayout viewContainer,
      @NonNull LayoutExplainBinding viewIncludeLayoutExplain, @NonNull LinearLayout viewTouch,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.cardAnswer = cardAnswer;
    this.cardQuestion = cardQuestion;
    this.cardSubmit = cardSubmit;
    this.edtAnswer = edtAnswer;
    this.ivResult = ivResult;
    this.layoutContent = layoutContent;
    this.lineCardAnswer = lineCardAnswer;
    this.nestedScrollView = nestedScrollView;
    this.relativeParent = relativeParent;
    this.tvAnswer = tvAnswer;
    this.viewContainer = viewContainer;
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
  public static FragmentReadSentenceAndFillTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent and without attaching, so the root has no parent layout params until the
    // caller places it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadSentenceAndFillTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the returned view is the layout's root rather than the
    // parent. Attaching, when requested, happens in the next step, so bind sees the same root in
    // both cases.
    View root = inflater.inflate(R.layout.fragment_read_sentence_and_fill_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadSentenceAndFillTextBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its ID below.
    int id;
    // Each lookup writes its ID to id before searching, so leaving the block carries the failed ID
    // out. For example, if edt_answer is absent, the first three lookups pass, the fourth breaks
    // out with id set to R.id.edt_answer, and the nine lookups after it never run.
    missingId: {
      id = R.id.card_answer;
      CardView cardAnswer = ViewBindings.findChildViewById(rootView, id);
      if (cardAnswer == null) {
        break missingId;
      }

      id = R.id.card_question;
      CardView cardQuestion = ViewBindings.findChildViewById(rootView, id);
      if (cardQuestion == null) {
        break missingId;
      }

      id = R.id.card_submit;
      CardView cardSubmit = ViewBindings.findChildViewById(rootView, id);
      if (cardSubmit == null) {
        break missingId;
      }

      id = R.id.edt_answer;
      // The generic result is cast to AppCompatEditText, so a view with this ID but another class
      // fails with ClassCastException rather than the missing-view message.
      AppCompatEditText edtAnswer = ViewBindings.findChildViewById(rootView, id);
      if (edtAnswer == null) {
        break missingId;
      }

      id = R.id.iv_result;
      AppCompatImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      // The cast runs only after five lookups have succeeded, so a missing earlier view is
      // reported before a wrong root type is noticed.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.line_card_answer;
      LinearLayout lineCardAnswer = ViewBindings.findChildViewById(rootView, id);
      if (lineCardAnswer == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.relative_parent;
      RelativeLayout relativeParent = ViewBindings.findChildViewById(rootView, id);
      if (relativeParent == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      MaterialTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.view_container;
      RelativeLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      id = R.id.view_include_layout_explain;
      View viewIncludeLayoutExplain = ViewBindings.findChildViewById(rootView, id);
      if (viewIncludeLayoutExplain == null) {
        break missingId;
      }
      // Built from the include's root before view_touch and web_view are looked up.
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

      // Reached only when all thirteen lookups succeed. Arguments are positional, and several
      // share a type (CardView, RelativeLayout), so swapping two of the same type would still
      // compile; the order must match the constructor's parameters.
      return new FragmentReadSentenceAndFillTextBinding((RelativeLayout) rootView, cardAnswer,
          cardQuestion, cardSubmit, edtAnswer, ivResult, layoutContent, lineCardAnswer,
          nestedScrollView, relativeParent, tvAnswer, viewContainer,
          binding_viewIncludeLayoutExplain, viewTouch, webView);
    }
    // id holds the ID of the failed lookup, and getResourceName gives its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
