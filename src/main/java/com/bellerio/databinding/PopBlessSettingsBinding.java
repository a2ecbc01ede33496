/*
 * Binds a layout whose root is a LinearLayout containing four LinearLayout rows and one text view,
 * all required. inflate builds the tree and gives the root to bind. bind looks up the five ids in
 * order and constructs the instance only when every one is present; otherwise it throws
 * NullPointerException with the first missing id's name. The fields are final and set once, so an
 * instance always refers to one tree.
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

public final class PopBlessSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBlessSettingsAutoVisit;

  @NonNull
  public final LinearLayout llBlessSettingsFeedback;

  @NonNull
  public final LinearLayout llBlessSettingsMusic;

  @NonNull
  public final LinearLayout llBlessSettingsScene;

  @NonNull
  public final TextView tvBlessSettingsAutoVisit;

  private PopBlessSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBlessSettingsAutoVisit,
      @NonNull LinearLayout llBlessSettingsFeedback, @NonNull LinearLayout llBlessSettingsMusic,
      @NonNull LinearLayout llBlessSettingsScene, @NonNull TextView tvBlessSettingsAutoVisit) {
    this.rootView = rootView;
    this.llBlessSettingsAutoVisit = llBlessSettingsAutoVisit;
    this.llBlessSettingsFeedback = llBlessSettingsFeedback;
    this.llBlessSettingsMusic = llBlessSettingsMusic;
    this.llBlessSettingsScene = llBlessSettingsScene;
    this.tvBlessSettingsAutoVisit = tvBlessSettingsAutoVisit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBlessSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBlessSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent while
    // inflate returns the root, not the parent. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.pop_bless_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBlessSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ll_bless_settings_auto_visit;
      // The cast assumes the view under this id is a LinearLayout; a view of another type raises
      // ClassCastException instead of the missing-id error.
      LinearLayout llBlessSettingsAutoVisit = (LinearLayout) rootView.findViewById(id);
      if (llBlessSettingsAutoVisit == null) {
        break missingId;
      }

      id = R.id.ll_bless_settings_feedback;
      LinearLayout llBlessSettingsFeedback = (LinearLayout) rootView.findViewById(id);
      if (llBlessSettingsFeedback == null) {
        break missingId;
      }

      id = R.id.ll_bless_settings_music;
      LinearLayout llBlessSettingsMusic = (LinearLayout) rootView.findViewById(id);
      if (llBlessSettingsMusic == null) {
        break missingId;
      }

      id = R.id.ll_bless_settings_scene;
      LinearLayout llBlessSettingsScene = (LinearLayout) rootView.findViewById(id);
      if (llBlessSettingsScene == null) {
        break missingId;
      }

      id = R.id.tv_bless_settings_auto_visit;
      TextView tvBlessSettingsAutoVisit = (TextView) rootView.findViewById(id);
      if (tvBlessSettingsAutoVisit == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all five lookups, so a wrong root type
      // is detected last.
      return new PopBlessSettingsBinding((LinearLayout) rootView, llBlessSettingsAutoVisit,
          llBlessSettingsFeedback, llBlessSettingsMusic, llBlessSettingsScene,
          tvBlessSettingsAutoVisit);
    }
    // Example: a layout lacking only ll_bless_settings_music passes the first two checks, breaks
    // with id set to that row's id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
