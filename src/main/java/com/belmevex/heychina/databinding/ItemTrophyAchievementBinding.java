/*
 * Binds the item_trophy_achievement layout, a RelativeLayout root holding a RecyclerView and two
 * TextViews, to final fields. The inflate overloads hand the new tree to bind, which finds the
 * three views in order. It then either builds the binding or throws with the first missing id.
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

public final class ItemTrophyAchievementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvAchieve;

  @NonNull
  public final TextView tvAchieve;

  /**
   * The id tv_title is also used by ItemTrophyAppBarBinding. Each bind searches only under the
   * root it is given, so each binding picks up the view from its own tree.
   */
  @NonNull
  public final TextView tvTitle;

  private ItemTrophyAchievementBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvAchieve, @NonNull TextView tvAchieve, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvAchieve = rvAchieve;
    this.tvAchieve = tvAchieve;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrophyAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrophyAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but defers attachment, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_trophy_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrophyAchievementBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // A root that is not a ViewGroup makes this first lookup return null, so the error names
      // rv_achieve.
      id = R.id.rv_achieve;
      RecyclerView rvAchieve = ViewBindings.findChildViewById(rootView, id);
      if (rvAchieve == null) {
        break missingId;
      }

      id = R.id.tv_achieve;
      TextView tvAchieve = ViewBindings.findChildViewById(rootView, id);
      if (tvAchieve == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed.
      return new ItemTrophyAchievementBinding((RelativeLayout) rootView, rvAchieve, tvAchieve,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
