/*
 * Gives typed, non-null access to the fragment_splash layout's ConstraintLayout root and nine
 * child views: a button, two progress indicators, a GIF image view, two linear layouts and three
 * text views. Both inflate overloads build the tree from R.layout.fragment_splash and pass it to
 * bind. bind resolves every child by id in a fixed order and only then calls the private
 * constructor. A missing child makes bind throw a NullPointerException naming the first absent id,
 * so no partly filled binding is returned.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnReload;

  @NonNull
  public final CircularProgressIndicator circleLoading;

  @NonNull
  public final GifImageView imgSplash;

  @NonNull
  public final LinearProgressIndicator linearProgress;

  @NonNull
  public final LinearLayoutCompat lyTextHeader;

  @NonNull
  public final LinearLayout lyUpdate;

  @NonNull
  public final MaterialTextView tvPercent;

  @NonNull
  public final MaterialTextView tvProgressDownloadIcon;

  @NonNull
  public final MaterialTextView tvUpdate;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnReload, @NonNull CircularProgressIndicator circleLoading,
      @NonNull GifImageView imgSplash, @NonNull LinearProgressIndicator linearProgress,
      @NonNull LinearLayoutCompat lyTextHeader, @NonNull LinearLayout lyUpdate,
      @NonNull MaterialTextView tvPercent, @NonNull MaterialTextView tvProgressDownloadIcon,
      @NonNull MaterialTextView tvUpdate) {
    this.rootView = rootView;
    this.btnReload = btnReload;
    this.circleLoading = circleLoading;
    this.imgSplash = imgSplash;
    this.linearProgress = linearProgress;
    this.lyTextHeader = lyTextHeader;
    this.lyUpdate = lyUpdate;
    this.tvPercent = tvPercent;
    this.tvProgressDownloadIcon = tvProgressDownloadIcon;
    this.tvUpdate = tvUpdate;
  }

  /**
   * Returns the view the binding was built on, typed as ConstraintLayout through a covariant
   * override so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but always false for attaching, so parent can shape the root's
    // layout params while attaching is left to the flag below.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_reload;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id, which sends control to the error path with id still set to btn_reload.
      MaterialButton btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.circle_loading;
      CircularProgressIndicator circleLoading = ViewBindings.findChildViewById(rootView, id);
      if (circleLoading == null) {
        break missingId;
      }

      id = R.id.img_splash;
      // If the view under this id is not a GifImageView, the assignment throws ClassCastException
      // instead of breaking out, so the missing-id message covers only absent views.
      GifImageView imgSplash = ViewBindings.findChildViewById(rootView, id);
      if (imgSplash == null) {
        break missingId;
      }

      id = R.id.linear_progress;
      LinearProgressIndicator linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.ly_text_header;
      LinearLayoutCompat lyTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyTextHeader == null) {
        break missingId;
      }

      id = R.id.ly_update;
      LinearLayout lyUpdate = ViewBindings.findChildViewById(rootView, id);
      if (lyUpdate == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      MaterialTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_progress_download_icon;
      MaterialTextView tvProgressDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressDownloadIcon == null) {
        break missingId;
      }

      id = R.id.tv_update;
      MaterialTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException here, after all nine lookups have passed.
      return new FragmentSplashBinding((ConstraintLayout) rootView, btnReload, circleLoading,
          imgSplash, linearProgress, lyTextHeader, lyUpdate, tvPercent, tvProgressDownloadIcon,
          tvUpdate);
    }
    // getResourceName gives the package:type/entry form, so an absent tv_update shows up in the
    // message ending in :id/tv_update.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
