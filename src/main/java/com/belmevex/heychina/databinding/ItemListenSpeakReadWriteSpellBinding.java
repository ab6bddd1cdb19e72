/*
 * Binds an inflated item_listen_speak_read_write_spell tree with a CardView root and three
 * MaterialTextViews, one of them tv_hanzi_overlay. inflate creates the tree and passes it to bind.
 * bind resolves each child in turn and throws naming the first one missing, so a returned binding
 * always has every field set.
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

public final class ItemListenSpeakReadWriteSpellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the root itself, set by the cast in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final MaterialTextView tvHanzi;

  @NonNull
  public final MaterialTextView tvHanziOverlay;

  @NonNull
  public final MaterialTextView tvPinyin;

  private ItemListenSpeakReadWriteSpellBinding(@NonNull CardView rootView,
      @NonNull CardView cardRoot, @NonNull MaterialTextView tvHanzi,
      @NonNull MaterialTextView tvHanziOverlay, @NonNull MaterialTextView tvPinyin) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.tvHanzi = tvHanzi;
    this.tvHanziOverlay = tvHanziOverlay;
    this.tvPinyin = tvPinyin;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListenSpeakReadWriteSpellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListenSpeakReadWriteSpellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here so inflate returns the layout root for bind. parent, if any, only supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.item_listen_speak_read_write_spell, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListenSpeakReadWriteSpellBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported by name.
    int id;
    missingId: {
      // Done first, so a root that is not a CardView fails with ClassCastException before any
      // child lookup.
      CardView cardRoot = (CardView) rootView;

      id = R.id.tv_hanzi;
      MaterialTextView tvHanzi = ViewBindings.findChildViewById(rootView, id);
      if (tvHanzi == null) {
        break missingId;
      }

      // tv_hanzi and tv_hanzi_overlay are separate ids and both are required, so a layout holding
      // only one of them still fails.
      id = R.id.tv_hanzi_overlay;
      MaterialTextView tvHanziOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvHanziOverlay == null) {
        break missingId;
      }

      id = R.id.tv_pinyin;
      MaterialTextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      return new ItemListenSpeakReadWriteSpellBinding((CardView) rootView, cardRoot, tvHanzi,
          tvHanziOverlay, tvPinyin);
    }
    // Reached only through a break, with id set to the first missing of tv_hanzi, tv_hanzi_overlay
    // and tv_pinyin, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
