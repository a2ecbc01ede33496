/*
 * Gives typed access to the views of the R.layout.activity_member_center layout, so callers do not
 * repeat findViewById calls and casts. Callers pass a LayoutInflater to either inflate method,
 * which builds the view tree and hands its root to bind, or they pass an already inflated root
 * straight to bind. bind looks up each view by ID in a fixed order and, only when every lookup
 * succeeds, passes all of them to the private constructor, which stores them in public final
 * fields. The first ID not found stops binding with a NullPointerException naming it, so no
 * binding object exists with a null field. The root is kept privately and returned by getRoot.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.CircleImageView;

/**
 * The class is final and its constructor is private, so bind is the only way to get an instance,
 * either called directly or through inflate. Each field is assigned once and refers to the view
 * object inside the inflated hierarchy itself, not a copy. A change made through a field, such as
 * setting text on tvMemberName, therefore shows up in the displayed layout. The binding holds all
 * those views for as long as it is referenced, so keeping it beyond the life of its screen keeps
 * the whole view tree reachable.
 */
public final class ActivityMemberCenterBinding implements ViewBinding {
  /**
   * Unlike the other fields, this one is private, and callers reach it only through getRoot. It is
   * the same object that was passed to bind, cast to RelativeLayout there. It is the top of the
   * tree: findViewById searches it and its descendants, so every other field comes from inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to R.id.activity_title_bar, which is the first ID checked in bind. A layout missing this
   * view reports this ID even when other views are also absent.
   */
  @NonNull
  public final RelativeLayout activityTitleBar;

  @NonNull
  public final FrameLayout flAnim;

  @NonNull
  public final ImageView ivAlipayFlag;

  @NonNull
  public final ImageView ivCloseExit;

  @NonNull
  public final ImageView ivCloseWindow;

  @NonNull
  public final ImageView ivCustomerServiceTriangle;

  @NonNull
  public final ImageView ivDataRestoreTriangle;

  @NonNull
  public final ImageView ivExitAlipay;

  @NonNull
  public final ImageView ivExitAlipayChecked;

  @NonNull
  public final ImageView ivExitWx;

  @NonNull
  public final ImageView ivExitWxChecked;

  @NonNull
  public final ImageView ivFortuneUnlockTriangle;

  @NonNull
  public final ImageView ivLogoTriangle;

  @NonNull
  public final ImageView ivMemberBg;

  /**
   * This is the one field typed as CircleImageView from com.bellerio.view. The layout element with
   * R.id.iv_member_head must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final CircleImageView ivMemberHead;

  @NonNull
  public final ImageView ivMemberPic;

  @NonNull
  public final ImageView ivNoAdTriangle;

  @NonNull
  public final ImageView ivPeopleSayArrow;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTabAd;

  @NonNull
  public final ImageView ivTabData;

  @NonNull
  public final ImageView ivTabFortuneUnlock;

  @NonNull
  public final ImageView ivTabServer;

  @NonNull
  public final ImageView ivTabVip;

  @NonNull
  public final ImageView ivWindowAlipay;

  @NonNull
  public final ImageView ivWindowAlipayChecked;

  @NonNull
  public final ImageView ivWindowHand;

  @NonNull
  public final ImageView ivWindowWx;

  @NonNull
  public final ImageView ivWindowWxChecked;

  @NonNull
  public final ImageView ivWxFlag;

  @NonNull
  public final ImageView ivWxPay;

  @NonNull
  public final LinearLayout llCustomerService;

  @NonNull
  public final LinearLayout llDataRestore;

  @NonNull
  public final LinearLayout llFortuneUnlock;

  @NonNull
  public final LinearLayout llFreeForMember;

  @NonNull
  public final LinearLayout llFreeOpen;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llLoginStatus;

  @NonNull
  public final LinearLayout llLogo;

  @NonNull
  public final LinearLayout llMemberCenter;

  @NonNull
  public final LinearLayout llNoAd;

  @NonNull
  public final LinearLayout llNotLoginStatus;

  @NonNull
  public final LinearLayout llPeopleSay;

  @NonNull
  public final LinearLayout llTabTitle;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTriangle;

  @NonNull
  public final LinearLayout llWindowTitle;

  @NonNull
  public final LinearLayout llXfXy;

  /**
   * Its ID, R.id.rc_member_price_list, uses an rc prefix, while the other RecyclerView fields use
   * rv IDs. A search for rv_ will not find it in the layout or in bind.
   */
  @NonNull
  public final RecyclerView rcMemberPriceList;

  @NonNull
  public final RelativeLayout rlAlipay;

  @NonNull
  public final RelativeLayout rlBuyRecord;

  @NonNull
  public final RelativeLayout rlExit;

  @NonNull
  public final RelativeLayout rlExitAlipay;

  @NonNull
  public final RelativeLayout rlExitWx;

  @NonNull
  public final RelativeLayout rlGuide;

  @NonNull
  public final RelativeLayout rlPeopleSayTitle;

  @NonNull
  public final RelativeLayout rlRightsIntroduceContainer;

  @NonNull
  public final RelativeLayout rlSaveMoney;

  @NonNull
  public final RelativeLayout rlWindow;

  @NonNull
  public final RelativeLayout rlWindowAlipay;

  @NonNull
  public final RelativeLayout rlWindowWx;

  @NonNull
  public final RelativeLayout rlWxPay;

  @NonNull
  public final RecyclerView rvFreeForMember;

  @NonNull
  public final RecyclerView rvPeopleSay;

  @NonNull
  public final RecyclerView rvWindow;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleDateTextView;

  @NonNull
  public final TextView tvBuyRecord;

  @NonNull
  public final TextView tvDijiakaitong;

  @NonNull
  public final TextView tvExitAlipay;

  @NonNull
  public final TextView tvExitHint;

  @NonNull
  public final TextView tvExitPrice;

  @NonNull
  public final TextView tvExitWx;

  /**
   * In bind this field is filled from R.id.tv_free_for_memter_title. Search the layout and R for
   * that exact spelling, not one built from the field name, and keep the reference in bind in step
   * if the ID is renamed.
   */
  @NonNull
  public final TextView tvFreeForMemberTitle;

  @NonNull
  public final TextView tvGiveUpLimitedTimeBenefits;

  @NonNull
  public final TextView tvMemberButton;

  @NonNull
  public final TextView tvMemberContent;

  @NonNull
  public final TextView tvMemberDescription;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvMemberServer;

  @NonNull
  public final TextView tvMemberSubtitle;

  @NonNull
  public final TextView tvMemberTitle;

  @NonNull
  public final TextView tvOpenMember;

  @NonNull
  public final TextView tvPeopleSayMore;

  @NonNull
  public final TextView tvPeopleSayTitle;

  @NonNull
  public final TextView tvRemaining;

  @NonNull
  public final TextView tvSaveMoneyHint1;

  @NonNull
  public final TextView tvSaveMoneyHint2;

  @NonNull
  public final TextView tvSaveMoneyHint3;

  @NonNull
  public final TextView tvSkipAnim;

  @NonNull
  public final TextView tvUnlockImmediately;

  @NonNull
  public final TextView tvWindowAlipay;

  @NonNull
  public final TextView tvWindowWx;

  @NonNull
  public final TextView tvWxPay;

  private ActivityMemberCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityTitleBar, @NonNull FrameLayout flAnim,
      @NonNull ImageView ivAlipayFlag, @NonNull ImageView ivCloseExit,
      @NonNull ImageView ivCloseWindow, @NonNull ImageView ivCustomerServiceTriangle,
      @NonNull ImageView ivDataRestoreTriangle, @NonNull ImageView ivExitAlipay,
      @NonNull ImageView ivExitAlipayChecked, @NonNull ImageView ivExitWx,
      @NonNull ImageView ivExitWxChecked, @NonNull ImageView ivFortuneUnlockTriangle,
      @NonNull ImageView ivLogoTriangle, @NonNull ImageView ivMemberBg,
      @NonNull CircleImageView ivMemberHead, @NonNull ImageView ivMemberPic,
      @NonNull ImageView ivNoAdTriangle, @NonNull ImageView ivPeopleSayArrow,
      @NonNull ImageView ivRight, @NonNull ImageView ivTabAd, @NonNull ImageView ivTabData,
      @NonNull ImageView ivTabFortuneUnlock, @NonNull ImageView ivTabServer,
      @NonNull ImageView ivTabVip, @NonNull ImageView ivWindowAlipay,
      @NonNull ImageView ivWindowAlipayChecked, @NonNull ImageView ivWindowHand,
      @NonNull ImageView ivWindowWx, @NonNull ImageView ivWindowWxChecked,
      @NonNull ImageView ivWxFlag, @NonNull ImageView ivWxPay,
      @NonNull LinearLayout llCustomerService, @NonNull LinearLayout llDataRestore,
      @NonNull LinearLayout llFortuneUnlock, @NonNull LinearLayout llFreeForMember,
      @NonNull LinearLayout llFreeOpen, @NonNull LinearLayout llLogin,
      @NonNull LinearLayout llLoginStatus, @NonNull LinearLayout llLogo,
      @NonNull LinearLayout llMemberCenter, @NonNull LinearLayout llNoAd,
      @NonNull LinearLayout llNotLoginStatus, @NonNull LinearLayout llPeopleSay,
      @NonNull LinearLayout llTabTitle, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llTriangle, @NonNull LinearLayout llWindowTitle,
      @NonNull LinearLayout llXfXy, @NonNull RecyclerView rcMemberPriceList,
      @NonNull RelativeLayout rlAlipay, @NonNull RelativeLayout rlBuyRecord,
      @NonNull RelativeLayout rlExit, @NonNull RelativeLayout rlExitAlipay,
      @NonNull RelativeLayout rlExitWx, @NonNull RelativeLayout rlGuide,
      @NonNull RelativeLayout rlPeopleSayTitle,
      @NonNull RelativeLayout rlRightsIntroduceContainer, @NonNull RelativeLayout rlSaveMoney,
      @NonNull RelativeLayout rlWindow, @NonNull RelativeLayout rlWindowAlipay,
      @NonNull RelativeLayout rlWindowWx, @NonNull RelativeLayout rlWxPay,
      @NonNull RecyclerView rvFreeForMember, @NonNull RecyclerView rvPeopleSay,
      @NonNull RecyclerView rvWindow, @NonNull ImageView titleBack,
      @NonNull TextView titleDateTextView, @NonNull TextView tvBuyRecord,
      @NonNull TextView tvDijiakaitong, @NonNull TextView tvExitAlipay,
      @NonNull TextView tvExitHint, @NonNull TextView tvExitPrice, @NonNull TextView tvExitWx,
      @NonNull TextView tvFreeForMemberTitle, @NonNull TextView tvGiveUpLimitedTimeBenefits,
      @NonNull TextView tvMemberButton, @NonNull TextView tvMemberContent,
      @NonNull TextView tvMemberDescription, @NonNull TextView tvMemberName,
      @NonNull TextView tvMemberServer, @NonNull TextView tvMemberSubtitle,
      @NonNull TextView tvMemberTitle, @NonNull TextView tvOpenMember,
      @NonNull TextView tvPeopleSayMore, @NonNull TextView tvPeopleSayTitle,
      @NonNull TextView tvRemaining, @NonNull TextView tvSaveMoneyHint1,
      @NonNull TextView tvSaveMoneyHint2, @NonNull TextView tvSaveMoneyHint3,
      @NonNull TextView tvSkipAnim, @NonNull TextView tvUnlockImmediately,
      @NonNull TextView tvWindowAlipay, @NonNull TextView tvWindowWx, @NonNull TextView tvWxPay) {
    // Each parameter shadows the field of the same name, so the this. prefix is required. Without
    // it the parameter would be assigned to itself and the final field would stay unassigned,
    // which fails to compile. No checks or copies happen here; the views are stored as found.
    this.rootView = rootView;
    this.activityTitleBar = activityTitleBar;
    this.flAnim = flAnim;
    this.ivAlipayFlag = ivAlipayFlag;
    this.ivCloseExit = ivCloseExit;
    this.ivCloseWindow = ivCloseWindow;
    this.ivCustomerServiceTriangle = ivCustomerServiceTriangle;
    this.ivDataRestoreTriangle = ivDataRestoreTriangle;
    this.ivExitAlipay = ivExitAlipay;
    this.ivExitAlipayChecked = ivExitAlipayChecked;
    this.ivExitWx = ivExitWx;
    this.ivExitWxChecked = ivExitWxChecked;
    this.ivFortuneUnlockTriangle = ivFortuneUnlockTriangle;
    this.ivLogoTriangle = ivLogoTriangle;
    this.ivMemberBg = ivMemberBg;
    this.ivMemberHead = ivMemberHead;
    this.ivMemberPic = ivMemberPic;
    this.ivNoAdTriangle = ivNoAdTriangle;
    this.ivPeopleSayArrow = ivPeopleSayArrow;
    this.ivRight = ivRight;
    this.ivTabAd = ivTabAd;
    this.ivTabData = ivTabData;
    this.ivTabFortuneUnlock = ivTabFortuneUnlock;
    this.ivTabServer = ivTabServer;
    this.ivTabVip = ivTabVip;
    this.ivWindowAlipay = ivWindowAlipay;
    this.ivWindowAlipayChecked = ivWindowAlipayChecked;
    this.ivWindowHand = ivWindowHand;
    this.ivWindowWx = ivWindowWx;
    this.ivWindowWxChecked = ivWindowWxChecked;
    this.ivWxFlag = ivWxFlag;
    this.ivWxPay = ivWxPay;
    this.llCustomerService = llCustomerService;
    this.llDataRestore = llDataRestore;
    this.llFortuneUnlock = llFortuneUnlock;
    this.llFreeForMember = llFreeForMember;
    this.llFreeOpen = llFreeOpen;
    this.llLogin = llLogin;
    this.llLoginStatus = llLoginStatus;
    this.llLogo = llLogo;
    this.llMemberCenter = llMemberCenter;
    this.llNoAd = llNoAd;
    this.llNotLoginStatus = llNotLoginStatus;
    this.llPeopleSay = llPeopleSay;
    this.llTabTitle = llTabTitle;
    this.llTitle = llTitle;
    this.llTriangle = llTriangle;
    this.llWindowTitle = llWindowTitle;
    this.llXfXy = llXfXy;
    this.rcMemberPriceList = rcMemberPriceList;
    this.rlAlipay = rlAlipay;
    this.rlBuyRecord = rlBuyRecord;
    this.rlExit = rlExit;
    this.rlExitAlipay = rlExitAlipay;
    this.rlExitWx = rlExitWx;
    this.rlGuide = rlGuide;
    this.rlPeopleSayTitle = rlPeopleSayTitle;
    this.rlRightsIntroduceContainer = rlRightsIntroduceContainer;
    this.rlSaveMoney = rlSaveMoney;
    this.rlWindow = rlWindow;
    this.rlWindowAlipay = rlWindowAlipay;
    this.rlWindowWx = rlWindowWx;
    this.rlWxPay = rlWxPay;
    this.rvFreeForMember = rvFreeForMember;
    this.rvPeopleSay = rvPeopleSay;
    this.rvWindow = rvWindow;
    this.titleBack = titleBack;
    this.titleDateTextView = titleDateTextView;
    this.tvBuyRecord = tvBuyRecord;
    this.tvDijiakaitong = tvDijiakaitong;
    this.tvExitAlipay = tvExitAlipay;
    this.tvExitHint = tvExitHint;
    this.tvExitPrice = tvExitPrice;
    this.tvExitWx = tvExitWx;
    this.tvFreeForMemberTitle = tvFreeForMemberTitle;
    this.tvGiveUpLimitedTimeBenefits = tvGiveUpLimitedTimeBenefits;
    this.tvMemberButton = tvMemberButton;
    this.tvMemberContent = tvMemberContent;
    this.tvMemberDescription = tvMemberDescription;
    this.tvMemberName = tvMemberName;
    this.tvMemberServer = tvMemberServer;
    this.tvMemberSubtitle = tvMemberSubtitle;
    this.tvMemberTitle = tvMemberTitle;
    this.tvOpenMember = tvOpenMember;
    this.tvPeopleSayMore = tvPeopleSayMore;
    this.tvPeopleSayTitle = tvPeopleSayTitle;
    this.tvRemaining = tvRemaining;
    this.tvSaveMoneyHint1 = tvSaveMoneyHint1;
    this.tvSaveMoneyHint2 = tvSaveMoneyHint2;
    this.tvSaveMoneyHint3 = tvSaveMoneyHint3;
    this.tvSkipAnim = tvSkipAnim;
    this.tvUnlockImmediately = tvUnlockImmediately;
    this.tvWindowAlipay = tvWindowAlipay;
    this.tvWindowWx = tvWindowWx;
    this.tvWxPay = tvWxPay;
  }

  /**
   * Overrides ViewBinding.getRoot with RelativeLayout as the return type. Java allows this
   * narrower return type as a covariant override of the interface's View, so callers get the
   * layout's real root type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the returned root is not attached to
   * anything. With no parent, LayoutInflater cannot turn the root element's layout attributes into
   * LayoutParams. Whoever later adds the root to a container decides its params.
   */
  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The result always wraps the layout's own RelativeLayout root, never parent, whether or not the
   * root was attached. Binding failures surface from here as the NullPointerException thrown by
   * bind.
   */
  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Passing parent still
    // lets LayoutInflater build layout params suited to it. With attachToRoot true, inflate would
    // return parent instead of the new root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_member_center, parent, false);
    // @Nullable on parent holds only when attachToParent is false. When it is true, parent must be
    // non-null, because addView is called on it and a null parent throws NullPointerException
    // here.
    if (attachToParent) {
      // addView with no index or params appends root as the last child of parent. It keeps the
      // layout params that inflate created from parent above.
      parent.addView(root);
    }
    // Binding runs after attaching. If bind throws because a view is missing, root has already
    // been added to parent and stays there.
    return bind(root);
  }

  /**
   * Accepts any already inflated root, for example a view inflated elsewhere from the same layout.
   * rootView must contain, at any depth, a view for each ID below, and must itself be a
   * RelativeLayout. The root's type is only checked by the cast when the binding is built, so a
   * wrong root type fails after all lookups have passed.
   */
  @NonNull
  public static ActivityMemberCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // missingId labels a plain block, not a loop. Each break missingId skips the return at the end
    // of the block and jumps to the error code after it, so control falls out of the block only
    // after a failed lookup. Labels live in their own namespace, so the String local named
    // missingId after the block does not clash with this label.
    missingId: {
      // Lookups run in alphabetical order of ID name, and the first null ends the block. When
      // several views are missing, only the earliest in this order is reported, and fixing the
      // layout may expose the next one on a later run. A lookup for a newly added view belongs at
      // its alphabetical place to keep that reporting order predictable.
      id = R.id.activity_title_bar;
      // Each cast in this block is checked at runtime. If an ID exists but belongs to a view of an
      // incompatible class, the cast throws ClassCastException instead of taking the missing-view
      // path, so that message will not name the ID the way the error below does.
      RelativeLayout activityTitleBar = (RelativeLayout) rootView.findViewById(id);
      if (activityTitleBar == null) {
        break missingId;
      }

      id = R.id.fl_anim;
      FrameLayout flAnim = (FrameLayout) rootView.findViewById(id);
      if (flAnim == null) {
        break missingId;
      }

      id = R.id.iv_alipay_flag;
      ImageView ivAlipayFlag = (ImageView) rootView.findViewById(id);
      if (ivAlipayFlag == null) {
        break missingId;
      }

      id = R.id.iv_close_exit;
      ImageView ivCloseExit = (ImageView) rootView.findViewById(id);
      if (ivCloseExit == null) {
        break missingId;
      }

      id = R.id.iv_close_window;
      ImageView ivCloseWindow = (ImageView) rootView.findViewById(id);
      if (ivCloseWindow == null) {
        break missingId;
      }

      id = R.id.iv_customer_service_triangle;
      ImageView ivCustomerServiceTriangle = (ImageView) rootView.findViewById(id);
      if (ivCustomerServiceTriangle == null) {
        break missingId;
      }

      id = R.id.iv_data_restore_triangle;
      ImageView ivDataRestoreTriangle = (ImageView) rootView.findViewById(id);
      if (ivDataRestoreTriangle == null) {
        break missingId;
      }

      id = R.id.iv_exit_alipay;
      ImageView ivExitAlipay = (ImageView) rootView.findViewById(id);
      if (ivExitAlipay == null) {
        break missingId;
      }

      id = R.id.iv_exit_alipay_checked;
      ImageView ivExitAlipayChecked = (ImageView) rootView.findViewById(id);
      if (ivExitAlipayChecked == null) {
        break missingId;
      }

      id = R.id.iv_exit_wx;
      ImageView ivExitWx = (ImageView) rootView.findViewById(id);
      if (ivExitWx == null) {
        break missingId;
      }

      id = R.id.iv_exit_wx_checked;
      ImageView ivExitWxChecked = (ImageView) rootView.findViewById(id);
      if (ivExitWxChecked == null) {
        break missingId;
      }

      id = R.id.iv_fortune_unlock_triangle;
      ImageView ivFortuneUnlockTriangle = (ImageView) rootView.findViewById(id);
      if (ivFortuneUnlockTriangle == null) {
        break missingId;
      }

      id = R.id.iv_logo_triangle;
      ImageView ivLogoTriangle = (ImageView) rootView.findViewById(id);
      if (ivLogoTriangle == null) {
        break missingId;
      }

      id = R.id.iv_member_bg;
      ImageView ivMemberBg = (ImageView) rootView.findViewById(id);
      if (ivMemberBg == null) {
        break missingId;
      }

      id = R.id.iv_member_head;
      // This cast needs the view to be a CircleImageView. A plain ImageView carrying
      // iv_member_head in the layout would be found, but the cast would throw ClassCastException.
      CircleImageView ivMemberHead = (CircleImageView) rootView.findViewById(id);
      if (ivMemberHead == null) {
        break missingId;
      }

      id = R.id.iv_member_pic;
      ImageView ivMemberPic = (ImageView) rootView.findViewById(id);
      if (ivMemberPic == null) {
        break missingId;
      }

      id = R.id.iv_no_ad_triangle;
      ImageView ivNoAdTriangle = (ImageView) rootView.findViewById(id);
      if (ivNoAdTriangle == null) {
        break missingId;
      }

      id = R.id.iv_people_say_arrow;
      ImageView ivPeopleSayArrow = (ImageView) rootView.findViewById(id);
      if (ivPeopleSayArrow == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_tab_ad;
      ImageView ivTabAd = (ImageView) rootView.findViewById(id);
      if (ivTabAd == null) {
        break missingId;
      }

      id = R.id.iv_tab_data;
      ImageView ivTabData = (ImageView) rootView.findViewById(id);
      if (ivTabData == null) {
        break missingId;
      }

      id = R.id.iv_tab_fortune_unlock;
      ImageView ivTabFortuneUnlock = (ImageView) rootView.findViewById(id);
      if (ivTabFortuneUnlock == null) {
        break missingId;
      }

      id = R.id.iv_tab_server;
      ImageView ivTabServer = (ImageView) rootView.findViewById(id);
      if (ivTabServer == null) {
        break missingId;
      }

      id = R.id.iv_tab_vip;
      ImageView ivTabVip = (ImageView) rootView.findViewById(id);
      if (ivTabVip == null) {
        break missingId;
      }

      id = R.id.iv_window_alipay;
      ImageView ivWindowAlipay = (ImageView) rootView.findViewById(id);
      if (ivWindowAlipay == null) {
        break missingId;
      }

      id = R.id.iv_window_alipay_checked;
      ImageView ivWindowAlipayChecked = (ImageView) rootView.findViewById(id);
      if (ivWindowAlipayChecked == null) {
        break missingId;
      }

      id = R.id.iv_window_hand;
      ImageView ivWindowHand = (ImageView) rootView.findViewById(id);
      if (ivWindowHand == null) {
        break missingId;
      }

      id = R.id.iv_window_wx;
      ImageView ivWindowWx = (ImageView) rootView.findViewById(id);
      if (ivWindowWx == null) {
        break missingId;
      }

      id = R.id.iv_window_wx_checked;
      ImageView ivWindowWxChecked = (ImageView) rootView.findViewById(id);
      if (ivWindowWxChecked == null) {
        break missingId;
      }

      id = R.id.iv_wx_flag;
      ImageView ivWxFlag = (ImageView) rootView.findViewById(id);
      if (ivWxFlag == null) {
        break missingId;
      }

      id = R.id.iv_wx_pay;
      ImageView ivWxPay = (ImageView) rootView.findViewById(id);
      if (ivWxPay == null) {
        break missingId;
      }

      id = R.id.ll_customer_service;
      LinearLayout llCustomerService = (LinearLayout) rootView.findViewById(id);
      if (llCustomerService == null) {
        break missingId;
      }

      id = R.id.ll_data_restore;
      LinearLayout llDataRestore = (LinearLayout) rootView.findViewById(id);
      if (llDataRestore == null) {
        break missingId;
      }

      id = R.id.ll_fortune_unlock;
      LinearLayout llFortuneUnlock = (LinearLayout) rootView.findViewById(id);
      if (llFortuneUnlock == null) {
        break missingId;
      }

      id = R.id.ll_free_for_member;
      LinearLayout llFreeForMember = (LinearLayout) rootView.findViewById(id);
      if (llFreeForMember == null) {
        break missingId;
      }

      id = R.id.ll_free_open;
      LinearLayout llFreeOpen = (LinearLayout) rootView.findViewById(id);
      if (llFreeOpen == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = (LinearLayout) rootView.findViewById(id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.ll_login_status;
      LinearLayout llLoginStatus = (LinearLayout) rootView.findViewById(id);
      if (llLoginStatus == null) {
        break missingId;
      }

      id = R.id.ll_logo;
      LinearLayout llLogo = (LinearLayout) rootView.findViewById(id);
      if (llLogo == null) {
        break missingId;
      }

      id = R.id.ll_member_center;
      LinearLayout llMemberCenter = (LinearLayout) rootView.findViewById(id);
      if (llMemberCenter == null) {
        break missingId;
      }

      id = R.id.ll_no_ad;
      LinearLayout llNoAd = (LinearLayout) rootView.findViewById(id);
      if (llNoAd == null) {
        break missingId;
      }

      id = R.id.ll_not_login_status;
      LinearLayout llNotLoginStatus = (LinearLayout) rootView.findViewById(id);
      if (llNotLoginStatus == null) {
        break missingId;
      }

      id = R.id.ll_people_say;
      LinearLayout llPeopleSay = (LinearLayout) rootView.findViewById(id);
      if (llPeopleSay == null) {
        break missingId;
      }

      id = R.id.ll_tab_title;
      LinearLayout llTabTitle = (LinearLayout) rootView.findViewById(id);
      if (llTabTitle == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_triangle;
      LinearLayout llTriangle = (LinearLayout) rootView.findViewById(id);
      if (llTriangle == null) {
        break missingId;
      }

      id = R.id.ll_window_title;
      LinearLayout llWindowTitle = (LinearLayout) rootView.findViewById(id);
      if (llWindowTitle == null) {
        break missingId;
      }

      id = R.id.ll_xf_xy;
      LinearLayout llXfXy = (LinearLayout) rootView.findViewById(id);
      if (llXfXy == null) {
        break missingId;
      }

      // rc_member_price_list sorts between the ll_ and rl_ IDs, which is why this RecyclerView
      // lookup sits apart from the rv_ RecyclerView lookups further down. The order follows ID
      // names, not view types.
      id = R.id.rc_member_price_list;
      RecyclerView rcMemberPriceList = (RecyclerView) rootView.findViewById(id);
      if (rcMemberPriceList == null) {
        break missingId;
      }

      id = R.id.rl_alipay;
      RelativeLayout rlAlipay = (RelativeLayout) rootView.findViewById(id);
      if (rlAlipay == null) {
        break missingId;
      }

      id = R.id.rl_buy_record;
      RelativeLayout rlBuyRecord = (RelativeLayout) rootView.findViewById(id);
      if (rlBuyRecord == null) {
        break missingId;
      }

      id = R.id.rl_exit;
      RelativeLayout rlExit = (RelativeLayout) rootView.findViewById(id);
      if (rlExit == null) {
        break missingId;
      }

      id = R.id.rl_exit_alipay;
      RelativeLayout rlExitAlipay = (RelativeLayout) rootView.findViewById(id);
      if (rlExitAlipay == null) {
        break missingId;
      }

      id = R.id.rl_exit_wx;
      RelativeLayout rlExitWx = (RelativeLayout) rootView.findViewById(id);
      if (rlExitWx == null) {
        break missingId;
      }

      id = R.id.rl_guide;
      RelativeLayout rlGuide = (RelativeLayout) rootView.findViewById(id);
      if (rlGuide == null) {
        break missingId;
      }

      id = R.id.rl_people_say_title;
      RelativeLayout rlPeopleSayTitle = (RelativeLayout) rootView.findViewById(id);
      if (rlPeopleSayTitle == null) {
        break missingId;
      }

      id = R.id.rl_rights_introduce_container;
      RelativeLayout rlRightsIntroduceContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlRightsIntroduceContainer == null) {
        break missingId;
      }

      id = R.id.rl_save_money;
      RelativeLayout rlSaveMoney = (RelativeLayout) rootView.findViewById(id);
      if (rlSaveMoney == null) {
        break missingId;
      }

      id = R.id.rl_window;
      RelativeLayout rlWindow = (RelativeLayout) rootView.findViewById(id);
      if (rlWindow == null) {
        break missingId;
      }

      id = R.id.rl_window_alipay;
      RelativeLayout rlWindowAlipay = (RelativeLayout) rootView.findViewById(id);
      if (rlWindowAlipay == null) {
        break missingId;
      }

      id = R.id.rl_window_wx;
      RelativeLayout rlWindowWx = (RelativeLayout) rootView.findViewById(id);
      if (rlWindowWx == null) {
        break missingId;
      }

      id = R.id.rl_wx_pay;
      RelativeLayout rlWxPay = (RelativeLayout) rootView.findViewById(id);
      if (rlWxPay == null) {
        break missingId;
      }

      id = R.id.rv_free_for_member;
      RecyclerView rvFreeForMember = (RecyclerView) rootView.findViewById(id);
      if (rvFreeForMember == null) {
        break missingId;
      }

      id = R.id.rv_people_say;
      RecyclerView rvPeopleSay = (RecyclerView) rootView.findViewById(id);
      if (rvPeopleSay == null) {
        break missingId;
      }

      id = R.id.rv_window;
      RecyclerView rvWindow = (RecyclerView) rootView.findViewById(id);
      if (rvWindow == null) {
        break missingId;
      }

      // IDs starting with title_ sort after rv_ and before tv_, which places these two lookups
      // between the RecyclerViews and the TextViews.
      id = R.id.title_back;
      ImageView titleBack = (ImageView) rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_date_text_view;
      TextView titleDateTextView = (TextView) rootView.findViewById(id);
      if (titleDateTextView == null) {
        break missingId;
      }

      id = R.id.tv_buy_record;
      TextView tvBuyRecord = (TextView) rootView.findViewById(id);
      if (tvBuyRecord == null) {
        break missingId;
      }

      id = R.id.tv_dijiakaitong;
      TextView tvDijiakaitong = (TextView) rootView.findViewById(id);
      if (tvDijiakaitong == null) {
        break missingId;
      }

      id = R.id.tv_exit_alipay;
      TextView tvExitAlipay = (TextView) rootView.findViewById(id);
      if (tvExitAlipay == null) {
        break missingId;
      }

      id = R.id.tv_exit_hint;
      TextView tvExitHint = (TextView) rootView.findViewById(id);
      if (tvExitHint == null) {
        break missingId;
      }

      id = R.id.tv_exit_price;
      TextView tvExitPrice = (TextView) rootView.findViewById(id);
      if (tvExitPrice == null) {
        break missingId;
      }

      id = R.id.tv_exit_wx;
      TextView tvExitWx = (TextView) rootView.findViewById(id);
      if (tvExitWx == null) {
        break missingId;
      }

      id = R.id.tv_free_for_memter_title;
      TextView tvFreeForMemberTitle = (TextView) rootView.findViewById(id);
      if (tvFreeForMemberTitle == null) {
        break missingId;
      }

      id = R.id.tv_give_up_limited_time_benefits;
      TextView tvGiveUpLimitedTimeBenefits = (TextView) rootView.findViewById(id);
      if (tvGiveUpLimitedTimeBenefits == null) {
        break missingId;
      }

      id = R.id.tv_member_button;
      TextView tvMemberButton = (TextView) rootView.findViewById(id);
      if (tvMemberButton == null) {
        break missingId;
      }

      id = R.id.tv_member_content;
      TextView tvMemberContent = (TextView) rootView.findViewById(id);
      if (tvMemberContent == null) {
        break missingId;
      }

      id = R.id.tv_member_description;
      TextView tvMemberDescription = (TextView) rootView.findViewById(id);
      if (tvMemberDescription == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = (TextView) rootView.findViewById(id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_member_server;
      TextView tvMemberServer = (TextView) rootView.findViewById(id);
      if (tvMemberServer == null) {
        break missingId;
      }

      id = R.id.tv_member_subtitle;
      TextView tvMemberSubtitle = (TextView) rootView.findViewById(id);
      if (tvMemberSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_member_title;
      TextView tvMemberTitle = (TextView) rootView.findViewById(id);
      if (tvMemberTitle == null) {
        break missingId;
      }

      id = R.id.tv_open_member;
      TextView tvOpenMember = (TextView) rootView.findViewById(id);
      if (tvOpenMember == null) {
        break missingId;
      }

      id = R.id.tv_people_say_more;
      TextView tvPeopleSayMore = (TextView) rootView.findViewById(id);
      if (tvPeopleSayMore == null) {
        break missingId;
      }

      id = R.id.tv_people_say_title;
      TextView tvPeopleSayTitle = (TextView) rootView.findViewById(id);
      if (tvPeopleSayTitle == null) {
        break missingId;
      }

      id = R.id.tv_remaining;
      TextView tvRemaining = (TextView) rootView.findViewById(id);
      if (tvRemaining == null) {
        break missingId;
      }

      id = R.id.tv_save_money_hint_1;
      TextView tvSaveMoneyHint1 = (TextView) rootView.findViewById(id);
      if (tvSaveMoneyHint1 == null) {
        break missingId;
      }

      id = R.id.tv_save_money_hint_2;
      TextView tvSaveMoneyHint2 = (TextView) rootView.findViewById(id);
      if (tvSaveMoneyHint2 == null) {
        break missingId;
      }

      id = R.id.tv_save_money_hint_3;
      TextView tvSaveMoneyHint3 = (TextView) rootView.findViewById(id);
      if (tvSaveMoneyHint3 == null) {
        break missingId;
      }

      id = R.id.tv_skip_anim;
      TextView tvSkipAnim = (TextView) rootView.findViewById(id);
      if (tvSkipAnim == null) {
        break missingId;
      }

      id = R.id.tv_unlock_immediately;
      TextView tvUnlockImmediately = (TextView) rootView.findViewById(id);
      if (tvUnlockImmediately == null) {
        break missingId;
      }

      id = R.id.tv_window_alipay;
      TextView tvWindowAlipay = (TextView) rootView.findViewById(id);
      if (tvWindowAlipay == null) {
        break missingId;
      }

      id = R.id.tv_window_wx;
      TextView tvWindowWx = (TextView) rootView.findViewById(id);
      if (tvWindowWx == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, every view has been found, and control reaches
      // the constructor call instead of the error path.
      id = R.id.tv_wx_pay;
      TextView tvWxPay = (TextView) rootView.findViewById(id);
      if (tvWxPay == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. Casting rootView to RelativeLayout
      // happens here, after all lookups, so a root of another class throws ClassCastException at
      // this point. The argument list follows the same alphabetical order as the lookups and the
      // constructor parameters.
      return new ActivityMemberCenterBinding((RelativeLayout) rootView, activityTitleBar, flAnim,
          ivAlipayFlag, ivCloseExit, ivCloseWindow, ivCustomerServiceTriangle,
          ivDataRestoreTriangle, ivExitAlipay, ivExitAlipayChecked, ivExitWx, ivExitWxChecked,
          ivFortuneUnlockTriangle, ivLogoTriangle, ivMemberBg, ivMemberHead, ivMemberPic,
          ivNoAdTriangle, ivPeopleSayArrow, ivRight, ivTabAd, ivTabData, ivTabFortuneUnlock,
          ivTabServer, ivTabVip, ivWindowAlipay, ivWindowAlipayChecked, ivWindowHand, ivWindowWx,
          ivWindowWxChecked, ivWxFlag, ivWxPay, llCustomerService, llDataRestore, llFortuneUnlock,
          llFreeForMember, llFreeOpen, llLogin, llLoginStatus, llLogo, llMemberCenter, llNoAd,
          llNotLoginStatus, llPeopleSay, llTabTitle, llTitle, llTriangle, llWindowTitle, llXfXy,
          rcMemberPriceList, rlAlipay, rlBuyRecord, rlExit, rlExitAlipay, rlExitWx, rlGuide,
          rlPeopleSayTitle, rlRightsIntroduceContainer, rlSaveMoney, rlWindow, rlWindowAlipay,
          rlWindowWx, rlWxPay, rvFreeForMember, rvPeopleSay, rvWindow, titleBack, titleDateTextView,
          tvBuyRecord, tvDijiakaitong, tvExitAlipay, tvExitHint, tvExitPrice, tvExitWx,
          tvFreeForMemberTitle, tvGiveUpLimitedTimeBenefits, tvMemberButton, tvMemberContent,
          tvMemberDescription, tvMemberName, tvMemberServer, tvMemberSubtitle, tvMemberTitle,
          tvOpenMember, tvPeopleSayMore, tvPeopleSayTitle, tvRemaining, tvSaveMoneyHint1,
          tvSaveMoneyHint2, tvSaveMoneyHint3, tvSkipAnim, tvUnlockImmediately, tvWindowAlipay,
          tvWindowWx, tvWxPay);
    }
    // id still holds the ID of the lookup that failed, because it is overwritten just before each
    // findViewById call. getResourceName returns the full "package:type/entry" form, for example
    // "com.bellerio:id/fl_anim" when the FrameLayout lookup failed. That full name is what
    // appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull promise made by bind and both
    // inflate methods. The exception type is NullPointerException even though no null was
    // dereferenced. A caller that catches it cannot tell a missing layout view from any other null
    // error by type alone, only by this message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
