/*
 * Binds the item_user_sale_off layout, whose ConstraintLayout root holds a single ViewPager that
 * bind looks up and stores. inflate creates the tree and delegates to bind. bind throws a
 * NullPointerException naming pager_sale_off when that view is absent, so a returned instance
 * always has a non-null pager.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.belmevex.heychina.R;

public final class ItemUserSaleOffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager pagerSaleOff;

  private ItemUserSaleOffBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager pagerSaleOff) {
    this.rootView = rootView;
    this.pagerSaleOff = pagerSaleOff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserSaleOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserSaleOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, comes back. It is added to parent
    // afterwards only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_sale_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserSaleOffBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pager_sale_off;
      ViewPager pagerSaleOff = ViewBindings.findChildViewById(rootView, id);
      if (pagerSaleOff == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or ClassCastException is thrown.
      return new ItemUserSaleOffBinding((ConstraintLayout) rootView, pagerSaleOff);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
