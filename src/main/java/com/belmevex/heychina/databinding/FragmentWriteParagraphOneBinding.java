/*
 * Gives typed access to the fragment_write_paragraph_one layout: a RelativeLayout root, two cards,
 * a Material text view and a WebView. Both inflate overloads produce the root and pass it to bind.
 * bind finds four children by ID and reuses the root as relativeParent. The first missing child
 * ends the search with a NullPointerException that names its resource.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentWriteParagraphOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardContinue;

  @NonNull
  public final CardView cardTitle;

  /**
   * Same object as rootView: bind assigns the root here rather than searching for it.
   */
  @NonNull
  public final RelativeLayout relativeParent;

  @NonNull
  public final MaterialTextView tvTime;

  @NonNull
  public final WebView webView;

  private FragmentWriteParagraphOneBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardContinue, @NonNull CardView cardTitle,
      @NonNull RelativeLayout relativeParent, @NonNull MaterialTextView tvTime,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.cardContinue = cardContinue;
    this.cardTitle = cardTitle;
    this.relativeParent = relativeParent;
    this.tvTime = tvTime;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWriteParagraphOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWriteParagraphOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root, not the parent; the parent
    // only sets layout params until addView runs.
    View root = inflater.inflate(R.layout.fragment_write_paragraph_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWriteParagraphOneBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so the lines after this block can report
    // which view was absent.
    missingId: {
      id = R.id.card_continue;
      CardView cardContinue = ViewBindings.findChildViewById(rootView, id);
      if (cardContinue == null) {
        break missingId;
      }

      id = R.id.card_title;
      CardView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // A cast of the root, not a lookup. It throws ClassCastException for a root of another type
      // before tv_time and web_view are searched.
      RelativeLayout relativeParent = (RelativeLayout) rootView;

      id = R.id.tv_time;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The generic return value is cast at this assignment, so a view of another type under
      // web_view fails here with ClassCastException.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null views.
      return new FragmentWriteParagraphOneBinding((RelativeLayout) rootView, cardContinue,
          cardTitle, relativeParent, tvTime, webView);
    }
    // A missing tv_time, for example, gives "Missing required view with ID:
    // com.belmevex.heychina:id/tv_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
