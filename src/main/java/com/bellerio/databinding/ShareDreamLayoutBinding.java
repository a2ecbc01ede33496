/*
 * Binds the share_dream_layout view tree to typed fields under a RelativeLayout root: two
 * TextViews, a FrameLayout, a LinearLayout and a nested RelativeLayout. inflate creates the layout
 * and passes its root to bind. bind looks up five child IDs in order and throws
 * NullPointerException naming the first one missing, so only a complete lookup yields an instance.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ShareDreamLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView detailContent;

  @NonNull
  public final TextView detailKey;

  @NonNull
  public final FrameLayout readMoreLayout;

  /**
   * The cast in bind requires the view with ID ll_share_dream to be a RelativeLayout. Because
   * findViewById also checks the view it is called on, the root itself satisfies this lookup if it
   * carries that ID.
   */
  @NonNull
  public final RelativeLayout shareDreamLayout;

  @NonNull
  public final LinearLayout titleLayout;

  private ShareDreamLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView detailContent, @NonNull TextView detailKey,
      @NonNull FrameLayout readMoreLayout, @NonNull RelativeLayout shareDreamLayout,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.detailContent = detailContent;
    this.detailKey = detailKey;
    this.readMoreLayout = readMoreLayout;
    this.shareDreamLayout = shareDreamLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDreamLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDreamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done by hand so that bind receives the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.share_dream_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDreamLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so a break leaves it naming the missing view.
    int id;
    // The lookups run in a fixed order and stop at the first null. For example, if
    // fl_share_read_more is absent, the two text lookups succeed, the break happens with that ID,
    // and ll_share_dream and ll_title are never searched.
    missingId: {
      id = R.id.dream_detail_content;
      TextView detailContent = (TextView) rootView.findViewById(id);
      if (detailContent == null) {
        break missingId;
      }

      id = R.id.dream_detail_key;
      TextView detailKey = (TextView) rootView.findViewById(id);
      if (detailKey == null) {
        break missingId;
      }

      id = R.id.fl_share_read_more;
      FrameLayout readMoreLayout = (FrameLayout) rootView.findViewById(id);
      if (readMoreLayout == null) {
        break missingId;
      }

      id = R.id.ll_share_dream;
      RelativeLayout shareDreamLayout = (RelativeLayout) rootView.findViewById(id);
      if (shareDreamLayout == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout titleLayout = (LinearLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ShareDreamLayoutBinding((RelativeLayout) rootView, detailContent, detailKey,
          readMoreLayout, shareDreamLayout, titleLayout);
    }
    // The missing ID is reported by resource name, and only the first missing view appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
