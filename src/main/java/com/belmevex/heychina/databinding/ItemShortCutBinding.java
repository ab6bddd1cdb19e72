/*
 * Wraps the item_short_cut layout in an object whose final fields point at its views. Both inflate
 * overloads build the tree and pass it to bind, which finds the four required descendants by id.
 * Only if all four exist does it construct the binding around the root. bind also works on a tree
 * inflated elsewhere, and a missing view is reported once, at bind time, by an exception instead
 * of a null field.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemShortCutBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, which casts it to RelativeLayout, so a layout with
   * another root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgShortcut;

  @NonNull
  public final RelativeLayout itemShortcut;

  @NonNull
  public final MaterialTextView tvShortcut;

  @NonNull
  public final View viewBackground;

  private ItemShortCutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgShortcut, @NonNull RelativeLayout itemShortcut,
      @NonNull MaterialTextView tvShortcut, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.imgShortcut = imgShortcut;
    this.itemShortcut = itemShortcut;
    this.tvShortcut = tvShortcut;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while attaching is left
    // to the next step; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_short_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortCutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If tv_shortcut and view_background are both absent, the break comes at tv_shortcut, so id
    // names only that view.
    missingId: {
      id = R.id.img_shortcut;
      AppCompatImageView imgShortcut = ViewBindings.findChildViewById(rootView, id);
      if (imgShortcut == null) {
        break missingId;
      }

      id = R.id.item_shortcut;
      RelativeLayout itemShortcut = ViewBindings.findChildViewById(rootView, id);
      if (itemShortcut == null) {
        break missingId;
      }

      id = R.id.tv_shortcut;
      MaterialTextView tvShortcut = ViewBindings.findChildViewById(rootView, id);
      if (tvShortcut == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      return new ItemShortCutBinding((RelativeLayout) rootView, imgShortcut, itemShortcut,
          tvShortcut, viewBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
