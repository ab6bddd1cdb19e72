/*
 * Binds an inflated item_more_related_app tree: a ConstraintLayout root holding one RecyclerView.
 * inflate builds the tree and hands it to bind. bind requires the rv_related_app child and a
 * ConstraintLayout root before it builds the binding.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class ItemMoreRelatedAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as rootView, assigned from the cast of the root in bind rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout layoutRelatedApp;

  @NonNull
  public final RecyclerView rvRelatedApp;

  private ItemMoreRelatedAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRelatedApp, @NonNull RecyclerView rvRelatedApp) {
    this.rootView = rootView;
    this.layoutRelatedApp = layoutRelatedApp;
    this.rvRelatedApp = rvRelatedApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreRelatedAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreRelatedAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, so bind inspects the right tree;
    // attaching is done next.
    View root = inflater.inflate(R.layout.item_more_related_app, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreRelatedAppBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported by name.
    ConstraintLayout layoutRelatedApp = (ConstraintLayout) rootView;

    // The root cast above runs before this block, so a wrong root type throws ClassCastException
    // before rv_related_app is looked up.
    int id;
    missingId: {
      id = R.id.rv_related_app;
      RecyclerView rvRelatedApp = ViewBindings.findChildViewById(rootView, id);
      if (rvRelatedApp == null) {
        break missingId;
      }

      return new ItemMoreRelatedAppBinding((ConstraintLayout) rootView, layoutRelatedApp,
          rvRelatedApp);
    }
    // With only one child lookup, id here can only be rv_related_app.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
