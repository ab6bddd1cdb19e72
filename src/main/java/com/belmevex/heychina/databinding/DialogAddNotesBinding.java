/*
 * Maps the dialog_add_notes layout onto typed fields: a LinearLayout root with MaterialTextViews
 * btn_add, btn_cancel and tv_title, plus an AppCompatEditText, edt_notes. Creation runs inflate,
 * then bind, then the private constructor. bind checks the four ids in declaration order and
 * throws on the first one that is absent. Reading the edit text or wiring the two button views is
 * up to whoever holds the binding.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class DialogAddNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView btnAdd;

  @NonNull
  public final MaterialTextView btnCancel;

  @NonNull
  public final AppCompatEditText edtNotes;

  @NonNull
  public final MaterialTextView tvTitle;

  private DialogAddNotesBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView btnAdd,
      @NonNull MaterialTextView btnCancel, @NonNull AppCompatEditText edtNotes,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.edtNotes = edtNotes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the inflated root. Passing
    // attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_add_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddNotesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_add;
      MaterialTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.edt_notes;
      AppCompatEditText edtNotes = ViewBindings.findChildViewById(rootView, id);
      if (edtNotes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only when all four lookups returned non-null, so the constructor's
      // @NonNull fields hold. The root must be a LinearLayout for the cast to succeed.
      return new DialogAddNotesBinding((LinearLayout) rootView, btnAdd, btnCancel, edtNotes,
          tvTitle);
    }
    // Example: if btn_add and btn_cancel are present but edt_notes is absent, the break leaves id
    // at R.id.edt_notes and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
