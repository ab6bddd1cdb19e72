/*
 * Wraps the views of the item_view_appellation layout. inflate builds the layout and hands its
 * root to bind, which finds the three required children by id and keeps them, with the root, in
 * final fields. A missing child stops bind with a NullPointerException that names the first absent
 * id, so any returned instance holds every view.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class ItemViewAppellationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCurrent;

  @NonNull
  public final View ivPoint;

  @NonNull
  public final TextView tvTitle;

  private ItemViewAppellationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCurrent, @NonNull View ivPoint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCurrent = ivCurrent;
    this.ivPoint = ivPoint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAppellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewAppellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false, even when a parent is given, keeps the layout's own
    // root as the return value while the parent still supplies LayoutParams. Attaching is then
    // done by hand, so attachToParent true with a null parent fails in addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_view_appellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewAppellationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in the order iv_current, iv_point, tv_title. If the first two exist but tv_title
    // does not, id equals R.id.tv_title at the break and the message ends in "id/tv_title".
    missingId: {
      id = R.id.iv_current;
      AppCompatImageView ivCurrent = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrent == null) {
        break missingId;
      }

      id = R.id.iv_point;
      View ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, and it throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemViewAppellationBinding((LinearLayout) rootView, ivCurrent, ivPoint, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
