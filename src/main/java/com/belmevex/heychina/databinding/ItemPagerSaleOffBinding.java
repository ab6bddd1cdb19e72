/*
 * Binds an inflated item_pager_sale_off tree: a RelativeLayout root holding a CardView and an
 * AppCompatImageView. inflate creates the tree and passes it to bind. bind requires both children
 * before building the binding, and throws naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class ItemPagerSaleOffBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final CardView viewBanner;

  private ItemPagerSaleOffBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivBanner, @NonNull CardView viewBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.viewBanner = viewBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagerSaleOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagerSaleOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false so bind gets the layout's own root. parent only sets the root's layout params.
    View root = inflater.inflate(R.layout.item_pager_sale_off, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagerSaleOffBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported by name.
    int id;
    // iv_banner is checked before view_banner, so if both are absent the message names iv_banner.
    missingId: {
      id = R.id.iv_banner;
      AppCompatImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.view_banner;
      CardView viewBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewBanner == null) {
        break missingId;
      }

      // The RelativeLayout cast is the only check on the root, and it runs after both children
      // were found.
      return new ItemPagerSaleOffBinding((RelativeLayout) rootView, ivBanner, viewBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
