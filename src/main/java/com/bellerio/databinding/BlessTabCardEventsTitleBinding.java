/*
 * Binds the bless_tab_card_events_title tree: a LinearLayout root holding an icon, a
 * RelativeLayout for joined events and two text views. The inflate overloads inflate the layout
 * and pass its root to bind. bind finds each child by id and either returns an instance with every
 * field set or throws, naming the first id not found.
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

import com.bellerio.R;

public final class BlessTabCardEventsTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout joinedEvent;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView joinedEventCount;

  private BlessTabCardEventsTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull RelativeLayout joinedEvent,
      @NonNull TextView cardTitle, @NonNull TextView joinedEventCount) {
    this.rootView = rootView;
    this.icon = icon;
    this.joinedEvent = joinedEvent;
    this.cardTitle = cardTitle;
    this.joinedEventCount = joinedEventCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlessTabCardEventsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the inflated root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlessTabCardEventsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The manual addView below does it, and it fails with
    // NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.bless_tab_card_events_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlessTabCardEventsTitleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups stop at the first null. If iv_icon and tv_joined_event_count are both absent, only
      // iv_icon is reported.
      id = R.id.iv_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rl_joined_event;
      // Typed as RelativeLayout, so a view with this id but of another type fails the implicit
      // cast with ClassCastException.
      RelativeLayout joinedEvent = rootView.findViewById(id);
      if (joinedEvent == null) {
        break missingId;
      }

      id = R.id.tv_bless_card_title;
      TextView cardTitle = rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.tv_joined_event_count;
      TextView joinedEventCount = rootView.findViewById(id);
      if (joinedEventCount == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last, after all four children are found, and throws
      // ClassCastException if the root is another type.
      return new BlessTabCardEventsTitleBinding((LinearLayout) rootView, icon, joinedEvent,
          cardTitle, joinedEventCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
