/*
 * Binds item_user_trophies_going, a LinearLayout root holding a RecyclerView and a TextView.
 * inflate inflates the layout and defers to bind. The private constructor fills the fields once,
 * and only bind calls it, after both lookups succeed.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class ItemUserTrophiesGoingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTrophies;

  @NonNull
  public final TextView tvTrophyList;

  private ItemUserTrophiesGoingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTrophies, @NonNull TextView tvTrophyList) {
    this.rootView = rootView;
    this.rvTrophies = rvTrophies;
    this.tvTrophyList = tvTrophyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserTrophiesGoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserTrophiesGoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root. The explicit addView
    // then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_trophies_going, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserTrophiesGoingBinding bind(@NonNull View rootView) {
    int id;
    // rv_trophies is checked before tv_trophy_list, so if both are missing the error names
    // rv_trophies.
    missingId: {
      id = R.id.rv_trophies;
      RecyclerView rvTrophies = ViewBindings.findChildViewById(rootView, id);
      if (rvTrophies == null) {
        break missingId;
      }

      id = R.id.tv_trophy_list;
      TextView tvTrophyList = ViewBindings.findChildViewById(rootView, id);
      if (tvTrophyList == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so binding a tree with another root type throws
      // ClassCastException here.
      return new ItemUserTrophiesGoingBinding((LinearLayout) rootView, rvTrophies, tvTrophyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
