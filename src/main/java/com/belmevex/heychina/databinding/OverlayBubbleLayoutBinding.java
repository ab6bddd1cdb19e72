/*
 * Holds typed references to the five child views of the overlay_bubble_layout layout and to its
 * ConstraintLayout root. Both inflate overloads end in bind, and bind can also be called on a view
 * tree the caller already has. bind looks up each required child by id and either builds the
 * binding or throws, so a returned instance has all five fields set.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OverlayBubbleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView bubbleImage;

  @NonNull
  public final ImageButton ibBubbleClose;

  @NonNull
  public final CircleImageView ibBubbleHome;

  @NonNull
  public final CircleImageView ibBubblePerson;

  @NonNull
  public final CircleImageView ibBubbleTime;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private OverlayBubbleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView bubbleImage, @NonNull ImageButton ibBubbleClose,
      @NonNull CircleImageView ibBubbleHome, @NonNull CircleImageView ibBubblePerson,
      @NonNull CircleImageView ibBubbleTime) {
    this.rootView = rootView;
    this.bubbleImage = bubbleImage;
    this.ibBubbleClose = ibBubbleClose;
    this.ibBubbleHome = ibBubbleHome;
    this.ibBubblePerson = ibBubblePerson;
    this.ibBubbleTime = ibBubbleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the root, but attaching is left to
    // addView so that this returns the layout root, not the parent; attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.overlay_bubble_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayBubbleLayoutBinding bind(@NonNull View rootView) {
    // Each missing required view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.bubble_image;
      // Lookups run in this order and stop at the first miss: if bubble_image is found but
      // ib_bubble_close is not, id still holds R.id.ib_bubble_close at the throw.
      CircleImageView bubbleImage = ViewBindings.findChildViewById(rootView, id);
      if (bubbleImage == null) {
        break missingId;
      }

      id = R.id.ib_bubble_close;
      ImageButton ibBubbleClose = ViewBindings.findChildViewById(rootView, id);
      if (ibBubbleClose == null) {
        break missingId;
      }

      id = R.id.ib_bubble_home;
      CircleImageView ibBubbleHome = ViewBindings.findChildViewById(rootView, id);
      if (ibBubbleHome == null) {
        break missingId;
      }

      id = R.id.ib_bubble_person;
      CircleImageView ibBubblePerson = ViewBindings.findChildViewById(rootView, id);
      if (ibBubblePerson == null) {
        break missingId;
      }

      id = R.id.ib_bubble_time;
      CircleImageView ibBubbleTime = ViewBindings.findChildViewById(rootView, id);
      if (ibBubbleTime == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new OverlayBubbleLayoutBinding((ConstraintLayout) rootView, bubbleImage, ibBubbleClose,
          ibBubbleHome, ibBubblePerson, ibBubbleTime);
    }
    // Turns the int id into a readable name, ending in id/ib_bubble_close for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
