/*
 * Binds the item_view_des_part layout: a LinearLayout root plus a nested LinearLayout, two
 * MaterialTextViews and five plain Views, all resolved once and exposed as final fields. Inflation
 * runs through the three-argument inflate, which always finishes in bind, so every instance has
 * passed the same lookup of all eight children. bind fails fast with a NullPointerException naming
 * the first child it cannot find, rather than returning a partly filled object.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemViewDesPartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutNamePart;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvType;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewLest2;

  @NonNull
  public final View viewRight;

  @NonNull
  public final View viewRight2;

  private ItemViewDesPartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutNamePart, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvType, @NonNull View viewBottom, @NonNull View viewLeft,
      @NonNull View viewLest2, @NonNull View viewRight, @NonNull View viewRight2) {
    this.rootView = rootView;
    this.layoutNamePart = layoutNamePart;
    this.tvName = tvName;
    this.tvType = tvType;
    this.viewBottom = viewBottom;
    this.viewLeft = viewLeft;
    this.viewLest2 = viewLest2;
    this.viewRight = viewRight;
    this.viewRight2 = viewRight2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewDesPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewDesPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can resolve the root's layout params; the view is
    // added by hand below. That step requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_des_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewDesPartBinding bind(@NonNull View rootView) {
    // Each failed check writes this just before it leaves the labeled block. The code after the
    // block runs only on that path, because success returns from inside the block.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. If both tv_name and tv_type are
      // absent, the error names only tv_name.
      LinearLayout layoutNamePart = ViewBindings.findChildViewById(rootView, R.id.layout_name_part);
      if (layoutNamePart == null) {
        id = R.id.layout_name_part;
        break missingId;
      }

      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      MaterialTextView tvType = ViewBindings.findChildViewById(rootView, R.id.tv_type);
      if (tvType == null) {
        id = R.id.tv_type;
        break missingId;
      }

      View viewBottom = ViewBindings.findChildViewById(rootView, R.id.view_bottom);
      if (viewBottom == null) {
        id = R.id.view_bottom;
        break missingId;
      }

      View viewLeft = ViewBindings.findChildViewById(rootView, R.id.view_left);
      if (viewLeft == null) {
        id = R.id.view_left;
        break missingId;
      }

      View viewLest2 = ViewBindings.findChildViewById(rootView, R.id.view_lest_2);
      if (viewLest2 == null) {
        id = R.id.view_lest_2;
        break missingId;
      }

      View viewRight = ViewBindings.findChildViewById(rootView, R.id.view_right);
      if (viewRight == null) {
        id = R.id.view_right;
        break missingId;
      }

      View viewRight2 = ViewBindings.findChildViewById(rootView, R.id.view_right_2);
      if (viewRight2 == null) {
        id = R.id.view_right_2;
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type fails here with a
      // ClassCastException, even when every child was found.
      return new ItemViewDesPartBinding((LinearLayout) rootView, layoutNamePart, tvName, tvType,
          viewBottom, viewLeft, viewLest2, viewRight, viewRight2);
    }
    // getResourceName turns the numeric id back into its package:type/name form, so the message
    // shows a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
