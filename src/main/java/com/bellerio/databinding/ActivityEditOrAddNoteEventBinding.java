/*
 * Gives typed, non-null references to the views of the activity_edit_or_add_note_event layout: an
 * EditText, hint and placeholder views, a character count, a font-size control and save and back
 * controls. inflate builds the layout and calls bind. bind looks up each child by ID and fails
 * with a NullPointerException naming the first missing one. The container field is the root
 * itself, not a child found by ID, so it and rootView point to one LinearLayout.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class ActivityEditOrAddNoteEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, the same object as rootView.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Found by R.id.et.
   */
  @NonNull
  public final EditText et;

  @NonNull
  public final RelativeLayout rlHint;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView titleBar_back;

  /**
   * Found by R.id.tv.
   */
  @NonNull
  public final TextView titleBar_text;

  @NonNull
  public final TextView tvCharCount;

  @NonNull
  public final TextView tvFontSizeControl;

  /**
   * Found by R.id.tv_placeHolder.
   */
  @NonNull
  public final TextView tvPlaceHolder;

  /**
   * Found by R.id.tv_save.
   */
  @NonNull
  public final TextView tvSave;

  /**
   * Private; instances come only from bind, which passes the root twice, as rootView and as
   * container.
   */
  private ActivityEditOrAddNoteEventBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull EditText et, @NonNull RelativeLayout rlHint, @NonNull RelativeLayout titleBar,
      @NonNull ImageView titleBar_back, @NonNull TextView titleBar_text, @NonNull TextView tvCharCount,
      @NonNull TextView tvFontSizeControl, @NonNull TextView tvPlaceHolder, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.container = container;
    this.et = et;
    this.rlHint = rlHint;
    this.titleBar = titleBar;
    this.titleBar_back = titleBar_back;
    this.titleBar_text = titleBar_text;
    this.tvCharCount = tvCharCount;
    this.tvFontSizeControl = tvFontSizeControl;
    this.tvPlaceHolder = tvPlaceHolder;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditOrAddNoteEventBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no parent layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditOrAddNoteEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout parameters only. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_edit_or_add_note_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditOrAddNoteEventBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    // Lookups run in ascending order of ID name, and id keeps the last attempted ID for the
    // message after the block.
    missingId: {
      id = R.id.activity_title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.rl_hint;
      RelativeLayout rlHint = rootView.findViewById(id);
      if (rlHint == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so this step cannot break out. If the root is not a
      // LinearLayout, the ClassCastException is thrown here, after the first three lookups and
      // before the rest.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.title_back;
      ImageView titleBar_back = rootView.findViewById(id);
      if (titleBar_back == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView titleBar_text = rootView.findViewById(id);
      if (titleBar_text == null) {
        break missingId;
      }

      id = R.id.tv_char_count;
      TextView tvCharCount = rootView.findViewById(id);
      if (tvCharCount == null) {
        break missingId;
      }

      id = R.id.tv_font_size_control;
      TextView tvFontSizeControl = rootView.findViewById(id);
      if (tvFontSizeControl == null) {
        break missingId;
      }

      id = R.id.tv_placeHolder;
      TextView tvPlaceHolder = rootView.findViewById(id);
      if (tvPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all eight ID lookups found their views.
      return new ActivityEditOrAddNoteEventBinding((LinearLayout) rootView, container, et, rlHint,
          titleBar, titleBar_back, titleBar_text, tvCharCount, tvFontSizeControl, tvPlaceHolder,
          tvSave);
    }
    // The exception names the failing ID in full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
