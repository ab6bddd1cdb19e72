/*
 * Gives typed access to the dialog_confirm_quit_save layout: a MaterialCardView root with
 * MaterialTextViews btn_cancel, btn_quit, btn_save, tv_content and tv_title, plus an
 * AppCompatImageView, iv_title. Either inflate overload inflates without attaching, optionally
 * adds the result to the parent, and passes it to bind. bind checks the six ids in a fixed order
 * and builds the binding only when all were found. For every instance, the public fields are
 * therefore set once and are non-null.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class DialogConfirmQuitSaveBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView btnCancel;

  @NonNull
  public final MaterialTextView btnQuit;

  @NonNull
  public final MaterialTextView btnSave;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Private, so that instances come only from bind, which has already rejected null children.
   */
  private DialogConfirmQuitSaveBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView btnCancel, @NonNull MaterialTextView btnQuit,
      @NonNull MaterialTextView btnSave, @NonNull AppCompatImageView ivTitle,
      @NonNull MaterialTextView tvContent, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnQuit = btnQuit;
    this.btnSave = btnSave;
    this.ivTitle = ivTitle;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmQuitSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmQuitSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root rather than the parent, which
    // is what bind needs. The optional attach follows as a separate step.
    View root = inflater.inflate(R.layout.dialog_confirm_quit_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmQuitSaveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; a missing one breaks out with its id.
    int id;
    // Example: if only btn_save is absent, btn_cancel and btn_quit are found and the break happens
    // with id set to R.id.btn_save. iv_title, tv_content and tv_title are then skipped.
    missingId: {
      id = R.id.btn_cancel;
      MaterialTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_quit;
      MaterialTextView btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to MaterialCardView requires the layout root to be that type; otherwise
      // ClassCastException is thrown here.
      return new DialogConfirmQuitSaveBinding((MaterialCardView) rootView, btnCancel, btnQuit,
          btnSave, ivTitle, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
