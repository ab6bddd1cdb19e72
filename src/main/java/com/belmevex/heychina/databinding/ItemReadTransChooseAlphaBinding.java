/*
 * Binds the item_read_trans_choose_alpha layout, a CardView root with one MaterialTextView, to
 * typed fields. Either inflate overload loads the layout and calls bind, which checks for the text
 * view and throws a NullPointerException naming its id if it is absent.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemReadTransChooseAlphaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as the root, exposed publicly under this name while rootView stays private.
   */
  @NonNull
  public final CardView carItemReadTransChoiceAlpha;

  @NonNull
  public final MaterialTextView txtItemReadTransChoiceAlpha;

  private ItemReadTransChooseAlphaBinding(@NonNull CardView rootView,
      @NonNull CardView carItemReadTransChoiceAlpha,
      @NonNull MaterialTextView txtItemReadTransChoiceAlpha) {
    this.rootView = rootView;
    this.carItemReadTransChoiceAlpha = carItemReadTransChoiceAlpha;
    this.txtItemReadTransChoiceAlpha = txtItemReadTransChoiceAlpha;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadTransChooseAlphaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadTransChooseAlphaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; the inflater is told not to attach, so
    // the root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.item_read_trans_choose_alpha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadTransChooseAlphaBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a CardView throws ClassCastException
    // even if the text view exists; the root is used directly because findChildViewById does not
    // match the view it starts from.
    CardView carItemReadTransChoiceAlpha = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.txt_item_read_trans_choice_alpha;
      MaterialTextView txtItemReadTransChoiceAlpha = ViewBindings.findChildViewById(rootView, id);
      if (txtItemReadTransChoiceAlpha == null) {
        break missingId;
      }

      return new ItemReadTransChooseAlphaBinding((CardView) rootView,
          carItemReadTransChoiceAlpha, txtItemReadTransChoiceAlpha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
