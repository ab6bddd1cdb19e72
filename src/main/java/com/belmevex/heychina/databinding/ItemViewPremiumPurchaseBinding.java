/*
 * Gives typed access to the views of the item_view_premium_purchase layout, including two
 * PremiumPackageItemView children. inflate creates the layout and passes its root to bind. bind
 * resolves seven descendants by ID and casts the ConstraintLayout root, throwing on the first
 * missing ID. The root is available both through getRoot and as itemView.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.premium.PremiumPackageItemView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemViewPremiumPurchaseBinding implements ViewBinding {
  /**
   * The same object as itemView; both come from the root passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnBank;

  @NonNull
  public final LinearLayoutCompat btnRestore;

  @NonNull
  public final PremiumPackageItemView item6months;

  @NonNull
  public final PremiumPackageItemView itemForever;

  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final MaterialTextView tvContinueLearning;

  @NonNull
  public final MaterialTextView tvReportPayment;

  @NonNull
  public final MaterialTextView tvRestore;

  /**
   * Reachable only from bind, so every field is non-null once the constructor runs.
   */
  private ItemViewPremiumPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnBank, @NonNull LinearLayoutCompat btnRestore,
      @NonNull PremiumPackageItemView item6months, @NonNull PremiumPackageItemView itemForever,
      @NonNull ConstraintLayout itemView, @NonNull MaterialTextView tvContinueLearning,
      @NonNull MaterialTextView tvReportPayment, @NonNull MaterialTextView tvRestore) {
    this.rootView = rootView;
    this.btnBank = btnBank;
    this.btnRestore = btnRestore;
    this.item6months = item6months;
    this.itemForever = itemForever;
    this.itemView = itemView;
    this.tvContinueLearning = tvContinueLearning;
    this.tvReportPayment = tvReportPayment;
    this.tvRestore = tvRestore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPremiumPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPremiumPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when a parent is given; parent only shapes the layout params.
    View root = inflater.inflate(R.layout.item_view_premium_purchase, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. The cast happens after four lookups, so a wrong root type
   * throws ClassCastException only if those four IDs are present.
   */
  @NonNull
  public static ItemViewPremiumPurchaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_bank;
      CardView btnBank = ViewBindings.findChildViewById(rootView, id);
      if (btnBank == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      LinearLayoutCompat btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      // The custom view type is inferred from the variable. A different class under this ID throws
      // ClassCastException instead of returning null.
      id = R.id.item_6months;
      PremiumPackageItemView item6months = ViewBindings.findChildViewById(rootView, id);
      if (item6months == null) {
        break missingId;
      }

      id = R.id.item_forever;
      PremiumPackageItemView itemForever = ViewBindings.findChildViewById(rootView, id);
      if (itemForever == null) {
        break missingId;
      }

      // Taken from the root itself, because findChildViewById never matches the view it searches
      // from.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      id = R.id.tv_continue_learning;
      MaterialTextView tvContinueLearning = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueLearning == null) {
        break missingId;
      }

      id = R.id.tv_report_payment;
      MaterialTextView tvReportPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvReportPayment == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      MaterialTextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      return new ItemViewPremiumPurchaseBinding((ConstraintLayout) rootView, btnBank, btnRestore,
          item6months, itemForever, itemView, tvContinueLearning, tvReportPayment, tvRestore);
    }
    // Example: if btn_bank is missing, the first lookup fails, id is still R.id.btn_bank, and no
    // later ID is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
