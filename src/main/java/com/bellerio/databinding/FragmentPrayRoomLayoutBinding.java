/*
 * Holds typed, final references to the views of the pray room layout, so callers can reach them
 * without their own findViewById calls. Every instance comes from bind. bind can be called
 * directly on an existing view tree, or through one of the inflate overloads, which inflate
 * R.layout.fragment_pray_room_layout and then call bind. bind looks up each required child by id
 * in a fixed order, casts it to its declared type, and stops at the first id that finds nothing,
 * throwing a NullPointerException that names that id. The root of the tree must be a FrameLayout;
 * it is kept both as the private rootView returned by getRoot and as the public rootLayout field.
 * The object shares the views with the hierarchy and never reassigns them, since every field is
 * final.
 */
package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.bellerio.R;
import com.bellerio.incense.view.IntroduceLayout;
import com.bellerio.incense.view.PrayStepProgressView;
import com.bellerio.view.BulletinView;

/**
 * Implements ViewBinding, whose single method is getRoot; every other member here is either a view
 * field or a factory that ends in bind.
 */
public final class FragmentPrayRoomLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same FrameLayout here and to rootLayout, so the two
   * fields always name one object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Lottie animation view; bind casts the found view to LottieAnimationView, so the layout must
   * hold that class or a subclass under av_pray_room_visit, or binding fails with a
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView avPrayRoomVisit;

  // The root frame, exposed a second time as a public field.
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Custom BulletinView; as with every typed field, the element under bv_pray_room_notice must be
   * that class or a subclass.
   */
  @NonNull
  public final BulletinView prayRoomNotice;

  @NonNull
  public final ConstraintLayout prayAndVisitLayout;

  /**
   * These FrameLayout fields come from id lookups, unlike rootLayout, which is the root itself
   * taken by cast.
   */
  @NonNull
  public final FrameLayout inviteFrame;

  @NonNull
  public final FrameLayout visitFrame;

  @NonNull
  public final FrameLayout wallFrame;

  @NonNull
  public final IntroduceLayout introduceLayout;

  /**
   * The ImageView fields are looked up by id and cast to ImageView, so subclasses such as
   * AppCompatImageView also pass the cast.
   */
  @NonNull
  public final ImageView boardPrayImage;

  @NonNull
  public final ImageView boardWishImage;

  @NonNull
  public final ImageView btnVisitImage;

  @NonNull
  public final ImageView burnerImage;

  @NonNull
  public final ImageView candleLeftImage;

  @NonNull
  public final ImageView candleRightImage;

  @NonNull
  public final ImageView cushionPrayImage;

  @NonNull
  public final ImageView cushionVisitImage;

  @NonNull
  public final ImageView flowerLeftImage;

  @NonNull
  public final ImageView flowerRightImage;

  @NonNull
  public final ImageView fog1Image;

  @NonNull
  public final ImageView fog2Image;

  @NonNull
  public final ImageView fruitImage;

  @NonNull
  public final ImageView godHaloImage;

  @NonNull
  public final ImageView godImage;

  @NonNull
  public final TextView godLabelText;

  @NonNull
  public final ImageView godLightDiffImage;

  @NonNull
  public final ImageView godLightImage;

  @NonNull
  public final ImageView incenseImage;

  @NonNull
  public final ImageView tatamiImage;

  @NonNull
  public final ImageView teapotImage;

  @NonNull
  public final ImageView visitResetImage;

  @NonNull
  public final ImageView wallImage;

  /**
   * The LinearLayout fields are cast to LinearLayout in bind, so replacing one with another layout
   * class in XML requires changing the field type as well.
   */
  @NonNull
  public final LinearLayout bottomNavigationLayout;

  @NonNull
  public final LinearLayout doubleButtonLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final PrayStepProgressView stepProgressView;

  @NonNull
  public final LinearLayout visitLayout;

  /**
   * TextView fields accept any TextView subclass, Button included, since bind casts only to
   * TextView.
   */
  @NonNull
  public final TextView firstIncenseLabelLeft;

  @NonNull
  public final TextView firstIncenseLabelRight;

  @NonNull
  public final ImageView btnPrayImage;

  @NonNull
  public final TextView inviteButtonText;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final TextView previousText;

  @NonNull
  public final TextView remainTimeText;

  @NonNull
  public final TextView singleNextText;

  @NonNull
  public final TextView visitCountText;

  @NonNull
  public final TextView visitTotalText;

  /**
   * The Space fields use androidx.legacy.widget.Space, not android.widget.Space; a platform Space
   * in the layout is an unrelated class and would fail the cast in bind.
   */
  @NonNull
  public final Space burnerBaseSpace;

  @NonNull
  public final Space candleBaseSpace;

  @NonNull
  public final Space cupBaseSpace;

  @NonNull
  public final Space flowerBaseSpace;

  @NonNull
  public final Space godCushionBaseSpace;

  @NonNull
  public final Space godHaloBaseSpace;

  @NonNull
  public final Space godLabelBaseSpace;

  @NonNull
  public final Space godLightBaseSpace;

  @NonNull
  public final Space godToCushionSpace;

  @NonNull
  public final Space incenseBaseSpace;

  @NonNull
  public final Space indicatorSpace;

  @NonNull
  public final Space inviteBaseSpace;

  @NonNull
  public final Space prayAndVisitBaseSpace;

  @NonNull
  public final View prayBtnBaseView;

  @NonNull
  public final Space tatamiBaseSpace;

  @NonNull
  public final Space wishBaseSpace;

  @NonNull
  public final View godSpaceView;

  /**
   * ViewPager2 from androidx; it does not extend the older ViewPager, so a ViewPager under
   * vp_pray_room_step would fail the cast in bind.
   */
  @NonNull
  public final ViewPager2 stepPager;

  /**
   * Only bind calls this constructor. Parameters follow the field order, and many neighbours share
   * a type (ImageView, TextView, Space). If two arguments were swapped in the call, it would still
   * compile but would bind each field to the wrong view, so keep the call in bind and this list in
   * step.
   */
  private FragmentPrayRoomLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView avPrayRoomVisit, @NonNull FrameLayout rootLayout,
      @NonNull BulletinView prayRoomNotice, @NonNull ConstraintLayout prayAndVisitLayout,
      @NonNull FrameLayout inviteFrame, @NonNull FrameLayout visitFrame,
      @NonNull FrameLayout wallFrame, @NonNull IntroduceLayout introduceLayout,
      @NonNull ImageView boardPrayImage, @NonNull ImageView boardWishImage,
      @NonNull ImageView btnVisitImage, @NonNull ImageView burnerImage,
      @NonNull ImageView candleLeftImage, @NonNull ImageView candleRightImage,
      @NonNull ImageView cushionPrayImage, @NonNull ImageView cushionVisitImage,
      @NonNull ImageView flowerLeftImage, @NonNull ImageView flowerRightImage,
      @NonNull ImageView fog1Image, @NonNull ImageView fog2Image, @NonNull ImageView fruitImage,
      @NonNull ImageView godHaloImage, @NonNull ImageView godImage,
      @NonNull TextView godLabelText, @NonNull ImageView godLightDiffImage,
      @NonNull ImageView godLightImage, @NonNull ImageView incenseImage,
      @NonNull ImageView tatamiImage, @NonNull ImageView teapotImage,
      @NonNull ImageView visitResetImage, @NonNull ImageView wallImage,
      @NonNull LinearLayout bottomNavigationLayout, @NonNull LinearLayout doubleButtonLayout,
      @NonNull LinearLayout loadingLayout, @NonNull PrayStepProgressView stepProgressView,
      @NonNull LinearLayout visitLayout, @NonNull TextView firstIncenseLabelLeft,
      @NonNull TextView firstIncenseLabelRight, @NonNull ImageView btnPrayImage,
      @NonNull TextView inviteButtonText, @NonNull TextView nextText,
      @NonNull TextView previousText, @NonNull TextView remainTimeText,
      @NonNull TextView singleNextText, @NonNull TextView visitCountText,
      @NonNull TextView visitTotalText, @NonNull Space burnerBaseSpace,
      @NonNull Space candleBaseSpace, @NonNull Space cupBaseSpace, @NonNull Space flowerBaseSpace,
      @NonNull Space godCushionBaseSpace, @NonNull Space godHaloBaseSpace,
      @NonNull Space godLabelBaseSpace, @NonNull Space godLightBaseSpace,
      @NonNull Space godToCushionSpace, @NonNull Space incenseBaseSpace,
      @NonNull Space indicatorSpace, @NonNull Space inviteBaseSpace,
      @NonNull Space prayAndVisitBaseSpace, @NonNull View prayBtnBaseView,
      @NonNull Space tatamiBaseSpace, @NonNull Space wishBaseSpace, @NonNull View godSpaceView,
      @NonNull ViewPager2 stepPager) {
    // Stores references only, with no null checks here; the NonNull contract holds because bind
    // reaches this constructor only after every lookup has returned a view.
    this.rootView = rootView;
    this.avPrayRoomVisit = avPrayRoomVisit;
    this.rootLayout = rootLayout;
    this.prayRoomNotice = prayRoomNotice;
    this.prayAndVisitLayout = prayAndVisitLayout;
    this.inviteFrame = inviteFrame;
    this.visitFrame = visitFrame;
    this.wallFrame = wallFrame;
    this.introduceLayout = introduceLayout;
    this.boardPrayImage = boardPrayImage;
    this.boardWishImage = boardWishImage;
    this.btnVisitImage = btnVisitImage;
    this.burnerImage = burnerImage;
    this.candleLeftImage = candleLeftImage;
    this.candleRightImage = candleRightImage;
    this.cushionPrayImage = cushionPrayImage;
    this.cushionVisitImage = cushionVisitImage;
    this.flowerLeftImage = flowerLeftImage;
    this.flowerRightImage = flowerRightImage;
    this.fog1Image = fog1Image;
    this.fog2Image = fog2Image;
    this.fruitImage = fruitImage;
    this.godHaloImage = godHaloImage;
    this.godImage = godImage;
    this.godLabelText = godLabelText;
    this.godLightDiffImage = godLightDiffImage;
    this.godLightImage = godLightImage;
    this.incenseImage = incenseImage;
    this.tatamiImage = tatamiImage;
    this.teapotImage = teapotImage;
    this.visitResetImage = visitResetImage;
    this.wallImage = wallImage;
    this.bottomNavigationLayout = bottomNavigationLayout;
    this.doubleButtonLayout = doubleButtonLayout;
    this.loadingLayout = loadingLayout;
    this.stepProgressView = stepProgressView;
    this.visitLayout = visitLayout;
    this.firstIncenseLabelLeft = firstIncenseLabelLeft;
    this.firstIncenseLabelRight = firstIncenseLabelRight;
    this.btnPrayImage = btnPrayImage;
    this.inviteButtonText = inviteButtonText;
    this.nextText = nextText;
    this.previousText = previousText;
    this.remainTimeText = remainTimeText;
    this.singleNextText = singleNextText;
    this.visitCountText = visitCountText;
    this.visitTotalText = visitTotalText;
    this.burnerBaseSpace = burnerBaseSpace;
    this.candleBaseSpace = candleBaseSpace;
    this.cupBaseSpace = cupBaseSpace;
    this.flowerBaseSpace = flowerBaseSpace;
    this.godCushionBaseSpace = godCushionBaseSpace;
    this.godHaloBaseSpace = godHaloBaseSpace;
    this.godLabelBaseSpace = godLabelBaseSpace;
    this.godLightBaseSpace = godLightBaseSpace;
    this.godToCushionSpace = godToCushionSpace;
    this.incenseBaseSpace = incenseBaseSpace;
    this.indicatorSpace = indicatorSpace;
    this.inviteBaseSpace = inviteBaseSpace;
    this.prayAndVisitBaseSpace = prayAndVisitBaseSpace;
    this.prayBtnBaseView = prayBtnBaseView;
    this.tatamiBaseSpace = tatamiBaseSpace;
    this.wishBaseSpace = wishBaseSpace;
    this.godSpaceView = godSpaceView;
    this.stepPager = stepPager;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower FrameLayout return type, so callers get the
   * root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: inflates with no parent and no attaching, so the root gets no layout
   * params from a parent container.
   */
  @NonNull
  public static FragmentPrayRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent requires attachToParent to be false, which this overload always passes.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
   * because this method calls parent.addView itself; a null parent with true fails there with a
   * NullPointerException.
   */
  @NonNull
  public static FragmentPrayRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag. parent is used only so the inflater can build layout
    // params that fit it. Attaching is done below, so bind still receives the layout's own root
    // rather than parent.
    View root = inflater.inflate(R.layout.fragment_pray_room_layout, parent, false);
    // Adding after inflation makes the root the last child of parent; with attachToParent false,
    // the caller is left to add it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached; lookups search only the inflated tree, so
    // attaching does not change which views are found.
    return bind(root);
  }

  /**
   * Builds the binding from an existing tree whose top is rootView. Each required child is found
   * with findViewById, which searches rootView and all its descendants, and is then cast to its
   * field type. A wrong type throws ClassCastException, and a missing id throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentPrayRoomLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after the labeled block it is read to name the view
    // that was missing.
    int id;
    // Labeled block: any failed lookup breaks out of it, skipping the return at its end and
    // falling through to the error code below.
    missingId: {
      // id is set before each lookup rather than after, so on a break it still names the failed
      // one. Lookups run in this fixed order and stop at the first miss; if both
      // bv_pray_room_notice and fl_pray_room_wall were absent, only bv_pray_room_notice would be
      // reported.
      id = R.id.av_pray_room_visit;
      LottieAnimationView avPrayRoomVisit = (LottieAnimationView) rootView.findViewById(id);
      if (avPrayRoomVisit == null) {
        break missingId;
      }

      // The root is taken by cast, not by id, so no null check is needed here. If the layout's
      // root is not a FrameLayout, this cast throws ClassCastException before the remaining
      // lookups run.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.bv_pray_room_notice;
      BulletinView prayRoomNotice = (BulletinView) rootView.findViewById(id);
      if (prayRoomNotice == null) {
        break missingId;
      }

      // Nested containers are found the same way as leaf views; findViewById searches the whole
      // tree, and if an id occurred twice only one match would be bound.
      id = R.id.cl_pray_room_pray_and_visit;
      ConstraintLayout prayAndVisitLayout = (ConstraintLayout) rootView.findViewById(id);
      if (prayAndVisitLayout == null) {
        break missingId;
      }

      id = R.id.fl_pray_room_invite;
      FrameLayout inviteFrame = (FrameLayout) rootView.findViewById(id);
      if (inviteFrame == null) {
        break missingId;
      }

      id = R.id.fl_pray_room_visit;
      FrameLayout visitFrame = (FrameLayout) rootView.findViewById(id);
      if (visitFrame == null) {
        break missingId;
      }

      id = R.id.fl_pray_room_wall;
      FrameLayout wallFrame = (FrameLayout) rootView.findViewById(id);
      if (wallFrame == null) {
        break missingId;
      }

      // Custom view types such as IntroduceLayout are cast like platform ones; the views already
      // exist in the tree, so bind creates nothing and only fetches instances.
      id = R.id.il_pray_room_introduce;
      IntroduceLayout introduceLayout = (IntroduceLayout) rootView.findViewById(id);
      if (introduceLayout == null) {
        break missingId;
      }

      id = R.id.iv_pray_room_board_pray;
      ImageView boardPrayImage = (ImageView) rootView.findViewById(id);
      if (boardPrayImage == null) {
        break missingId;
      }

      id = R.id.iv_pray_room_board_wish;
      ImageView boardWishImage = (ImageView) rootView.findViewById(id);
      if (boardWishImage == null) {
        break missingId;
      }

      id = R.id.iv_pray_room_btn_visit;
      ImageView btnVisitImage = (ImageView) rootView.findViewById(id);
      if (btnVisitImage == null) {
        break missingId;
      }

      id = R.id.iv_pray_room_burner;
      ImageView burnerImage = (ImageView) rootView.findViewById(id);
      if (burnerImage == null) {
        break missingId;
      }

      id = R.id.iv_pray_room_candle_left;
      ImageView candleLeftImage = (ImageView) rootView.findViewById(id);
      if (candleLeftImage == null) {
        break missingId;
      }

      id = R.id.iv_pray_room_candle_right;
      ImageView candleRightImage = (ImageView) rootView.findViewById(id);
      if (candleRightImage == null) {
        break missingId;
      }

      id = R.id.iv_pray_room_cushion_pray;
      ImageView cushionPrayImage = (ImageView) rootView.findViewById(id);
      if (cushionPrayImage == null) {
        break missingId;
      }

      id = R.id.iv_pray_room_cushion_visit;
      ImageView cushionVisitImage = (ImageView) rootView.findViewById(id);
      if (cushionVisitImage == null) {
        break missingId;
      }

      id = R.id.iv_pray_room_flower_left;
      ImageView flowerLeftImage = (ImageView) rootView.findViewById(id);
      if (flowerLeftImage == null) {
        break missingId;
      }

      id = R.id.iv_pray_room_flower_right;
      ImageView flowerRightImage = (ImageView) rootView.findViewById(id);
      if (flowerRightImage == null) {
        break missingId;
      }

      id = R.id.iv_pray_room_fog1_view;
      ImageView fog1Image = (ImageView) rootView.findViewById(id);
      if (fog1Image == null) {
        break missingId;
      }

      id = R.id.iv_pray_room_fog2_view;
      ImageView fog2Image = (ImageView) rootView.findViewById(id);
      if (fog2Image == null) {
        break missingId;
      }

      id = R.id.iv_pray_room_fruit;
      ImageView fruitImage = (ImageView) rootView.findViewById(id);
      if (fruitImage == null) {
        break missingId;
      }

      id = R.id.iv_pray_room_god_halo_view;
      ImageView godHaloImage = (ImageView) rootView.findViewById(id);
      if (godHaloImage == null) {
        break missingId;
      }

      id = R.id.iv_pray_room_god_image_view;
      ImageView godImage = (ImageView) rootView.findViewById(id);
      if (godImage == null) {
        break missingId;
      }

      id = R.id.iv_pray_room_god_label;
      TextView godLabelText = (TextView) rootView.findViewById(id);
      if (godLabelText == null) {
        break missingId;
      }

      id = R.id.iv_pray_room_god_light_diff;
      ImageView godLightDiffImage = (ImageView) rootView.findViewById(id);
      if (godLightDiffImage == null) {
        break missingId;
      }

      id = R.id.iv_pray_room_god_light_view;
      ImageView godLightImage = (ImageView) rootView.findViewById(id);
      if (godLightImage == null) {
        break missingId;
      }

      id = R.id.iv_pray_room_incense;
      ImageView incenseImage = (ImageView) rootView.findViewById(id);
      if (incenseImage == null) {
        break missingId;
      }

      id = R.id.iv_pray_room_tatami;
      ImageView tatamiImage = (ImageView) rootView.findViewById(id);
      if (tatamiImage == null) {
        break missingId;
      }

      id = R.id.iv_pray_room_teapot;
      ImageView teapotImage = (ImageView) rootView.findViewById(id);
      if (teapotImage == null) {
        break missingId;
      }

      id = R.id.iv_pray_room_visit_reset;
      ImageView visitResetImage = (ImageView) rootView.findViewById(id);
      if (visitResetImage == null) {
        break missingId;
      }

      id = R.id.iv_pray_room_wall;
      ImageView wallImage = (ImageView) rootView.findViewById(id);
      if (wallImage == null) {
        break missingId;
      }

      id = R.id.ll_pray_room_bottom_navigation;
      LinearLayout bottomNavigationLayout = (LinearLayout) rootView.findViewById(id);
      if (bottomNavigationLayout == null) {
        break missingId;
      }

      id = R.id.ll_pray_room_double_btn;
      LinearLayout doubleButtonLayout = (LinearLayout) rootView.findViewById(id);
      if (doubleButtonLayout == null) {
        break missingId;
      }

      id = R.id.ll_pray_room_loading;
      LinearLayout loadingLayout = (LinearLayout) rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Cast to the custom PrayStepProgressView; the element under ll_pray_room_step_progress must
      // be that class or a subclass, or bind throws ClassCastException.
      id = R.id.ll_pray_room_step_progress;
      PrayStepProgressView stepProgressView = (PrayStepProgressView) rootView.findViewById(id);
      if (stepProgressView == null) {
        break missingId;
      }

      id = R.id.ll_pray_room_visit;
      LinearLayout visitLayout = (LinearLayout) rootView.findViewById(id);
      if (visitLayout == null) {
        break missingId;
      }

      id = R.id.tv_first_incense_label_left;
      TextView firstIncenseLabelLeft = (TextView) rootView.findViewById(id);
      if (firstIncenseLabelLeft == null) {
        break missingId;
      }

      id = R.id.tv_first_incense_label_right;
      TextView firstIncenseLabelRight = (TextView) rootView.findViewById(id);
      if (firstIncenseLabelRight == null) {
        break missingId;
      }

      id = R.id.tv_pray_room_btn_pray;
      ImageView btnPrayImage = (ImageView) rootView.findViewById(id);
      if (btnPrayImage == null) {
        break missingId;
      }

      id = R.id.tv_pray_room_invite_btn;
      TextView inviteButtonText = (TextView) rootView.findViewById(id);
      if (inviteButtonText == null) {
        break missingId;
      }

      id = R.id.tv_pray_room_next;
      TextView nextText = (TextView) rootView.findViewById(id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.tv_pray_room_previous;
      TextView previousText = (TextView) rootView.findViewById(id);
      if (previousText == null) {
        break missingId;
      }

      id = R.id.tv_pray_room_remain_time;
      TextView remainTimeText = (TextView) rootView.findViewById(id);
      if (remainTimeText == null) {
        break missingId;
      }

      id = R.id.tv_pray_room_single_next;
      TextView singleNextText = (TextView) rootView.findViewById(id);
      if (singleNextText == null) {
        break missingId;
      }

      id = R.id.tv_pray_room_visit_count;
      TextView visitCountText = (TextView) rootView.findViewById(id);
      if (visitCountText == null) {
        break missingId;
      }

      id = R.id.tv_pray_room_visit_total;
      TextView visitTotalText = (TextView) rootView.findViewById(id);
      if (visitTotalText == null) {
        break missingId;
      }

      // From here the lookups are Space views; bind checks that each exists and is a Space, and
      // stores it unchanged.
      id = R.id.v_burner_base_space;
      Space burnerBaseSpace = (Space) rootView.findViewById(id);
      if (burnerBaseSpace == null) {
        break missingId;
      }

      id = R.id.v_candle_base_space;
      Space candleBaseSpace = (Space) rootView.findViewById(id);
      if (candleBaseSpace == null) {
        break missingId;
      }

      id = R.id.v_cup_base_space;
      Space cupBaseSpace = (Space) rootView.findViewById(id);
      if (cupBaseSpace == null) {
        break missingId;
      }

      id = R.id.v_flower_base_space;
      Space flowerBaseSpace = (Space) rootView.findViewById(id);
      if (flowerBaseSpace == null) {
        break missingId;
      }

      id = R.id.v_god_cushion_base_space;
      Space godCushionBaseSpace = (Space) rootView.findViewById(id);
      if (godCushionBaseSpace == null) {
        break missingId;
      }

      id = R.id.v_god_halo_base_space;
      Space godHaloBaseSpace = (Space) rootView.findViewById(id);
      if (godHaloBaseSpace == null) {
        break missingId;
      }

      id = R.id.v_god_label_base_space;
      Space godLabelBaseSpace = (Space) rootView.findViewById(id);
      if (godLabelBaseSpace == null) {
        break missingId;
      }

      id = R.id.v_god_light_base_space;
      Space godLightBaseSpace = (Space) rootView.findViewById(id);
      if (godLightBaseSpace == null) {
        break missingId;
      }

      id = R.id.v_god_to_cushion_space;
      Space godToCushionSpace = (Space) rootView.findViewById(id);
      if (godToCushionSpace == null) {
        break missingId;
      }

      id = R.id.v_incense_base_space;
      Space incenseBaseSpace = (Space) rootView.findViewById(id);
      if (incenseBaseSpace == null) {
        break missingId;
      }

      id = R.id.v_indicator_space;
      Space indicatorSpace = (Space) rootView.findViewById(id);
      if (indicatorSpace == null) {
        break missingId;
      }

      id = R.id.v_invite_base_space;
      Space inviteBaseSpace = (Space) rootView.findViewById(id);
      if (inviteBaseSpace == null) {
        break missingId;
      }

      id = R.id.v_pray_and_visit_base_space;
      Space prayAndVisitBaseSpace = (Space) rootView.findViewById(id);
      if (prayAndVisitBaseSpace == null) {
        break missingId;
      }

      id = R.id.v_pray_btn_base_space;
      // No cast on this lookup, so only existence is checked; this matches the plain View type of
      // prayBtnBaseView, and any view class under this id is accepted.
      View prayBtnBaseView = rootView.findViewById(id);
      if (prayBtnBaseView == null) {
        break missingId;
      }

      id = R.id.v_tatami_base_space;
      Space tatamiBaseSpace = (Space) rootView.findViewById(id);
      if (tatamiBaseSpace == null) {
        break missingId;
      }

      id = R.id.v_wish_base_space;
      Space wishBaseSpace = (Space) rootView.findViewById(id);
      if (wishBaseSpace == null) {
        break missingId;
      }

      id = R.id.view_pray_room_god_space;
      // Also left uncast and stored as a plain View, so only the presence of
      // view_pray_room_god_space matters.
      View godSpaceView = rootView.findViewById(id);
      if (godSpaceView == null) {
        break missingId;
      }

      id = R.id.vp_pray_room_step;
      // Last lookup; reaching the return below means all required views were found.
      ViewPager2 stepPager = (ViewPager2) rootView.findViewById(id);
      if (stepPager == null) {
        break missingId;
      }

      // rootLayout is passed twice, once as rootView and once as the public rootLayout field, so
      // getRoot() and rootLayout always return the same object. The remaining arguments follow the
      // constructor's order exactly.
      return new FragmentPrayRoomLayoutBinding(rootLayout, avPrayRoomVisit, rootLayout,
          prayRoomNotice, prayAndVisitLayout, inviteFrame, visitFrame, wallFrame, introduceLayout,
          boardPrayImage, boardWishImage, btnVisitImage, burnerImage, candleLeftImage,
          candleRightImage, cushionPrayImage, cushionVisitImage, flowerLeftImage, flowerRightImage,
          fog1Image, fog2Image, fruitImage, godHaloImage, godImage, godLabelText,
          godLightDiffImage, godLightImage, incenseImage, tatamiImage, teapotImage,
          visitResetImage, wallImage, bottomNavigationLayout, doubleButtonLayout, loadingLayout,
          stepProgressView, visitLayout, firstIncenseLabelLeft, firstIncenseLabelRight,
          btnPrayImage, inviteButtonText, nextText, previousText, remainTimeText, singleNextText,
          visitCountText, visitTotalText, burnerBaseSpace, candleBaseSpace, cupBaseSpace,
          flowerBaseSpace, godCushionBaseSpace, godHaloBaseSpace, godLabelBaseSpace,
          godLightBaseSpace, godToCushionSpace, incenseBaseSpace, indicatorSpace, inviteBaseSpace,
          prayAndVisitBaseSpace, prayBtnBaseView, tatamiBaseSpace, wishBaseSpace, godSpaceView,
          stepPager);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // the numeric id into its full package:type/entry name, so the message shows the layout id,
    // for example ending in id/fl_pray_room_visit.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException with the id name appended; nothing is returned, so callers
    // never see a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
