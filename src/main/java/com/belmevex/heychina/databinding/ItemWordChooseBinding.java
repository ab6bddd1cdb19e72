/*
 * Holds typed references to the item_word_choose layout, whose root is a RelativeLayout containing
 * a LinearLayout, a MaterialTextView, a CardView and a plain view. Either inflate overload builds
 * the tree and hands it to bind. bind resolves item_content, tv_word, view_content and view_hide
 * in order and throws a NullPointerException for the first one that is absent. viewContent here is
 * a child found by its ID, not the root.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemWordChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout itemContent;

  @NonNull
  public final MaterialTextView tvWord;

  @NonNull
  public final CardView viewContent;

  @NonNull
  public final View viewHide;

  private ItemWordChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout itemContent, @NonNull MaterialTextView tvWord,
      @NonNull CardView viewContent, @NonNull View viewHide) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.tvWord = tvWord;
    this.viewContent = viewContent;
    this.viewHide = viewHide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. Attaching separately keeps the layout root, not the
    // parent, as the view bind receives. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_word_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordChooseBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.item_content;
      LinearLayout itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.tv_word;
      MaterialTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.view_content;
      CardView viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_hide;
      View viewHide = ViewBindings.findChildViewById(rootView, id);
      if (viewHide == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after the four child checks, so a root of another type
      // passes those checks and then fails with ClassCastException.
      return new ItemWordChooseBinding((RelativeLayout) rootView, itemContent, tvWord, viewContent,
          viewHide);
    }
    // If view_content is absent, id is R.id.view_content and the message ends with its
    // package:id/view_content name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
