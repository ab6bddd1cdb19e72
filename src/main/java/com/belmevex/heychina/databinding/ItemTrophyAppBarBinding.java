/*
 * Binds the item_trophy_app_bar layout, a RelativeLayout root with a back ImageView and three
 * TextViews, to final fields. Both inflate overloads delegate to bind, which looks the four views
 * up in order. It either returns a complete binding or throws naming the first view not found.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class ItemTrophyAppBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageView, so whatever the layout declares under btn_back must be an ImageView or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvAchievement;

  @NonNull
  public final TextView tvHaveGot;

  @NonNull
  public final TextView tvTitle;

  private ItemTrophyAppBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView tvAchievement, @NonNull TextView tvHaveGot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvAchievement = tvAchievement;
    this.tvHaveGot = tvHaveGot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrophyAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrophyAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; the addView below attaches the root explicitly and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_trophy_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrophyAppBarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_back;
      // If btn_back occurs more than once under the root, the lookup walks the root's direct
      // children in order and returns the match from the first child subtree that has one.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_achievement;
      TextView tvAchievement = ViewBindings.findChildViewById(rootView, id);
      if (tvAchievement == null) {
        break missingId;
      }

      id = R.id.tv_have_got;
      TextView tvHaveGot = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveGot == null) {
        break missingId;
      }

      // Same id as in ItemTrophyAchievementBinding; the search is limited to the root passed in,
      // so only this layout's title is found.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTrophyAppBarBinding((RelativeLayout) rootView, btnBack, tvAchievement,
          tvHaveGot, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
