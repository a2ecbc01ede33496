/*
 * Binds the dialog_home_menu layout so that its three LinearLayout entries and a plain View are
 * reachable as fields. inflate hands the new root to bind, which finds each view by id and throws
 * at the first missing one; otherwise it casts the root to LinearLayout and builds the binding.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

public final class DialogHomeMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCustomCalendar;

  @NonNull
  public final LinearLayout llEvent;

  @NonNull
  public final LinearLayout llFortune;

  /**
   * Any view class with the v_holder id is accepted, because both the field and the lookup use the
   * base View type.
   */
  @NonNull
  public final View vHolder;

  private DialogHomeMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCustomCalendar, @NonNull LinearLayout llEvent,
      @NonNull LinearLayout llFortune, @NonNull View vHolder) {
    this.rootView = rootView;
    this.llCustomCalendar = llCustomCalendar;
    this.llEvent = llEvent;
    this.llFortune = llFortune;
    this.vHolder = vHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_menu, parent, false);
    // Adding the root after inflation, rather than letting the inflater attach it, means bind
    // receives the inflated layout itself in both branches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_custom_calendar;
      LinearLayout llCustomCalendar = rootView.findViewById(id);
      if (llCustomCalendar == null) {
        break missingId;
      }

      id = R.id.ll_event;
      LinearLayout llEvent = rootView.findViewById(id);
      if (llEvent == null) {
        break missingId;
      }

      id = R.id.ll_fortune;
      LinearLayout llFortune = rootView.findViewById(id);
      if (llFortune == null) {
        break missingId;
      }

      id = R.id.v_holder;
      View vHolder = rootView.findViewById(id);
      if (vHolder == null) {
        break missingId;
      }

      // Arguments follow the constructor order: custom calendar, event, fortune, then the View;
      // the three LinearLayouts share a type, so a swap would still compile.
      return new DialogHomeMenuBinding((LinearLayout) rootView, llCustomCalendar, llEvent,
          llFortune, vHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
