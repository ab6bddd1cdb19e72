/*
 * Gives typed access to the thirteen views of the fragment_premium layout, whose root is a
 * NestedScrollView. Both inflate overloads end in bind, which looks up eleven children by id and
 * throws at the first one that is missing. Several fields are typed as the app's own premium
 * widgets or as views from the discretescrollview and PageIndicatorView libraries, so the layout
 * must declare those same classes under the matching ids. The root is held as the private rootView
 * and again as the public nestedScrollView, so both are one object. Every field is set once, in
 * the constructor.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.premium.PremiumBenefitView;
import com.belmevex.heychina.ui.widgets.premium.PremiumCountdownView;
import com.belmevex.heychina.ui.widgets.premium.PremiumPurchaseView;
import com.belmevex.heychina.ui.widgets.premium.PremiumUpgradeView;
import com.google.android.material.textview.MaterialTextView;
import com.rd.PageIndicatorView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class FragmentPremiumBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final DiscreteScrollView discreteScrollview;

  /**
   * Bind fills it with the root cast to NestedScrollView, not by an id lookup, so it equals
   * getRoot().
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ViewPager2 pagerReview;

  @NonNull
  public final RelativeLayout relaUserfeedback;

  @NonNull
  public final MaterialTextView txtCancel;

  @NonNull
  public final MaterialTextView txtTermAndPrivacyPolicy;

  /**
   * Typed as plain TextView, unlike the MaterialTextView fields, so any TextView subclass under
   * txt_userfeedback is accepted.
   */
  @NonNull
  public final TextView txtUserfeedback;

  @NonNull
  public final PremiumCountdownView viewCountDown;

  @NonNull
  public final PageIndicatorView viewIndicator;

  @NonNull
  public final PremiumPurchaseView viewPurchase;

  /**
   * Filled from the view_review id but typed as PremiumBenefitView; a view of another class under
   * that id fails in bind.
   */
  @NonNull
  public final PremiumBenefitView viewReview;

  @NonNull
  public final PremiumUpgradeView viewUpgrade;

  private FragmentPremiumBinding(@NonNull NestedScrollView rootView,
      @NonNull DiscreteScrollView discreteScrollview, @NonNull NestedScrollView nestedScrollView,
      @NonNull ViewPager2 pagerReview, @NonNull RelativeLayout relaUserfeedback,
      @NonNull MaterialTextView txtCancel, @NonNull MaterialTextView txtTermAndPrivacyPolicy,
      @NonNull TextView txtUserfeedback, @NonNull PremiumCountdownView viewCountDown,
      @NonNull PageIndicatorView viewIndicator, @NonNull PremiumPurchaseView viewPurchase,
      @NonNull PremiumBenefitView viewReview, @NonNull PremiumUpgradeView viewUpgrade) {
    this.rootView = rootView;
    this.discreteScrollview = discreteScrollview;
    this.nestedScrollView = nestedScrollView;
    this.pagerReview = pagerReview;
    this.relaUserfeedback = relaUserfeedback;
    this.txtCancel = txtCancel;
    this.txtTermAndPrivacyPolicy = txtTermAndPrivacyPolicy;
    this.txtUserfeedback = txtUserfeedback;
    this.viewCountDown = viewCountDown;
    this.viewIndicator = viewIndicator;
    this.viewPurchase = viewPurchase;
    this.viewReview = viewReview;
    this.viewUpgrade = viewUpgrade;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to shape the root's layout params.
   */
  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach; the parent only supplies layout params. When
   * attachToParent is true the root is added with addView, which needs a non-null parent.
   */
  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is discrete_scrollview, pager_review, rela_userfeedback, txt_cancel,
   * txt_term_and_privacy_policy, txt_userfeedback, view_count_down, view_indicator, view_purchase,
   * view_review, view_upgrade. Each typed assignment throws ClassCastException if the view found
   * has another class.
   */
  @NonNull
  public static FragmentPremiumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.discrete_scrollview;
      DiscreteScrollView discreteScrollview = ViewBindings.findChildViewById(rootView, id);
      if (discreteScrollview == null) {
        break missingId;
      }

      // The root is cast right after discrete_scrollview is found, so a wrong root type is
      // reported before any later id is missing.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.pager_review;
      ViewPager2 pagerReview = ViewBindings.findChildViewById(rootView, id);
      if (pagerReview == null) {
        break missingId;
      }

      id = R.id.rela_userfeedback;
      RelativeLayout relaUserfeedback = ViewBindings.findChildViewById(rootView, id);
      if (relaUserfeedback == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      MaterialTextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_term_and_privacy_policy;
      MaterialTextView txtTermAndPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtTermAndPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txt_userfeedback;
      TextView txtUserfeedback = ViewBindings.findChildViewById(rootView, id);
      if (txtUserfeedback == null) {
        break missingId;
      }

      id = R.id.view_count_down;
      PremiumCountdownView viewCountDown = ViewBindings.findChildViewById(rootView, id);
      if (viewCountDown == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      PageIndicatorView viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      id = R.id.view_purchase;
      PremiumPurchaseView viewPurchase = ViewBindings.findChildViewById(rootView, id);
      if (viewPurchase == null) {
        break missingId;
      }

      id = R.id.view_review;
      PremiumBenefitView viewReview = ViewBindings.findChildViewById(rootView, id);
      if (viewReview == null) {
        break missingId;
      }

      id = R.id.view_upgrade;
      PremiumUpgradeView viewUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (viewUpgrade == null) {
        break missingId;
      }

      return new FragmentPremiumBinding((NestedScrollView) rootView, discreteScrollview,
          nestedScrollView, pagerReview, relaUserfeedback, txtCancel, txtTermAndPrivacyPolicy,
          txtUserfeedback, viewCountDown, viewIndicator, viewPurchase, viewReview, viewUpgrade);
    }
    // For example, if view_purchase is absent, the eight lookups before it have succeeded, id
    // holds R.id.view_purchase, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
