/*
 * Inflates the weather tab layout and gathers its views into one object, so callers reach them as
 * typed fields instead of repeated lookups. Both inflate overloads build the view tree and hand
 * its root to bind. bind looks up each required child by id and wraps the three included
 * sub-layouts in their own binding objects. The first id that yields no view ends the lookups with
 * an exception naming that id. The root must be a FrameLayout, because bind casts it for both
 * rootView and container.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bellerio.R;

public final class FragmentWeatherTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewCityListEmptyLayoutBinding includeEmpty;

  @NonNull
  public final ViewNetworkErrorBinding includeNetworkError;

  @NonNull
  public final ViewWeatherTitleBarLayoutBinding includeTitleBar;

  /**
   * Same object as rootView: bind takes it from the cast root, not from an id lookup, so changing
   * one changes the other.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentWeatherTabBinding(@NonNull FrameLayout rootView,
      @NonNull ViewCityListEmptyLayoutBinding includeEmpty,
      @NonNull ViewNetworkErrorBinding includeNetworkError,
      @NonNull ViewWeatherTitleBarLayoutBinding includeTitleBar,
      @NonNull FrameLayout container, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.includeEmpty = includeEmpty;
    this.includeNetworkError = includeNetworkError;
    this.includeTitleBar = includeTitleBar;
    this.container = container;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToParent false lets the parent supply layout params
    // but leaves the root detached; it is added below only on request, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_weather_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherTabBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the single throw below while id still holds the id that
    // failed; for example, if include_title_bar is absent, the first two lookups succeed and the
    // message names include_title_bar.
    missingId: {
      id = R.id.include_empty;
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // The included layout is bound from its own root, so its children are reached through this
      // nested binding rather than through fields of this class.
      ViewCityListEmptyLayoutBinding binding_includeEmpty = ViewCityListEmptyLayoutBinding.bind(includeEmpty);

      id = R.id.include_network_error;
      View includeNetworkError = rootView.findViewById(id);
      if (includeNetworkError == null) {
        break missingId;
      }
      ViewNetworkErrorBinding binding_includeNetworkError = ViewNetworkErrorBinding.bind(includeNetworkError);

      id = R.id.include_title_bar;
      View includeTitleBar = rootView.findViewById(id);
      if (includeTitleBar == null) {
        break missingId;
      }
      ViewWeatherTitleBarLayoutBinding binding_includeTitleBar = ViewWeatherTitleBarLayoutBinding.bind(includeTitleBar);

      // No lookup or null check is needed here; the cast throws ClassCastException if the layout
      // root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentWeatherTabBinding((FrameLayout) rootView, binding_includeEmpty,
          binding_includeNetworkError, binding_includeTitleBar, container, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
