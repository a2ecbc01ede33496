/*
 * Binds the card_other_entrance layout, whose root is a LinearLayout, to thirteen typed child
 * views. The children are the message-center dot, five LinearLayout entry rows, five TextViews for
 * message and reminder text, and two plain Views. Both inflate overloads create the tree and pass
 * it to bind. bind looks up all thirteen ids in a fixed order and builds the binding only if each
 * is present. On the first missing one it throws a NullPointerException naming that id.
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

public final class CardOtherEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMessageCenterDot;

  @NonNull
  public final LinearLayout llCustomerServer;

  @NonNull
  public final LinearLayout llMessageCenter;

  @NonNull
  public final LinearLayout llReminderEvent;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final LinearLayout llToolsCollection;

  @NonNull
  public final TextView tvMessageCenter;

  @NonNull
  public final TextView tvMessageCenterHint;

  @NonNull
  public final TextView tvReminderEvent;

  @NonNull
  public final TextView tvReminderEventDay;

  @NonNull
  public final TextView tvReminderEventHint;

  /**
   * Declared as plain View, and bind applies no cast, so a view of any type with this id is
   * accepted.
   */
  @NonNull
  public final View vMessageCenter;

  /**
   * Also a plain View with no cast in bind.
   */
  @NonNull
  public final View vToolsCollection;

  /**
   * Private; bind is the only caller and passes it thirteen non-null children plus the root.
   */
  private CardOtherEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMessageCenterDot, @NonNull LinearLayout llCustomerServer,
      @NonNull LinearLayout llMessageCenter, @NonNull LinearLayout llReminderEvent,
      @NonNull LinearLayout llSettings, @NonNull LinearLayout llToolsCollection,
      @NonNull TextView tvMessageCenter, @NonNull TextView tvMessageCenterHint,
      @NonNull TextView tvReminderEvent, @NonNull TextView tvReminderEventDay,
      @NonNull TextView tvReminderEventHint, @NonNull View vMessageCenter,
      @NonNull View vToolsCollection) {
    this.rootView = rootView;
    this.ivMessageCenterDot = ivMessageCenterDot;
    this.llCustomerServer = llCustomerServer;
    this.llMessageCenter = llMessageCenter;
    this.llReminderEvent = llReminderEvent;
    this.llSettings = llSettings;
    this.llToolsCollection = llToolsCollection;
    this.tvMessageCenter = tvMessageCenter;
    this.tvMessageCenterHint = tvMessageCenterHint;
    this.tvReminderEvent = tvReminderEvent;
    this.tvReminderEventDay = tvReminderEventDay;
    this.tvReminderEventHint = tvReminderEventHint;
    this.vMessageCenter = vMessageCenter;
    this.vToolsCollection = vToolsCollection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardOtherEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach: the root's layout_ attributes have no parent type to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardOtherEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. When attachToParent is true, the addView below does
    // it, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.card_other_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardOtherEntranceBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, if the block is left by a break, id names the view that was
    // not found.
    int id;
    missingId: {
      // The thirteen lookups run in this order, and the first null skips the rest; for example, if
      // tv_message_center_hint is absent, the seven lookups before it succeed and that id is
      // reported.
      id = R.id.iv_message_center_dot;
      ImageView ivMessageCenterDot = (ImageView) rootView.findViewById(id);
      if (ivMessageCenterDot == null) {
        break missingId;
      }

      id = R.id.ll_customer_server;
      LinearLayout llCustomerServer = (LinearLayout) rootView.findViewById(id);
      if (llCustomerServer == null) {
        break missingId;
      }

      id = R.id.ll_message_center;
      LinearLayout llMessageCenter = (LinearLayout) rootView.findViewById(id);
      if (llMessageCenter == null) {
        break missingId;
      }

      id = R.id.ll_reminder_event;
      LinearLayout llReminderEvent = (LinearLayout) rootView.findViewById(id);
      if (llReminderEvent == null) {
        break missingId;
      }

      id = R.id.ll_settings;
      LinearLayout llSettings = (LinearLayout) rootView.findViewById(id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.ll_tools_collection;
      LinearLayout llToolsCollection = (LinearLayout) rootView.findViewById(id);
      if (llToolsCollection == null) {
        break missingId;
      }

      id = R.id.tv_message_center;
      TextView tvMessageCenter = (TextView) rootView.findViewById(id);
      if (tvMessageCenter == null) {
        break missingId;
      }

      id = R.id.tv_message_center_hint;
      TextView tvMessageCenterHint = (TextView) rootView.findViewById(id);
      if (tvMessageCenterHint == null) {
        break missingId;
      }

      id = R.id.tv_reminder_event;
      TextView tvReminderEvent = (TextView) rootView.findViewById(id);
      if (tvReminderEvent == null) {
        break missingId;
      }

      id = R.id.tv_reminder_event_day;
      TextView tvReminderEventDay = (TextView) rootView.findViewById(id);
      if (tvReminderEventDay == null) {
        break missingId;
      }

      id = R.id.tv_reminder_event_hint;
      TextView tvReminderEventHint = (TextView) rootView.findViewById(id);
      if (tvReminderEventHint == null) {
        break missingId;
      }

      id = R.id.v_message_center;
      // No cast here, unlike the typed lookups above; only absence can fail.
      View vMessageCenter = rootView.findViewById(id);
      if (vMessageCenter == null) {
        break missingId;
      }

      id = R.id.v_tools_collection;
      View vToolsCollection = rootView.findViewById(id);
      if (vToolsCollection == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the root is cast to LinearLayout
      // at this point.
      return new CardOtherEntranceBinding((LinearLayout) rootView, ivMessageCenterDot,
          llCustomerServer, llMessageCenter, llReminderEvent, llSettings, llToolsCollection,
          tvMessageCenter, tvMessageCenterHint, tvReminderEvent, tvReminderEventDay,
          tvReminderEventHint, vMessageCenter, vToolsCollection);
    }
    // Only a break leads here. getResourceName turns the numeric id into its package:type/name
    // form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
