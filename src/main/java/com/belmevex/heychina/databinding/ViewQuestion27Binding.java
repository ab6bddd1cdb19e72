/*
 * Holds direct references to the three RecyclerViews of the view_question_27 layout, whose root is
 * a NestedScrollView. An instance comes either from inflate, which builds the layout and then
 * hands the new root to bind, or from bind alone on a view tree that already exists. bind looks up
 * each required child by ID and fails at once if any is absent. The fields are final, so a binding
 * stays tied to the one tree it was built from.
 */
package com.belmevex.heychina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevex.heychina.R;

public final class ViewQuestion27Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recycleResult;

  @NonNull
  public final RecyclerView recyclerQuestionPinyin;

  @NonNull
  public final RecyclerView recyclerQuestionText;

  private ViewQuestion27Binding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recycleResult, @NonNull RecyclerView recyclerQuestionPinyin,
      @NonNull RecyclerView recyclerQuestionText) {
    this.rootView = rootView;
    this.recycleResult = recycleResult;
    this.recyclerQuestionPinyin = recyclerQuestionPinyin;
    this.recyclerQuestionText = recyclerQuestionText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuestion27Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuestion27Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take the root's layout parameters from parent
    // without attaching it. Attaching is done separately just below. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_question_27, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuestion27Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this block therefore leaves
    // id naming the first view that was not found, and the later lookups are skipped.
    missingId: {
      id = R.id.recycleResult;
      RecyclerView recycleResult = ViewBindings.findChildViewById(rootView, id);
      if (recycleResult == null) {
        break missingId;
      }

      id = R.id.recyclerQuestion_pinyin;
      RecyclerView recyclerQuestionPinyin = ViewBindings.findChildViewById(rootView, id);
      if (recyclerQuestionPinyin == null) {
        break missingId;
      }

      id = R.id.recyclerQuestion_text;
      RecyclerView recyclerQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (recyclerQuestionText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires rootView to be a
      // NestedScrollView; any other root type raises ClassCastException instead of producing a
      // binding.
      return new ViewQuestion27Binding((NestedScrollView) rootView, recycleResult,
          recyclerQuestionPinyin, recyclerQuestionText);
    }
    // For example, if recyclerQuestion_pinyin is absent, id still holds
    // R.id.recyclerQuestion_pinyin here, and the message ends with that resource's name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
