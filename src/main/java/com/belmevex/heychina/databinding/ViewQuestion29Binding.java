/*
 * Binds the view_question_29 layout: a FrameLayout root holding a SwipeFrameLayout and a SwipeDeck
 * from the cardstack library. Both inflate overloads end in bind, which finds the two children by
 * ID. bind throws if either child is absent, so both fields are always set on a returned binding.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daprlabs.cardstack.SwipeDeck;
import com.daprlabs.cardstack.SwipeFrameLayout;
import com.belmevex.heychina.R;

public final class ViewQuestion29Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeFrameLayout swipLayout;

  @NonNull
  public final SwipeDeck swipeDeck;

  private ViewQuestion29Binding(@NonNull FrameLayout rootView,
      @NonNull SwipeFrameLayout swipLayout, @NonNull SwipeDeck swipeDeck) {
    this.rootView = rootView;
    this.swipLayout = swipLayout;
    this.swipeDeck = swipeDeck;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestion29Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestion29Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false uses parent only for layout parameters. The following
    // addView attaches the root, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_question_29, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuestion29Binding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup. On a break it still holds the ID that failed: swipLayout
    // is checked first, so if both are absent, the message names swipLayout.
    missingId: {
      id = R.id.swipLayout;
      SwipeFrameLayout swipLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipLayout == null) {
        break missingId;
      }

      id = R.id.swipe_deck;
      SwipeDeck swipeDeck = ViewBindings.findChildViewById(rootView, id);
      if (swipeDeck == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. Any other root type throws ClassCastException
      // instead of returning.
      return new ViewQuestion29Binding((FrameLayout) rootView, swipLayout, swipeDeck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
