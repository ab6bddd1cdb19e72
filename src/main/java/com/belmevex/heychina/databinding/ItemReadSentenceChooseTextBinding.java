/*
 * Binds the item_read_sentence_choose_text layout, a CardView root holding a WebView, to typed
 * fields; inflate loads the layout and delegates to bind, which checks for the WebView and throws
 * if it is absent.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class ItemReadSentenceChooseTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView itemView;

  @NonNull
  public final WebView webView;

  private ItemReadSentenceChooseTextBinding(@NonNull CardView rootView, @NonNull CardView itemView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadSentenceChooseTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadSentenceChooseTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the returned view is the layout root; if attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_read_sentence_choose_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadSentenceChooseTextBinding bind(@NonNull View rootView) {
    // The root is taken as itemView by a cast, not a lookup, because findChildViewById searches
    // only children; rootView and itemView are therefore the same object.
    CardView itemView = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ItemReadSentenceChooseTextBinding((CardView) rootView, itemView, webView);
    }
    // Reached only when web_view was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
