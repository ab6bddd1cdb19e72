/*
 * Binds the item_view_appellation_detail layout, a LinearLayout root with four required children.
 * Either inflate call creates the layout and passes its root to bind. bind looks up iv_current,
 * iv_point, tv_content and tv_title in that order, then either builds an instance from them or
 * throws for the first one absent. After that, callers read the public final fields directly.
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

public final class ItemViewAppellationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCurrent;

  @NonNull
  public final View ivPoint;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so bind is the only way to build an instance. tvContent and
   * tvTitle share a type, so swapping these two arguments would still compile but would wire each
   * field to the other's view.
   */
  private ItemViewAppellationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCurrent, @NonNull View ivPoint, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCurrent = ivCurrent;
    this.ivPoint = ivPoint;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAppellationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the LayoutParams declared on the layout's root tag are not applied, and the
    // returned view is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewAppellationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only for LayoutParams and attaching later makes root the inflated
    // LinearLayout rather than the parent, which is what bind casts.
    View root = inflater.inflate(R.layout.item_view_appellation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewAppellationDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaking out of this labelled block skips the return. The only way past its end is a break,
    // so the code after it always throws.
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemViewAppellationDetailBinding((LinearLayout) rootView, ivCurrent, ivPoint,
          tvContent, tvTitle);
    }
    // getResourceName yields "package:type/entry", e.g. "com.belmevex.heychina:id/tv_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
