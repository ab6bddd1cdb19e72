/*
 * Binds the ConstraintLayout-rooted layout view_question_1 to typed fields for a check card, four
 * Question1ItemView children and a question text view. inflate creates the tree and passes its
 * root to bind. bind resolves the six ids in order and either builds the binding or throws naming
 * the first missing id. The instance keeps no state besides these final view references.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.questions.items.Question1ItemView;
import com.google.android.material.textview.MaterialTextView;

public final class ViewQuestion1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCheck;

  @NonNull
  public final Question1ItemView item1;

  @NonNull
  public final Question1ItemView item2;

  @NonNull
  public final Question1ItemView item3;

  @NonNull
  public final Question1ItemView item4;

  @NonNull
  public final MaterialTextView tvQuestion;

  /**
   * Private, so callers get instances only through bind, which guarantees that each item view has
   * been found.
   */
  private ViewQuestion1Binding(@NonNull ConstraintLayout rootView, @NonNull CardView btnCheck,
      @NonNull Question1ItemView item1, @NonNull Question1ItemView item2,
      @NonNull Question1ItemView item3, @NonNull Question1ItemView item4,
      @NonNull MaterialTextView tvQuestion) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestion1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used during inflation only to build the root's LayoutParams; it is added to only
   * when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ViewQuestion1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_question_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout for the cast at the end, and the first failed lookup ends
   * the search, so if item_2 and item_4 were both absent only item_2 would be named.
   */
  @NonNull
  public static ViewQuestion1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_check;
      CardView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      // The four item lookups run from item_1 to item_4, and each must resolve to a
      // Question1ItemView or the assignment throws ClassCastException.
      id = R.id.item_1;
      Question1ItemView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item_2;
      Question1ItemView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item_3;
      Question1ItemView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item_4;
      Question1ItemView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.tv_question;
      MaterialTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Reached only when all six views were found; item1 to item4 are passed in the same order
      // they were looked up.
      return new ViewQuestion1Binding((ConstraintLayout) rootView, btnCheck, item1, item2, item3,
          item4, tvQuestion);
    }
    // For example "com.belmevex.heychina:id/tv_question" when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
