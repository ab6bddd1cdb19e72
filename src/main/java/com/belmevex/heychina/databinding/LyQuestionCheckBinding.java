/*
 * Binds the question-check layout: the ConstraintLayout root plus thirteen required descendants of
 * mixed types, namely cards, frames, image views, text views, plain views and a nested
 * ConstraintLayout. Callers reach it through either inflate overload, both of which end in bind,
 * or call bind directly on a root they already hold. bind resolves the ids one after another and
 * stops at the first missing one, so construction is all-or-nothing: a returned binding has every
 * field set, and a layout lacking any of the thirteen ids throws instead. The fields are final, so
 * the references stay tied to the one view tree bound at creation.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class LyQuestionCheckBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as ConstraintLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnNext;

  @NonNull
  public final FrameLayout btnReport;

  @NonNull
  public final FrameLayout btnSpeaker;

  @NonNull
  public final AppCompatImageView ivCharacter;

  @NonNull
  public final AppCompatImageView ivReport;

  @NonNull
  public final AppCompatImageView ivSpeaker;

  @NonNull
  public final MaterialTextView tvHanzi;

  @NonNull
  public final MaterialTextView tvMean;

  @NonNull
  public final MaterialTextView tvNext;

  @NonNull
  public final MaterialTextView tvPinyin;

  /**
   * Declared as plain View, so callers get only View methods on it without a cast; the same holds
   * for viewCharacter below.
   */
  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewCharacter;

  /**
   * Looked up by id inside the root and kept separate from the rootView field that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout viewContent;

  /**
   * Private and called only from bind after all thirteen lookups succeed, so no field is ever
   * assigned null.
   */
  private LyQuestionCheckBinding(@NonNull ConstraintLayout rootView, @NonNull CardView btnNext,
      @NonNull FrameLayout btnReport, @NonNull FrameLayout btnSpeaker,
      @NonNull AppCompatImageView ivCharacter, @NonNull AppCompatImageView ivReport,
      @NonNull AppCompatImageView ivSpeaker, @NonNull MaterialTextView tvHanzi,
      @NonNull MaterialTextView tvMean, @NonNull MaterialTextView tvNext,
      @NonNull MaterialTextView tvPinyin, @NonNull View viewBackground,
      @NonNull View viewCharacter, @NonNull ConstraintLayout viewContent) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnReport = btnReport;
    this.btnSpeaker = btnSpeaker;
    this.ivCharacter = ivCharacter;
    this.ivReport = ivReport;
    this.ivSpeaker = ivSpeaker;
    this.tvHanzi = tvHanzi;
    this.tvMean = tvMean;
    this.tvNext = tvNext;
    this.tvPinyin = tvPinyin;
    this.viewBackground = viewBackground;
    this.viewCharacter = viewCharacter;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyQuestionCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyQuestionCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then attached by hand only when asked; attachToParent true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.ly_question_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyQuestionCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Thirteen lookups run in field order. For example, if tv_hanzi and tv_pinyin are both absent,
    // the break comes at tv_hanzi, the seventh lookup, and tv_pinyin is never checked.
    missingId: {
      id = R.id.btn_next;
      // findChildViewById returns a generic type, so a view found under this id that is not a
      // CardView makes the assignment throw ClassCastException instead of breaking to the
      // missing-id path.
      CardView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_report;
      FrameLayout btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_speaker;
      FrameLayout btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.iv_character;
      AppCompatImageView ivCharacter = ViewBindings.findChildViewById(rootView, id);
      if (ivCharacter == null) {
        break missingId;
      }

      id = R.id.iv_report;
      AppCompatImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_speaker;
      AppCompatImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_hanzi;
      MaterialTextView tvHanzi = ViewBindings.findChildViewById(rootView, id);
      if (tvHanzi == null) {
        break missingId;
      }

      id = R.id.tv_mean;
      MaterialTextView tvMean = ViewBindings.findChildViewById(rootView, id);
      if (tvMean == null) {
        break missingId;
      }

      id = R.id.tv_next;
      MaterialTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_pinyin;
      MaterialTextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      id = R.id.view_background;
      // Typed only as View, so a view of any class carrying this id satisfies the lookup.
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_character;
      View viewCharacter = ViewBindings.findChildViewById(rootView, id);
      if (viewCharacter == null) {
        break missingId;
      }

      id = R.id.view_content;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout still has all thirteen
      // lookups performed before it fails with ClassCastException.
      return new LyQuestionCheckBinding((ConstraintLayout) rootView, btnNext, btnReport, btnSpeaker,
          ivCharacter, ivReport, ivSpeaker, tvHanzi, tvMean, tvNext, tvPinyin, viewBackground,
          viewCharacter, viewContent);
    }
    // Turns the failing int id into its resource name for the message. NullPointerException is
    // unchecked, so callers need no throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
