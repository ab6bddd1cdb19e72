/*
 * Wraps the view_question_23 layout: a ConstraintLayout root with speaker and speed controls, hide
 * labels, a character image, wave images and two FlowLayouts. inflate builds the tree and passes
 * it to bind, which finds each required child by id in a fixed order. bind returns the binding
 * when all are present, or throws naming the first one absent. It shares most of its ids and field
 * types with ViewQuestion20Binding, but holds two flow containers where that one holds item views
 * and a title.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;
import com.nex3z.flowlayout.FlowLayout;

/**
 * Fields are final and set once by the private constructor, so each binding stays bound to one
 * inflated tree.
 */
public final class ViewQuestion23Binding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as ConstraintLayout because bind casts to that class.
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

  @NonNull
  public final RelativeLayout btnSpeed;

  /**
   * These two fields use the FlowLayout class from com.nex3z.flowlayout, not the app's own
   * FlowLayout used in the question 21 and 22 bindings. The views in this layout must be that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FlowLayout flowLayoutAnswer;

  @NonNull
  public final FlowLayout flowLayoutChoose;

  @NonNull
  public final AppCompatImageView ivCharacter;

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
  public final ConstraintLayout layoutSpeaker;

  @NonNull
  public final MaterialTextView tvTapListen;

  /**
   * Only stores references. Null checks all happen in bind before this is called.
   */
  private ViewQuestion23Binding(@NonNull ConstraintLayout rootView, @NonNull CardView btnCheck,
      @NonNull MaterialTextView btnFast, @NonNull MaterialTextView btnNormal,
      @NonNull MaterialTextView btnSlow, @NonNull RelativeLayout btnSpeed,
      @NonNull FlowLayout flowLayoutAnswer, @NonNull FlowLayout flowLayoutChoose,
      @NonNull AppCompatImageView ivCharacter, @NonNull MaterialTextView ivFastHide,
      @NonNull MaterialTextView ivNormalHide, @NonNull MaterialTextView ivSlowHide,
      @NonNull AppCompatImageView ivWaveLeft, @NonNull AppCompatImageView ivWaveRight,
      @NonNull ConstraintLayout layoutSpeaker, @NonNull MaterialTextView tvTapListen) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnFast = btnFast;
    this.btnNormal = btnNormal;
    this.btnSlow = btnSlow;
    this.btnSpeed = btnSpeed;
    this.flowLayoutAnswer = flowLayoutAnswer;
    this.flowLayoutChoose = flowLayoutChoose;
    this.ivCharacter = ivCharacter;
    this.ivFastHide = ivFastHide;
    this.ivNormalHide = ivNormalHide;
    this.ivSlowHide = ivSlowHide;
    this.ivWaveLeft = ivWaveLeft;
    this.ivWaveRight = ivWaveRight;
    this.layoutSpeaker = layoutSpeaker;
    this.tvTapListen = tvTapListen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes are not applied until it is added to a
   * container.
   */
  @NonNull
  public static ViewQuestion23Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestion23Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the returned view is the layout root, not the parent. Attaching
    // is done afterwards with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_question_23, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree from inflate or on one obtained elsewhere. The root must be a ConstraintLayout
   * and must contain every required id below it.
   */
  @NonNull
  public static ViewQuestion23Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order fixes which id the message reports. If flow_layout_answer and
      // tv_tap_listen are both missing, the block stops at flow_layout_answer.
      id = R.id.btn_check;
      // The result is cast to the declared class when assigned. A matching id on a view of another
      // class throws ClassCastException instead of the missing-view error.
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

      id = R.id.flow_layout_answer;
      FlowLayout flowLayoutAnswer = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutAnswer == null) {
        break missingId;
      }

      id = R.id.flow_layout_choose;
      FlowLayout flowLayoutChoose = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutChoose == null) {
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

      // Reached only when every lookup succeeded. The cast to ConstraintLayout still throws if the
      // layout root is a different class.
      return new ViewQuestion23Binding((ConstraintLayout) rootView, btnCheck, btnFast, btnNormal,
          btnSlow, btnSpeed, flowLayoutAnswer, flowLayoutChoose, ivCharacter, ivFastHide,
          ivNormalHide, ivSlowHide, ivWaveLeft, ivWaveRight, layoutSpeaker, tvTapListen);
    }
    // id holds the last id tried, which is the absent one. getResourceName gives
    // package:type/name, such as com.belmevex.heychina:id/btn_check when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown at bind time, so a layout missing a required view fails at once
    // rather than when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
