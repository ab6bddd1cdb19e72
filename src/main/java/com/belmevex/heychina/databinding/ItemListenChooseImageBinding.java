/*
 * Wraps an inflated item_listen_choose_image tree: a CardView root holding an image view,
 * iv_question, and a text view, tv_question. inflate creates the tree, and bind returns a binding
 * only when both views are present. Otherwise bind throws a NullPointerException that names the
 * first missing ID.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * One image option: the picture and its letter label. The card root takes the state
 * background, so it is reached through getRoot.
 */
public final class ItemListenChooseImageBinding implements ViewBinding {
  /**
   * Private, and callers reach it through getRoot, typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivQuestion;

  @NonNull
  public final MaterialTextView tvQuestion;

  /**
   * Only bind calls this private constructor, with both views already checked non-null.
   */
  private ItemListenChooseImageBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivQuestion, @NonNull MaterialTextView tvQuestion) {
    this.rootView = rootView;
    this.ivQuestion = ivQuestion;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListenChooseImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies the root's layout params whether or not attachToParent is true. A
   * true value also appends the root as the parent's last child.
   */
  @NonNull
  public static ItemListenChooseImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so the inflated root
    // is what bind receives.
    View root = inflater.inflate(R.layout.item_listen_choose_image, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListenChooseImageBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id naming the first view that was missing.
    int id;
    // iv_question is checked first, so a layout missing both views reports iv_question.
    missingId: {
      id = R.id.iv_question;
      AppCompatImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.tv_question;
      MaterialTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a CardView throws
      // ClassCastException here, after both children were found.
      return new ItemListenChooseImageBinding((CardView) rootView, ivQuestion, tvQuestion);
    }
    // Reached only through a break. The message names the missing ID by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
