/*
 * Gives typed access to the fragment_vocabulary layout: its RelativeLayout root and six children
 * found by ID, which are a card, an image, a RecyclerView, a nested RelativeLayout, a text view
 * and a plain View. inflate produces the root and calls bind. bind searches for the children in
 * declaration order and stops at the first one missing, throwing a NullPointerException with that
 * ID's resource name. An instance exists only when all six were found, so every public field is
 * non-null.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentVocabularyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardFlash;

  @NonNull
  public final AppCompatImageView imgBag;

  @NonNull
  public final RecyclerView recycleVocabulary;

  @NonNull
  public final RelativeLayout relaNotdata;

  @NonNull
  public final MaterialTextView txt1;

  /**
   * Typed only as View, so a caller needs its own cast to reach methods of a subtype.
   */
  @NonNull
  public final View view1;

  private FragmentVocabularyBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardFlash, @NonNull AppCompatImageView imgBag,
      @NonNull RecyclerView recycleVocabulary, @NonNull RelativeLayout relaNotdata,
      @NonNull MaterialTextView txt1, @NonNull View view1) {
    this.rootView = rootView;
    this.cardFlash = cardFlash;
    this.imgBag = imgBag;
    this.recycleVocabulary = recycleVocabulary;
    this.relaNotdata = relaNotdata;
    this.txt1 = txt1;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVocabularyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVocabularyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attachment, so the returned view is always the layout
    // root, which bind then casts to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_vocabulary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVocabularyBinding bind(@NonNull View rootView) {
    int id;
    // The block returns from inside on success, so falling out of it means one lookup failed and
    // id holds that lookup's ID.
    missingId: {
      id = R.id.card_flash;
      MaterialCardView cardFlash = ViewBindings.findChildViewById(rootView, id);
      if (cardFlash == null) {
        break missingId;
      }

      id = R.id.img_bag;
      AppCompatImageView imgBag = ViewBindings.findChildViewById(rootView, id);
      if (imgBag == null) {
        break missingId;
      }

      id = R.id.recycle_vocabulary;
      RecyclerView recycleVocabulary = ViewBindings.findChildViewById(rootView, id);
      if (recycleVocabulary == null) {
        break missingId;
      }

      id = R.id.rela_notdata;
      // Found by ID under the root like the other children; the root itself reaches the instance
      // only through the constructor.
      RelativeLayout relaNotdata = ViewBindings.findChildViewById(rootView, id);
      if (relaNotdata == null) {
        break missingId;
      }

      id = R.id.txt1;
      MaterialTextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even though all
      // six children were found.
      return new FragmentVocabularyBinding((RelativeLayout) rootView, cardFlash, imgBag,
          recycleVocabulary, relaNotdata, txt1, view1);
    }
    // If card_flash, img_bag and recycle_vocabulary exist but rela_notdata does not, id is
    // R.id.rela_notdata, and txt1 and view1 are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
