/*
 * Binds the item_frequently_question layout, exposing five required children of its CardView root.
 * These are a footer card, an expand image button and three text views. inflate creates the layout
 * and passes its root to bind, which checks each ID in a fixed order. A missing ID makes bind
 * throw a NullPointerException carrying that ID's resource name.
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

public final class ItemFrequentlyQuestionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView btnFooter;

  /**
   * The only button-typed view here. The footer is a CardView and textButton is a separate text
   * view, each bound on its own.
   */
  @NonNull
  public final AppCompatImageButton ivExpanded;

  @NonNull
  public final MaterialTextView textButton;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialTextView tvTitle;

  private ItemFrequentlyQuestionBinding(@NonNull CardView rootView, @NonNull CardView btnFooter,
      @NonNull AppCompatImageButton ivExpanded, @NonNull MaterialTextView textButton,
      @NonNull MaterialTextView tvContent, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnFooter = btnFooter;
    this.ivExpanded = ivExpanded;
    this.textButton = textButton;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrequentlyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrequentlyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card root for bind. Attaching afterward calls
    // parent.addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_frequently_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrequentlyQuestionBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path below can report which ID was not found.
    int id;
    missingId: {
      id = R.id.btn_footer;
      // findChildViewById looks only beneath the root and returns null for an absent ID. The first
      // null in this sequence ends the block.
      CardView btnFooter = ViewBindings.findChildViewById(rootView, id);
      if (btnFooter == null) {
        break missingId;
      }

      id = R.id.iv_expanded;
      AppCompatImageButton ivExpanded = ViewBindings.findChildViewById(rootView, id);
      if (ivExpanded == null) {
        break missingId;
      }

      id = R.id.text_button;
      MaterialTextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a CardView.
      return new ItemFrequentlyQuestionBinding((CardView) rootView, btnFooter, ivExpanded,
          textButton, tvContent, tvTitle);
    }
    // Turns the integer ID into a package:type/entry name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
