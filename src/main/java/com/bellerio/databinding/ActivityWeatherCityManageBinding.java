/*
 * Holds typed references to the views of the weather city management screen so callers can reach
 * them without repeated lookups. Callers get an instance from an inflate overload, which inflates
 * the layout and hands its root to bind, or they call bind directly on a view that already holds
 * this layout. bind looks up ten required children by ID in a fixed order and builds the object
 * only when all of them are found. The first absent ID makes it throw instead. Every field is
 * final and is set once in the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.RefreshLayout;
import com.bellerio.widget.DrawableCenterTextView;

public final class ActivityWeatherCityManageBinding implements ViewBinding {
  /**
   * The layout's top-level view; it is private and reached only through getRoot, which returns it
   * typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout locationLayout;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final DrawableCenterTextView addCityText;

  @NonNull
  public final TextView cityLocationText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument is
   * non-null before calling it.
   */
  private ActivityWeatherCityManageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout titleBar, @NonNull RecyclerView recyclerView,
      @NonNull RefreshLayout refreshLayout, @NonNull RelativeLayout locationLayout,
      @NonNull ImageView titleBack, @NonNull DrawableCenterTextView addCityText,
      @NonNull TextView cityLocationText, @NonNull TextView locationText,
      @NonNull TextView rightText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.locationLayout = locationLayout;
    this.titleBack = titleBack;
    this.addCityText = addCityText;
    this.cityLocationText = cityLocationText;
    this.locationText = locationText;
    this.rightText = rightText;
    this.titleText = titleText;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static ActivityWeatherCityManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherCityManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater then returns the
    // inflated layout itself rather than the parent. Passing the parent still lets the root's
    // layout parameters match that parent type.
    View root = inflater.inflate(R.layout.activity_weather_city_manage, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherCityManageBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break out of the labeled block, it
    // still holds the ID that was not found.
    int id;
    // Every failed lookup breaks out of this block to the error path below. The block ends in a
    // return, so control never falls through to that path.
    missingId: {
      id = R.id.activity_title_bar;
      RelativeLayout titleBar = rootView.findViewById(R.id.activity_title_bar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      RefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_location;
      RelativeLayout locationLayout = rootView.findViewById(id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.tv_add_city;
      DrawableCenterTextView addCityText = rootView.findViewById(id);
      if (addCityText == null) {
        break missingId;
      }

      id = R.id.tv_city_location;
      TextView cityLocationText = rootView.findViewById(id);
      if (cityLocationText == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView locationText = rootView.findViewById(id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Another root type fails here
      // with ClassCastException, even though every lookup succeeded.
      return new ActivityWeatherCityManageBinding((RelativeLayout) rootView, titleBar, recyclerView,
          refreshLayout, locationLayout, titleBack, addCityText, cityLocationText, locationText,
          rightText, titleText);
    }
    // getResourceName yields the full package:type/entry form. For example, if tv_title is absent,
    // the message ends in com.bellerio:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported, because the lookups after it never
    // run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
