/*
 * Binds the dialog_limit_login layout, a CardView holding a title, content text, close and support
 * texts and a dividing line. Five of the six exposed views are found by id; viewLimit is not
 * looked up at all but is the root itself. Inflating and binding share one path, and bind rejects
 * a tree that lacks any required id.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class DialogLimitLoginBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnSupport;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final CardView viewLimit;

  @NonNull
  public final View viewLine;

  private DialogLimitLoginBinding(@NonNull CardView rootView, @NonNull TextView btnClose,
      @NonNull TextView btnSupport, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull CardView viewLimit, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSupport = btnSupport;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewLimit = viewLimit;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLimitLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_limit_login, parent, false);
    // Requires a non-null parent when true, and the root is added at the end of the parent's
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitLoginBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_support;
      TextView btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs no id check, and id keeps tv_title, but the next step reassigns it before
      // any break can read it.
      CardView viewLimit = (CardView) rootView;

      id = R.id.view_line;
      // Found by id like the text views, so a layout without view_line fails here after the other
      // four lookups have succeeded.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new DialogLimitLoginBinding((CardView) rootView, btnClose, btnSupport, tvContent,
          tvTitle, viewLimit, viewLine);
    }
    // Only the first missing id is reported, since later lookups never run once a break occurs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
