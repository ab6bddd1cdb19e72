/*
 * Binds one item_introduce_unit_alphabet layout: a CardView root with an AppCompatImageButton and
 * two MaterialTextViews. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks up ib_speak, then tv_alphabet, then tv_explain, and stops at the first one that is absent.
 * Only a complete set of views reaches the private constructor, so callers can use every field
 * without null checks.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemIntroduceUnitAlphabetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as an AppCompatImageButton; a view of another class under R.id.ib_speak fails with
   * ClassCastException during bind.
   */
  @NonNull
  public final AppCompatImageButton ibSpeak;

  @NonNull
  public final MaterialTextView tvAlphabet;

  @NonNull
  public final MaterialTextView tvExplain;

  private ItemIntroduceUnitAlphabetBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageButton ibSpeak, @NonNull MaterialTextView tvAlphabet,
      @NonNull MaterialTextView tvExplain) {
    this.rootView = rootView;
    this.ibSpeak = ibSpeak;
    this.tvAlphabet = tvAlphabet;
    this.tvExplain = tvExplain;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntroduceUnitAlphabetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntroduceUnitAlphabetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the root is added below only when asked, and bind
    // receives the inflated root either way.
    View root = inflater.inflate(R.layout.item_introduce_unit_alphabet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntroduceUnitAlphabetBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.ib_speak;
      AppCompatImageButton ibSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ibSpeak == null) {
        break missingId;
      }

      id = R.id.tv_alphabet;
      // Reached only after ib_speak was found, so a failure here names tv_alphabet.
      MaterialTextView tvAlphabet = ViewBindings.findChildViewById(rootView, id);
      if (tvAlphabet == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      MaterialTextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      // All three lookups succeeded. The root cast throws ClassCastException if the view is not a
      // CardView.
      return new ItemIntroduceUnitAlphabetBinding((CardView) rootView, ibSpeak, tvAlphabet,
          tvExplain);
    }
    // For example, with ib_speak and tv_alphabet present but tv_explain absent, id is
    // R.id.tv_explain and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
