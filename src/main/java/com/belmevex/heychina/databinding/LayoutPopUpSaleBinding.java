/*
 * Binds the sale pop-up layout to typed fields: a ConstraintLayout root and sixteen descendants,
 * among them a close image button, an image, nine text views, a plain View and four
 * MaterialCardView cards. Both inflate overloads pass the new root to bind, which searches for all
 * sixteen ids in a fixed order and constructs the object only when every one is found; otherwise
 * it throws a NullPointerException naming the first absent id. Every field is final and set once
 * in the private constructor.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutPopUpSaleBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field exposes the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final AppCompatImageView imgPopUp;

  /**
   * tvDay, tvHour, tvMin and tvSecond are separate lookups from txDay, txHour, txMin and txSecond;
   * each has its own id, and all must exist for bind to succeed.
   */
  @NonNull
  public final MaterialTextView tvDay;

  @NonNull
  public final MaterialTextView tvHour;

  @NonNull
  public final MaterialTextView tvMin;

  @NonNull
  public final MaterialTextView tvOffer;

  @NonNull
  public final MaterialTextView tvSecond;

  @NonNull
  public final MaterialTextView txDay;

  @NonNull
  public final MaterialTextView txHour;

  @NonNull
  public final MaterialTextView txMin;

  @NonNull
  public final MaterialTextView txSecond;

  /**
   * Typed as plain View, so bind accepts any widget class under view_center.
   */
  @NonNull
  public final View viewCenter;

  /**
   * The four cards are searched after all text views, so a missing card is only reported once
   * every text view before it has been found.
   */
  @NonNull
  public final MaterialCardView viewDay;

  @NonNull
  public final MaterialCardView viewHour;

  @NonNull
  public final MaterialCardView viewMinute;

  @NonNull
  public final MaterialCardView viewSecond;

  /**
   * Private, so every instance comes from bind with all sixteen arguments already known to be
   * non-null.
   */
  private LayoutPopUpSaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibClose, @NonNull AppCompatImageView imgPopUp,
      @NonNull MaterialTextView tvDay, @NonNull MaterialTextView tvHour,
      @NonNull MaterialTextView tvMin, @NonNull MaterialTextView tvOffer,
      @NonNull MaterialTextView tvSecond, @NonNull MaterialTextView txDay,
      @NonNull MaterialTextView txHour, @NonNull MaterialTextView txMin,
      @NonNull MaterialTextView txSecond, @NonNull View viewCenter, @NonNull MaterialCardView viewDay,
      @NonNull MaterialCardView viewHour, @NonNull MaterialCardView viewMinute,
      @NonNull MaterialCardView viewSecond) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.imgPopUp = imgPopUp;
    this.tvDay = tvDay;
    this.tvHour = tvHour;
    this.tvMin = tvMin;
    this.tvOffer = tvOffer;
    this.tvSecond = tvSecond;
    this.txDay = txDay;
    this.txHour = txHour;
    this.txMin = txMin;
    this.txSecond = txSecond;
    this.viewCenter = viewCenter;
    this.viewDay = viewDay;
    this.viewHour = viewHour;
    this.viewMinute = viewMinute;
    this.viewSecond = viewSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopUpSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the root then gets no container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopUpSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the root detached while still letting parent supply layout
    // parameters; attaching happens in the next step.
    View root = inflater.inflate(R.layout.layout_pop_up_sale, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopUpSaleBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break leaves id at the first absent view and the
    // remaining searches are skipped.
    missingId: {
      id = R.id.ib_close;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.img_pop_up;
      AppCompatImageView imgPopUp = ViewBindings.findChildViewById(rootView, id);
      if (imgPopUp == null) {
        break missingId;
      }

      id = R.id.tv_day;
      MaterialTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      MaterialTextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_min;
      MaterialTextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_offer;
      MaterialTextView tvOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      id = R.id.tv_second;
      MaterialTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tx_day;
      MaterialTextView txDay = ViewBindings.findChildViewById(rootView, id);
      if (txDay == null) {
        break missingId;
      }

      id = R.id.tx_hour;
      MaterialTextView txHour = ViewBindings.findChildViewById(rootView, id);
      if (txHour == null) {
        break missingId;
      }

      id = R.id.tx_min;
      MaterialTextView txMin = ViewBindings.findChildViewById(rootView, id);
      if (txMin == null) {
        break missingId;
      }

      id = R.id.tx_second;
      MaterialTextView txSecond = ViewBindings.findChildViewById(rootView, id);
      if (txSecond == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.view_day;
      MaterialCardView viewDay = ViewBindings.findChildViewById(rootView, id);
      if (viewDay == null) {
        break missingId;
      }

      id = R.id.view_hour;
      MaterialCardView viewHour = ViewBindings.findChildViewById(rootView, id);
      if (viewHour == null) {
        break missingId;
      }

      id = R.id.view_minute;
      MaterialCardView viewMinute = ViewBindings.findChildViewById(rootView, id);
      if (viewMinute == null) {
        break missingId;
      }

      id = R.id.view_second;
      MaterialCardView viewSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewSecond == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here even after every lookup succeeded.
      return new LayoutPopUpSaleBinding((ConstraintLayout) rootView, ibClose, imgPopUp, tvDay,
          tvHour, tvMin, tvOffer, tvSecond, txDay, txHour, txMin, txSecond, viewCenter, viewDay,
          viewHour, viewMinute, viewSecond);
    }
    // Reached only through a break. For example, if tv_hour is absent, the message names
    // "com.belmevex.heychina:id/tv_hour".
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException comes from bind after inflation succeeded, so it is not wrapped in
    // an InflateException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
