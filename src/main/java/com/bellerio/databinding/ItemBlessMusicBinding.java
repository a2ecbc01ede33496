/*
 * Binds a music row: a FrameLayout root holding a VoiceWaveView, a DonutProgress and three more
 * children. inflate creates the row, optionally attaches it, and passes it to bind. bind fetches
 * all five children by id in a fixed order and fails on the first absent one, naming it in the
 * exception.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.DonutProgress;
import com.bellerio.view.voicewave.VoiceWaveView;

public final class ItemBlessMusicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VoiceWaveView voiceWaveView;

  @NonNull
  public final DonutProgress loadingProgress;

  @NonNull
  public final TextView applyView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView selectedView;

  private ItemBlessMusicBinding(@NonNull FrameLayout rootView,
      @NonNull VoiceWaveView voiceWaveView, @NonNull DonutProgress loadingProgress,
      @NonNull TextView applyView, @NonNull TextView nameView, @NonNull ImageView selectedView) {
    this.rootView = rootView;
    this.voiceWaveView = voiceWaveView;
    this.loadingProgress = loadingProgress;
    this.applyView = applyView;
    this.nameView = nameView;
    this.selectedView = selectedView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlessMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlessMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below, and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bless_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlessMusicBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each child must exist for the holder to be built; e.g. if both tv_bless_music_name and
    // tv_bless_music_selected are absent, the loop breaks at the name lookup and only that id
    // appears in the message.
    missingId: {
      id = R.id.anim_bless_music_voice;
      // findViewById searches the whole subtree of rootView; a view that has this id but is not a
      // VoiceWaveView throws ClassCastException at this assignment instead of being reported as
      // missing.
      VoiceWaveView voiceWaveView = rootView.findViewById(id);
      if (voiceWaveView == null) {
        break missingId;
      }

      id = R.id.dp_bless_music_loading;
      DonutProgress loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.tv_bless_music_apply;
      TextView applyView = rootView.findViewById(id);
      if (applyView == null) {
        break missingId;
      }

      id = R.id.tv_bless_music_name;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.tv_bless_music_selected;
      ImageView selectedView = rootView.findViewById(id);
      if (selectedView == null) {
        break missingId;
      }

      // Cast of the root; a non-FrameLayout root throws ClassCastException only after all five
      // lookups succeed.
      return new ItemBlessMusicBinding((FrameLayout) rootView, voiceWaveView, loadingProgress,
          applyView, nameView, selectedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
