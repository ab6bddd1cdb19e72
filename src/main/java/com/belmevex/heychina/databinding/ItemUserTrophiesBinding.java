/*
 * Binds the item_user_trophies layout: a RelativeLayout root plus a RecyclerView, two TextViews
 * and a plain View. inflate builds the tree and passes it to bind. bind resolves the four views in
 * order and constructs the binding only if all are found. Otherwise it throws with the name of the
 * first missing id.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class ItemUserTrophiesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvTrophies;

  @NonNull
  public final TextView tvNumberTrophies;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so the caller needs a cast for any method beyond View's.
   */
  @NonNull
  public final View viewBottom;

  private ItemUserTrophiesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvTrophies, @NonNull TextView tvNumberTrophies,
      @NonNull TextView tvTitle, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.rvTrophies = rvTrophies;
    this.tvNumberTrophies = tvNumberTrophies;
    this.tvTitle = tvTitle;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserTrophiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserTrophiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned. It joins parent only through the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_trophies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserTrophiesBinding bind(@NonNull View rootView) {
    int id;
    // The ids rv_trophies and tv_title also appear in other layouts. Lookups here search only
    // under this rootView, so they cannot return views from another inflated item.
    missingId: {
      id = R.id.rv_trophies;
      RecyclerView rvTrophies = ViewBindings.findChildViewById(rootView, id);
      if (rvTrophies == null) {
        break missingId;
      }

      id = R.id.tv_number_trophies;
      TextView tvNumberTrophies = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberTrophies == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      return new ItemUserTrophiesBinding((RelativeLayout) rootView, rvTrophies, tvNumberTrophies,
          tvTitle, viewBottom);
    }
    // For example, a tree with rv_trophies and tv_number_trophies but no tv_title breaks with id
    // set to R.id.tv_title. The message then names tv_title, and view_bottom is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
