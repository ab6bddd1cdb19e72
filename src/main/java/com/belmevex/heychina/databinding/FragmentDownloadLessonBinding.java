/*
 * Binds the fragment_download_lesson layout, a RelativeLayout root, to typed fields for an app
 * bar, a toolbar, a download-all card, a progress bar, a RecyclerView and three text views.
 * inflate creates the views and delegates to bind. bind resolves each id in a fixed order and then
 * calls the private constructor. A missing view ends in a NullPointerException that names its id,
 * so a binding never exists with an absent view.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentDownloadLessonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CardView btnDownloadAll;

  @NonNull
  public final LinearLayout lineBack;

  @NonNull
  public final ProgressBar pbCoutDown;

  @NonNull
  public final RecyclerView rcDownloadLesson;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final MaterialTextView tvCountDown;

  @NonNull
  public final MaterialTextView tvTitleName;

  @NonNull
  public final MaterialTextView txtDownloadAll;

  /**
   * Called only from bind, once all nine lookups have returned non-null views, so none of these
   * public final fields is ever null.
   */
  private FragmentDownloadLessonBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CardView btnDownloadAll,
      @NonNull LinearLayout lineBack, @NonNull ProgressBar pbCoutDown,
      @NonNull RecyclerView rcDownloadLesson, @NonNull Toolbar toolBar,
      @NonNull MaterialTextView tvCountDown, @NonNull MaterialTextView tvTitleName,
      @NonNull MaterialTextView txtDownloadAll) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnDownloadAll = btnDownloadAll;
    this.lineBack = lineBack;
    this.pbCoutDown = pbCoutDown;
    this.rcDownloadLesson = rcDownloadLesson;
    this.toolBar = toolBar;
    this.tvCountDown = tvCountDown;
    this.tvTitleName = tvTitleName;
    this.txtDownloadAll = txtDownloadAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is created detached and without
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return parent instead of the
    // new root. Attaching is done by hand below and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_download_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadLessonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in constructor-parameter order and stop at the first miss. If both app_bar and
    // tool_bar were absent, only app_bar would appear in the exception.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_download_all;
      CardView btnDownloadAll = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadAll == null) {
        break missingId;
      }

      id = R.id.line_back;
      LinearLayout lineBack = ViewBindings.findChildViewById(rootView, id);
      if (lineBack == null) {
        break missingId;
      }

      id = R.id.pb_cout_down;
      ProgressBar pbCoutDown = ViewBindings.findChildViewById(rootView, id);
      if (pbCoutDown == null) {
        break missingId;
      }

      id = R.id.rc_download_lesson;
      // The inferred type means the view under rc_download_lesson must be a RecyclerView or a
      // subclass, or the assignment throws ClassCastException.
      RecyclerView rcDownloadLesson = ViewBindings.findChildViewById(rootView, id);
      if (rcDownloadLesson == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      MaterialTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      MaterialTextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.txt_downloadAll;
      MaterialTextView txtDownloadAll = ViewBindings.findChildViewById(rootView, id);
      if (txtDownloadAll == null) {
        break missingId;
      }

      // The cast ties bind to a RelativeLayout root; a view tree with another root type fails here
      // even if it contains all nine ids.
      return new FragmentDownloadLessonBinding((RelativeLayout) rootView, appBar, btnDownloadAll,
          lineBack, pbCoutDown, rcDownloadLesson, toolBar, tvCountDown, tvTitleName,
          txtDownloadAll);
    }
    // For a missing rc_download_lesson, the message ends in
    // com.belmevex.heychina:id/rc_download_lesson.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
