/*
 * Wraps the fragment_all_events layout and holds typed references to six views inside it, so
 * callers need not look them up by id. Both inflate overloads build the view tree and then call
 * bind; bind can also be called directly on a tree that is already inflated. bind finds each
 * required view in a fixed order and throws a NullPointerException naming the first id it cannot
 * find; otherwise it builds the instance through the private constructor.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.bellerio.R;

public final class FragmentAllEventsBinding implements ViewBinding {
  /**
   * The exact view given to bind, kept with its LinearLayout type; the public fields hold views
   * found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout activityTitleBar;

  @NonNull
  public final ImageView ivPlaceholder;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final ViewPager vpReminderEvents;

  private FragmentAllEventsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout activityTitleBar, @NonNull ImageView ivPlaceholder,
      @NonNull ImageView titleBack, @NonNull TextView tvNote, @NonNull TextView tvReminder,
      @NonNull ViewPager vpReminderEvents) {
    this.rootView = rootView;
    this.activityTitleBar = activityTitleBar;
    this.ivPlaceholder = ivPlaceholder;
    this.titleBack = titleBack;
    this.tvNote = tvNote;
    this.tvReminder = tvReminder;
    this.vpReminderEvents = vpReminderEvents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params, so layout_ attributes on the layout's top
    // element are ignored until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is always done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_all_events, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException, so the
      // two arguments must agree.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllEventsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view, and
    // success returns from inside it, so the throw below runs only on a failure.
    missingId: {
      id = R.id.activity_title_bar;
      RelativeLayout activityTitleBar = rootView.findViewById(id);
      if (activityTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_placeholder;
      ImageView ivPlaceholder = rootView.findViewById(id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_reminder;
      TextView tvReminder = rootView.findViewById(id);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.vp_reminder_events;
      ViewPager vpReminderEvents = rootView.findViewById(id);
      if (vpReminderEvents == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other view type
      // throws ClassCastException.
      return new FragmentAllEventsBinding((LinearLayout) rootView, activityTitleBar, ivPlaceholder,
          titleBack, tvNote, tvReminder, vpReminderEvents);
    }
    // Resolves the id to its full resource name. For example, if the first three lookups succeed
    // and tv_note is absent, the message ends in ":id/tv_note".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
