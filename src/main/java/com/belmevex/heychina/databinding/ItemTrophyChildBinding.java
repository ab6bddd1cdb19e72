/*
 * Holds direct references to the views of the item_trophy_child layout so callers can reach them
 * without repeated lookups. Either inflate method builds the view tree and hands it to bind. bind
 * finds each of the seven required children by id and passes them to the private constructor,
 * together with the root cast to ConstraintLayout. Every field is final and set once, so a binding
 * stays tied to the one inflated tree it was built from.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class ItemTrophyChildBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTrophy;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTrophy;

  @NonNull
  public final ImageView viewLock;

  @NonNull
  public final RelativeLayout viewProgress;

  @NonNull
  public final CardView viewTrophy;

  private ItemTrophyChildBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTrophy,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvContent, @NonNull TextView tvTrophy,
      @NonNull ImageView viewLock, @NonNull RelativeLayout viewProgress,
      @NonNull CardView viewTrophy) {
    this.rootView = rootView;
    this.ivTrophy = ivTrophy;
    this.pbProgress = pbProgress;
    this.tvContent = tvContent;
    this.tvTrophy = tvTrophy;
    this.viewLock = viewLock;
    this.viewProgress = viewProgress;
    this.viewTrophy = viewTrophy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static ItemTrophyChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrophyChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater use the parent's layout
    // params without adding the view; the conditional addView below does the attaching. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_trophy_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrophyChildBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a view is absent the break leaves id
    // naming the first missing one in this order. Example: if tv_content is absent, iv_trophy and
    // pb_progress are found, id holds R.id.tv_content and the later checks never run.
    missingId: {
      id = R.id.iv_trophy;
      ImageView ivTrophy = ViewBindings.findChildViewById(rootView, id);
      if (ivTrophy == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_trophy;
      TextView tvTrophy = ViewBindings.findChildViewById(rootView, id);
      if (tvTrophy == null) {
        break missingId;
      }

      id = R.id.view_lock;
      ImageView viewLock = ViewBindings.findChildViewById(rootView, id);
      if (viewLock == null) {
        break missingId;
      }

      id = R.id.view_progress;
      RelativeLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.view_trophy;
      CardView viewTrophy = ViewBindings.findChildViewById(rootView, id);
      if (viewTrophy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemTrophyChildBinding((ConstraintLayout) rootView, ivTrophy, pbProgress,
          tvContent, tvTrophy, viewLock, viewProgress, viewTrophy);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message ends in
    // id/tv_content rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
