/*
 * Wraps the view_question_21 layout, whose root is a RelativeLayout, exposing its check button, a
 * FlowLayout and a title text view. inflate builds the tree and hands it to bind, which finds each
 * child by id. bind returns a binding only when all three are present, and otherwise throws with
 * the first absent id.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.layout.FlowLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ViewQuestion21Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnCheck;

  @NonNull
  public final FlowLayout flChoose;

  @NonNull
  public final MaterialTextView txtTile;

  /**
   * Private, so bind is the only path in, and it passes views already checked for null.
   */
  private ViewQuestion21Binding(@NonNull RelativeLayout rootView, @NonNull CardView btnCheck,
      @NonNull FlowLayout flChoose, @NonNull MaterialTextView txtTile) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.flChoose = flChoose;
    this.txtTile = txtTile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestion21Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestion21Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind receives the layout root itself. When
    // attachToParent is set, the parent is attached by hand and must not be null.
    View root = inflater.inflate(R.layout.view_question_21, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuestion21Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_check;
      CardView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      // This field is typed as the app's own FlowLayout. A view with id fl_choose of another class
      // fails the assignment with ClassCastException.
      id = R.id.fl_choose;
      FlowLayout flChoose = ViewBindings.findChildViewById(rootView, id);
      if (flChoose == null) {
        break missingId;
      }

      id = R.id.txt_tile;
      MaterialTextView txtTile = ViewBindings.findChildViewById(rootView, id);
      if (txtTile == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root class fails here
      // even after all three lookups succeeded.
      return new ViewQuestion21Binding((RelativeLayout) rootView, btnCheck, flChoose, txtTile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
