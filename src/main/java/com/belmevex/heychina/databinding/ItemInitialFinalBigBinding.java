/*
 * Binds one item_initial_final_big layout, rooted in a LinearLayoutCompat, to a MaterialCardView
 * under card_content and a MaterialTextView under tv_content. inflate goes through bind, which
 * looks up card_content before tv_content and creates the binding only when both exist. Because
 * the fields are final, the two views stay fixed for the life of the instance.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemInitialFinalBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCardView cardContent;

  @NonNull
  public final MaterialTextView tvContent;

  /**
   * Only bind calls this, after both lookups succeeded.
   */
  private ItemInitialFinalBigBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCardView cardContent, @NonNull MaterialTextView tvContent) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInitialFinalBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInitialFinalBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but never attaches here; the optional addView
    // below keeps attaching separate from binding.
    View root = inflater.inflate(R.layout.item_initial_final_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInitialFinalBigBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.card_content;
      // A null result, not an exception, marks the view as missing. The break then leaves id at
      // R.id.card_content, so tv_content is not searched.
      MaterialCardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayoutCompat.
      return new ItemInitialFinalBigBinding((LinearLayoutCompat) rootView, cardContent, tvContent);
    }
    // Builds the message from the resource name of whichever of the two ids failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
