/*
 * Wraps an inflated view_weather_life_style layout, whose root is a FrameLayout, and exposes six
 * of its descendants as typed final fields. Both inflate overloads end in bind. bind looks up
 * every child by resource id before it calls the private constructor, so an instance never holds a
 * null view. A missing child stops the lookups and throws an exception that names that id, so no
 * partly filled binding is ever returned.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.MeasureGridView;

public final class ViewWeatherLifeStyleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView weatherLifeStyleAppropriate;

  @NonNull
  public final MeasureGridView weatherLifeStyleGridView;

  @NonNull
  public final LinearLayout weatherLifeStyleLayout;

  @NonNull
  public final LinearLayout weatherLifeStyleLunar;

  @NonNull
  public final TextView weatherLifeStyleLunarDate;

  @NonNull
  public final TextView weatherLifeStyleTaboo;

  /**
   * Private, so bind is the only caller, and it calls this only after each argument has passed its
   * null check.
   */
  private ViewWeatherLifeStyleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView weatherLifeStyleAppropriate,
      @NonNull MeasureGridView weatherLifeStyleGridView,
      @NonNull LinearLayout weatherLifeStyleLayout, @NonNull LinearLayout weatherLifeStyleLunar,
      @NonNull TextView weatherLifeStyleLunarDate, @NonNull TextView weatherLifeStyleTaboo) {
    this.rootView = rootView;
    this.weatherLifeStyleAppropriate = weatherLifeStyleAppropriate;
    this.weatherLifeStyleGridView = weatherLifeStyleGridView;
    this.weatherLifeStyleLayout = weatherLifeStyleLayout;
    this.weatherLifeStyleLunar = weatherLifeStyleLunar;
    this.weatherLifeStyleLunarDate = weatherLifeStyleLunarDate;
    this.weatherLifeStyleTaboo = weatherLifeStyleTaboo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no LayoutParams for the root's layout attributes until a
   * caller adds the root to a container.
   */
  @NonNull
  public static ViewWeatherLifeStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeatherLifeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the inflater returns the layout root itself, which bind
    // then casts. Passing true would return the parent instead. A non-null parent here still
    // supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.view_weather_life_style, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so a
    // caller that asks to attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeatherLifeStyleBinding bind(@NonNull View rootView) {
    // Finds each required child; the first missing one ends the block and is reported by id.
    int id;
    missingId: {
      id = R.id.weather_life_style_appropriate;
      TextView weatherLifeStyleAppropriate = rootView.findViewById(id);
      if (weatherLifeStyleAppropriate == null) {
        break missingId;
      }

      // findViewById is generic, so a view with this id that is not a MeasureGridView throws
      // ClassCastException here instead of giving null.
      id = R.id.weather_life_style_grid_view;
      MeasureGridView weatherLifeStyleGridView = rootView.findViewById(id);
      if (weatherLifeStyleGridView == null) {
        break missingId;
      }

      id = R.id.weather_life_style_layout;
      LinearLayout weatherLifeStyleLayout = rootView.findViewById(id);
      if (weatherLifeStyleLayout == null) {
        break missingId;
      }

      id = R.id.weather_life_style_lunar;
      LinearLayout weatherLifeStyleLunar = rootView.findViewById(id);
      if (weatherLifeStyleLunar == null) {
        break missingId;
      }

      id = R.id.weather_life_style_lunar_date;
      TextView weatherLifeStyleLunarDate = rootView.findViewById(id);
      if (weatherLifeStyleLunarDate == null) {
        break missingId;
      }

      id = R.id.weather_life_style_taboo;
      TextView weatherLifeStyleTaboo = rootView.findViewById(id);
      if (weatherLifeStyleTaboo == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all six lookups have succeeded, so a root of another
      // type throws ClassCastException here.
      return new ViewWeatherLifeStyleBinding((FrameLayout) rootView, weatherLifeStyleAppropriate,
          weatherLifeStyleGridView, weatherLifeStyleLayout, weatherLifeStyleLunar,
          weatherLifeStyleLunarDate, weatherLifeStyleTaboo);
    }
    // Reached only by a break, with id holding the first id that was not found. getResourceName
    // gives its qualified name, so a missing taboo view is reported by a name ending in
    // id/weather_life_style_taboo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
