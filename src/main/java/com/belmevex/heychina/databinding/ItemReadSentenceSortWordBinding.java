/*
 * Binds the item_read_sentence_sort_word layout, a CardView root containing a FlowLayout, to typed
 * fields. inflate loads the layout and delegates to bind, which requires the fl_layout child and
 * otherwise throws with its resource name.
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
import com.nex3z.flowlayout.FlowLayout;

public final class ItemReadSentenceSortWordBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FlowLayout flLayout;

  @NonNull
  public final CardView itemView;

  private ItemReadSentenceSortWordBinding(@NonNull CardView rootView,
      @NonNull FlowLayout flLayout, @NonNull CardView itemView) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadSentenceSortWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadSentenceSortWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the layout root is what gets bound; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_read_sentence_sort_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadSentenceSortWordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_layout;
      // Only children of rootView are searched, so this id must sit below the root, not on it.
      FlowLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      // The cast happens only after the FlowLayout is found, and throws ClassCastException if the
      // root is not a CardView; itemView is the same object as rootView.
      CardView itemView = (CardView) rootView;

      return new ItemReadSentenceSortWordBinding((CardView) rootView, flLayout, itemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
