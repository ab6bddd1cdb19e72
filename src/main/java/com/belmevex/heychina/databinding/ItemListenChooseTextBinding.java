/*
 * Wraps an inflated item_listen_choose_text tree: a CardView root holding frLayout, a
 * LinearLayout, and the text view tv_label. bind checks fr_layout, takes the root itself as
 * itemView, then checks tv_label. It builds the binding only when both children exist; otherwise a
 * NullPointerException names the first missing ID.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * One text option: its letter label and frLayout, which receives the option text views. The
 * root card carries item_view, so itemView and rootView are one object.
 */
public final class ItemListenChooseTextBinding implements ViewBinding {
  /**
   * Returned by getRoot, while itemView exposes the same object publicly.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Must be a LinearLayout or subclass in the layout file, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout frLayout;

  /**
   * Same object as rootView, since the layout's root carries this ID.
   */
  @NonNull
  public final CardView itemView;

  @NonNull
  public final MaterialTextView tvLabel;

  /**
   * Only bind calls this private constructor, after both child lookups have succeeded.
   */
  private ItemListenChooseTextBinding(@NonNull CardView rootView, @NonNull LinearLayout frLayout,
      @NonNull CardView itemView, @NonNull MaterialTextView tvLabel) {
    this.rootView = rootView;
    this.frLayout = frLayout;
    this.itemView = itemView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListenChooseTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies the root's layout params. With attachToParent true the root is also
   * appended as the parent's last child.
   */
  @NonNull
  public static ItemListenChooseTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so the inflated root
    // is what bind receives.
    View root = inflater.inflate(R.layout.item_listen_choose_text, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListenChooseTextBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id naming the first view that was missing.
    int id;
    // Field order decides the error: with fr_layout and tv_label both absent, the message names
    // fr_layout. A root that is not a CardView fails only after fr_layout was found.
    missingId: {
      id = R.id.fr_layout;
      LinearLayout frLayout = ViewBindings.findChildViewById(rootView, id);
      if (frLayout == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own field comes from a
      // cast. A root that is not a CardView throws ClassCastException here.
      CardView itemView = (CardView) rootView;

      id = R.id.tv_label;
      MaterialTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Each call creates a new binding, so binding one root twice yields two objects sharing the
      // same views.
      return new ItemListenChooseTextBinding((CardView) rootView, frLayout, itemView, tvLabel);
    }
    // Reached only through a break. The message names the missing ID by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
