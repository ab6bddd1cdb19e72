/*
 * Gives typed access to the fragment_trophy layout: a FrameLayout root and the one RecyclerView
 * under it, rv_trophy. inflate produces the root and hands it to bind. bind looks up the list and
 * wraps the root and the list together. A missing rv_trophy raises a NullPointerException that
 * names its resource, and a root of another type fails at the cast.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class FragmentTrophyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvTrophy;

  private FragmentTrophyBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvTrophy) {
    this.rootView = rootView;
    this.rvTrophy = rvTrophy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrophyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrophyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root, not the parent. The parent only
    // supplies layout params, and attaching happens through addView.
    View root = inflater.inflate(R.layout.fragment_trophy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrophyBinding bind(@NonNull View rootView) {
    int id;
    // The block returns on success, so the lines after it run only when rv_trophy is absent, with
    // id still set to R.id.rv_trophy.
    missingId: {
      id = R.id.rv_trophy;
      RecyclerView rvTrophy = ViewBindings.findChildViewById(rootView, id);
      if (rvTrophy == null) {
        break missingId;
      }

      return new FragmentTrophyBinding((FrameLayout) rootView, rvTrophy);
    }
    // Produces the message "Missing required view with ID: com.belmevex.heychina:id/rv_trophy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
