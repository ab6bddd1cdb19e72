/*
 * Binds the dialog_quit layout, a CardView root with title and content texts plus cancel and quit
 * texts used as buttons. bind resolves the four children by id and uses the root again as
 * viewQuit. It builds the binding only when every lookup has succeeded, and both inflate methods
 * end in bind.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class DialogQuitBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialTextView btnCancel;

  @NonNull
  public final MaterialTextView btnQuit;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Holds the root itself, not a child, so changes made through it and through getRoot() reach the
   * same view.
   */
  @NonNull
  public final CardView viewQuit;

  private DialogQuitBinding(@NonNull CardView rootView, @NonNull MaterialTextView btnCancel,
      @NonNull MaterialTextView btnQuit, @NonNull MaterialTextView tvContent,
      @NonNull MaterialTextView tvTitle, @NonNull CardView viewQuit) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnQuit = btnQuit;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewQuit = viewQuit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument shapes layout params only; attaching, if asked for, happens next and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_quit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuitBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block, skipping the constructor and falling through to
    // the throw.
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

      // No break can occur after this line, so the value id still holds from tv_title is never
      // read.
      CardView viewQuit = (CardView) rootView;

      return new DialogQuitBinding((CardView) rootView, btnCancel, btnQuit, tvContent, tvTitle,
          viewQuit);
    }
    // getResources is taken from the root view, so the name is resolved with the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
