/*
 * Wraps an inflated item_landmarks tree: a RelativeLayout root with an image view and a text view.
 * bind checks img_land_marks, takes the root itself as itemLandMarks, then checks txt_land_marks.
 * It builds the binding only if both children exist and otherwise throws a NullPointerException
 * naming the first missing ID.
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

/**
 * Landmark row of the study plan: its image and text. The root carries item_land_marks, so
 * itemLandMarks and rootView are one object.
 */
public final class ItemLandmarksBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, while itemLandMarks gives public access to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as AppCompatImageView, so the layout's img_land_marks must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imgLandMarks;

  /**
   * Same object as rootView, since the layout's root carries this ID.
   */
  @NonNull
  public final RelativeLayout itemLandMarks;

  @NonNull
  public final MaterialTextView txtLandMarks;

  /**
   * Only bind calls this private constructor, after both child lookups have succeeded.
   */
  private ItemLandmarksBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgLandMarks, @NonNull RelativeLayout itemLandMarks,
      @NonNull MaterialTextView txtLandMarks) {
    this.rootView = rootView;
    this.imgLandMarks = imgLandMarks;
    this.itemLandMarks = itemLandMarks;
    this.txtLandMarks = txtLandMarks;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLandmarksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent the root gets that parent's layout params even when it is not attached.
   * The one-argument inflate passes no parent, so the root gets none.
   */
  @NonNull
  public static ItemLandmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so the inflated root
    // is what bind receives.
    View root = inflater.inflate(R.layout.item_landmarks, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLandmarksBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id naming the first view that was missing.
    int id;
    // Lookups follow field order, so with both children missing the message names img_land_marks.
    // The root cast sits between the two lookups, so a root of the wrong class fails with
    // ClassCastException only after img_land_marks was found.
    missingId: {
      id = R.id.img_land_marks;
      AppCompatImageView imgLandMarks = ViewBindings.findChildViewById(rootView, id);
      if (imgLandMarks == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own field comes from a
      // cast. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout itemLandMarks = (RelativeLayout) rootView;

      id = R.id.txt_land_marks;
      MaterialTextView txtLandMarks = ViewBindings.findChildViewById(rootView, id);
      if (txtLandMarks == null) {
        break missingId;
      }

      // Each call builds a new binding, so two binds of one root give two objects holding the same
      // views.
      return new ItemLandmarksBinding((RelativeLayout) rootView, imgLandMarks, itemLandMarks,
          txtLandMarks);
    }
    // Reached only through a break. The message names the missing ID by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
