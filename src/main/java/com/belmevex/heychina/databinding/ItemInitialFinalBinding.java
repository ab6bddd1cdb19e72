/*
 * Binds one item_initial_final layout, whose root is itself a MaterialCardView, to its single
 * MaterialTextView under tv_content. Both inflate overloads end in bind, which throws
 * NullPointerException when tv_content is absent, so the one field is never null.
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

public final class ItemInitialFinalBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView tvContent;

  private ItemInitialFinalBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  /**
   * Returns the MaterialCardView root, typed narrower than the View that the ViewBinding interface
   * declares.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInitialFinalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInitialFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_initial_final, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInitialFinalBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      // With a single lookup, tv_content is the only id the error message can ever name.
      id = R.id.tv_content;
      MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is handed a view that is not a
      // MaterialCardView.
      return new ItemInitialFinalBinding((MaterialCardView) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
