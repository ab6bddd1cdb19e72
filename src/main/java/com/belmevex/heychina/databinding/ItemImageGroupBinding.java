/*
 * Binds one item_image_group layout: a CardView root holding an image view under imgGroup and a
 * text view under tvKey. inflate creates the layout and delegates to bind. bind looks up the two
 * ids in turn and throws before constructing anything if either is absent, so both fields are
 * non-null in every instance.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemImageGroupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imgGroup;

  @NonNull
  public final MaterialTextView tvKey;

  private ItemImageGroupBinding(@NonNull CardView rootView, @NonNull AppCompatImageView imgGroup,
      @NonNull MaterialTextView tvKey) {
    this.rootView = rootView;
    this.imgGroup = imgGroup;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens separately, so bind always sees
    // the inflated root itself.
    View root = inflater.inflate(R.layout.item_image_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageGroupBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.imgGroup;
      AppCompatImageView imgGroup = ViewBindings.findChildViewById(rootView, id);
      if (imgGroup == null) {
        break missingId;
      }

      // Reached only once imgGroup was found. If tvKey alone is missing, id holds R.id.tvKey when
      // the block is left.
      id = R.id.tvKey;
      MaterialTextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      // Throws ClassCastException instead of returning when rootView is not a CardView.
      return new ItemImageGroupBinding((CardView) rootView, imgGroup, tvKey);
    }
    // Resolves the failing id to its resource name for the message. This name lookup runs only on
    // the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
