/*
 * Holds typed references to the item_view_question_23 layout, a CardView root containing two image
 * views and a plain view. inflate creates the tree and hands it to bind. bind verifies
 * iv_question, iv_select and view_select in that order before calling the private constructor, so
 * the public fields are never null. A root of another type fails at the first cast in bind.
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

public final class ItemViewQuestion23Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the root card, the same object getRoot returns.
   */
  @NonNull
  public final CardView itemView;

  @NonNull
  public final AppCompatImageView ivQuestion;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final View viewSelect;

  private ItemViewQuestion23Binding(@NonNull CardView rootView, @NonNull CardView itemView,
      @NonNull AppCompatImageView ivQuestion, @NonNull AppCompatImageView ivSelect,
      @NonNull View viewSelect) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivQuestion = ivQuestion;
    this.ivSelect = ivSelect;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewQuestion23Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller adds the root to a container
    // itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewQuestion23Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView rather than through the inflater keeps the returned view the
    // layout root instead of the parent, so bind searches the right tree. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_question_23, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewQuestion23Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      CardView itemView = (CardView) rootView;

      id = R.id.iv_question;
      AppCompatImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.view_select;
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      return new ItemViewQuestion23Binding((CardView) rootView, itemView, ivQuestion, ivSelect,
          viewSelect);
    }
    // If iv_select is absent, id holds R.id.iv_select and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
