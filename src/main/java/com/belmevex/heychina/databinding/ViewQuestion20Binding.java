/*
 * Wraps the view_question_20 layout in an object whose fields point at its child views. Either
 * inflate overload builds the layout and passes the root to bind, which looks up each required
 * child by id in a fixed order. If every lookup succeeds, bind casts the root to ConstraintLayout
 * and stores all references. If one fails, it throws, naming the first absent id. After a binding
 * exists, callers read its views through the fields and getRoot, with no further lookups.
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
import com.belmevex.heychina.ui.widgets.questions.items.Question23ItemView;
import com.google.android.material.textview.MaterialTextView;

/**
 * The constructor is private, so instances come only from bind. Every field is final and assigned
 * once, which keeps a binding tied to the single view tree it was built from.
 */
public final class ViewQuestion20Binding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the root to that class before
   * construction.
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

  @NonNull
  public final Question23ItemView item1;

  @NonNull
  public final Question23ItemView item2;

  @NonNull
  public final Question23ItemView item3;

  @NonNull
  public final Question23ItemView item4;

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

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Only stores references. Every null check happens in bind before this runs, so the NonNull
   * annotations hold for each instance.
   */
  private ViewQuestion20Binding(@NonNull ConstraintLayout rootView, @NonNull CardView btnCheck,
      @NonNull MaterialTextView btnFast, @NonNull MaterialTextView btnNormal,
      @NonNull MaterialTextView btnSlow, @NonNull RelativeLayout btnSpeed,
      @NonNull Question23ItemView item1, @NonNull Question23ItemView item2,
      @NonNull Question23ItemView item3, @NonNull Question23ItemView item4,
      @NonNull AppCompatImageView ivCharacter, @NonNull MaterialTextView ivFastHide,
      @NonNull MaterialTextView ivNormalHide, @NonNull MaterialTextView ivSlowHide,
      @NonNull AppCompatImageView ivWaveLeft, @NonNull AppCompatImageView ivWaveRight,
      @NonNull ConstraintLayout layoutSpeaker, @NonNull MaterialTextView tvTapListen,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnFast = btnFast;
    this.btnNormal = btnNormal;
    this.btnSlow = btnSlow;
    this.btnSpeed = btnSpeed;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.ivCharacter = ivCharacter;
    this.ivFastHide = ivFastHide;
    this.ivNormalHide = ivNormalHide;
    this.ivSlowHide = ivSlowHide;
    this.ivWaveLeft = ivWaveLeft;
    this.ivWaveRight = ivWaveRight;
    this.layoutSpeaker = layoutSpeaker;
    this.tvTapListen = tvTapListen;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the ConstraintLayout type rather than plain View, so callers can add it to a hierarchy
   * or use layout features without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has nothing to build layout params from, so the root's
   * layout_ attributes are dropped until the caller adds it to a container with its own params.
   */
  @NonNull
  public static ViewQuestion20Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestion20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because inflating with attach true returns the parent instead
    // of the layout root that bind needs. The parent is still passed so the root gets matching
    // layout params.
    View root = inflater.inflate(R.layout.view_question_20, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree, not only one from inflate. The required ids must all be
   * found among the root's descendants, and the root must be a ConstraintLayout.
   */
  @NonNull
  public static ViewQuestion20Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If btn_fast and tv_title are both absent,
      // the block stops at btn_fast and only that name reaches the message.
      id = R.id.btn_check;
      // The found view is cast to the declared type on assignment. A view with the right id but a
      // different class therefore fails with ClassCastException, not the missing-id error.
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

      id = R.id.item_1;
      Question23ItemView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item_2;
      Question23ItemView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item_3;
      Question23ItemView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item_4;
      Question23ItemView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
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

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all lookups returned views. The cast throws ClassCastException if the
      // layout's root is some other ViewGroup.
      return new ViewQuestion20Binding((ConstraintLayout) rootView, btnCheck, btnFast, btnNormal,
          btnSlow, btnSpeed, item1, item2, item3, item4, ivCharacter, ivFastHide, ivNormalHide,
          ivSlowHide, ivWaveLeft, ivWaveRight, layoutSpeaker, tvTapListen, tvTitle);
    }
    // At this point id holds the last id tried, which is the one whose lookup came back null.
    // getResourceName turns it into package:type/name form; for example, an absent btn_fast gives
    // com.belmevex.heychina:id/btn_fast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
