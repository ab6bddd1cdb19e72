/*
 * Holds typed references to the seventeen required child views of the view_question_9 layout under
 * a ConstraintLayout root. The views include two FlowLayouts, three speed text views with three
 * matching hide text views, and a nested speaker ConstraintLayout. Both inflate overloads inflate
 * the layout and hand the root to bind. bind looks up each id in a fixed order and throws on the
 * first one that is missing. After that, callers reach the views only through the final public
 * fields and getRoot.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.layout.FlowLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ViewQuestion9Binding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCheck;

  @NonNull
  public final MaterialTextView btnFast;

  @NonNull
  public final MaterialTextView btnNormal;

  @NonNull
  public final MaterialTextView btnSlow;

  /**
   * btnSpeed is a RelativeLayout rather than a text view, so it groups child views, while btnFast,
   * btnNormal and btnSlow are separate MaterialTextView fields.
   */
  @NonNull
  public final RelativeLayout btnSpeed;

  @NonNull
  public final FlowLayout flAnswer;

  @NonNull
  public final FlowLayout flChoose;

  @NonNull
  public final AppCompatImageView ivCharacter;

  /**
   * Declared as MaterialTextView, the same type as btnFast, btnNormal and btnSlow, so callers get
   * text-view methods on ivFastHide, ivNormalHide and ivSlowHide and must not treat them as image
   * views.
   */
  @NonNull
  public final MaterialTextView ivFastHide;

  @NonNull
  public final MaterialTextView ivNormalHide;

  @NonNull
  public final MaterialTextView ivSlowHide;

  @NonNull
  public final AppCompatImageView ivWaveLeft;

  @NonNull
  public final AppCompatImageView ivWaveRight;

  @NonNull
  public final LinearLayout layoutLine;

  /**
   * layoutSpeaker is a second ConstraintLayout found by id below the root; it is a different
   * object from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutSpeaker;

  @NonNull
  public final MaterialTextView tvTapListen;

  @NonNull
  public final MaterialTextView tvTitle;

  private ViewQuestion9Binding(@NonNull ConstraintLayout rootView, @NonNull CardView btnCheck,
      @NonNull MaterialTextView btnFast, @NonNull MaterialTextView btnNormal,
      @NonNull MaterialTextView btnSlow, @NonNull RelativeLayout btnSpeed,
      @NonNull FlowLayout flAnswer, @NonNull FlowLayout flChoose,
      @NonNull AppCompatImageView ivCharacter, @NonNull MaterialTextView ivFastHide,
      @NonNull MaterialTextView ivNormalHide, @NonNull MaterialTextView ivSlowHide,
      @NonNull AppCompatImageView ivWaveLeft, @NonNull AppCompatImageView ivWaveRight,
      @NonNull LinearLayout layoutLine, @NonNull ConstraintLayout layoutSpeaker,
      @NonNull MaterialTextView tvTapListen, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnFast = btnFast;
    this.btnNormal = btnNormal;
    this.btnSlow = btnSlow;
    this.btnSpeed = btnSpeed;
    this.flAnswer = flAnswer;
    this.flChoose = flChoose;
    this.ivCharacter = ivCharacter;
    this.ivFastHide = ivFastHide;
    this.ivNormalHide = ivNormalHide;
    this.ivSlowHide = ivSlowHide;
    this.ivWaveLeft = ivWaveLeft;
    this.ivWaveRight = ivWaveRight;
    this.layoutLine = layoutLine;
    this.layoutSpeaker = layoutSpeaker;
    this.tvTapListen = tvTapListen;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestion9Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestion9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the new root instead of the parent, while parent
    // still supplies layout params; attaching is done by hand afterwards, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_question_9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuestion9Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before it searches, so when a lookup returns null and breaks out,
    // id still names the failing view for the error below.
    missingId: {
      // Lookups run in field order and stop at the first null. If both fl_answer and tv_title were
      // absent, only fl_answer would be reported, because tv_title is never reached.
      id = R.id.btn_check;
      CardView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btn_fast;
      MaterialTextView btnFast = ViewBindings.findChildViewById(rootView, id);
      if (btnFast == null) {
        break missingId;
      }

      id = R.id.btn_normal;
      MaterialTextView btnNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnNormal == null) {
        break missingId;
      }

      id = R.id.btn_slow;
      MaterialTextView btnSlow = ViewBindings.findChildViewById(rootView, id);
      if (btnSlow == null) {
        break missingId;
      }

      id = R.id.btn_speed;
      RelativeLayout btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.fl_answer;
      FlowLayout flAnswer = ViewBindings.findChildViewById(rootView, id);
      if (flAnswer == null) {
        break missingId;
      }

      id = R.id.fl_choose;
      FlowLayout flChoose = ViewBindings.findChildViewById(rootView, id);
      if (flChoose == null) {
        break missingId;
      }

      id = R.id.iv_character;
      AppCompatImageView ivCharacter = ViewBindings.findChildViewById(rootView, id);
      if (ivCharacter == null) {
        break missingId;
      }

      id = R.id.iv_fast_hide;
      MaterialTextView ivFastHide = ViewBindings.findChildViewById(rootView, id);
      if (ivFastHide == null) {
        break missingId;
      }

      id = R.id.iv_normal_hide;
      MaterialTextView ivNormalHide = ViewBindings.findChildViewById(rootView, id);
      if (ivNormalHide == null) {
        break missingId;
      }

      id = R.id.iv_slow_hide;
      MaterialTextView ivSlowHide = ViewBindings.findChildViewById(rootView, id);
      if (ivSlowHide == null) {
        break missingId;
      }

      id = R.id.iv_wave_left;
      AppCompatImageView ivWaveLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivWaveLeft == null) {
        break missingId;
      }

      id = R.id.iv_wave_right;
      AppCompatImageView ivWaveRight = ViewBindings.findChildViewById(rootView, id);
      if (ivWaveRight == null) {
        break missingId;
      }

      id = R.id.layout_line;
      LinearLayout layoutLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutLine == null) {
        break missingId;
      }

      id = R.id.layout_speaker;
      ConstraintLayout layoutSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_tap_listen;
      MaterialTextView tvTapListen = ViewBindings.findChildViewById(rootView, id);
      if (tvTapListen == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the cast requires the layout's root to be
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new ViewQuestion9Binding((ConstraintLayout) rootView, btnCheck, btnFast, btnNormal,
          btnSlow, btnSpeed, flAnswer, flChoose, ivCharacter, ivFastHide, ivNormalHide, ivSlowHide,
          ivWaveLeft, ivWaveRight, layoutLine, layoutSpeaker, tvTapListen, tvTitle);
    }
    // Example: if iv_wave_left is missing, id is R.id.iv_wave_left here, and the exception message
    // ends with its full package:id/iv_wave_left resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
