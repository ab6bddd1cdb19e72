/*
 * Holds typed references to the views of the item_view_question_1 layout: a root CardView, an
 * image and two text views. inflate builds the tree and passes it to bind. bind checks
 * iv_question, tv_hanzi and tv_pinyin in order and throws a NullPointerException naming the first
 * one that is absent. itemView and getRoot return the same card.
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

public final class ItemViewQuestion1Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind assigns both from one cast.
   */
  @NonNull
  public final CardView itemView;

  @NonNull
  public final AppCompatImageView ivQuestion;

  @NonNull
  public final MaterialTextView tvHanzi;

  @NonNull
  public final MaterialTextView tvPinyin;

  private ItemViewQuestion1Binding(@NonNull CardView rootView, @NonNull CardView itemView,
      @NonNull AppCompatImageView ivQuestion, @NonNull MaterialTextView tvHanzi,
      @NonNull MaterialTextView tvPinyin) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivQuestion = ivQuestion;
    this.tvHanzi = tvHanzi;
    this.tvPinyin = tvPinyin;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewQuestion1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewQuestion1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets layout params come from it without adding the view.
    // The addView call below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_question_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewQuestion1Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException even when every child is present.
      CardView itemView = (CardView) rootView;

      id = R.id.iv_question;
      AppCompatImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.tv_hanzi;
      MaterialTextView tvHanzi = ViewBindings.findChildViewById(rootView, id);
      if (tvHanzi == null) {
        break missingId;
      }

      id = R.id.tv_pinyin;
      MaterialTextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      return new ItemViewQuestion1Binding((CardView) rootView, itemView, ivQuestion, tvHanzi,
          tvPinyin);
    }
    // If tv_hanzi is absent, the message ends with its package:id/tv_hanzi resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
