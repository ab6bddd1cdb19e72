/*
 * Gives typed access to the views of the item_view_premium_count_down layout so callers do not
 * repeat findViewById calls. There are two ways to get an instance: inflate builds the layout and
 * passes its root to bind, or bind is called directly on a root that is already inflated. bind
 * looks up each child ID in a fixed order and throws on the first one it cannot find, so every
 * instance it returns has all fields non-null. The root ConstraintLayout is held twice, as
 * rootView behind getRoot and as the public itemView.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import pl.droidsonroids.gif.GifImageView;

public final class ItemViewPremiumCountDownBinding implements ViewBinding {
  /**
   * The layout root passed to bind; the constructor receives the same object as itemView, so
   * getRoot() and itemView always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView imgAppEnd;

  @NonNull
  public final GifImageView imgAppStart;

  /**
   * This is not found by ID but cast from the root in bind. ViewBindings.findChildViewById
   * searches only the root's descendants and never matches the root itself.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final LinearLayoutCompat lyTitleSaleOff;

  @NonNull
  public final MaterialTextView tvDay;

  @NonNull
  public final MaterialTextView tvHour;

  @NonNull
  public final MaterialTextView tvMin;

  @NonNull
  public final MaterialTextView tvOffer;

  @NonNull
  public final MaterialTextView tvOfferHeyKorea;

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

  @NonNull
  public final View viewCenter;

  @NonNull
  public final MaterialCardView viewDay;

  @NonNull
  public final MaterialCardView viewHour;

  @NonNull
  public final MaterialCardView viewMinute;

  @NonNull
  public final MaterialCardView viewSecond;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only views it has
   * already checked for null.
   */
  private ItemViewPremiumCountDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView imgAppEnd, @NonNull GifImageView imgAppStart,
      @NonNull ConstraintLayout itemView, @NonNull LinearLayoutCompat lyTitleSaleOff,
      @NonNull MaterialTextView tvDay, @NonNull MaterialTextView tvHour,
      @NonNull MaterialTextView tvMin, @NonNull MaterialTextView tvOffer,
      @NonNull MaterialTextView tvOfferHeyKorea, @NonNull MaterialTextView tvSecond,
      @NonNull MaterialTextView txDay, @NonNull MaterialTextView txHour,
      @NonNull MaterialTextView txMin, @NonNull MaterialTextView txSecond, @NonNull View viewCenter,
      @NonNull MaterialCardView viewDay, @NonNull MaterialCardView viewHour,
      @NonNull MaterialCardView viewMinute, @NonNull MaterialCardView viewSecond) {
    this.rootView = rootView;
    this.imgAppEnd = imgAppEnd;
    this.imgAppStart = imgAppStart;
    this.itemView = itemView;
    this.lyTitleSaleOff = lyTitleSaleOff;
    this.tvDay = tvDay;
    this.tvHour = tvHour;
    this.tvMin = tvMin;
    this.tvOffer = tvOffer;
    this.tvOfferHeyKorea = tvOfferHeyKorea;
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

  /**
   * With no parent, the root is built detached and gets no layout params from a container; the
   * caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static ItemViewPremiumCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPremiumCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent but always false for attaching, so it can use parent to build
    // layout params while the view stays detached until the explicit addView below.
    View root = inflater.inflate(R.layout.item_view_premium_count_down, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if an ID is missing, the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root from any source, whether from inflate or from an existing hierarchy. The root
   * must be a ConstraintLayout, or the cast partway through throws ClassCastException.
   */
  @NonNull
  public static ItemViewPremiumCountDownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below and skips the constructor.
    // Reaching the return means all 18 IDs were found.
    missingId: {
      // id is assigned before each lookup so that, when a lookup fails, id still holds the ID that
      // was not found, ready for the error message.
      id = R.id.img_app_end;
      // Returns null when no descendant has the ID. The result type is inferred from the variable,
      // so a view of a different class under this ID throws ClassCastException instead of
      // returning null.
      GifImageView imgAppEnd = ViewBindings.findChildViewById(rootView, id);
      if (imgAppEnd == null) {
        break missingId;
      }

      id = R.id.img_app_start;
      GifImageView imgAppStart = ViewBindings.findChildViewById(rootView, id);
      if (imgAppStart == null) {
        break missingId;
      }

      // Cast rather than looked up. Because it comes between lookups, a root of the wrong type
      // fails only after img_app_end and img_app_start have been found.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      id = R.id.ly_title_sale_off;
      LinearLayoutCompat lyTitleSaleOff = ViewBindings.findChildViewById(rootView, id);
      if (lyTitleSaleOff == null) {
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

      id = R.id.tv_offer_hey_korea;
      MaterialTextView tvOfferHeyKorea = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferHeyKorea == null) {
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

      // The root is passed twice, once as rootView and once as itemView.
      return new ItemViewPremiumCountDownBinding((ConstraintLayout) rootView, imgAppEnd,
          imgAppStart, itemView, lyTitleSaleOff, tvDay, tvHour, tvMin, tvOffer, tvOfferHeyKorea,
          tvSecond, txDay, txHour, txMin, txSecond, viewCenter, viewDay, viewHour, viewMinute,
          viewSecond);
    }
    // Example: if only tv_hour is absent, the first four lookups succeed, the break leaves id
    // equal to R.id.tv_hour, and getResourceName returns the full name ending in id/tv_hour. Only
    // the first absent ID in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
