/*
 * Binds the views of the dialog for reporting an HSK question: two text buttons, an input field, a
 * title icon and a title text, all inside a material card root. Inflate inflates the layout and
 * then calls bind; bind can also wrap a root inflated elsewhere. Bind looks up the five children
 * in order. It returns a complete binding, or stops at the first absent id and throws
 * NullPointerException naming it.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("unused")
public final class DialogReportHskQuestionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The cancel and send controls are text views, not buttons, so click handling is set on
   * MaterialTextView instances.
   */
  @NonNull
  public final MaterialTextView btnCancel;

  @NonNull
  public final MaterialTextView btnSend;

  @NonNull
  public final AppCompatEditText etReport;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private DialogReportHskQuestionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView btnCancel, @NonNull MaterialTextView btnSend,
      @NonNull AppCompatEditText etReport, @NonNull ImageView ivTitle,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.etReport = etReport;
    this.ivTitle = ivTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportHskQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportHskQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only contributes layout parameters; an attachToParent of true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_report_hsk_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportHskQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block lets every failed lookup share one exit: break skips the constructor and
    // reaches the throw with id still set. For example, a layout without iv_title stops here after
    // three successful lookups, and the message names iv_title; tv_title is not checked.
    missingId: {
      id = R.id.btn_cancel;
      // The variable's type fixes the lookup's result type, so a view under btn_cancel that is not
      // a MaterialTextView raises ClassCastException here.
      MaterialTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_report;
      AppCompatEditText etReport = ViewBindings.findChildViewById(rootView, id);
      if (etReport == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new DialogReportHskQuestionBinding((MaterialCardView) rootView, btnCancel, btnSend,
          etReport, ivTitle, tvTitle);
    }
    // Converts the id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
