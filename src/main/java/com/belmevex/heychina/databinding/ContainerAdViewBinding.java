/*
 * Binds the container_ad_view layout, whose root is itself the LinearLayoutCompat exposed as
 * adView, so no child lookup is needed. Both inflate overloads end in bind, which casts the root
 * and stores it in both fields.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.belmevex.heychina.R;

public final class ContainerAdViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat adView;

  private ContainerAdViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat adView) {
    this.rootView = rootView;
    this.adView = adView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.container_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerAdViewBinding bind(@NonNull View rootView) {
    // This binding never calls findChildViewById, so a null root is rejected here; casting null
    // would otherwise succeed and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // adView and rootView are the same object. A root that is not a LinearLayoutCompat throws
    // ClassCastException here.
    LinearLayoutCompat adView = (LinearLayoutCompat) rootView;

    return new ContainerAdViewBinding((LinearLayoutCompat) rootView, adView);
  }
}
