/*
 * Binds the item_tip_learning layout, whose CardView root also serves as cardTipsK, to final
 * fields. inflate builds the tree, and bind resolves the image and text views below the root. If
 * either is missing, bind throws with the first absent id.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class ItemTipLearningBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Identical to rootView; bind takes it by cast, not by lookup, so it is never the view reported
   * missing.
   */
  @NonNull
  public final CardView cardTipsK;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final TextView txtTipsK;

  private ItemTipLearningBinding(@NonNull CardView rootView, @NonNull CardView cardTipsK,
      @NonNull ImageView imgFavorite, @NonNull TextView txtTipsK) {
    this.rootView = rootView;
    this.cardTipsK = cardTipsK;
    this.imgFavorite = imgFavorite;
    this.txtTipsK = txtTipsK;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only informs the root's layout params; with attachToParent true, parent must be
    // non-null for the addView.
    View root = inflater.inflate(R.layout.item_tip_learning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipLearningBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Runs before any lookup, so a non-CardView root fails with ClassCastException even when
      // both child views exist.
      CardView cardTipsK = (CardView) rootView;

      id = R.id.img_favorite;
      ImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      // Reached only after img_favorite is found, so if both views are missing, img_favorite is
      // the one reported.
      id = R.id.txt_tipsK;
      TextView txtTipsK = ViewBindings.findChildViewById(rootView, id);
      if (txtTipsK == null) {
        break missingId;
      }

      return new ItemTipLearningBinding((CardView) rootView, cardTipsK, imgFavorite, txtTipsK);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
