/*
 * Binds the item_flashcard_vocab layout, exposing eighteen required child views under a
 * FrameLayout root. They include parallel sets named for a front and a back side (speaker button,
 * pronunciation, word, view), plus a ViewFlipper, two dividers, several layout containers and left
 * and right overlay texts. inflate creates the layout and hands its root to bind, which resolves
 * every ID in a fixed order and throws on the first one missing. No field is optional, so a layout
 * variant lacking any of these views cannot be bound.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemFlashcardVocabBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout. bind casts the given root to this type, so a root of
   * another type fails at that cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Front and back fields form parallel sets of speaker button, pronunciation and word text. Only
   * the back set has an extra backTvShortMean view.
   */
  @NonNull
  public final AppCompatImageView backBtnSpeaker;

  @NonNull
  public final MaterialTextView backTvPronounce;

  @NonNull
  public final MaterialTextView backTvShortMean;

  @NonNull
  public final MaterialTextView backTvWord;

  /**
   * backView, frontView and both dividers are bound as plain View, so no subtype is assumed for
   * them.
   */
  @NonNull
  public final View backView;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final AppCompatImageView frontBtnSpeaker;

  @NonNull
  public final MaterialTextView frontTvPronounce;

  @NonNull
  public final MaterialTextView frontTvWord;

  @NonNull
  public final View frontView;

  @NonNull
  public final RelativeLayout layoutBack;

  @NonNull
  public final ConstraintLayout layoutFont;

  @NonNull
  public final LinearLayout layoutMean;

  @NonNull
  public final MaterialTextView leftOverlay;

  @NonNull
  public final RelativeLayout relativeTop;

  @NonNull
  public final MaterialTextView rightOverlay;

  /**
   * The flipper is exposed directly, and which child it currently shows is held by the ViewFlipper
   * itself, not by this binding.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Receives the root followed by the views in the same order bind resolves them.
   */
  private ItemFlashcardVocabBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView backBtnSpeaker, @NonNull MaterialTextView backTvPronounce,
      @NonNull MaterialTextView backTvShortMean, @NonNull MaterialTextView backTvWord,
      @NonNull View backView, @NonNull View dividerHorizontal, @NonNull View dividerVertical,
      @NonNull AppCompatImageView frontBtnSpeaker, @NonNull MaterialTextView frontTvPronounce,
      @NonNull MaterialTextView frontTvWord, @NonNull View frontView,
      @NonNull RelativeLayout layoutBack, @NonNull ConstraintLayout layoutFont,
      @NonNull LinearLayout layoutMean, @NonNull MaterialTextView leftOverlay,
      @NonNull RelativeLayout relativeTop, @NonNull MaterialTextView rightOverlay,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.backBtnSpeaker = backBtnSpeaker;
    this.backTvPronounce = backTvPronounce;
    this.backTvShortMean = backTvShortMean;
    this.backTvWord = backTvWord;
    this.backView = backView;
    this.dividerHorizontal = dividerHorizontal;
    this.dividerVertical = dividerVertical;
    this.frontBtnSpeaker = frontBtnSpeaker;
    this.frontTvPronounce = frontTvPronounce;
    this.frontTvWord = frontTvWord;
    this.frontView = frontView;
    this.layoutBack = layoutBack;
    this.layoutFont = layoutFont;
    this.layoutMean = layoutMean;
    this.leftOverlay = leftOverlay;
    this.relativeTop = relativeTop;
    this.rightOverlay = rightOverlay;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlashcardVocabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashcardVocabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root that bind needs. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_flashcard_vocab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashcardVocabBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a failed lookup breaks out of the block, it still names
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.back_btn_speaker;
      // Lookups run in alphabetical order of the resource names. If several IDs are missing, only
      // the first one in this order is reported. findChildViewById returns null when no view below
      // the root has the ID.
      AppCompatImageView backBtnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (backBtnSpeaker == null) {
        break missingId;
      }

      id = R.id.back_tv_pronounce;
      MaterialTextView backTvPronounce = ViewBindings.findChildViewById(rootView, id);
      if (backTvPronounce == null) {
        break missingId;
      }

      id = R.id.back_tv_short_mean;
      MaterialTextView backTvShortMean = ViewBindings.findChildViewById(rootView, id);
      if (backTvShortMean == null) {
        break missingId;
      }

      id = R.id.back_tv_word;
      MaterialTextView backTvWord = ViewBindings.findChildViewById(rootView, id);
      if (backTvWord == null) {
        break missingId;
      }

      id = R.id.back_view;
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.divider_horizontal;
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.divider_vertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.front_btn_speaker;
      AppCompatImageView frontBtnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (frontBtnSpeaker == null) {
        break missingId;
      }

      id = R.id.front_tv_pronounce;
      MaterialTextView frontTvPronounce = ViewBindings.findChildViewById(rootView, id);
      if (frontTvPronounce == null) {
        break missingId;
      }

      id = R.id.front_tv_word;
      MaterialTextView frontTvWord = ViewBindings.findChildViewById(rootView, id);
      if (frontTvWord == null) {
        break missingId;
      }

      id = R.id.front_view;
      View frontView = ViewBindings.findChildViewById(rootView, id);
      if (frontView == null) {
        break missingId;
      }

      id = R.id.layout_back;
      RelativeLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.layout_font;
      ConstraintLayout layoutFont = ViewBindings.findChildViewById(rootView, id);
      if (layoutFont == null) {
        break missingId;
      }

      id = R.id.layout_mean;
      LinearLayout layoutMean = ViewBindings.findChildViewById(rootView, id);
      if (layoutMean == null) {
        break missingId;
      }

      id = R.id.left_overlay;
      MaterialTextView leftOverlay = ViewBindings.findChildViewById(rootView, id);
      if (leftOverlay == null) {
        break missingId;
      }

      id = R.id.relative_top;
      RelativeLayout relativeTop = ViewBindings.findChildViewById(rootView, id);
      if (relativeTop == null) {
        break missingId;
      }

      id = R.id.right_overlay;
      MaterialTextView rightOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rightOverlay == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a FrameLayout.
      return new ItemFlashcardVocabBinding((FrameLayout) rootView, backBtnSpeaker, backTvPronounce,
          backTvShortMean, backTvWord, backView, dividerHorizontal, dividerVertical, frontBtnSpeaker,
          frontTvPronounce, frontTvWord, frontView, layoutBack, layoutFont, layoutMean, leftOverlay,
          relativeTop, rightOverlay, viewFlipper);
    }
    // getResourceName converts the integer ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
