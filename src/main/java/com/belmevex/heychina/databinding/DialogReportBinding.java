/*
 * Wraps the report dialog layout, which has a close icon, a send card, a text field for the report
 * and a title. The inflate overloads produce the root view and pass it to bind. Bind finds the
 * four children by id. It returns a binding holding them plus the root card, or throws
 * NullPointerException naming the first missing id.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("unused")
public final class DialogReportBinding implements ViewBinding {
  /**
   * Root of the report layout; only getRoot exposes it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final CardView btnSend;

  @NonNull
  public final AppCompatEditText etReport;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Only bind calls this, once all four views have been found.
   */
  private DialogReportBinding(@NonNull CardView rootView, @NonNull AppCompatImageView btnCancel,
      @NonNull CardView btnSend, @NonNull AppCompatEditText etReport,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.etReport = etReport;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets matching layout parameters; attaching is
    // a separate step. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id pointing at the view that
    // was not found. The checks run btn_cancel, btn_send, et_report, tv_title; if et_report is
    // missing, tv_title is never looked up.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_send;
      CardView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_report;
      AppCompatEditText etReport = ViewBindings.findChildViewById(rootView, id);
      if (etReport == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to CardView without an id check; a different root type throws
      // ClassCastException.
      return new DialogReportBinding((CardView) rootView, btnCancel, btnSend, etReport, tvTitle);
    }
    // Gives the exception a readable resource name instead of a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
