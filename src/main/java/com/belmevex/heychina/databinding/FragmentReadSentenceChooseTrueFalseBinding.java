/*
 * Gives typed access to the views of the fragment_read_sentence_choose_true_false layout. These
 * are the true/false cards with their icons and labels, the question flow layout, a result icon, a
 * title WebView, scroll and container layouts, and the included explain layout. The inflate
 * overloads inflate the layout and delegate to bind. bind runs seventeen id lookups in a fixed
 * order, takes layoutContent from the root itself and hands every reference to the private
 * constructor. The first lookup that finds nothing ends binding with a NullPointerException that
 * names that id.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.nex3z.flowlayout.FlowLayout;

public final class FragmentReadSentenceChooseTrueFalseBinding implements ViewBinding {
  /**
   * The same object as layoutContent, because bind passes the cast root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * cardFalse and cardTrue are typed as MaterialCardView, while cardQuestion and cardTitle are
   * plain CardView. findChildViewById is generic, so if the layout changes one of these view types
   * without the field changing, bind fails with ClassCastException at the assignment rather than
   * returning null.
   */
  @NonNull
  public final MaterialCardView cardFalse;

  @NonNull
  public final CardView cardQuestion;

  @NonNull
  public final CardView cardTitle;

  @NonNull
  public final MaterialCardView cardTrue;

  @NonNull
  public final FlowLayout flQuestion;

  @NonNull
  public final AppCompatImageView ivFalse;

  @NonNull
  public final AppCompatImageView ivResult;

  @NonNull
  public final AppCompatImageView ivTrue;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout lineOption;

  @NonNull
  public final NestedScrollView nestedContent;

  @NonNull
  public final RelativeLayout relativeNested;

  @NonNull
  public final RelativeLayout relativeTop;

  @NonNull
  public final MaterialTextView tvFalse;

  @NonNull
  public final MaterialTextView tvTrue;

  /**
   * Holds the nested binding for the included explain layout, not its root view.
   */
  @NonNull
  public final LayoutExplainBinding viewIncludeLayoutExplain;

  @NonNull
  public final LinearLayout viewTouch;

  @NonNull
  public final WebView webviewTitle;

  private FragmentReadSentenceChooseTrueFalseBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardFalse, @NonNull CardView cardQuestion,
      @NonNull CardView cardTitle, @NonNull MaterialCardView cardTrue,
      @NonNull FlowLayout flQuestion, @NonNull AppCompatImageView ivFalse,
      @NonNull AppCompatImageView ivResult, @NonNull AppCompatImageView ivTrue,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout lineOption,
      @NonNull NestedScrollView nestedContent, @NonNull RelativeLayout relativeNested,
      @NonNull RelativeLayout relativeTop, @NonNull MaterialTextView tvFalse,
      @NonNull MaterialTextView tvTrue, @NonNull LayoutExplainBinding viewIncludeLayoutExplain,
      @NonNull LinearLayout viewTouch, @NonNull WebView webviewTitle) {
    this.rootView = rootView;
    this.cardFalse = cardFalse;
    this.cardQuestion = cardQuestion;
    this.cardTitle = cardTitle;
    this.cardTrue = cardTrue;
    this.flQuestion = flQuestion;
    this.ivFalse = ivFalse;
    this.ivResult = ivResult;
    this.ivTrue = ivTrue;
    this.layoutContent = layoutContent;
    this.lineOption = lineOption;
    this.nestedContent = nestedContent;
    this.relativeNested = relativeNested;
    this.relativeTop = relativeTop;
    this.tvFalse = tvFalse;
    this.tvTrue = tvTrue;
    this.viewIncludeLayoutExplain = viewIncludeLayoutExplain;
    this.viewTouch = viewTouch;
    this.webviewTitle = webviewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadSentenceChooseTrueFalseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadSentenceChooseTrueFalseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root instead of the parent. The
    // parent only supplies layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_read_sentence_choose_true_false, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadSentenceChooseTrueFalseBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first, so a break leaves id naming the view that failed. When
    // several are missing, the earliest in this order is reported: for example, with both tv_false
    // and webview_title absent, the message names tv_false.
    missingId: {
      id = R.id.card_false;
      MaterialCardView cardFalse = ViewBindings.findChildViewById(rootView, id);
      if (cardFalse == null) {
        break missingId;
      }

      id = R.id.card_question;
      CardView cardQuestion = ViewBindings.findChildViewById(rootView, id);
      if (cardQuestion == null) {
        break missingId;
      }

      id = R.id.card_title;
      CardView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.card_true;
      MaterialCardView cardTrue = ViewBindings.findChildViewById(rootView, id);
      if (cardTrue == null) {
        break missingId;
      }

      id = R.id.fl_question;
      FlowLayout flQuestion = ViewBindings.findChildViewById(rootView, id);
      if (flQuestion == null) {
        break missingId;
      }

      id = R.id.iv_false;
      AppCompatImageView ivFalse = ViewBindings.findChildViewById(rootView, id);
      if (ivFalse == null) {
        break missingId;
      }

      id = R.id.iv_result;
      AppCompatImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.iv_true;
      AppCompatImageView ivTrue = ViewBindings.findChildViewById(rootView, id);
      if (ivTrue == null) {
        break missingId;
      }

      // Needs no null check because it is the root itself, but it throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.line_option;
      LinearLayout lineOption = ViewBindings.findChildViewById(rootView, id);
      if (lineOption == null) {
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

      id = R.id.relative_top;
      RelativeLayout relativeTop = ViewBindings.findChildViewById(rootView, id);
      if (relativeTop == null) {
        break missingId;
      }

      id = R.id.tv_false;
      MaterialTextView tvFalse = ViewBindings.findChildViewById(rootView, id);
      if (tvFalse == null) {
        break missingId;
      }

      id = R.id.tv_true;
      MaterialTextView tvTrue = ViewBindings.findChildViewById(rootView, id);
      if (tvTrue == null) {
        break missingId;
      }

      id = R.id.view_include_layout_explain;
      View viewIncludeLayoutExplain = ViewBindings.findChildViewById(rootView, id);
      if (viewIncludeLayoutExplain == null) {
        break missingId;
      }
      // Only this nested binding is kept; anything that LayoutExplainBinding.bind throws passes
      // straight out.
      LayoutExplainBinding binding_viewIncludeLayoutExplain = LayoutExplainBinding.bind(viewIncludeLayoutExplain);

      id = R.id.view_touch;
      LinearLayout viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      id = R.id.webview_title;
      WebView webviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (webviewTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type, such as the
      // three image views and the RelativeLayouts, so a swapped pair would still compile.
      return new FragmentReadSentenceChooseTrueFalseBinding((RelativeLayout) rootView, cardFalse,
          cardQuestion, cardTitle, cardTrue, flQuestion, ivFalse, ivResult, ivTrue, layoutContent,
          lineOption, nestedContent, relativeNested, relativeTop, tvFalse, tvTrue,
          binding_viewIncludeLayoutExplain, viewTouch, webviewTitle);
    }
    // getResourceName turns the numeric id into a package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
