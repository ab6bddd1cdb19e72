/*
 * Binds item_user_trophy, a LinearLayout root with an AppCompatImageView and a TextView. bind
 * fetches both children by id. It either constructs the binding or throws a NullPointerException
 * carrying the resource name of the first id it failed to find.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class ItemUserTrophyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView here, while item_user_trophy_going binds the same iv_trophy id as
   * a plain ImageView. Each binding follows its own layout's view type.
   */
  @NonNull
  public final AppCompatImageView ivTrophy;

  @NonNull
  public final TextView tvTrophy;

  private ItemUserTrophyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivTrophy, @NonNull TextView tvTrophy) {
    this.rootView = rootView;
    this.ivTrophy = ivTrophy;
    this.tvTrophy = tvTrophy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserTrophyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no parent layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserTrophyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_trophy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserTrophyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_trophy;
      AppCompatImageView ivTrophy = ViewBindings.findChildViewById(rootView, id);
      if (ivTrophy == null) {
        break missingId;
      }

      id = R.id.tv_trophy;
      TextView tvTrophy = ViewBindings.findChildViewById(rootView, id);
      if (tvTrophy == null) {
        break missingId;
      }

      return new ItemUserTrophyBinding((LinearLayout) rootView, ivTrophy, tvTrophy);
    }
    // id still holds the failed lookup: R.id.iv_trophy if the image is absent, otherwise
    // R.id.tv_trophy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
