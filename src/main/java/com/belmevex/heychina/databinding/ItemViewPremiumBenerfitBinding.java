/*
 * Binds the item_view_premium_benerfit layout: a FrameLayout root holding two LinearLayoutCompat
 * groups and four AppCompatTextViews. The root is exposed twice, privately as rootView and
 * publicly as cardPremiumBenefit. Both inflate overloads finish in bind, which takes the card
 * straight from the root and then finds the six children by id in declaration order. The first
 * child not found ends binding with a NullPointerException naming its resource.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class ItemViewPremiumBenerfitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the very same view as rootView, not to a child; bind assigns both from the one
   * argument.
   */
  @NonNull
  public final FrameLayout cardPremiumBenefit;

  @NonNull
  public final LinearLayoutCompat lyFree;

  @NonNull
  public final LinearLayoutCompat lyPremium;

  @NonNull
  public final AppCompatTextView tvFree;

  @NonNull
  public final AppCompatTextView tvLimitAccountFree;

  @NonNull
  public final AppCompatTextView tvLimitAccountPremium;

  @NonNull
  public final AppCompatTextView tvPremium;

  private ItemViewPremiumBenerfitBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cardPremiumBenefit, @NonNull LinearLayoutCompat lyFree,
      @NonNull LinearLayoutCompat lyPremium, @NonNull AppCompatTextView tvFree,
      @NonNull AppCompatTextView tvLimitAccountFree,
      @NonNull AppCompatTextView tvLimitAccountPremium, @NonNull AppCompatTextView tvPremium) {
    this.rootView = rootView;
    this.cardPremiumBenefit = cardPremiumBenefit;
    this.lyFree = lyFree;
    this.lyPremium = lyPremium;
    this.tvFree = tvFree;
    this.tvLimitAccountFree = tvLimitAccountFree;
    this.tvLimitAccountPremium = tvLimitAccountPremium;
    this.tvPremium = tvPremium;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPremiumBenerfitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPremiumBenerfitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, and adding the view is done by hand below. That
    // step requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_premium_benerfit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPremiumBenerfitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is the layout's root, so it is taken from rootView by a cast instead of being
      // searched for; findChildViewById looks only below the root and would not find it. A root
      // that is not a FrameLayout fails here with a ClassCastException, before any child lookup.
      FrameLayout cardPremiumBenefit = (FrameLayout) rootView;

      // The search stops at the first miss. If ly_free and tv_free are both absent, only ly_free
      // is reported.
      LinearLayoutCompat lyFree = ViewBindings.findChildViewById(rootView, R.id.ly_free);
      if (lyFree == null) {
        id = R.id.ly_free;
        break missingId;
      }

      LinearLayoutCompat lyPremium = ViewBindings.findChildViewById(rootView, R.id.ly_premium);
      if (lyPremium == null) {
        id = R.id.ly_premium;
        break missingId;
      }

      AppCompatTextView tvFree = ViewBindings.findChildViewById(rootView, R.id.tv_free);
      if (tvFree == null) {
        id = R.id.tv_free;
        break missingId;
      }

      AppCompatTextView tvLimitAccountFree = ViewBindings.findChildViewById(rootView, R.id.tv_limit_account_free);
      if (tvLimitAccountFree == null) {
        id = R.id.tv_limit_account_free;
        break missingId;
      }

      AppCompatTextView tvLimitAccountPremium = ViewBindings.findChildViewById(rootView, R.id.tv_limit_account_premium);
      if (tvLimitAccountPremium == null) {
        id = R.id.tv_limit_account_premium;
        break missingId;
      }

      AppCompatTextView tvPremium = ViewBindings.findChildViewById(rootView, R.id.tv_premium);
      if (tvPremium == null) {
        id = R.id.tv_premium;
        break missingId;
      }

      return new ItemViewPremiumBenerfitBinding((FrameLayout) rootView, cardPremiumBenefit, lyFree,
          lyPremium, tvFree, tvLimitAccountFree, tvLimitAccountPremium, tvPremium);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
