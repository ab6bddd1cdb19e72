/*
 * Exposes the views of the item_theory_vocab_mean layout through final fields. The inflate
 * overloads build the tree and delegate to bind, which checks five descendants by id and uses the
 * root LinearLayout itself for itemMean. The binding is created only when nothing is missing.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class ItemTheoryVocabMeanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSpeaker;

  /**
   * Same object as rootView, so changes made through either field act on the one root
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout itemMean;

  @NonNull
  public final RelativeLayout layoutWord;

  @NonNull
  public final TextView tvMean;

  @NonNull
  public final TextView tvPhonetic;

  @NonNull
  public final TextView tvWord;

  private ItemTheoryVocabMeanBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnSpeaker, @NonNull LinearLayout itemMean,
      @NonNull RelativeLayout layoutWord, @NonNull TextView tvMean, @NonNull TextView tvPhonetic,
      @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.btnSpeaker = btnSpeaker;
    this.itemMean = itemMean;
    this.layoutWord = layoutWord;
    this.tvMean = tvMean;
    this.tvPhonetic = tvPhonetic;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTheoryVocabMeanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTheoryVocabMeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params; attaching happens only in the next
    // step and then needs that parent to be non-null.
    View root = inflater.inflate(R.layout.item_theory_vocab_mean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTheoryVocabMeanBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_speaker;
      ImageView btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast directly. A root that
      // is not a LinearLayout throws ClassCastException here, after btn_speaker has already been
      // found.
      LinearLayout itemMean = (LinearLayout) rootView;

      // A failed lookup stops the block at once: with layout_word missing, tv_mean, tv_phonetic
      // and tv_word are never searched, and layout_word is the name reported.
      id = R.id.layout_word;
      RelativeLayout layoutWord = ViewBindings.findChildViewById(rootView, id);
      if (layoutWord == null) {
        break missingId;
      }

      id = R.id.tv_mean;
      TextView tvMean = ViewBindings.findChildViewById(rootView, id);
      if (tvMean == null) {
        break missingId;
      }

      id = R.id.tv_phonetic;
      TextView tvPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonetic == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      return new ItemTheoryVocabMeanBinding((LinearLayout) rootView, btnSpeaker, itemMean,
          layoutWord, tvMean, tvPhonetic, tvWord);
    }
    // The message carries the resource name in package:id/name form rather than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
