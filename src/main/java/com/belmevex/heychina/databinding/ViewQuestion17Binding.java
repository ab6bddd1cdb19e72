/*
 * Binds the ConstraintLayout-rooted layout view_question_17 to typed fields for its twenty-four
 * child views, so callers can use them without their own lookups. Either inflate overload builds
 * the view tree from the layout resource and hands its root to bind. bind looks up every child id
 * in a fixed order, then either builds the instance or throws naming the first id it could not
 * find. Apart from these final references the instance holds no state, so a binding stays tied to
 * the one view tree it was built from.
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

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; once construction
 * succeeds every public field is final and non-null.
 */
public final class ViewQuestion17Binding implements ViewBinding {
  /**
   * Holds the same View object given to bind, narrowed to ConstraintLayout; it is private and
   * exposed only through getRoot.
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
  public final MaterialTextView tvHanzi;

  @NonNull
  public final MaterialTextView tvMean;

  @NonNull
  public final MaterialTextView tvPinyin;

  @NonNull
  public final MaterialTextView tvResult;

  @NonNull
  public final MaterialTextView tvTapListen;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final CardView viewQuestion;

  @NonNull
  public final LinearLayout viewRecording;

  @NonNull
  public final CardView viewResult;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, which has
   * already checked every argument against null.
   */
  private ViewQuestion17Binding(@NonNull ConstraintLayout rootView, @NonNull CardView btnCheck,
      @NonNull MaterialTextView btnFast, @NonNull MaterialTextView btnNormal,
      @NonNull MaterialTextView btnSkip, @NonNull MaterialTextView btnSlow,
      @NonNull AppCompatImageView btnSpeaker, @NonNull RelativeLayout btnSpeed,
      @NonNull LinearLayout itemQuestion, @NonNull AppCompatImageView ivCharacter,
      @NonNull MaterialTextView ivFastHide, @NonNull MaterialTextView ivNormalHide,
      @NonNull MaterialTextView ivSlowHide, @NonNull AppCompatImageView ivWaveLeft,
      @NonNull AppCompatImageView ivWaveRight, @NonNull ConstraintLayout layoutSpeaker,
      @NonNull MaterialTextView tvHanzi, @NonNull MaterialTextView tvMean,
      @NonNull MaterialTextView tvPinyin, @NonNull MaterialTextView tvResult,
      @NonNull MaterialTextView tvTapListen, @NonNull MaterialTextView tvTitle,
      @NonNull CardView viewQuestion, @NonNull LinearLayout viewRecording,
      @NonNull CardView viewResult) {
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
    this. tvMean =  tvMean;
    this.tvPinyin = tvPinyin;
    this.tvResult = tvResult;
    this.tvTapListen = tvTapListen;
    this.tvTitle = tvTitle;
    this.viewQuestion = viewQuestion;
    this.viewRecording = viewRecording;
    this.viewResult = viewResult;
  }

  /**
   * Returns the stored root; for an instance made by inflate this is the view just created from
   * R.layout.view_question_17.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes in the XML produce no LayoutParams, so the
   * caller must supply them when adding the view to a hierarchy.
   */
  @NonNull
  public static ViewQuestion17Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build the root's LayoutParams against
   * parent while the attach decision stays here; when attachToParent is true parent must be
   * non-null, because addView is called on it directly.
   */
  @NonNull
  public static ViewQuestion17Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_question_17, parent, false);
    // Attaching happens before bind, so if a child is missing the exception is thrown after the
    // root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view tree built elsewhere as well, but rootView must be a ConstraintLayout, or the
   * cast in the final constructor call throws ClassCastException.
   */
  @NonNull
  public static ViewQuestion17Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup jumps past the return straight to the error path below, leaving id set to
    // the id that failed; only the first missing view is reported, so if btn_fast and tv_title
    // were both absent the message would name btn_fast.
    missingId: {
      id = R.id.btn_check;
      // findChildViewById yields null rather than throwing when no view under rootView has this
      // id; the result is not type-checked here, so a view of another class under this id fails
      // with ClassCastException instead of the missing-view error.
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
      MaterialTextView  tvMean = ViewBindings.findChildViewById(rootView, id);
      if ( tvMean == null) {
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

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // Reaching here means all twenty-four lookups succeeded, matching the @NonNull fields; the
      // arguments follow the constructor's parameter order, which is also the lookup order.
      return new ViewQuestion17Binding((ConstraintLayout) rootView, btnCheck, btnFast, btnNormal,
          btnSkip, btnSlow, btnSpeaker, btnSpeed, itemQuestion, ivCharacter, ivFastHide,
          ivNormalHide, ivSlowHide, ivWaveLeft, ivWaveRight, layoutSpeaker, tvHanzi, tvMean, tvPinyin,
          tvResult, tvTapListen, tvTitle, viewQuestion, viewRecording, viewResult);
    }
    // Gives the full resource name, e.g. "com.belmevex.heychina:id/tv_mean" when the tv_mean lookup
    // broke out.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException carrying the resolved name rather than the raw integer
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
