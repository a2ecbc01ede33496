/*
 * Wraps the item_similar_dream layout, a LinearLayout root with a TextView and two plain Views
 * used as lines, in a binding. Both inflate overloads end in bind. bind looks up the three ids in
 * a fixed order and, if one is missing, throws naming the first missing one before any binding is
 * built.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ItemSimilarDreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dreamText;

  /**
   * Typed as plain View, so the layout may use any view class for this id without a cast failure.
   */
  @NonNull
  public final View horizontalLine;

  @NonNull
  public final View verticalLine;

  private ItemSimilarDreamBinding(@NonNull LinearLayout rootView, @NonNull TextView dreamText,
      @NonNull View horizontalLine, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.dreamText = dreamText;
    this.horizontalLine = horizontalLine;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimilarDreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimilarDreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching. A true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_similar_dream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimilarDreamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.silimar_dream;
      TextView dreamText = rootView.findViewById(id);
      if (dreamText == null) {
        break missingId;
      }

      id = R.id.silimar_dream_hline;
      View horizontalLine = rootView.findViewById(id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.silimar_dream_vline;
      View verticalLine = rootView.findViewById(id);
      if (verticalLine == null) {
        break missingId;
      }

      // Only the root is cast here, so it alone must be a LinearLayout.
      return new ItemSimilarDreamBinding((LinearLayout) rootView, dreamText, horizontalLine,
          verticalLine);
    }
    // For example, with silimar_dream present but silimar_dream_hline absent, id holds the hline
    // id when the block exits, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
