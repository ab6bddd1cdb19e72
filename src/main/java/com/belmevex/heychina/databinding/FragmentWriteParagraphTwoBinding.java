/*
 * Gives typed access to the fragment_write_paragraph_two layout: a RelativeLayout root and six
 * children found by ID. These are two cards, an edit text, a NestedScrollView, a LinearLayout and
 * a nested RelativeLayout. inflate builds the root and calls bind. bind looks up the children in
 * the order declared and builds the instance only when all are present. Otherwise it throws a
 * NullPointerException that names the first missing ID, so no field of a built instance is null.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class FragmentWriteParagraphTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardAnswer;

  @NonNull
  public final CardView cardSubmit;

  @NonNull
  public final AppCompatEditText edtAnswer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Declared as LinearLayout, and bind requires the view under relative_card_title to be one.
   */
  @NonNull
  public final LinearLayout relativeCardTitle;

  @NonNull
  public final RelativeLayout viewContainer;

  private FragmentWriteParagraphTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardAnswer, @NonNull CardView cardSubmit,
      @NonNull AppCompatEditText edtAnswer, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout relativeCardTitle, @NonNull RelativeLayout viewContainer) {
    this.rootView = rootView;
    this.cardAnswer = cardAnswer;
    this.cardSubmit = cardSubmit;
    this.edtAnswer = edtAnswer;
    this.nestedScrollView = nestedScrollView;
    this.relativeCardTitle = relativeCardTitle;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWriteParagraphTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWriteParagraphTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but attachToRoot false, so it returns the
    // layout root for bind; attaching, if asked, happens through addView.
    View root = inflater.inflate(R.layout.fragment_write_paragraph_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWriteParagraphTwoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: the return inside it is the only way out on success, so the code after it
    // handles a lookup that failed.
    missingId: {
      id = R.id.card_answer;
      CardView cardAnswer = ViewBindings.findChildViewById(rootView, id);
      if (cardAnswer == null) {
        break missingId;
      }

      id = R.id.card_submit;
      CardView cardSubmit = ViewBindings.findChildViewById(rootView, id);
      if (cardSubmit == null) {
        break missingId;
      }

      id = R.id.edt_answer;
      // findChildViewById is generic, so the cast to AppCompatEditText happens at this assignment.
      // A view of an unrelated type under edt_answer would throw ClassCastException, not return
      // null.
      AppCompatEditText edtAnswer = ViewBindings.findChildViewById(rootView, id);
      if (edtAnswer == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.relative_card_title;
      // Same rule: the view under relative_card_title must be a LinearLayout, or this assignment
      // throws ClassCastException.
      LinearLayout relativeCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (relativeCardTitle == null) {
        break missingId;
      }

      id = R.id.view_container;
      RelativeLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; it runs only after all six children
      // were found.
      return new FragmentWriteParagraphTwoBinding((RelativeLayout) rootView, cardAnswer, cardSubmit,
          edtAnswer, nestedScrollView, relativeCardTitle, viewContainer);
    }
    // If only view_container were absent, the message would end in
    // "com.belmevex.heychina:id/view_container", and the five earlier lookups would already have
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
