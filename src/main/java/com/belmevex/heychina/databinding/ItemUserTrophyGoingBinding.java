/*
 * Binds item_user_trophy_going: a ConstraintLayout root with an image, a progress bar, two text
 * views, a RelativeLayout and a CardView. inflate builds the tree and hands it to bind. bind looks
 * up the six views in field order, stops at the first absent id and throws a NullPointerException
 * naming it. Only when all six are found does it call the private constructor, so every public
 * field of a returned binding is non-null.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class ItemUserTrophyGoingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTrophy;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTrophy;

  @NonNull
  public final RelativeLayout viewProgress;

  @NonNull
  public final CardView viewTrophy;

  /**
   * Called only from bind with already verified views. It stores each one in the same-named field,
   * with no further checks.
   */
  private ItemUserTrophyGoingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTrophy, @NonNull ProgressBar pbProgress, @NonNull TextView tvContent,
      @NonNull TextView tvTrophy, @NonNull RelativeLayout viewProgress,
      @NonNull CardView viewTrophy) {
    this.rootView = rootView;
    this.ivTrophy = ivTrophy;
    this.pbProgress = pbProgress;
    this.tvContent = tvContent;
    this.tvTrophy = tvTrophy;
    this.viewProgress = viewProgress;
    this.viewTrophy = viewTrophy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserTrophyGoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserTrophyGoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the layout root comes back. It is attached afterwards only if
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_trophy_going, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserTrophyGoingBinding bind(@NonNull View rootView) {
    int id;
    // For example, if only view_trophy is missing, the first five lookups succeed, id ends as
    // R.id.view_trophy, and the error names view_trophy.
    missingId: {
      id = R.id.iv_trophy;
      ImageView ivTrophy = ViewBindings.findChildViewById(rootView, id);
      if (ivTrophy == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_trophy;
      TextView tvTrophy = ViewBindings.findChildViewById(rootView, id);
      if (tvTrophy == null) {
        break missingId;
      }

      id = R.id.view_progress;
      RelativeLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.view_trophy;
      CardView viewTrophy = ViewBindings.findChildViewById(rootView, id);
      if (viewTrophy == null) {
        break missingId;
      }

      // Argument order must match the constructor. tvContent and tvTrophy are both TextView, so
      // swapping them would still compile but would bind each field to the other view.
      return new ItemUserTrophyGoingBinding((ConstraintLayout) rootView, ivTrophy, pbProgress,
          tvContent, tvTrophy, viewProgress, viewTrophy);
    }
    // Runs only after a break, when id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
