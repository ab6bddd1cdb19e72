/*
 * Binds the view tree of layout view_question_15 to the same sixteen child fields, ids and types
 * as the view_question_14 binding, under a CustomNestedScrollView root. Either inflate method
 * inflates the layout without attaching it, attaches it on request, and passes its top view to
 * bind. bind resolves every id in turn and stops at the first absent one with a
 * NullPointerException, so a returned object always has all fields set. Instances share nothing,
 * and their fields never change.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.layout.CustomNestedScrollView;
import com.belmevex.heychina.ui.widgets.layout.FlowLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ViewQuestion15Binding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it. The CustomNestedScrollView type holds only because bind
   * casts the incoming view to that class.
   */
  @NonNull
  private final CustomNestedScrollView rootView;

  /**
   * Named as the id btn_earse yields. Code that uses this field depends on that spelling, while
   * the lookup itself uses R.id.btn_earse.
   */
  @NonNull
  public final AppCompatImageView btnEarse;

  @NonNull
  public final AppCompatImageView btnEye;

  @NonNull
  public final MaterialTextView btnIgnore;

  @NonNull
  public final MaterialCardView btnShow;

  @NonNull
  public final AppCompatImageView btnSpeaker;

  @NonNull
  public final FrameLayout containerResults;

  @NonNull
  public final FlowLayout flChoose;

  @NonNull
  public final FlowLayout flQuestion;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutQuestion;

  @NonNull
  public final LinearLayout layoutWrite;

  @NonNull
  public final MaterialTextView tvContinue;

  @NonNull
  public final MaterialTextView tvHanzi;

  @NonNull
  public final MaterialTextView tvPinyin;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialCardView viewQuestion;

  /**
   * Only bind calls this. The argument order must follow the parameter list: two FlowLayouts,
   * three RelativeLayouts or LinearLayouts, and several MaterialTextViews would still compile if
   * swapped.
   */
  private ViewQuestion15Binding(@NonNull CustomNestedScrollView rootView,
      @NonNull AppCompatImageView btnEarse, @NonNull AppCompatImageView btnEye,
      @NonNull MaterialTextView btnIgnore, @NonNull MaterialCardView btnShow,
      @NonNull AppCompatImageView btnSpeaker, @NonNull FrameLayout containerResults,
      @NonNull FlowLayout flChoose, @NonNull FlowLayout flQuestion,
      @NonNull RelativeLayout layoutContent, @NonNull RelativeLayout layoutQuestion,
      @NonNull LinearLayout layoutWrite, @NonNull MaterialTextView tvContinue,
      @NonNull MaterialTextView tvHanzi, @NonNull MaterialTextView tvPinyin,
      @NonNull MaterialTextView tvTitle, @NonNull MaterialCardView viewQuestion) {
    this.rootView = rootView;
    this.btnEarse = btnEarse;
    this.btnEye = btnEye;
    this.btnIgnore = btnIgnore;
    this.btnShow = btnShow;
    this.btnSpeaker = btnSpeaker;
    this.containerResults = containerResults;
    this.flChoose = flChoose;
    this.flQuestion = flQuestion;
    this.layoutContent = layoutContent;
    this.layoutQuestion = layoutQuestion;
    this.layoutWrite = layoutWrite;
    this.tvContinue = tvContinue;
    this.tvHanzi = tvHanzi;
    this.tvPinyin = tvPinyin;
    this.tvTitle = tvTitle;
    this.viewQuestion = viewQuestion;
  }

  /**
   * Gives back exactly the top view bind received.
   */
  @Override
  @NonNull
  public CustomNestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the result is detached and gets no LayoutParams from a container.
   */
  @NonNull
  public static ViewQuestion15Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView before bind runs.
   */
  @NonNull
  public static ViewQuestion15Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the layout's top view rather than parent.
    // Attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.view_question_15, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a binding failure leaves the view already inside parent.
    return bind(root);
  }

  /**
   * Child lookups all run before the cast on return, so a non-CustomNestedScrollView root fails
   * only once every id has been found.
   */
  @NonNull
  public static ViewQuestion15Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so the value left after a break is the
      // first id, in this order, that was not found.
      id = R.id.btn_earse;
      // Because the lookup is generic, a view of a different class under this id gives
      // ClassCastException on assignment rather than a break.
      AppCompatImageView btnEarse = ViewBindings.findChildViewById(rootView, id);
      if (btnEarse == null) {
        break missingId;
      }

      id = R.id.btn_eye;
      AppCompatImageView btnEye = ViewBindings.findChildViewById(rootView, id);
      if (btnEye == null) {
        break missingId;
      }

      id = R.id.btn_ignore;
      MaterialTextView btnIgnore = ViewBindings.findChildViewById(rootView, id);
      if (btnIgnore == null) {
        break missingId;
      }

      id = R.id.btn_show;
      MaterialCardView btnShow = ViewBindings.findChildViewById(rootView, id);
      if (btnShow == null) {
        break missingId;
      }

      id = R.id.btn_speaker;
      AppCompatImageView btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.container_results;
      FrameLayout containerResults = ViewBindings.findChildViewById(rootView, id);
      if (containerResults == null) {
        break missingId;
      }

      id = R.id.fl_choose;
      FlowLayout flChoose = ViewBindings.findChildViewById(rootView, id);
      if (flChoose == null) {
        break missingId;
      }

      id = R.id.fl_question;
      FlowLayout flQuestion = ViewBindings.findChildViewById(rootView, id);
      if (flQuestion == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_question;
      RelativeLayout layoutQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuestion == null) {
        break missingId;
      }

      id = R.id.layout_write;
      LinearLayout layoutWrite = ViewBindings.findChildViewById(rootView, id);
      if (layoutWrite == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      MaterialTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_hanzi;
      MaterialTextView tvHanzi = ViewBindings.findChildViewById(rootView, id);
      if (tvHanzi == null) {
        break missingId;
      }

      id = R.id.tv_pinyin;
      MaterialTextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_question;
      MaterialCardView viewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (viewQuestion == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null.
      return new ViewQuestion15Binding((CustomNestedScrollView) rootView, btnEarse, btnEye,
          btnIgnore, btnShow, btnSpeaker, containerResults, flChoose, flQuestion, layoutContent,
          layoutQuestion, layoutWrite, tvContinue, tvHanzi, tvPinyin, tvTitle, viewQuestion);
    }
    // Example: if tv_title is missing, id holds R.id.tv_title and the message names it as
    // package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
