/*
 * Binds the view_huangli_date_layout layout, whose root must be a RelativeLayout, to typed fields
 * for its back and share icons, date tag image and date text. inflate builds the layout and
 * attaches it only on request, then bind looks up each required child and throws naming the first
 * ID that is absent.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.MaskableImageView;

public final class ViewHuangliDateLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final MaskableImageView dateTagImage;

  @NonNull
  public final TextView titleDateText;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView shareIcon;

  private ViewHuangliDateLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backIcon, @NonNull MaskableImageView dateTagImage,
      @NonNull TextView titleDateText, @NonNull RelativeLayout titleLayout,
      @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.dateTagImage = dateTagImage;
    this.titleDateText = titleDateText;
    this.titleLayout = titleLayout;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHuangliDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHuangliDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching. Attaching is done by the explicit addView below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_huangli_date_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHuangliDateLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_fragment_tab_huangli_share;
      ImageView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.iv_title_back_today;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_title_date_tag;
      MaskableImageView dateTagImage = rootView.findViewById(id);
      if (dateTagImage == null) {
        break missingId;
      }

      // No lookup is needed for titleLayout because it is the root itself, so titleLayout and
      // getRoot return the same object. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout titleLayout = (RelativeLayout) rootView;

      id = R.id.tv_title_date;
      TextView titleDateText = rootView.findViewById(id);
      if (titleDateText == null) {
        break missingId;
      }

      // All four child lookups have succeeded by this point; the root is cast again for the
      // rootView field.
      return new ViewHuangliDateLayoutBinding((RelativeLayout) rootView, backIcon, dateTagImage,
          titleDateText, titleLayout, shareIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
