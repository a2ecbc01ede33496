/*
 * Binds the view_pray_room_introduce_layout views, which are always inflated straight into a given
 * parent. inflate attaches them and then binds the parent itself, so getRoot returns that parent
 * as a plain View rather than a view from the layout. bind searches under that root for a
 * FrameLayout, a TextView and an ImageView by id, and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ViewPrayRoomIntroduceLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout introduceLayout;

  @NonNull
  public final ImageView introduceClose;

  @NonNull
  public final TextView introduceText;

  /**
   * The constructor takes the text before the close button, an order that differs from the field
   * declarations; bind passes them in this order.
   */
  private ViewPrayRoomIntroduceLayoutBinding(@NonNull View rootView,
      @NonNull FrameLayout introduceLayout, @NonNull TextView introduceText,
      @NonNull ImageView introduceClose) {
    this.rootView = rootView;
    this.introduceLayout = introduceLayout;
    this.introduceClose = introduceClose;
    this.introduceText = introduceText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrayRoomIntroduceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the views are added to it and bound from it; null fails here
    // with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_pray_room_introduce_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPrayRoomIntroduceLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.fl_pray_room_introduce;
      FrameLayout introduceLayout = rootView.findViewById(id);
      if (introduceLayout == null) {
        break missingId;
      }

      id = R.id.iv_pray_room_introduce;
      // The iv_ id is read as a TextView.
      TextView introduceText = rootView.findViewById(id);
      if (introduceText == null) {
        break missingId;
      }

      id = R.id.iv_pray_room_introduce_close;
      ImageView introduceClose = rootView.findViewById(id);
      if (introduceClose == null) {
        break missingId;
      }

      return new ViewPrayRoomIntroduceLayoutBinding(rootView, introduceLayout, introduceText,
          introduceClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
