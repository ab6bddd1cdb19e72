/*
 * Gives typed access to the views of the item_view_premium_package layout, whose root is a
 * FrameLayout. inflate builds the layout, optionally attaches it, and hands the root to bind. bind
 * casts the root, then looks up eleven descendants by ID and fails on the first missing one, so
 * each returned binding has all fields non-null. The root is exposed both through getRoot and as
 * the public itemView.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemViewPremiumPackageBinding implements ViewBinding {
  /**
   * The same object the constructor also stores in itemView.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemView;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final MaterialTextView tvPackageName;

  @NonNull
  public final MaterialTextView tvPercent;

  @NonNull
  public final MaterialTextView tvPrice;

  @NonNull
  public final View viewCenter;

  @NonNull
  public final AppCompatImageView viewCharacter;

  @NonNull
  public final FrameLayout viewChoose;

  @NonNull
  public final View viewChooseChild;

  @NonNull
  public final View viewLine;

  @NonNull
  public final AppCompatImageView viewPercent;

  @NonNull
  public final MaterialCardView viewPurchase;

  /**
   * Private; only bind creates instances, and only after every lookup has succeeded.
   */
  private ItemViewPremiumPackageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemView, @NonNull MaterialTextView tvMessage,
      @NonNull MaterialTextView tvPackageName, @NonNull MaterialTextView tvPercent,
      @NonNull MaterialTextView tvPrice, @NonNull View viewCenter,
      @NonNull AppCompatImageView viewCharacter, @NonNull FrameLayout viewChoose,
      @NonNull View viewChooseChild, @NonNull View viewLine, @NonNull AppCompatImageView viewPercent,
      @NonNull MaterialCardView viewPurchase) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.tvMessage = tvMessage;
    this.tvPackageName = tvPackageName;
    this.tvPercent = tvPercent;
    this.tvPrice = tvPrice;
    this.viewCenter = viewCenter;
    this.viewCharacter = viewCharacter;
    this.viewChoose = viewChoose;
    this.viewChooseChild = viewChooseChild;
    this.viewLine = viewLine;
    this.viewPercent = viewPercent;
    this.viewPurchase = viewPurchase;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPremiumPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, which the caller must add to a container through getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPremiumPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false for attaching. parent only lets the inflater derive layout params, and
    // attaching happens explicitly below.
    View root = inflater.inflate(R.layout.item_view_premium_package, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on an already inflated root. The root must be a FrameLayout.
   */
  @NonNull
  public static ItemViewPremiumPackageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast is the first step, so a root of the wrong type throws ClassCastException before
      // any lookup runs.
      FrameLayout itemView = (FrameLayout) rootView;

      // Assigned before the lookup so that a failed lookup leaves this ID in id for the error
      // message below.
      id = R.id.tv_message;
      // Returns null if no descendant has the ID, and throws ClassCastException if the view found
      // is not a MaterialTextView.
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      MaterialTextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      MaterialTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_price;
      MaterialTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.view_character;
      AppCompatImageView viewCharacter = ViewBindings.findChildViewById(rootView, id);
      if (viewCharacter == null) {
        break missingId;
      }

      id = R.id.view_choose;
      FrameLayout viewChoose = ViewBindings.findChildViewById(rootView, id);
      if (viewChoose == null) {
        break missingId;
      }

      id = R.id.view_choose_child;
      // findChildViewById searches each child's whole subtree, so this view is found however
      // deeply it is nested, including inside view_choose.
      View viewChooseChild = ViewBindings.findChildViewById(rootView, id);
      if (viewChooseChild == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_percent;
      AppCompatImageView viewPercent = ViewBindings.findChildViewById(rootView, id);
      if (viewPercent == null) {
        break missingId;
      }

      id = R.id.view_purchase;
      MaterialCardView viewPurchase = ViewBindings.findChildViewById(rootView, id);
      if (viewPurchase == null) {
        break missingId;
      }

      return new ItemViewPremiumPackageBinding((FrameLayout) rootView, itemView, tvMessage,
          tvPackageName, tvPercent, tvPrice, viewCenter, viewCharacter, viewChoose, viewChooseChild,
          viewLine, viewPercent, viewPurchase);
    }
    // Example: if only view_purchase is missing, the ten earlier lookups succeed, id is left at
    // R.id.view_purchase, and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
