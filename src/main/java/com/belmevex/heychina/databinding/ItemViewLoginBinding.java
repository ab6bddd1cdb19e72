/*
 * Binds the item_view_login layout: a LinearLayout root holding an edit field, an icon, a
 * DashedLineView, two AppCompatTextViews and a RelativeLayout container. inflate builds the layout
 * and passes the result to bind, which finds all six children by id and stores them in final
 * public fields for the caller to fill or read. The root stays private and is returned by getRoot.
 * A missing child stops binding with a NullPointerException naming its resource, so no instance
 * exists with a null field.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.DashedLineView;

public final class ItemViewLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final DashedLineView line;

  @NonNull
  public final AppCompatTextView tvAsterisk;

  @NonNull
  public final AppCompatTextView tvWarning;

  @NonNull
  public final RelativeLayout viewContent;

  private ItemViewLoginBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etContent, @NonNull AppCompatImageView ivIcon,
      @NonNull DashedLineView line, @NonNull AppCompatTextView tvAsterisk,
      @NonNull AppCompatTextView tvWarning, @NonNull RelativeLayout viewContent) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivIcon = ivIcon;
    this.line = line;
    this.tvAsterisk = tvAsterisk;
    this.tvWarning = tvWarning;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the LayoutInflater ignores the layout attributes on the root
   * element until the view is added to a container with its own params.
   */
  @NonNull
  public static ItemViewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that adding the view stays under this method's control. The
    // manual addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are looked up in this order, and the first missing one ends the search. For
      // example, with et_content present but iv_icon absent, the exception names iv_icon and line
      // is never checked.
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, R.id.et_content);
      if (etContent == null) {
        id = R.id.et_content;
        break missingId;
      }

      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
      if (ivIcon == null) {
        id = R.id.iv_icon;
        break missingId;
      }

      DashedLineView line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        id = R.id.line;
        break missingId;
      }

      AppCompatTextView tvAsterisk = ViewBindings.findChildViewById(rootView, R.id.tv_asterisk);
      if (tvAsterisk == null) {
        id = R.id.tv_asterisk;
        break missingId;
      }

      AppCompatTextView tvWarning = ViewBindings.findChildViewById(rootView, R.id.tv_warning);
      if (tvWarning == null) {
        id = R.id.tv_warning;
        break missingId;
      }

      RelativeLayout viewContent = ViewBindings.findChildViewById(rootView, R.id.view_content);
      if (viewContent == null) {
        id = R.id.view_content;
        break missingId;
      }

      return new ItemViewLoginBinding((LinearLayout) rootView, etContent, ivIcon, line, tvAsterisk,
          tvWarning, viewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
