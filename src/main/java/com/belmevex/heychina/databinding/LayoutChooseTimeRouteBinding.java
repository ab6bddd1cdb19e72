/*
 * Gives callers typed access to the time-route layout: a RelativeLayout root plus fourteen
 * descendant views, found once by id instead of through repeated findViewById calls. Both inflate
 * overloads funnel into bind, which looks up every required view in a fixed order and either
 * builds the object or throws, naming the first id it could not find. The fields are final and set
 * only in the private constructor, so an instance holds the views of a single inflated tree.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutChooseTimeRouteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView btnContinue;

  @NonNull
  public final AppCompatCheckBox cbPolicyContinue;

  @NonNull
  public final AppCompatImageView imaGoalEveryDay;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout layoutOnboard5;

  @NonNull
  public final LinearLayout lineChoiceTime;

  @NonNull
  public final RelativeLayout relativePolicy;

  @NonNull
  public final MaterialTextView tvPolicyContinue;

  @NonNull
  public final MaterialTextView txt15minute;

  @NonNull
  public final MaterialTextView txt30minute;

  @NonNull
  public final MaterialTextView txt45minute;

  @NonNull
  public final MaterialTextView txtChoiceTime;

  @NonNull
  public final MaterialTextView txtContentLevel;

  @NonNull
  public final MaterialTextView txtKnowAlphabet;

  @NonNull
  public final MaterialTextView txtKnowGreeting;

  @NonNull
  public final MaterialTextView txtKnowNothing;

  /**
   * Private, so instances come only from bind, after all fourteen lookups have returned non-null
   * views.
   */
  private LayoutChooseTimeRouteBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView btnContinue, @NonNull AppCompatCheckBox cbPolicyContinue,
      @NonNull AppCompatImageView imaGoalEveryDay, @NonNull RelativeLayout layoutOnboard5,
      @NonNull LinearLayout lineChoiceTime, @NonNull RelativeLayout relativePolicy,
      @NonNull MaterialTextView tvPolicyContinue, @NonNull MaterialTextView txt15minute,
      @NonNull MaterialTextView txt30minute, @NonNull MaterialTextView txt45minute,
      @NonNull MaterialTextView txtChoiceTime, @NonNull MaterialTextView txtContentLevel,
      @NonNull MaterialTextView txtKnowAlphabet, @NonNull MaterialTextView txtKnowGreeting,
      @NonNull MaterialTextView txtKnowNothing) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cbPolicyContinue = cbPolicyContinue;
    this.imaGoalEveryDay = imaGoalEveryDay;
    this.layoutOnboard5 = layoutOnboard5;
    this.lineChoiceTime = lineChoiceTime;
    this.relativePolicy = relativePolicy;
    this.tvPolicyContinue = tvPolicyContinue;
    this.txt15minute = txt15minute;
    this.txt30minute = txt30minute;
    this.txt45minute = txt45minute;
    this.txtChoiceTime = txtChoiceTime;
    this.txtContentLevel = txtContentLevel;
    this.txtKnowAlphabet = txtKnowAlphabet;
    this.txtKnowGreeting = txtKnowGreeting;
    this.txtKnowNothing = txtKnowNothing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseTimeRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no LayoutParams from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseTimeRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout parameters without adding the view, so
    // bind runs on the detached root either way.
    View root = inflater.inflate(R.layout.layout_choose_time_route, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseTimeRouteBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and stop at the first null; for example, if
    // cb_policy_continue is absent, id still holds that id at the break and no later view is
    // searched.
    missingId: {
      id = R.id.btn_continue;
      MaterialCardView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cb_policy_continue;
      AppCompatCheckBox cbPolicyContinue = ViewBindings.findChildViewById(rootView, id);
      if (cbPolicyContinue == null) {
        break missingId;
      }

      id = R.id.ima_goal_every_day;
      AppCompatImageView imaGoalEveryDay = ViewBindings.findChildViewById(rootView, id);
      if (imaGoalEveryDay == null) {
        break missingId;
      }

      // The root is cast, not searched for; if the inflated top element is not a RelativeLayout
      // this throws ClassCastException rather than the missing-view exception.
      RelativeLayout layoutOnboard5 = (RelativeLayout) rootView;

      id = R.id.line_choice_time;
      LinearLayout lineChoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (lineChoiceTime == null) {
        break missingId;
      }

      id = R.id.relative_policy;
      RelativeLayout relativePolicy = ViewBindings.findChildViewById(rootView, id);
      if (relativePolicy == null) {
        break missingId;
      }

      id = R.id.tv_policy_continue;
      MaterialTextView tvPolicyContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyContinue == null) {
        break missingId;
      }

      id = R.id.txt_15minute;
      MaterialTextView txt15minute = ViewBindings.findChildViewById(rootView, id);
      if (txt15minute == null) {
        break missingId;
      }

      id = R.id.txt_30minute;
      MaterialTextView txt30minute = ViewBindings.findChildViewById(rootView, id);
      if (txt30minute == null) {
        break missingId;
      }

      id = R.id.txt_45minute;
      MaterialTextView txt45minute = ViewBindings.findChildViewById(rootView, id);
      if (txt45minute == null) {
        break missingId;
      }

      id = R.id.txt_choice_time;
      MaterialTextView txtChoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (txtChoiceTime == null) {
        break missingId;
      }

      id = R.id.txt_content_level;
      MaterialTextView txtContentLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtContentLevel == null) {
        break missingId;
      }

      id = R.id.txt_know_alphabet;
      MaterialTextView txtKnowAlphabet = ViewBindings.findChildViewById(rootView, id);
      if (txtKnowAlphabet == null) {
        break missingId;
      }

      id = R.id.txt_know_greeting;
      MaterialTextView txtKnowGreeting = ViewBindings.findChildViewById(rootView, id);
      if (txtKnowGreeting == null) {
        break missingId;
      }

      id = R.id.txt_know_nothing;
      MaterialTextView txtKnowNothing = ViewBindings.findChildViewById(rootView, id);
      if (txtKnowNothing == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and layoutOnboard5
      // share one object.
      return new LayoutChooseTimeRouteBinding((RelativeLayout) rootView, btnContinue,
          cbPolicyContinue, imaGoalEveryDay, layoutOnboard5, lineChoiceTime, relativePolicy,
          tvPolicyContinue, txt15minute, txt30minute, txt45minute, txtChoiceTime, txtContentLevel,
          txtKnowAlphabet, txtKnowGreeting, txtKnowNothing);
    }
    // Reached only through a break. The resource name has the form package:id/entry, for example
    // "com.belmevex.heychina:id/txt_15minute".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException carrying the resource name, not an InflateException,
    // because inflation already succeeded before bind ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
