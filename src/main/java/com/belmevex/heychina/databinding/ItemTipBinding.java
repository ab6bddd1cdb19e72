/*
 * Binds the item_tip layout, a RelativeLayout root that contains a CardView, a RecyclerView and
 * two TextViews, to final fields. The inflate overloads pass a freshly inflated tree to bind,
 * which looks up four descendants and reuses the root as relaTips. It constructs the binding only
 * if all four are found.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class ItemTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike relaTips, card7 is a descendant located by id, so a layout without card_7 fails binding
   * at the first check.
   */
  @NonNull
  public final CardView card7;

  @NonNull
  public final RecyclerView recyclerTips;

  @NonNull
  public final RelativeLayout relaTips;

  @NonNull
  public final TextView tvListTips;

  @NonNull
  public final TextView tvMoreTips;

  private ItemTipBinding(@NonNull RelativeLayout rootView, @NonNull CardView card7,
      @NonNull RecyclerView recyclerTips, @NonNull RelativeLayout relaTips,
      @NonNull TextView tvListTips, @NonNull TextView tvMoreTips) {
    this.rootView = rootView;
    this.card7 = card7;
    this.recyclerTips = recyclerTips;
    this.relaTips = relaTips;
    this.tvListTips = tvListTips;
    this.tvMoreTips = tvMoreTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent while attachment is left to the addView below, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.card_7;
      CardView card7 = ViewBindings.findChildViewById(rootView, id);
      if (card7 == null) {
        break missingId;
      }

      id = R.id.recycler_tips;
      RecyclerView recyclerTips = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTips == null) {
        break missingId;
      }

      // Aliases the root because the id lookup never examines the root. A root that is not a
      // RelativeLayout fails this cast only after card_7 and recycler_tips were found.
      RelativeLayout relaTips = (RelativeLayout) rootView;

      // If tv_list_tips is missing, tv_more_tips is never searched and the error names
      // tv_list_tips.
      id = R.id.tv_list_tips;
      TextView tvListTips = ViewBindings.findChildViewById(rootView, id);
      if (tvListTips == null) {
        break missingId;
      }

      id = R.id.tv_more_tips;
      TextView tvMoreTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTips == null) {
        break missingId;
      }

      return new ItemTipBinding((RelativeLayout) rootView, card7, recyclerTips, relaTips,
          tvListTips, tvMoreTips);
    }
    // Every path here follows a break, and each break comes after id was set, which keeps id
    // definitely assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
