/*
 * Binds the item_pray_scene layout, a LinearLayout with a scene image and two text views. The
 * inflate overloads produce the tree and delegate to bind. bind resolves the three children in a
 * fixed order, stops at the first absent one and throws with its resource name.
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

public final class ItemPraySceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView meritOrStatusText;

  @NonNull
  public final ImageView sceneImage;

  @NonNull
  public final TextView sceneNameText;

  /**
   * Parameter order differs from lookup order; bind passes each found view to its matching slot.
   */
  private ItemPraySceneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView meritOrStatusText, @NonNull ImageView sceneImage,
      @NonNull TextView sceneNameText) {
    this.rootView = rootView;
    this.meritOrStatusText = meritOrStatusText;
    this.sceneImage = sceneImage;
    this.sceneNameText = sceneNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPraySceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then calls addView only when attachToParent is true; parent must
   * then be non-null.
   */
  @NonNull
  public static ItemPraySceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pray_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPraySceneBinding bind(@NonNull View rootView) {
    int id;
    // The order is iv_scene, tv_merit_or_status, then tv_scene_name. If the image is missing, the
    // message names iv_scene even when the texts are missing too.
    missingId: {
      id = R.id.iv_scene;
      ImageView sceneImage = rootView.findViewById(id);
      if (sceneImage == null) {
        break missingId;
      }

      id = R.id.tv_merit_or_status;
      TextView meritOrStatusText = rootView.findViewById(id);
      if (meritOrStatusText == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView sceneNameText = rootView.findViewById(id);
      if (sceneNameText == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed.
      return new ItemPraySceneBinding((LinearLayout) rootView, meritOrStatusText, sceneImage,
          sceneNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
