/*
 * Binds the view_question_2 layout, which has a ConstraintLayout root and fourteen required
 * children. These are a check card, three speed text views with matching MaterialTextViews
 * carrying the hide suffix, a speed RelativeLayout, character and wave images, a nested speaker
 * ConstraintLayout, an answer RecyclerView and a tap-to-listen label. inflate builds the tree and
 * passes its root to bind. bind resolves each child by ID in a fixed order and either returns a
 * fully populated binding or throws on the first missing one. Fields are public and final, so
 * callers work on the views directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class ViewQuestion2Binding implements ViewBinding {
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
   * A RelativeLayout rather than a text view, unlike the three btn speed fields above it, so
   * callers treat it as a container.
   */
  @NonNull
  public final RelativeLayout btnSpeed;

  @NonNull
  public final AppCompatImageView ivCharacter;

  /**
   * Bound as MaterialTextView despite its prefix, so callers reach it through text view methods.
   * The same holds for ivNormalHide and ivSlowHide.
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

  /**
   * A second ConstraintLayout nested under the root. It is found by its own ID, separately from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout layoutSpeaker;

  @NonNull
  public final RecyclerView rvAnswer;

  @NonNull
  public final MaterialTextView tvTapListen;

  /**
   * Parameters are positional, and several share the MaterialTextView type. Swapping two of them
   * here or in bind would still compile but wire the wrong views to the fields.
   */
  private ViewQuestion2Binding(@NonNull ConstraintLayout rootView, @NonNull CardView btnCheck,
      @NonNull MaterialTextView btnFast, @NonNull MaterialTextView btnNormal,
      @NonNull MaterialTextView btnSlow, @NonNull RelativeLayout btnSpeed,
      @NonNull AppCompatImageView ivCharacter, @NonNull MaterialTextView ivFastHide,
      @NonNull MaterialTextView ivNormalHide, @NonNull MaterialTextView ivSlowHide,
      @NonNull AppCompatImageView ivWaveLeft, @NonNull AppCompatImageView ivWaveRight,
      @NonNull ConstraintLayout layoutSpeaker, @NonNull RecyclerView rvAnswer,
      @NonNull MaterialTextView tvTapListen) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnFast = btnFast;
    this.btnNormal = btnNormal;
    this.btnSlow = btnSlow;
    this.btnSpeed = btnSpeed;
    this.ivCharacter = ivCharacter;
    this.ivFastHide = ivFastHide;
    this.ivNormalHide = ivNormalHide;
    this.ivSlowHide = ivSlowHide;
    this.ivWaveLeft = ivWaveLeft;
    this.ivWaveRight = ivWaveRight;
    this.layoutSpeaker = layoutSpeaker;
    this.rvAnswer = rvAnswer;
    this.tvTapListen = tvTapListen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestion2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestion2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so parent only supplies layout parameters. When
    // attachToParent is true, it is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_question_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuestion2Binding bind(@NonNull View rootView) {
    int id;
    // All fourteen lookups share this block. id is set before each search, so a break leaves it
    // naming the first absent child, and the remaining lookups are skipped. For example, if
    // btn_fast exists but btn_normal does not, the error names btn_normal and never checks
    // btn_slow onward.
    missingId: {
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

      id = R.id.rv_answer;
      RecyclerView rvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_tap_listen;
      MaterialTextView tvTapListen = ViewBindings.findChildViewById(rootView, id);
      if (tvTapListen == null) {
        break missingId;
      }

      // Reached only if every lookup returned non-null. The cast requires the root to be a
      // ConstraintLayout, or a ClassCastException is raised.
      return new ViewQuestion2Binding((ConstraintLayout) rootView, btnCheck, btnFast, btnNormal,
          btnSlow, btnSpeed, ivCharacter, ivFastHide, ivNormalHide, ivSlowHide, ivWaveLeft,
          ivWaveRight, layoutSpeaker, rvAnswer, tvTapListen);
    }
    // The numeric ID is converted to its resource name so the exception message identifies the
    // missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
