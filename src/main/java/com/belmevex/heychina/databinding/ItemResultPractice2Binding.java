/*
 * Wraps an inflated item_result_practice_2 tree: a RelativeLayout root with three required
 * TextViews, tv_1, tv_2 and tv_number. bind checks them in that order and builds the binding only
 * when all three exist. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

/**
 * Result row for two-option questions: tvNumber names the question, tv1 and tv2 stand for
 * options 0 and 1.
 */
public final class ItemResultPractice2Binding implements ViewBinding {
  /**
   * Private and reached through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain TextView, so a MaterialTextView or any other TextView subclass in the layout
   * also satisfies the assignment in bind.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvNumber;

  /**
   * Only bind calls this private constructor, once all three lookups have succeeded.
   */
  private ItemResultPractice2Binding(@NonNull RelativeLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultPractice2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies the root's layout params. With attachToParent true the root is also
   * appended as the parent's last child.
   */
  @NonNull
  public static ItemResultPractice2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so the inflated root
    // is what bind receives.
    View root = inflater.inflate(R.layout.item_result_practice_2, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultPractice2Binding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id naming the first view that was missing.
    int id;
    // With tv_2 and tv_number both missing, the message names tv_2, since tv_number is checked
    // last.
    missingId: {
      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all three
      // children were found.
      return new ItemResultPractice2Binding((RelativeLayout) rootView, tv1, tv2, tvNumber);
    }
    // Reached only through a break. The message names the missing ID by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
