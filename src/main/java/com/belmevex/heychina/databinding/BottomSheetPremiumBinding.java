/*
 * Gives typed access to the views of the bottom_sheet_premium layout, rooted at a CardView. An
 * inflate overload builds the tree and passes its root to bind. bind resolves eleven required
 * children by id, in the order they are declared, and they include app-specific premium widgets
 * and third-party scroll, pager and indicator views. The first id not found aborts with a
 * NullPointerException naming it. Otherwise the private constructor stores all eleven alongside
 * the root, and getRoot returns that root.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.premium.PremiumBenefitView;
import com.belmevex.heychina.ui.widgets.premium.PremiumCountdownView;
import com.belmevex.heychina.ui.widgets.premium.PremiumPurchaseView;
import com.belmevex.heychina.ui.widgets.premium.PremiumUpgradeView;
import com.rd.PageIndicatorView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class BottomSheetPremiumBinding implements ViewBinding {
  /**
   * Not looked up by id; bind obtains it by casting the view it was given.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * Field types come from outside libraries or app packages; a view under this id of any other
   * class throws ClassCastException during bind.
   */
  @NonNull
  public final DiscreteScrollView discreteScrollview;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ViewPager2 pagerReview;

  @NonNull
  public final RelativeLayout relaUserfeedback;

  @NonNull
  public final TextView txtUserfeedback;

  /**
   * One of four app-defined premium widget types; bind only finds and stores them and does not
   * configure them.
   */
  @NonNull
  public final PremiumCountdownView viewCountDown;

  @NonNull
  public final PageIndicatorView viewIndicator;

  @NonNull
  public final PremiumPurchaseView viewPurchase;

  @NonNull
  public final PremiumBenefitView viewReview;

  @NonNull
  public final PremiumUpgradeView viewUpgrade;

  /**
   * Private, so the eleven-child check in bind always runs before an instance exists.
   */
  private BottomSheetPremiumBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView btnClose, @NonNull DiscreteScrollView discreteScrollview,
      @NonNull NestedScrollView nestedScrollView, @NonNull ViewPager2 pagerReview,
      @NonNull RelativeLayout relaUserfeedback, @NonNull TextView txtUserfeedback,
      @NonNull PremiumCountdownView viewCountDown, @NonNull PageIndicatorView viewIndicator,
      @NonNull PremiumPurchaseView viewPurchase, @NonNull PremiumBenefitView viewReview,
      @NonNull PremiumUpgradeView viewUpgrade) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.discreteScrollview = discreteScrollview;
    this.nestedScrollView = nestedScrollView;
    this.pagerReview = pagerReview;
    this.relaUserfeedback = relaUserfeedback;
    this.txtUserfeedback = txtUserfeedback;
    this.viewCountDown = viewCountDown;
    this.viewIndicator = viewIndicator;
    this.viewPurchase = viewPurchase;
    this.viewReview = viewReview;
    this.viewUpgrade = viewUpgrade;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes are ignored and the caller must attach the
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the View passed to bind is the CardView root and not the parent.
    // Attaching happens by hand afterwards and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.bottom_sheet_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPremiumBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id survives the break and can be reported.
    int id;
    missingId: {
      // Each lookup sets id before searching. The search covers only views below the root, never
      // the root itself. The first null result breaks out, so later ids are never checked once one
      // is missing.
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.discrete_scrollview;
      DiscreteScrollView discreteScrollview = ViewBindings.findChildViewById(rootView, id);
      if (discreteScrollview == null) {
        break missingId;
      }

      // nested_scrollView keeps its mixed-case id; the resource name and this field must match for
      // the lookup to succeed.
      id = R.id.nested_scrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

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

      id = R.id.txt_userfeedback;
      TextView txtUserfeedback = ViewBindings.findChildViewById(rootView, id);
      if (txtUserfeedback == null) {
        break missingId;
      }

      id = R.id.view_count_down;
      // Checked with the same rule as the plain views: being a custom widget does not make it
      // optional.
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

      // The root cast happens only here, after every lookup. A root that is not a CardView
      // therefore throws ClassCastException only once all eleven children have been found.
      return new BottomSheetPremiumBinding((CardView) rootView, btnClose, discreteScrollview,
          nestedScrollView, pagerReview, relaUserfeedback, txtUserfeedback, viewCountDown,
          viewIndicator, viewPurchase, viewReview, viewUpgrade);
    }
    // Only reached by a break, so id holds the lookup that returned null. getResourceName turns it
    // into a package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
