/*
 * Binds an inflated item_listen_speak_read_write_result tree whose root is a CardView, and holds
 * that root plus three MaterialTextViews. inflate builds the tree and passes it to bind. bind
 * looks up each text view and fails with the missing id's name if any is absent.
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

public final class ItemListenSpeakReadWriteResultBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field, so cardRoot and getRoot()
   * refer to one view.
   */
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final MaterialTextView tvHanzi;

  @NonNull
  public final MaterialTextView tvMean;

  @NonNull
  public final MaterialTextView tvPinyin;

  private ItemListenSpeakReadWriteResultBinding(@NonNull CardView rootView,
      @NonNull CardView cardRoot, @NonNull MaterialTextView tvHanzi,
      @NonNull MaterialTextView tvMean, @NonNull MaterialTextView tvPinyin) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.tvHanzi = tvHanzi;
    this.tvMean = tvMean;
    this.tvPinyin = tvPinyin;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListenSpeakReadWriteResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListenSpeakReadWriteResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is the layout root, not parent. parent only shapes the
    // root's layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.item_listen_speak_read_write_result, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListenSpeakReadWriteResultBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported by name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a CardView throws
      // ClassCastException before any child is checked.
      CardView cardRoot = (CardView) rootView;

      // Lookups go tv_hanzi, tv_mean, tv_pinyin, and the first absent one is the id reported; e.g.
      // with tv_mean and tv_pinyin both missing, the message names tv_mean.
      id = R.id.tv_hanzi;
      MaterialTextView tvHanzi = ViewBindings.findChildViewById(rootView, id);
      if (tvHanzi == null) {
        break missingId;
      }

      id = R.id.tv_mean;
      MaterialTextView tvMean = ViewBindings.findChildViewById(rootView, id);
      if (tvMean == null) {
        break missingId;
      }

      id = R.id.tv_pinyin;
      MaterialTextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      return new ItemListenSpeakReadWriteResultBinding((CardView) rootView, cardRoot, tvHanzi,
          tvMean, tvPinyin);
    }
    // id here is always the first missing child and never the root, since the root has no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
