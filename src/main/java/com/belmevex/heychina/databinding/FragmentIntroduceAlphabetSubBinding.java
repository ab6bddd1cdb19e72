/*
 * Wraps the views of the fragment_introduce_alphabet_sub layout in typed, final fields so callers
 * can reach each widget without repeated id lookups. Callers start with inflate, which inflates
 * the layout and passes its root to bind. bind resolves each child id in a fixed order and either
 * builds a complete instance or throws, naming the first id it could not find. An instance never
 * changes after construction, and getRoot hands back the layout root for a fragment or activity to
 * display.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentIntroduceAlphabetSubBinding implements ViewBinding {
  /**
   * The layout's top element. It must be a RelativeLayout, because bind casts the root it receives
   * to that type before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardContent;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final ConstraintLayout constraintContainer1;

  @NonNull
  public final ConstraintLayout constraintContainer2;

  @NonNull
  public final ConstraintLayout constraintContainerCharacter;

  @NonNull
  public final ConstraintLayout constraintContainerPinyin;

  @NonNull
  public final AppCompatImageView img3;

  /**
   * line1, line2, viewCircle1 and viewCircle2 are typed as plain View, so callers need a cast to
   * use any widget-specific methods on them.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final MaterialTextView mvCharacter;

  @NonNull
  public final MaterialTextView mvDesCharacter;

  @NonNull
  public final MaterialTextView mvDesFinal;

  @NonNull
  public final MaterialTextView mvDesInitial;

  @NonNull
  public final MaterialTextView mvDesPinyin;

  @NonNull
  public final MaterialTextView mvDesTone;

  @NonNull
  public final MaterialTextView mvFinal;

  @NonNull
  public final MaterialTextView mvInitial;

  @NonNull
  public final MaterialTextView mvPinyin;

  @NonNull
  public final MaterialTextView mvTone;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View viewCircle1;

  @NonNull
  public final View viewCircle2;

  /**
   * Private, so bind is the only way to create an instance. bind calls it only after all 23
   * lookups have returned non-null, which makes every field non-null in any binding a caller
   * receives.
   */
  private FragmentIntroduceAlphabetSubBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardContent, @NonNull ConstraintLayout constraintContainer,
      @NonNull ConstraintLayout constraintContainer1, @NonNull ConstraintLayout constraintContainer2,
      @NonNull ConstraintLayout constraintContainerCharacter,
      @NonNull ConstraintLayout constraintContainerPinyin, @NonNull AppCompatImageView img3,
      @NonNull View line1, @NonNull View line2, @NonNull MaterialTextView mvCharacter,
      @NonNull MaterialTextView mvDesCharacter, @NonNull MaterialTextView mvDesFinal,
      @NonNull MaterialTextView mvDesInitial, @NonNull MaterialTextView mvDesPinyin,
      @NonNull MaterialTextView mvDesTone, @NonNull MaterialTextView mvFinal,
      @NonNull MaterialTextView mvInitial, @NonNull MaterialTextView mvPinyin,
      @NonNull MaterialTextView mvTone, @NonNull MaterialTextView tvContent,
      @NonNull MaterialTextView tvTitle, @NonNull View viewCircle1, @NonNull View viewCircle2) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.constraintContainer = constraintContainer;
    this.constraintContainer1 = constraintContainer1;
    this.constraintContainer2 = constraintContainer2;
    this.constraintContainerCharacter = constraintContainerCharacter;
    this.constraintContainerPinyin = constraintContainerPinyin;
    this.img3 = img3;
    this.line1 = line1;
    this.line2 = line2;
    this.mvCharacter = mvCharacter;
    this.mvDesCharacter = mvDesCharacter;
    this.mvDesFinal = mvDesFinal;
    this.mvDesInitial = mvDesInitial;
    this.mvDesPinyin = mvDesPinyin;
    this.mvDesTone = mvDesTone;
    this.mvFinal = mvFinal;
    this.mvInitial = mvInitial;
    this.mvPinyin = mvPinyin;
    this.mvTone = mvTone;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewCircle1 = viewCircle1;
    this.viewCircle2 = viewCircle2;
  }

  /**
   * Returns the same RelativeLayout that bind received, not a copy and not a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment. With no parent, LayoutInflater cannot build layout
   * params for the root, so the root element's layout_ attributes are ignored until the view is
   * added somewhere.
   */
  @NonNull
  public static FragmentIntroduceAlphabetSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroduceAlphabetSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and the view is added manually below instead.
    // The parent is still passed so the root gets layout params generated by that parent.
    View root = inflater.inflate(R.layout.fragment_introduce_alphabet_sub, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroduceAlphabetSubBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Labeled block: any failed lookup breaks out to the code after the block and skips the
    // constructor call. Control reaches the return only when every lookup has succeeded in order.
    missingId: {
      id = R.id.card_content;
      // findChildViewById searches the descendants of rootView and returns a generic type inferred
      // from the assignment. If the layout declares a different widget class under this id, the
      // assignment fails with a ClassCastException rather than the missing-view exception.
      MaterialCardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.constraint_container;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.constraint_container_1;
      ConstraintLayout constraintContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer1 == null) {
        break missingId;
      }

      id = R.id.constraint_container_2;
      ConstraintLayout constraintContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer2 == null) {
        break missingId;
      }

      id = R.id.constraint_container_character;
      ConstraintLayout constraintContainerCharacter = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainerCharacter == null) {
        break missingId;
      }

      id = R.id.constraint_container_pinyin;
      ConstraintLayout constraintContainerPinyin = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainerPinyin == null) {
        break missingId;
      }

      id = R.id.img_3;
      AppCompatImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.mv_character;
      MaterialTextView mvCharacter = ViewBindings.findChildViewById(rootView, id);
      if (mvCharacter == null) {
        break missingId;
      }

      id = R.id.mv_des_character;
      MaterialTextView mvDesCharacter = ViewBindings.findChildViewById(rootView, id);
      if (mvDesCharacter == null) {
        break missingId;
      }

      id = R.id.mv_des_final;
      MaterialTextView mvDesFinal = ViewBindings.findChildViewById(rootView, id);
      if (mvDesFinal == null) {
        break missingId;
      }

      id = R.id.mv_des_initial;
      MaterialTextView mvDesInitial = ViewBindings.findChildViewById(rootView, id);
      if (mvDesInitial == null) {
        break missingId;
      }

      id = R.id.mv_des_pinyin;
      MaterialTextView mvDesPinyin = ViewBindings.findChildViewById(rootView, id);
      if (mvDesPinyin == null) {
        break missingId;
      }

      id = R.id.mv_des_tone;
      MaterialTextView mvDesTone = ViewBindings.findChildViewById(rootView, id);
      if (mvDesTone == null) {
        break missingId;
      }

      id = R.id.mv_final;
      MaterialTextView mvFinal = ViewBindings.findChildViewById(rootView, id);
      if (mvFinal == null) {
        break missingId;
      }

      id = R.id.mv_initial;
      MaterialTextView mvInitial = ViewBindings.findChildViewById(rootView, id);
      if (mvInitial == null) {
        break missingId;
      }

      id = R.id.mv_pinyin;
      MaterialTextView mvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (mvPinyin == null) {
        break missingId;
      }

      id = R.id.mv_tone;
      MaterialTextView mvTone = ViewBindings.findChildViewById(rootView, id);
      if (mvTone == null) {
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

      id = R.id.view_circle_1;
      View viewCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (viewCircle1 == null) {
        break missingId;
      }

      id = R.id.view_circle_2;
      View viewCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (viewCircle2 == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout. A root of another type
      // fails here even if every child was found.
      return new FragmentIntroduceAlphabetSubBinding((RelativeLayout) rootView, cardContent,
          constraintContainer, constraintContainer1, constraintContainer2,
          constraintContainerCharacter, constraintContainerPinyin, img3, line1, line2,
          mvCharacter, mvDesCharacter, mvDesFinal, mvDesInitial, mvDesPinyin, mvDesTone, mvFinal,
          mvInitial, mvPinyin, mvTone, tvContent, tvTitle, viewCircle1, viewCircle2);
    }
    // At this point id still holds the last id tried, which is the one whose lookup returned null.
    // For example, if only mv_tone is absent, the 18 lookups before it succeed and the name
    // resolves in package:type/entry form, ending in id/mv_tone.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, instead of returning null, guarantees callers never hold a half-populated binding.
    // The message carries the resource name rather than the bare integer id, so the failing view
    // can be read directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
