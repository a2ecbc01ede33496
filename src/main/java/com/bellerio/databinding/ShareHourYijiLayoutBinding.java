/*
 * Wraps an inflated share_hour_yiji_layout view tree in an object whose final fields hold its root
 * LinearLayout and eight child views, so callers read the children through fields instead of
 * repeated lookups. Both inflate overloads load the layout and hand its root to bind. bind finds
 * each child by id, stops at the first one that is absent, and calls the private constructor only
 * when all are present. The root is stored twice: as the private rootView returned by getRoot and
 * as the public container field. Both hold the same LinearLayout, and every field is set only in
 * the constructor.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ShareHourYijiLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivShareHourYijiState;

  @NonNull
  public final LinearLayout llShareHourYijiJx;

  @NonNull
  public final TextView tvShareHourYijiAppropriate;

  @NonNull
  public final TextView tvShareHourYijiChongSha;

  @NonNull
  public final TextView tvShareHourYijiDate;

  @NonNull
  public final TextView tvShareHourYijiGodDir;

  @NonNull
  public final TextView tvShareHourYijiShiChen;

  @NonNull
  public final TextView tvShareHourYijiTaboo;

  private ShareHourYijiLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView ivShareHourYijiState,
      @NonNull LinearLayout llShareHourYijiJx, @NonNull TextView tvShareHourYijiAppropriate,
      @NonNull TextView tvShareHourYijiChongSha, @NonNull TextView tvShareHourYijiDate,
      @NonNull TextView tvShareHourYijiGodDir, @NonNull TextView tvShareHourYijiShiChen,
      @NonNull TextView tvShareHourYijiTaboo) {
    this.rootView = rootView;
    this.container = container;
    this.ivShareHourYijiState = ivShareHourYijiState;
    this.llShareHourYijiJx = llShareHourYijiJx;
    this.tvShareHourYijiAppropriate = tvShareHourYijiAppropriate;
    this.tvShareHourYijiChongSha = tvShareHourYijiChongSha;
    this.tvShareHourYijiDate = tvShareHourYijiDate;
    this.tvShareHourYijiGodDir = tvShareHourYijiGodDir;
    this.tvShareHourYijiShiChen = tvShareHourYijiShiChen;
    this.tvShareHourYijiTaboo = tvShareHourYijiTaboo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Declared as LinearLayout, narrower than the View that the ViewBinding interface promises, so
    // callers can use layout-specific methods without a cast.
    return rootView;
  }

  @NonNull
  public static ShareHourYijiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no LayoutParams from its XML layout_ attributes
    // until a caller adds it to some hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareHourYijiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent, and that root is what bind expects; a non-null parent still supplies the
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.share_hour_yiji_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly; the view is added before it is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareHourYijiLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing child jump straight to the error path below. id always
    // holds the most recently requested id, so the error names the first absent view in lookup
    // order. For example, if the image view is found but ll_share_hour_yiji_jx is not, the break
    // happens with id set to that LinearLayout's id.
    missingId: {
      id = R.id.iv_share_hour_yiji_state;
      // findViewById searches the root and its descendants. A view with this id but of another
      // class throws ClassCastException on assignment instead of taking the null path.
      ImageView ivShareHourYijiState = rootView.findViewById(id);
      if (ivShareHourYijiState == null) {
        break missingId;
      }

      // The root view itself serves as the container.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ll_share_hour_yiji_jx;
      LinearLayout llShareHourYijiJx = rootView.findViewById(id);
      if (llShareHourYijiJx == null) {
        break missingId;
      }

      id = R.id.tv_share_hour_yiji_appropriate;
      TextView tvShareHourYijiAppropriate = rootView.findViewById(id);
      if (tvShareHourYijiAppropriate == null) {
        break missingId;
      }

      id = R.id.tv_share_hour_yiji_chong_sha;
      TextView tvShareHourYijiChongSha = rootView.findViewById(id);
      if (tvShareHourYijiChongSha == null) {
        break missingId;
      }

      id = R.id.tv_share_hour_yiji_date;
      TextView tvShareHourYijiDate = rootView.findViewById(id);
      if (tvShareHourYijiDate == null) {
        break missingId;
      }

      id = R.id.tv_share_hour_yiji_god_dir;
      TextView tvShareHourYijiGodDir = rootView.findViewById(id);
      if (tvShareHourYijiGodDir == null) {
        break missingId;
      }

      id = R.id.tv_share_hour_yiji_shi_chen;
      TextView tvShareHourYijiShiChen = rootView.findViewById(id);
      if (tvShareHourYijiShiChen == null) {
        break missingId;
      }

      id = R.id.tv_share_hour_yiji_taboo;
      TextView tvShareHourYijiTaboo = rootView.findViewById(id);
      if (tvShareHourYijiTaboo == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root cast above has already thrown
      // ClassCastException if the layout root is not a LinearLayout.
      return new ShareHourYijiLayoutBinding(container, container, ivShareHourYijiState,
          llShareHourYijiJx, tvShareHourYijiAppropriate, tvShareHourYijiChongSha,
          tvShareHourYijiDate, tvShareHourYijiGodDir, tvShareHourYijiShiChen,
          tvShareHourYijiTaboo);
    }
    // getResourceName turns the numeric id back into its package-qualified resource name for the
    // message; it throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout edit that drops or renames one of these ids therefore fails here, at bind time, and
    // not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
