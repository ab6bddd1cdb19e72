/*
 * Binds the view_question_31 layout, a RelativeLayout root with fourteen required children. These
 * are two speed text views and their MaterialTextViews with the hide suffix, a speed
 * RelativeLayout, two CardViews with the text views txt1 and txt2, character and wave images, a
 * nested speaker ConstraintLayout and a tap-to-listen label. Both inflate overloads build the tree
 * and hand the root to bind. bind resolves every child by ID in a fixed order and returns a
 * binding only when all are found. Otherwise it throws naming the first missing ID.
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

public final class ViewQuestion31Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView btnNormal;

  @NonNull
  public final MaterialTextView btnSlow;

  /**
   * Same type as the root, but it is a separate child found by its own ID, not rootView.
   */
  @NonNull
  public final RelativeLayout btnSpeed;

  @NonNull
  public final CardView card1;

  @NonNull
  public final CardView card2;

  @NonNull
  public final AppCompatImageView ivCharacter;

  /**
   * Bound as MaterialTextView despite its prefix. Callers use it, and ivSlowHide, through text
   * view methods.
   */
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

  @NonNull
  public final MaterialTextView txt1;

  @NonNull
  public final MaterialTextView txt2;

  /**
   * Arguments are matched by position, and many share a type: seven MaterialTextViews, two
   * CardViews, three AppCompatImageViews. A swap in this list or in the call from bind would
   * compile but bind views to the wrong fields.
   */
  private ViewQuestion31Binding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView btnNormal, @NonNull MaterialTextView btnSlow,
      @NonNull RelativeLayout btnSpeed, @NonNull CardView card1, @NonNull CardView card2,
      @NonNull AppCompatImageView ivCharacter, @NonNull MaterialTextView ivNormalHide,
      @NonNull MaterialTextView ivSlowHide, @NonNull AppCompatImageView ivWaveLeft,
      @NonNull AppCompatImageView ivWaveRight, @NonNull ConstraintLayout layoutSpeaker,
      @NonNull MaterialTextView tvTapListen, @NonNull MaterialTextView txt1,
      @NonNull MaterialTextView txt2) {
    this.rootView = rootView;
    this.btnNormal = btnNormal;
    this.btnSlow = btnSlow;
    this.btnSpeed = btnSpeed;
    this.card1 = card1;
    this.card2 = card2;
    this.ivCharacter = ivCharacter;
    this.ivNormalHide = ivNormalHide;
    this.ivSlowHide = ivSlowHide;
    this.ivWaveLeft = ivWaveLeft;
    this.ivWaveRight = ivWaveRight;
    this.layoutSpeaker = layoutSpeaker;
    this.tvTapListen = tvTapListen;
    this.txt1 = txt1;
    this.txt2 = txt2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestion31Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestion31Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent supply layout parameters only. attachToParent true then
    // adds the root explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_question_31, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuestion31Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out leaves id set to the first child not
    // found, and later ones are skipped. For example, if card1 is present but card2 is absent, the
    // error names card2 and iv_character onward are never searched.
    missingId: {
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

      id = R.id.card1;
      CardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      CardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.iv_character;
      AppCompatImageView ivCharacter = ViewBindings.findChildViewById(rootView, id);
      if (ivCharacter == null) {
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

      id = R.id.txt1;
      MaterialTextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      MaterialTextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      // Reached only after all fourteen children resolve. The cast requires the root to be a
      // RelativeLayout, or a ClassCastException is raised.
      return new ViewQuestion31Binding((RelativeLayout) rootView, btnNormal, btnSlow, btnSpeed,
          card1, card2, ivCharacter, ivNormalHide, ivSlowHide, ivWaveLeft, ivWaveRight, layoutSpeaker,
          tvTapListen, txt1, txt2);
    }
    // getResourceName turns the failed numeric ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
