/*
 * Wraps an inflated item_introduce_unit_alphabet_other_type2 tree: a CardView root holding two
 * required text views, tv_1 and tv_3. inflate creates the tree and hands it to bind. bind either
 * returns a binding with both views found or throws a NullPointerException naming the missing one.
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

/**
 * Holds the views of R.layout.item_introduce_unit_alphabet_other_type2 under a CardView root.
 * It is included twice in fragment_introduce_unit_alphabet, as item2 and item3.
 */
public final class ItemIntroduceUnitAlphabetOtherType2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as CardView so callers can use card methods without
   * casting.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialTextView tv1;

  @NonNull
  public final MaterialTextView tv3;

  /**
   * Only bind calls this private constructor, after both lookups have succeeded.
   */
  private ItemIntroduceUnitAlphabetOtherType2Binding(@NonNull CardView rootView,
      @NonNull MaterialTextView tv1, @NonNull MaterialTextView tv3) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntroduceUnitAlphabetOtherType2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false still gives the root the parent's layout params
   * without adding it. Passing true also adds it as the parent's last child.
   */
  @NonNull
  public static ItemIntroduceUnitAlphabetOtherType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so the inflated root
    // is what bind receives.
    View root = inflater.inflate(R.layout.item_introduce_unit_alphabet_other_type2, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntroduceUnitAlphabetOtherType2Binding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id naming the first view that was missing.
    int id;
    // tv_1 is checked before tv_3, so a layout missing both reports tv_1.
    missingId: {
      id = R.id.tv_1;
      MaterialTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      MaterialTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // The root is cast directly rather than found by ID, so a root that is not a CardView throws
      // ClassCastException here, after both children were already found.
      return new ItemIntroduceUnitAlphabetOtherType2Binding((CardView) rootView, tv1, tv3);
    }
    // Reached only through a break. The message names the missing ID by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
