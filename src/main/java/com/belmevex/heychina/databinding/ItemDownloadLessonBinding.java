/*
 * Holds typed references to the views of the item_download_lesson layout so callers can reach them
 * without repeated lookups. The inflate overloads create the layout and pass its root to bind,
 * which looks up ten required child IDs in a fixed order. bind either builds the binding or throws
 * a NullPointerException naming the first ID it could not find. The root must be a CardView, and
 * every field is final, so one instance stays tied to one inflated view tree.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.CircularProgressBar;
import com.google.android.material.textview.MaterialTextView;

public final class ItemDownloadLessonBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imgDeleteLesson;

  @NonNull
  public final AppCompatImageView imgDownloadLesson;

  @NonNull
  public final AppCompatImageView imgError;

  @NonNull
  public final RelativeLayout lineDeleteLesson;

  @NonNull
  public final CircularProgressBar pbDownload;

  @NonNull
  public final RelativeLayout rela1;

  @NonNull
  public final MaterialTextView tvError;

  /**
   * Typed as a CardView, so code using it works with a card container rather than a text view.
   */
  @NonNull
  public final CardView tvReload;

  @NonNull
  public final MaterialTextView txtNameLesson;

  @NonNull
  public final View viewBackground;

  private ItemDownloadLessonBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imgDeleteLesson, @NonNull AppCompatImageView imgDownloadLesson,
      @NonNull AppCompatImageView imgError, @NonNull RelativeLayout lineDeleteLesson,
      @NonNull CircularProgressBar pbDownload, @NonNull RelativeLayout rela1,
      @NonNull MaterialTextView tvError, @NonNull CardView tvReload,
      @NonNull MaterialTextView txtNameLesson, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.imgDeleteLesson = imgDeleteLesson;
    this.imgDownloadLesson = imgDownloadLesson;
    this.imgError = imgError;
    this.lineDeleteLesson = lineDeleteLesson;
    this.pbDownload = pbDownload;
    this.rela1 = rela1;
    this.tvError = tvError;
    this.tvReload = tvReload;
    this.txtNameLesson = txtNameLesson;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // what bind needs, while a given parent still supplies layout params. Attaching happens
    // separately below, and then parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_download_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadLessonBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so when a lookup fails and the block is left, id still
    // holds the missing view's ID for the error message.
    int id;
    missingId: {
      id = R.id.img_delete_lesson;
      // findChildViewById searches only beneath rootView and returns null when no descendant has
      // the ID. The order of these checks decides which ID is reported when several are absent.
      AppCompatImageView imgDeleteLesson = ViewBindings.findChildViewById(rootView, id);
      if (imgDeleteLesson == null) {
        break missingId;
      }

      id = R.id.img_download_lesson;
      AppCompatImageView imgDownloadLesson = ViewBindings.findChildViewById(rootView, id);
      if (imgDownloadLesson == null) {
        break missingId;
      }

      id = R.id.img_error;
      AppCompatImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.line_delete_lesson;
      RelativeLayout lineDeleteLesson = ViewBindings.findChildViewById(rootView, id);
      if (lineDeleteLesson == null) {
        break missingId;
      }

      id = R.id.pb_download;
      CircularProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.rela_1;
      RelativeLayout rela1 = ViewBindings.findChildViewById(rootView, id);
      if (rela1 == null) {
        break missingId;
      }

      id = R.id.tv_error;
      MaterialTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      CardView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      id = R.id.txt_name_lesson;
      MaterialTextView txtNameLesson = ViewBindings.findChildViewById(rootView, id);
      if (txtNameLesson == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CardView.
      return new ItemDownloadLessonBinding((CardView) rootView, imgDeleteLesson, imgDownloadLesson,
          imgError, lineDeleteLesson, pbDownload, rela1, tvError, tvReload, txtNameLesson,
          viewBackground);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows a readable identifier instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
