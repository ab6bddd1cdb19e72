/*
 * Holds typed references to the views of the item_view_premium_upgrade layout, whose root is a
 * CardView. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * required child in turn and throws a NullPointerException naming the first one that is absent.
 * Only bind calls the private constructor, so every instance carries non-null views.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemViewPremiumUpgradeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialTextView tvExpiry;

  @NonNull
  public final MaterialTextView tvPackageName;

  @NonNull
  public final MaterialTextView tvUpgrade;

  /**
   * Points at the root card itself, not at a child; bind fills it from rootView.
   */
  @NonNull
  public final CardView viewContent;

  private ItemViewPremiumUpgradeBinding(@NonNull CardView rootView,
      @NonNull MaterialTextView tvExpiry, @NonNull MaterialTextView tvPackageName,
      @NonNull MaterialTextView tvUpgrade, @NonNull CardView viewContent) {
    this.rootView = rootView;
    this.tvExpiry = tvExpiry;
    this.tvPackageName = tvPackageName;
    this.tvUpgrade = tvUpgrade;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPremiumUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPremiumUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach set to false so the inflater can still derive layout params
    // from it. If attachToParent is true and parent is null, addView below throws.
    View root = inflater.inflate(R.layout.item_view_premium_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPremiumUpgradeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.tv_expiry;
      MaterialTextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      MaterialTextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      MaterialTextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // A root that is not a CardView fails here with ClassCastException, but only after all three
      // child lookups succeed.
      CardView viewContent = (CardView) rootView;

      return new ItemViewPremiumUpgradeBinding((CardView) rootView, tvExpiry, tvPackageName,
          tvUpgrade, viewContent);
    }
    // If tv_upgrade is absent, id is still R.id.tv_upgrade and the message ends with its
    // package:id/tv_upgrade resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
