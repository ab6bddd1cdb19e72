/*
 * Binds the view tree of layout view_question_16, with a ConstraintLayout at its top, to an object
 * holding twenty-three named child views. inflate with one argument delegates to the
 * three-argument form, which inflates without attaching, adds the view to parent only on request,
 * and then calls bind. bind searches for each id in a fixed order and throws NullPointerException
 * naming the first absent one, so any returned object has every field non-null. Fields are final
 * and set once in the private constructor; instances share no state.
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
import com.google.android.material.textview.MaterialTextView;

public final class ViewQuestion16Binding implements ViewBinding {
  /**
   * Private top view, exposed through getRoot; ConstraintLayout because bind casts the incoming
   * view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as CardView, not MaterialCardView. Callers get only CardView methods unless they cast.
   */
  @NonNull
  public final CardView btnCheck;

  @NonNull
  public final MaterialTextView btnFast;

  @NonNull
  public final MaterialTextView btnNormal;

  @NonNull
  public final MaterialTextView btnSkip;

  @NonNull
  public final MaterialTextView btnSlow;

  @NonNull
  public final AppCompatImageView btnSpeaker;

  @NonNull
  public final RelativeLayout btnSpeed;

  @NonNull
  public final LinearLayout itemQuestion;

  @NonNull
  public final AppCompatImageView ivCharacter;

  /**
   * Despite the iv prefix, ivFastHide, ivNormalHide and ivSlowHide are bound as MaterialTextView,
   * so callers must treat them as text views.
   */
  @NonNull
  public final MaterialTextView ivFastHide;

  @NonNull
  public final MaterialTextView ivNormalHide;

  @NonNull
  public final MaterialTextView ivSlowHide;

  /**
   * ivWaveLeft and ivWaveRight are AppCompatImageView and are looked up separately, so both must
   * exist in the layout.
   */
  @NonNull
  public final AppCompatImageView ivWaveLeft;

  @NonNull
  public final AppCompatImageView ivWaveRight;

  /**
   * layoutSpeaker shares the ConstraintLayout class with the root but is a separate child found by
   * R.id.layout_speaker.
   */
  @NonNull
  public final ConstraintLayout layoutSpeaker;

  @NonNull
  public final MaterialTextView tvHanzi;

  @NonNull
  public final MaterialTextView tvMean;

  @NonNull
  public final MaterialTextView tvPinyin;

  @NonNull
  public final MaterialTextView tvResult;

  @NonNull
  public final MaterialTextView tvTapListen;

  /**
   * Like btnCheck and viewResult, typed CardView, so the layout may hold any CardView subclass
   * under this id.
   */
  @NonNull
  public final CardView viewQuestion;

  @NonNull
  public final LinearLayout viewRecording;

  @NonNull
  public final CardView viewResult;

  /**
   * Private, called only from bind. Eleven parameters are MaterialTextView and runs like btnFast,
   * btnNormal, btnSkip, btnSlow sit side by side, so a reordered argument would compile and
   * silently bind the wrong view.
   */
  private ViewQuestion16Binding(@NonNull ConstraintLayout rootView, @NonNull CardView btnCheck,
      @NonNull MaterialTextView btnFast, @NonNull MaterialTextView btnNormal,
      @NonNull MaterialTextView btnSkip, @NonNull MaterialTextView btnSlow,
      @NonNull AppCompatImageView btnSpeaker, @NonNull RelativeLayout btnSpeed,
      @NonNull LinearLayout itemQuestion, @NonNull AppCompatImageView ivCharacter,
      @NonNull MaterialTextView ivFastHide, @NonNull MaterialTextView ivNormalHide,
      @NonNull MaterialTextView ivSlowHide, @NonNull AppCompatImageView ivWaveLeft,
      @NonNull AppCompatImageView ivWaveRight, @NonNull ConstraintLayout layoutSpeaker,
      @NonNull MaterialTextView tvHanzi, @NonNull MaterialTextView tvMean,
      @NonNull MaterialTextView tvPinyin, @NonNull MaterialTextView tvResult,
      @NonNull MaterialTextView tvTapListen, @NonNull CardView viewQuestion,
      @NonNull LinearLayout viewRecording, @NonNull CardView viewResult) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnFast = btnFast;
    this.btnNormal = btnNormal;
    this.btnSkip = btnSkip;
    this.btnSlow = btnSlow;
    this.btnSpeaker = btnSpeaker;
    this.btnSpeed = btnSpeed;
    this.itemQuestion = itemQuestion;
    this.ivCharacter = ivCharacter;
    this.ivFastHide = ivFastHide;
    this.ivNormalHide = ivNormalHide;
    this.ivSlowHide = ivSlowHide;
    this.ivWaveLeft = ivWaveLeft;
    this.ivWaveRight = ivWaveRight;
    this.layoutSpeaker = layoutSpeaker;
    this.tvHanzi = tvHanzi;
    this.tvMean = tvMean;
    this.tvPinyin = tvPinyin;
    this.tvResult = tvResult;
    this.tvTapListen = tvTapListen;
    this.viewQuestion = viewQuestion;
    this.viewRecording = viewRecording;
    this.viewResult = viewResult;
  }

  /**
   * Returns the ConstraintLayout given to bind, not any parent used during inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the top view gets no LayoutParams from a container and stays detached.
   */
  @NonNull
  public static ViewQuestion16Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView throws before binding.
   */
  @NonNull
  public static ViewQuestion16Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own top view; with true it would
    // return parent, and bind's cast to ConstraintLayout would then depend on parent's class.
    View root = inflater.inflate(R.layout.view_question_16, parent, false);
    // The add happens before bind, so a missing child throws with the view already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout top view holding all twenty-three ids. The cast happens only in
   * the return statement, after every lookup has passed.
   */
  @NonNull
  public static ViewQuestion16Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup so a break leaves it on the failing view; the checks
      // run in this order, so only the first gap is reported.
      id = R.id.btn_check;
      // The generic lookup casts on assignment, so a view of another class under R.id.btn_check
      // throws ClassCastException instead of breaking out.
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

      id = R.id.btn_skip;
      MaterialTextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_slow;
      MaterialTextView btnSlow = ViewBindings.findChildViewById(rootView, id);
      if (btnSlow == null) {
        break missingId;
      }

      id = R.id.btn_speaker;
      AppCompatImageView btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.btn_speed;
      RelativeLayout btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.item_question;
      LinearLayout itemQuestion = ViewBindings.findChildViewById(rootView, id);
      if (itemQuestion == null) {
        break missingId;
      }

      id = R.id.iv_character;
      AppCompatImageView ivCharacter = ViewBindings.findChildViewById(rootView, id);
      if (ivCharacter == null) {
        break missingId;
      }

      // Assigned to a MaterialTextView, so the layout must hold a text view of that class under
      // iv_fast_hide, not an image view.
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

      id = R.id.tv_pinyin;
      MaterialTextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      id = R.id.tv_result;
      MaterialTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_tap_listen;
      MaterialTextView tvTapListen = ViewBindings.findChildViewById(rootView, id);
      if (tvTapListen == null) {
        break missingId;
      }

      id = R.id.view_question;
      CardView viewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (viewQuestion == null) {
        break missingId;
      }

      id = R.id.view_recording;
      LinearLayout viewRecording = ViewBindings.findChildViewById(rootView, id);
      if (viewRecording == null) {
        break missingId;
      }

      id = R.id.view_result;
      CardView viewResult = ViewBindings.findChildViewById(rootView, id);
      if (viewResult == null) {
        break missingId;
      }

      // Reached only after twenty-three non-null lookups. The ConstraintLayout cast is the last
      // check that can fail.
      return new ViewQuestion16Binding((ConstraintLayout) rootView, btnCheck, btnFast, btnNormal,
          btnSkip, btnSlow, btnSpeaker, btnSpeed, itemQuestion, ivCharacter, ivFastHide,
          ivNormalHide, ivSlowHide, ivWaveLeft, ivWaveRight, layoutSpeaker, tvHanzi, tvMean,
          tvPinyin, tvResult, tvTapListen, viewQuestion, viewRecording, viewResult);
    }
    // Example: if every view up to tv_result is found but tv_tap_listen is not, id holds
    // R.id.tv_tap_listen and the message ends with that id's full name, of the form
    // package:id/tv_tap_listen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
