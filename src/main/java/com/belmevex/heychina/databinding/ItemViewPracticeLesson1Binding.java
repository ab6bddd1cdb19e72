/*
 * Binds the item_view_practice_lesson_1 layout, a LinearLayout root with one
 * PracticeLessonItemView child, and exposes that child as a final field. The inflate overloads and
 * bind share one path: inflation produces the root, then bind finds the child by id. If the child
 * is absent, bind throws a NullPointerException with its resource name.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;
import com.belmevex.heychina.ui.widgets.PracticeLessonItemView;

public final class ItemViewPracticeLesson1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PracticeLessonItemView itemLesson1;

  private ItemViewPracticeLesson1Binding(@NonNull LinearLayout rootView,
      @NonNull PracticeLessonItemView itemLesson1) {
    this.rootView = rootView;
    this.itemLesson1 = itemLesson1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPracticeLesson1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPracticeLesson1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the view is attached by the addView
    // below. That call requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_practice_lesson_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPracticeLesson1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      PracticeLessonItemView itemLesson1 = ViewBindings.findChildViewById(rootView, R.id.item_lesson_1);
      if (itemLesson1 == null) {
        id = R.id.item_lesson_1;
        break missingId;
      }

      return new ItemViewPracticeLesson1Binding((LinearLayout) rootView, itemLesson1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
