/*
 * Holds typed references to the item_word_answer layout, a CardView root with one required
 * MaterialTextView. inflate builds the tree and passes it to bind. bind checks for tv_mean and
 * throws a NullPointerException naming it if it is absent.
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

public final class ItemWordAnswerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The root card itself, identical to what getRoot returns.
   */
  @NonNull
  public final CardView itemView;

  @NonNull
  public final MaterialTextView tvMean;

  private ItemWordAnswerBinding(@NonNull CardView rootView, @NonNull CardView itemView,
      @NonNull MaterialTextView tvMean) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.tvMean = tvMean;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching with addView rather than through the inflater keeps the returned view the layout
    // root for bind. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_word_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordAnswerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the return to the exception below, with id
    // still set.
    missingId: {
      CardView itemView = (CardView) rootView;

      id = R.id.tv_mean;
      MaterialTextView tvMean = ViewBindings.findChildViewById(rootView, id);
      if (tvMean == null) {
        break missingId;
      }

      return new ItemWordAnswerBinding((CardView) rootView, itemView, tvMean);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // tv_mean is the only child checked, so this message can only name its resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
