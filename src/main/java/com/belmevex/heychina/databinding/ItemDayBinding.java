/*
 * Gives typed access to the item_day layout. Its root MaterialCardView is exposed both through
 * getRoot and as cardDay, and one child text view, txtDay, is found by ID. Both inflate overloads
 * hand the root to bind. bind casts it, finds the text view, and throws a NullPointerException
 * naming txtDay's resource if it is absent.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemDayBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: bind stores the root cast here, not a separate child.
   */
  @NonNull
  public final MaterialCardView cardDay;

  @NonNull
  public final MaterialTextView txtDay;

  private ItemDayBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardDay,
      @NonNull MaterialTextView txtDay) {
    this.rootView = rootView;
    this.cardDay = cardDay;
    this.txtDay = txtDay;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that isn't a MaterialCardView fails with
    // ClassCastException even when txtDay exists.
    MaterialCardView cardDay = (MaterialCardView) rootView;

    // id is assigned only on the failure path, just before the break. That is enough, because the
    // lines after the block read it only after a break.
    int id;
    missingId: {
      MaterialTextView txtDay = ViewBindings.findChildViewById(rootView, R.id.txtDay);
      if (txtDay == null) {
        id = R.id.txtDay;
        break missingId;
      }

      // Reached only when txtDay was found; cardDay and the root argument are the same object.
      return new ItemDayBinding((MaterialCardView) rootView, cardDay, txtDay);
    }
    // Produces "Missing required view with ID: com.belmevex.heychina:id/txtDay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
