/*
 * Binds the dialog_language layout: a CardView root with a title text and two radio buttons, one
 * for English and one for Vietnamese. Callers reach bind either directly with an existing view or
 * through inflate. bind fails fast with a named NullPointerException if any of the three ids
 * cannot be found below the root.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class DialogLanguageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RadioButton rdEnglish;

  @NonNull
  public final RadioButton rdVietnam;

  @NonNull
  public final TextView tvTitle;

  private DialogLanguageBinding(@NonNull CardView rootView, @NonNull RadioButton rdEnglish,
      @NonNull RadioButton rdVietnam, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rdEnglish = rdEnglish;
    this.rdVietnam = rdVietnam;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, the only combination that never touches a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a root already inflated from dialog_language; each lookup searches the views under
   * rootView, not rootView itself.
   */
  @NonNull
  public static DialogLanguageBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rd_english;
      RadioButton rdEnglish = ViewBindings.findChildViewById(rootView, id);
      if (rdEnglish == null) {
        break missingId;
      }

      id = R.id.rd_vietnam;
      RadioButton rdVietnam = ViewBindings.findChildViewById(rootView, id);
      if (rdVietnam == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, and the root cast requires a CardView.
      return new DialogLanguageBinding((CardView) rootView, rdEnglish, rdVietnam, tvTitle);
    }
    // id still holds the lookup that failed, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
