/*
 * Binds the dialog_import_entry layout, a RelativeLayout root holding a horizontal
 * ContentLoadingProgressBar and a title text. The inflate methods create the tree and pass its
 * root to bind. bind requires both children and otherwise throws with the name of the first absent
 * id.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class DialogImportEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar progressHorizontal;

  @NonNull
  public final MaterialTextView tvTitle;

  private DialogImportEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentLoadingProgressBar progressHorizontal, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.progressHorizontal = progressHorizontal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImportEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_import_entry, parent, false);
    // With attachToParent false, the inflated root is returned unattached even if a parent was
    // given; the parent then only shapes its layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImportEntryBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in a fixed order, so if both views are absent the exception names
      // progress_horizontal.
      id = R.id.progress_horizontal;
      ContentLoadingProgressBar progressHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both children are non-null here, and the cast assumes the layout root is a RelativeLayout.
      return new DialogImportEntryBinding((RelativeLayout) rootView, progressHorizontal, tvTitle);
    }
    // getResourceName turns the int id into a readable name for the message, in the form
    // package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
