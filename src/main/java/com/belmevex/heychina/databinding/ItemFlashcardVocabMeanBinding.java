/*
 * Binds the item_flashcard_vocab_mean layout, whose LinearLayout root holds four required
 * MaterialTextView children: tvExample, tvExampleMean, tvMean and tvType. inflate builds the
 * layout and passes the root to bind. bind looks up the four IDs in order and throws a
 * NullPointerException naming the first one it does not find.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemFlashcardVocabMeanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvExample;

  @NonNull
  public final MaterialTextView tvExampleMean;

  @NonNull
  public final MaterialTextView tvMean;

  @NonNull
  public final MaterialTextView tvType;

  private ItemFlashcardVocabMeanBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView tvExample, @NonNull MaterialTextView tvExampleMean,
      @NonNull MaterialTextView tvMean, @NonNull MaterialTextView tvType) {
    this.rootView = rootView;
    this.tvExample = tvExample;
    this.tvExampleMean = tvExampleMean;
    this.tvMean = tvMean;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlashcardVocabMeanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashcardVocabMeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself. A non-null parent only
    // contributes layout params unless attachToParent adds the view explicitly, which then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_flashcard_vocab_mean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashcardVocabMeanBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.tv_example;
      // findChildViewById searches only below rootView and yields null when the ID is absent,
      // which triggers the break.
      MaterialTextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.tv_example_mean;
      MaterialTextView tvExampleMean = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleMean == null) {
        break missingId;
      }

      id = R.id.tv_mean;
      MaterialTextView tvMean = ViewBindings.findChildViewById(rootView, id);
      if (tvMean == null) {
        break missingId;
      }

      id = R.id.tv_type;
      MaterialTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws ClassCastException here.
      return new ItemFlashcardVocabMeanBinding((LinearLayout) rootView, tvExample, tvExampleMean,
          tvMean, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
