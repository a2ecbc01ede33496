/*
 * Binds the views of the R.layout.view_huangli_detail layout to typed final fields, so callers can
 * reach them without repeated lookups. Callers get an instance from one of the two inflate
 * overloads, which inflate the layout and pass its root to bind, or they call bind directly on a
 * view that already holds that layout. bind looks up each listed ID in a fixed order, casts each
 * result to its field type, and passes them all to the private constructor. If any lookup fails,
 * bind throws on the first one. Once built, the instance holds only final references and never
 * looks views up again, so every field stays tied to the one view tree it was bound from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;
import com.bellerio.view.MaskableImageView;
import com.bellerio.view.SquareImageView;

public final class ViewHuangliDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind stores this same object again in rootLayout,
   * so the two fields never differ.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once, in the constructor, from a lookup that bind has already checked
   * for null, so callers need no null checks. The declared type must match the element in the
   * layout, because bind casts each lookup result to it.
   */
  @NonNull
  public final FrameLayout adMobImgtext;

  @NonNull
  public final ConstraintLayout clHuangliRow3;

  /**
   * The View-typed fields, such as this divider group and the rows near the end, are looked up
   * without a cast, so any widget class with the matching ID satisfies bind.
   */
  @NonNull
  public final View divideHuangliJishen;

  @NonNull
  public final View divideHuangliXiongshen;

  @NonNull
  public final View divideHuangliXishen;

  @NonNull
  public final View divideHuangliYanggui;

  @NonNull
  public final View dividerHuangliPengzuLeft;

  @NonNull
  public final View dividerHuangliPengzuRight;

  @NonNull
  public final RelativeLayout flHuangliCompass;

  @NonNull
  public final FrameLayout flHuangliInterpret;

  /**
   * huangliJixiong0 through huangliJixiong11 are twelve separate TextViews. They are declared in
   * text order (0, 1, 10, 11, 2 … 9) rather than numeric order, and the constructor parameters,
   * the assignments and the lookups in bind all follow that same order.
   */
  @NonNull
  public final TextView huangliJixiong0;

  @NonNull
  public final TextView huangliJixiong1;

  @NonNull
  public final TextView huangliJixiong10;

  @NonNull
  public final TextView huangliJixiong11;

  @NonNull
  public final TextView huangliJixiong2;

  @NonNull
  public final TextView huangliJixiong3;

  @NonNull
  public final TextView huangliJixiong4;

  @NonNull
  public final TextView huangliJixiong5;

  @NonNull
  public final TextView huangliJixiong6;

  @NonNull
  public final TextView huangliJixiong7;

  @NonNull
  public final TextView huangliJixiong8;

  @NonNull
  public final TextView huangliJixiong9;

  @NonNull
  public final ImageView ivAdPrivateClose;

  @NonNull
  public final ImageView ivAdPrivateImg;

  /**
   * Typed as MaskableImageView, so bind's cast succeeds only if the layout element with this ID is
   * that class or a subclass of it.
   */
  @NonNull
  public final MaskableImageView ivQueryLuckyDay;

  @NonNull
  public final LinearLayout llAdImgtext;

  @NonNull
  public final LinearLayout llAdPrivateImg;

  @NonNull
  public final LinearLayout llChongsha;

  @NonNull
  public final ConstraintLayout llCompass;

  @NonNull
  public final LinearLayout llExpandRegion;

  @NonNull
  public final LinearLayout llHuangliCaishen;

  @NonNull
  public final LinearLayout llHuangliFushen;

  @NonNull
  public final LinearLayout llHuangliRow1;

  @NonNull
  public final LinearLayout llJianchu;

  @NonNull
  public final LinearLayout llJishen;

  @NonNull
  public final LinearLayout llPengzu;

  /**
   * Holds the same object as rootView. bind casts the root view itself instead of searching for a
   * child, so this field and getRoot always refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout llShichenYiji;

  @NonNull
  public final LinearLayout llTaishen;

  @NonNull
  public final LinearLayout llWuxing;

  @NonNull
  public final LinearLayout llXingxiu;

  @NonNull
  public final LinearLayout llXiongshen;

  @NonNull
  public final LinearLayout llYijiContainer;

  @NonNull
  public final LinearLayout llZhishen;

  @NonNull
  public final RelativeLayout rlExpandContainer;

  /**
   * Typed as SquareImageView, another app view class, so the layout must use that class or a
   * subclass for this ID, or bind throws ClassCastException.
   */
  @NonNull
  public final SquareImageView sivCompass;

  @NonNull
  public final TextView tvCaishen;

  @NonNull
  public final TextView tvCaishenTitle;

  @NonNull
  public final TextView tvChongsha;

  @NonNull
  public final TextView tvChongshaTitle;

  @NonNull
  public final TextView tvCompassDegree;

  @NonNull
  public final TextView tvDetailFold;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvFushen;

  @NonNull
  public final TextView tvFushenTitle;

  @NonNull
  public final TextView tvHuangliCompassGuide;

  @NonNull
  public final TextView tvHuangliDetailHdjy;

  @NonNull
  public final TextView tvJi;

  @NonNull
  public final TextView tvJianchuShiershen;

  @NonNull
  public final TextView tvJianchuShiershenTitle;

  @NonNull
  public final TextView tvJishen;

  @NonNull
  public final TextView tvJishenTitle;

  @NonNull
  public final TextView tvPengzu;

  @NonNull
  public final TextView tvPengzuTitle;

  @NonNull
  public final TextView tvShichenYijiTitle;

  @NonNull
  public final TextView tvTaishen;

  @NonNull
  public final TextView tvTaishenTitle;

  @NonNull
  public final TextView tvWuxing;

  @NonNull
  public final TextView tvWuxingTitle;

  @NonNull
  public final TextView tvXingxiu;

  @NonNull
  public final TextView tvXingxiuTitle;

  @NonNull
  public final TextView tvXiongshen;

  @NonNull
  public final TextView tvXiongshenTitle;

  @NonNull
  public final TextView tvXishen;

  @NonNull
  public final TextView tvXishenTitle;

  @NonNull
  public final TextView tvYanggui;

  @NonNull
  public final TextView tvYangguiTitle;

  @NonNull
  public final TextView tvYi;

  @NonNull
  public final TextView tvZhishen;

  @NonNull
  public final TextView tvZhishenTitle;

  /**
   * The trailing View fields, like the dividers above, are looked up without a cast, so only their
   * presence is checked.
   */
  @NonNull
  public final View viewDivideHdjy;

  @NonNull
  public final View viewHuangliDivideRow1;

  @NonNull
  public final View viewHuangliDivideRow2;

  @NonNull
  public final View viewHuangliDivideRow3;

  @NonNull
  public final View viewHuangliDivideRow4;

  /**
   * Private, so instances come only from bind, which is the only place that has checked every
   * argument for null. The list holds long runs of arguments with the same type, so Java type
   * checking cannot catch two TextViews swapped between the call in bind and this list. A new view
   * must go into the same position in the fields, this list, the body and that call.
   */
  private ViewHuangliDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adMobImgtext, @NonNull ConstraintLayout clHuangliRow3,
      @NonNull View divideHuangliJishen, @NonNull View divideHuangliXiongshen,
      @NonNull View divideHuangliXishen, @NonNull View divideHuangliYanggui,
      @NonNull View dividerHuangliPengzuLeft, @NonNull View dividerHuangliPengzuRight,
      @NonNull RelativeLayout flHuangliCompass, @NonNull FrameLayout flHuangliInterpret,
      @NonNull TextView huangliJixiong0, @NonNull TextView huangliJixiong1,
      @NonNull TextView huangliJixiong10, @NonNull TextView huangliJixiong11,
      @NonNull TextView huangliJixiong2, @NonNull TextView huangliJixiong3,
      @NonNull TextView huangliJixiong4, @NonNull TextView huangliJixiong5,
      @NonNull TextView huangliJixiong6, @NonNull TextView huangliJixiong7,
      @NonNull TextView huangliJixiong8, @NonNull TextView huangliJixiong9,
      @NonNull ImageView ivAdPrivateClose, @NonNull ImageView ivAdPrivateImg,
      @NonNull MaskableImageView ivQueryLuckyDay, @NonNull LinearLayout llAdImgtext,
      @NonNull LinearLayout llAdPrivateImg, @NonNull LinearLayout llChongsha,
      @NonNull ConstraintLayout llCompass, @NonNull LinearLayout llExpandRegion,
      @NonNull LinearLayout llHuangliCaishen, @NonNull LinearLayout llHuangliFushen,
      @NonNull LinearLayout llHuangliRow1, @NonNull LinearLayout llJianchu,
      @NonNull LinearLayout llJishen, @NonNull LinearLayout llPengzu,
      @NonNull LinearLayout rootLayout2, @NonNull LinearLayout llShichenYiji,
      @NonNull LinearLayout llTaishen, @NonNull LinearLayout llWuxing,
      @NonNull LinearLayout llXingxiu, @NonNull LinearLayout llXiongshen,
      @NonNull LinearLayout llYijiContainer, @NonNull LinearLayout llZhishen,
      @NonNull RelativeLayout rlExpandContainer, @NonNull SquareImageView sivCompass,
      @NonNull TextView tvCaishen, @NonNull TextView tvCaishenTitle,
      @NonNull TextView tvChongsha, @NonNull TextView tvChongshaTitle,
      @NonNull TextView tvCompassDegree, @NonNull TextView tvDetailFold,
      @NonNull TextView tvExpand, @NonNull TextView tvFushen, @NonNull TextView tvFushenTitle,
      @NonNull TextView tvHuangliCompassGuide, @NonNull TextView tvHuangliDetailHdjy,
      @NonNull TextView tvJi, @NonNull TextView tvJianchuShiershen,
      @NonNull TextView tvJianchuShiershenTitle, @NonNull TextView tvJishen,
      @NonNull TextView tvJishenTitle, @NonNull TextView tvPengzu,
      @NonNull TextView tvPengzuTitle, @NonNull TextView tvShichenYijiTitle,
      @NonNull TextView tvTaishen, @NonNull TextView tvTaishenTitle,
      @NonNull TextView tvWuxing, @NonNull TextView tvWuxingTitle,
      @NonNull TextView tvXingxiu, @NonNull TextView tvXingxiuTitle,
      @NonNull TextView tvXiongshen, @NonNull TextView tvXiongshenTitle,
      @NonNull TextView tvXishen, @NonNull TextView tvXishenTitle,
      @NonNull TextView tvYanggui, @NonNull TextView tvYangguiTitle, @NonNull TextView tvYi,
      @NonNull TextView tvZhishen, @NonNull TextView tvZhishenTitle,
      @NonNull View viewDivideHdjy, @NonNull View viewHuangliDivideRow1,
      @NonNull View viewHuangliDivideRow2, @NonNull View viewHuangliDivideRow3,
      @NonNull View viewHuangliDivideRow4) {
    // Each assignment copies a reference, not a view. The binding and the view hierarchy share the
    // same objects, so changes made through a field show up in the displayed tree.
    this.rootView = rootView;
    this.adMobImgtext = adMobImgtext;
    this.clHuangliRow3 = clHuangliRow3;
    this.divideHuangliJishen = divideHuangliJishen;
    this.divideHuangliXiongshen = divideHuangliXiongshen;
    this.divideHuangliXishen = divideHuangliXishen;
    this.divideHuangliYanggui = divideHuangliYanggui;
    this.dividerHuangliPengzuLeft = dividerHuangliPengzuLeft;
    this.dividerHuangliPengzuRight = dividerHuangliPengzuRight;
    this.flHuangliCompass = flHuangliCompass;
    this.flHuangliInterpret = flHuangliInterpret;
    this.huangliJixiong0 = huangliJixiong0;
    this.huangliJixiong1 = huangliJixiong1;
    this.huangliJixiong10 = huangliJixiong10;
    this.huangliJixiong11 = huangliJixiong11;
    this.huangliJixiong2 = huangliJixiong2;
    this.huangliJixiong3 = huangliJixiong3;
    this.huangliJixiong4 = huangliJixiong4;
    this.huangliJixiong5 = huangliJixiong5;
    this.huangliJixiong6 = huangliJixiong6;
    this.huangliJixiong7 = huangliJixiong7;
    this.huangliJixiong8 = huangliJixiong8;
    this.huangliJixiong9 = huangliJixiong9;
    this.ivAdPrivateClose = ivAdPrivateClose;
    this.ivAdPrivateImg = ivAdPrivateImg;
    this.ivQueryLuckyDay = ivQueryLuckyDay;
    this.llAdImgtext = llAdImgtext;
    this.llAdPrivateImg = llAdPrivateImg;
    this.llChongsha = llChongsha;
    this.llCompass = llCompass;
    this.llExpandRegion = llExpandRegion;
    this.llHuangliCaishen = llHuangliCaishen;
    this.llHuangliFushen = llHuangliFushen;
    this.llHuangliRow1 = llHuangliRow1;
    this.llJianchu = llJianchu;
    this.llJishen = llJishen;
    this.llPengzu = llPengzu;
    // The parameter rootLayout2 feeds field rootLayout. bind passes the root view itself here, so
    // after construction rootLayout and rootView are the same object.
    this.rootLayout = rootLayout2;
    this.llShichenYiji = llShichenYiji;
    this.llTaishen = llTaishen;
    this.llWuxing = llWuxing;
    this.llXingxiu = llXingxiu;
    this.llXiongshen = llXiongshen;
    this.llYijiContainer = llYijiContainer;
    this.llZhishen = llZhishen;
    this.rlExpandContainer = rlExpandContainer;
    this.sivCompass = sivCompass;
    this.tvCaishen = tvCaishen;
    this.tvCaishenTitle = tvCaishenTitle;
    this.tvChongsha = tvChongsha;
    this.tvChongshaTitle = tvChongshaTitle;
    this.tvCompassDegree = tvCompassDegree;
    this.tvDetailFold = tvDetailFold;
    this.tvExpand = tvExpand;
    this.tvFushen = tvFushen;
    this.tvFushenTitle = tvFushenTitle;
    this.tvHuangliCompassGuide = tvHuangliCompassGuide;
    this.tvHuangliDetailHdjy = tvHuangliDetailHdjy;
    this.tvJi = tvJi;
    this.tvJianchuShiershen = tvJianchuShiershen;
    this.tvJianchuShiershenTitle = tvJianchuShiershenTitle;
    this.tvJishen = tvJishen;
    this.tvJishenTitle = tvJishenTitle;
    this.tvPengzu = tvPengzu;
    this.tvPengzuTitle = tvPengzuTitle;
    this.tvShichenYijiTitle = tvShichenYijiTitle;
    this.tvTaishen = tvTaishen;
    this.tvTaishenTitle = tvTaishenTitle;
    this.tvWuxing = tvWuxing;
    this.tvWuxingTitle = tvWuxingTitle;
    this.tvXingxiu = tvXingxiu;
    this.tvXingxiuTitle = tvXingxiuTitle;
    this.tvXiongshen = tvXiongshen;
    this.tvXiongshenTitle = tvXiongshenTitle;
    this.tvXishen = tvXishen;
    this.tvXishenTitle = tvXishenTitle;
    this.tvYanggui = tvYanggui;
    this.tvYangguiTitle = tvYangguiTitle;
    this.tvYi = tvYi;
    this.tvZhishen = tvZhishen;
    this.tvZhishenTitle = tvZhishenTitle;
    this.viewDivideHdjy = viewDivideHdjy;
    this.viewHuangliDivideRow1 = viewHuangliDivideRow1;
    this.viewHuangliDivideRow2 = viewHuangliDivideRow2;
    this.viewHuangliDivideRow3 = viewHuangliDivideRow3;
    this.viewHuangliDivideRow4 = viewHuangliDivideRow4;
  }

  /**
   * Implements ViewBinding.getRoot with the narrower return type LinearLayout, so callers get the
   * concrete type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was given to bind, whether or not it has been attached to any parent.
    return rootView;
  }

  /**
   * With no parent, the inflater builds no LayoutParams from the root element's layout_*
   * attributes. The root receives LayoutParams only later, from whichever container adds it.
   */
  @NonNull
  public static ViewHuangliDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false. The false matters, because with true
    // the three-argument form would call addView on the null parent.
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, the inflater uses it to build LayoutParams from the root element's
   * layout_* attributes even though it does not attach the root. Passing attachToParent true
   * requires a non-null parent.
   */
  @NonNull
  public static ViewHuangliDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately makes the inflater return the layout's own
    // root. With true it would return parent instead, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.view_huangli_detail, parent, false);
    if (attachToParent) {
      // addView appends the root as the last child of parent, using the LayoutParams set during
      // inflation. A null parent at this point throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after attachment, so a missing ID causes an exception only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view, not only one produced by inflate. rootView must contain every listed ID
   * among itself and its descendants, and it must itself be a LinearLayout, because of the root
   * cast below.
   */
  @NonNull
  public static ViewHuangliDetailBinding bind(@NonNull View rootView) {
    // id holds the resource ID of the lookup in progress. It is declared outside the labelled
    // block so the code after the block can still read it when a lookup breaks out.
    int id;
    // The labelled block gives every failure a single exit. A null result breaks out, skipping the
    // remaining lookups and the return, and control falls through to the throw below. On success,
    // the return inside the block means the code after it is never reached.
    missingId: {
      // The ID is stored in id before each findViewById, so at the moment of a break, id names
      // exactly the view that was not found. A null rootView fails earlier, on this first
      // findViewById call, with NullPointerException.
      id = R.id.ad_mob_imgtext;
      // findViewById searches rootView and its descendants. If two views share an ID, the first
      // one the search meets is bound. A found view of the wrong class makes the cast throw
      // ClassCastException, which bind does not catch.
      FrameLayout adMobImgtext = (FrameLayout) rootView.findViewById(id);
      if (adMobImgtext == null) {
        break missingId;
      }

      // Cast to ConstraintLayout. A different layout class at this ID passes the existence check
      // in findViewById but fails on this cast.
      id = R.id.cl_huangli_row_3;
      ConstraintLayout clHuangliRow3 = (ConstraintLayout) rootView.findViewById(id);
      if (clHuangliRow3 == null) {
        break missingId;
      }

      id = R.id.divide_huangli_jishen;
      // No cast here, so any view class with this ID satisfies the lookup, and only the null check
      // can fail.
      View divideHuangliJishen = rootView.findViewById(id);
      if (divideHuangliJishen == null) {
        break missingId;
      }

      id = R.id.divide_huangli_xiongshen;
      View divideHuangliXiongshen = rootView.findViewById(id);
      if (divideHuangliXiongshen == null) {
        break missingId;
      }

      id = R.id.divide_huangli_xishen;
      View divideHuangliXishen = rootView.findViewById(id);
      if (divideHuangliXishen == null) {
        break missingId;
      }

      id = R.id.divide_huangli_yanggui;
      View divideHuangliYanggui = rootView.findViewById(id);
      if (divideHuangliYanggui == null) {
        break missingId;
      }

      id = R.id.divider_huangli_pengzu_left;
      View dividerHuangliPengzuLeft = rootView.findViewById(id);
      if (dividerHuangliPengzuLeft == null) {
        break missingId;
      }

      id = R.id.divider_huangli_pengzu_right;
      View dividerHuangliPengzuRight = rootView.findViewById(id);
      if (dividerHuangliPengzuRight == null) {
        break missingId;
      }

      // The cast follows the field's declared type, RelativeLayout, so the element with this ID
      // must be a RelativeLayout or a subclass of it.
      id = R.id.fl_huangli_compass;
      RelativeLayout flHuangliCompass = (RelativeLayout) rootView.findViewById(id);
      if (flHuangliCompass == null) {
        break missingId;
      }

      id = R.id.fl_huangli_interpret;
      FrameLayout flHuangliInterpret = (FrameLayout) rootView.findViewById(id);
      if (flHuangliInterpret == null) {
        break missingId;
      }

      // Lookups run in field order, so the numbered IDs are checked 0, 1, 10, 11, 2 and onward to
      // 9. If both huangli_jixiong_11 and huangli_jixiong_2 were absent, the exception would name
      // 11, because it is checked first.
      id = R.id.huangli_jixiong_0;
      TextView huangliJixiong0 = (TextView) rootView.findViewById(id);
      if (huangliJixiong0 == null) {
        break missingId;
      }

      id = R.id.huangli_jixiong_1;
      TextView huangliJixiong1 = (TextView) rootView.findViewById(id);
      if (huangliJixiong1 == null) {
        break missingId;
      }

      id = R.id.huangli_jixiong_10;
      TextView huangliJixiong10 = (TextView) rootView.findViewById(id);
      if (huangliJixiong10 == null) {
        break missingId;
      }

      id = R.id.huangli_jixiong_11;
      TextView huangliJixiong11 = (TextView) rootView.findViewById(id);
      if (huangliJixiong11 == null) {
        break missingId;
      }

      id = R.id.huangli_jixiong_2;
      TextView huangliJixiong2 = (TextView) rootView.findViewById(id);
      if (huangliJixiong2 == null) {
        break missingId;
      }

      id = R.id.huangli_jixiong_3;
      TextView huangliJixiong3 = (TextView) rootView.findViewById(id);
      if (huangliJixiong3 == null) {
        break missingId;
      }

      id = R.id.huangli_jixiong_4;
      TextView huangliJixiong4 = (TextView) rootView.findViewById(id);
      if (huangliJixiong4 == null) {
        break missingId;
      }

      id = R.id.huangli_jixiong_5;
      TextView huangliJixiong5 = (TextView) rootView.findViewById(id);
      if (huangliJixiong5 == null) {
        break missingId;
      }

      id = R.id.huangli_jixiong_6;
      TextView huangliJixiong6 = (TextView) rootView.findViewById(id);
      if (huangliJixiong6 == null) {
        break missingId;
      }

      id = R.id.huangli_jixiong_7;
      TextView huangliJixiong7 = (TextView) rootView.findViewById(id);
      if (huangliJixiong7 == null) {
        break missingId;
      }

      id = R.id.huangli_jixiong_8;
      TextView huangliJixiong8 = (TextView) rootView.findViewById(id);
      if (huangliJixiong8 == null) {
        break missingId;
      }

      id = R.id.huangli_jixiong_9;
      TextView huangliJixiong9 = (TextView) rootView.findViewById(id);
      if (huangliJixiong9 == null) {
        break missingId;
      }

      id = R.id.iv_ad_private_close;
      ImageView ivAdPrivateClose = (ImageView) rootView.findViewById(id);
      if (ivAdPrivateClose == null) {
        break missingId;
      }

      id = R.id.iv_ad_private_img;
      ImageView ivAdPrivateImg = (ImageView) rootView.findViewById(id);
      if (ivAdPrivateImg == null) {
        break missingId;
      }

      id = R.id.iv_query_lucky_day;
      // Cast to an app-specific view class. A plain ImageView with this ID would pass the null
      // check and then throw ClassCastException here.
      MaskableImageView ivQueryLuckyDay = (MaskableImageView) rootView.findViewById(id);
      if (ivQueryLuckyDay == null) {
        break missingId;
      }

      id = R.id.ll_ad_imgtext;
      LinearLayout llAdImgtext = (LinearLayout) rootView.findViewById(id);
      if (llAdImgtext == null) {
        break missingId;
      }

      id = R.id.ll_ad_private_img;
      LinearLayout llAdPrivateImg = (LinearLayout) rootView.findViewById(id);
      if (llAdPrivateImg == null) {
        break missingId;
      }

      id = R.id.ll_chongsha;
      LinearLayout llChongsha = (LinearLayout) rootView.findViewById(id);
      if (llChongsha == null) {
        break missingId;
      }

      // Also cast to ConstraintLayout, so the element with this ID must be one, whatever the ID
      // text suggests.
      id = R.id.ll_compass;
      ConstraintLayout llCompass = (ConstraintLayout) rootView.findViewById(id);
      if (llCompass == null) {
        break missingId;
      }

      id = R.id.ll_expand_region;
      LinearLayout llExpandRegion = (LinearLayout) rootView.findViewById(id);
      if (llExpandRegion == null) {
        break missingId;
      }

      id = R.id.ll_huangli_caishen;
      LinearLayout llHuangliCaishen = (LinearLayout) rootView.findViewById(id);
      if (llHuangliCaishen == null) {
        break missingId;
      }

      id = R.id.ll_huangli_fushen;
      LinearLayout llHuangliFushen = (LinearLayout) rootView.findViewById(id);
      if (llHuangliFushen == null) {
        break missingId;
      }

      id = R.id.ll_huangli_row_1;
      LinearLayout llHuangliRow1 = (LinearLayout) rootView.findViewById(id);
      if (llHuangliRow1 == null) {
        break missingId;
      }

      id = R.id.ll_jianchu;
      LinearLayout llJianchu = (LinearLayout) rootView.findViewById(id);
      if (llJianchu == null) {
        break missingId;
      }

      id = R.id.ll_jishen;
      LinearLayout llJishen = (LinearLayout) rootView.findViewById(id);
      if (llJishen == null) {
        break missingId;
      }

      id = R.id.ll_pengzu;
      LinearLayout llPengzu = (LinearLayout) rootView.findViewById(id);
      if (llPengzu == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast, so no null check applies. If rootView is not a
      // LinearLayout, ClassCastException is thrown here, after the lookups above have passed, and
      // id still holds the last ID that was checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Lookups resume after the root cast. Their order only decides which missing ID is reported
      // first, since every view must be present for the return to run.
      id = R.id.ll_shichen_yiji;
      LinearLayout llShichenYiji = (LinearLayout) rootView.findViewById(id);
      if (llShichenYiji == null) {
        break missingId;
      }

      id = R.id.ll_taishen;
      LinearLayout llTaishen = (LinearLayout) rootView.findViewById(id);
      if (llTaishen == null) {
        break missingId;
      }

      id = R.id.ll_wuxing;
      LinearLayout llWuxing = (LinearLayout) rootView.findViewById(id);
      if (llWuxing == null) {
        break missingId;
      }

      id = R.id.ll_xingxiu;
      LinearLayout llXingxiu = (LinearLayout) rootView.findViewById(id);
      if (llXingxiu == null) {
        break missingId;
      }

      id = R.id.ll_xiongshen;
      LinearLayout llXiongshen = (LinearLayout) rootView.findViewById(id);
      if (llXiongshen == null) {
        break missingId;
      }

      id = R.id.ll_yiji_container;
      LinearLayout llYijiContainer = (LinearLayout) rootView.findViewById(id);
      if (llYijiContainer == null) {
        break missingId;
      }

      id = R.id.ll_zhishen;
      LinearLayout llZhishen = (LinearLayout) rootView.findViewById(id);
      if (llZhishen == null) {
        break missingId;
      }

      id = R.id.rl_expand_container;
      RelativeLayout rlExpandContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlExpandContainer == null) {
        break missingId;
      }

      id = R.id.siv_compass;
      // Cast to SquareImageView. A view of another class with this ID passes the null check and
      // then fails on the cast.
      SquareImageView sivCompass = (SquareImageView) rootView.findViewById(id);
      if (sivCompass == null) {
        break missingId;
      }

      id = R.id.tv_caishen;
      TextView tvCaishen = (TextView) rootView.findViewById(id);
      if (tvCaishen == null) {
        break missingId;
      }

      id = R.id.tv_caishen_title;
      TextView tvCaishenTitle = (TextView) rootView.findViewById(id);
      if (tvCaishenTitle == null) {
        break missingId;
      }

      id = R.id.tv_chongsha;
      TextView tvChongsha = (TextView) rootView.findViewById(id);
      if (tvChongsha == null) {
        break missingId;
      }

      id = R.id.tv_chongsha_title;
      TextView tvChongshaTitle = (TextView) rootView.findViewById(id);
      if (tvChongshaTitle == null) {
        break missingId;
      }

      id = R.id.tv_compass_degree;
      TextView tvCompassDegree = (TextView) rootView.findViewById(id);
      if (tvCompassDegree == null) {
        break missingId;
      }

      id = R.id.tv_detail_fold;
      TextView tvDetailFold = (TextView) rootView.findViewById(id);
      if (tvDetailFold == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = (TextView) rootView.findViewById(id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_fushen;
      TextView tvFushen = (TextView) rootView.findViewById(id);
      if (tvFushen == null) {
        break missingId;
      }

      id = R.id.tv_fushen_title;
      TextView tvFushenTitle = (TextView) rootView.findViewById(id);
      if (tvFushenTitle == null) {
        break missingId;
      }

      id = R.id.tv_huangli_compass_guide;
      TextView tvHuangliCompassGuide = (TextView) rootView.findViewById(id);
      if (tvHuangliCompassGuide == null) {
        break missingId;
      }

      id = R.id.tv_huangli_detail_hdjy;
      TextView tvHuangliDetailHdjy = (TextView) rootView.findViewById(id);
      if (tvHuangliDetailHdjy == null) {
        break missingId;
      }

      id = R.id.tv_ji;
      TextView tvJi = (TextView) rootView.findViewById(id);
      if (tvJi == null) {
        break missingId;
      }

      id = R.id.tv_jianchu_shiershen;
      TextView tvJianchuShiershen = (TextView) rootView.findViewById(id);
      if (tvJianchuShiershen == null) {
        break missingId;
      }

      id = R.id.tv_jianchu_shiershen_title;
      TextView tvJianchuShiershenTitle = (TextView) rootView.findViewById(id);
      if (tvJianchuShiershenTitle == null) {
        break missingId;
      }

      id = R.id.tv_jishen;
      TextView tvJishen = (TextView) rootView.findViewById(id);
      if (tvJishen == null) {
        break missingId;
      }

      id = R.id.tv_jishen_title;
      TextView tvJishenTitle = (TextView) rootView.findViewById(id);
      if (tvJishenTitle == null) {
        break missingId;
      }

      id = R.id.tv_pengzu;
      TextView tvPengzu = (TextView) rootView.findViewById(id);
      if (tvPengzu == null) {
        break missingId;
      }

      id = R.id.tv_pengzu_title;
      TextView tvPengzuTitle = (TextView) rootView.findViewById(id);
      if (tvPengzuTitle == null) {
        break missingId;
      }

      id = R.id.tv_shichen_yiji_title;
      TextView tvShichenYijiTitle = (TextView) rootView.findViewById(id);
      if (tvShichenYijiTitle == null) {
        break missingId;
      }

      id = R.id.tv_taishen;
      TextView tvTaishen = (TextView) rootView.findViewById(id);
      if (tvTaishen == null) {
        break missingId;
      }

      id = R.id.tv_taishen_title;
      TextView tvTaishenTitle = (TextView) rootView.findViewById(id);
      if (tvTaishenTitle == null) {
        break missingId;
      }

      id = R.id.tv_wuxing;
      TextView tvWuxing = (TextView) rootView.findViewById(id);
      if (tvWuxing == null) {
        break missingId;
      }

      id = R.id.tv_wuxing_title;
      TextView tvWuxingTitle = (TextView) rootView.findViewById(id);
      if (tvWuxingTitle == null) {
        break missingId;
      }

      id = R.id.tv_xingxiu;
      TextView tvXingxiu = (TextView) rootView.findViewById(id);
      if (tvXingxiu == null) {
        break missingId;
      }

      id = R.id.tv_xingxiu_title;
      TextView tvXingxiuTitle = (TextView) rootView.findViewById(id);
      if (tvXingxiuTitle == null) {
        break missingId;
      }

      id = R.id.tv_xiongshen;
      TextView tvXiongshen = (TextView) rootView.findViewById(id);
      if (tvXiongshen == null) {
        break missingId;
      }

      id = R.id.tv_xiongshen_title;
      TextView tvXiongshenTitle = (TextView) rootView.findViewById(id);
      if (tvXiongshenTitle == null) {
        break missingId;
      }

      id = R.id.tv_xishen;
      TextView tvXishen = (TextView) rootView.findViewById(id);
      if (tvXishen == null) {
        break missingId;
      }

      id = R.id.tv_xishen_title;
      TextView tvXishenTitle = (TextView) rootView.findViewById(id);
      if (tvXishenTitle == null) {
        break missingId;
      }

      id = R.id.tv_yanggui;
      TextView tvYanggui = (TextView) rootView.findViewById(id);
      if (tvYanggui == null) {
        break missingId;
      }

      id = R.id.tv_yanggui_title;
      TextView tvYangguiTitle = (TextView) rootView.findViewById(id);
      if (tvYangguiTitle == null) {
        break missingId;
      }

      // Example trace: if tv_yi is absent, id is set to R.id.tv_yi, findViewById returns null, and
      // the break skips every later lookup and the return, leaving id at that value for the
      // message.
      id = R.id.tv_yi;
      TextView tvYi = (TextView) rootView.findViewById(id);
      if (tvYi == null) {
        break missingId;
      }

      id = R.id.tv_zhishen;
      TextView tvZhishen = (TextView) rootView.findViewById(id);
      if (tvZhishen == null) {
        break missingId;
      }

      id = R.id.tv_zhishen_title;
      TextView tvZhishenTitle = (TextView) rootView.findViewById(id);
      if (tvZhishenTitle == null) {
        break missingId;
      }

      // The final lookups are uncast View lookups, so for these IDs only their presence in the
      // tree is checked.
      id = R.id.view_divide_hdjy;
      View viewDivideHdjy = rootView.findViewById(id);
      if (viewDivideHdjy == null) {
        break missingId;
      }

      id = R.id.view_huangli_divide_row_1;
      View viewHuangliDivideRow1 = rootView.findViewById(id);
      if (viewHuangliDivideRow1 == null) {
        break missingId;
      }

      id = R.id.view_huangli_divide_row_2;
      View viewHuangliDivideRow2 = rootView.findViewById(id);
      if (viewHuangliDivideRow2 == null) {
        break missingId;
      }

      id = R.id.view_huangli_divide_row_3;
      View viewHuangliDivideRow3 = rootView.findViewById(id);
      if (viewHuangliDivideRow3 == null) {
        break missingId;
      }

      // Last lookup. Passing its check means every listed ID was found, so the constructor call
      // below receives no nulls.
      id = R.id.view_huangli_divide_row_4;
      View viewHuangliDivideRow4 = rootView.findViewById(id);
      if (viewHuangliDivideRow4 == null) {
        break missingId;
      }

      // The cast (LinearLayout) rootView repeats the cast made for rootLayout, so both arguments
      // refer to one object. The argument order mirrors the constructor exactly; same-typed
      // neighbours swapped here would still compile and bind views to the wrong fields.
      return new ViewHuangliDetailBinding((LinearLayout) rootView, adMobImgtext, clHuangliRow3,
          divideHuangliJishen, divideHuangliXiongshen, divideHuangliXishen, divideHuangliYanggui,
          dividerHuangliPengzuLeft, dividerHuangliPengzuRight, flHuangliCompass,
          flHuangliInterpret, huangliJixiong0, huangliJixiong1, huangliJixiong10,
          huangliJixiong11, huangliJixiong2, huangliJixiong3, huangliJixiong4, huangliJixiong5,
          huangliJixiong6, huangliJixiong7, huangliJixiong8, huangliJixiong9, ivAdPrivateClose,
          ivAdPrivateImg, ivQueryLuckyDay, llAdImgtext, llAdPrivateImg, llChongsha, llCompass,
          llExpandRegion, llHuangliCaishen, llHuangliFushen, llHuangliRow1, llJianchu, llJishen,
          llPengzu, rootLayout, llShichenYiji, llTaishen, llWuxing, llXingxiu, llXiongshen,
          llYijiContainer, llZhishen, rlExpandContainer, sivCompass, tvCaishen, tvCaishenTitle,
          tvChongsha, tvChongshaTitle, tvCompassDegree, tvDetailFold, tvExpand, tvFushen,
          tvFushenTitle, tvHuangliCompassGuide, tvHuangliDetailHdjy, tvJi, tvJianchuShiershen,
          tvJianchuShiershenTitle, tvJishen, tvJishenTitle, tvPengzu, tvPengzuTitle,
          tvShichenYijiTitle, tvTaishen, tvTaishenTitle, tvWuxing, tvWuxingTitle, tvXingxiu,
          tvXingxiuTitle, tvXiongshen, tvXiongshenTitle, tvXishen, tvXishenTitle, tvYanggui,
          tvYangguiTitle, tvYi, tvZhishen, tvZhishenTitle, viewDivideHdjy, viewHuangliDivideRow1,
          viewHuangliDivideRow2, viewHuangliDivideRow3, viewHuangliDivideRow4);
    }
    // getResourceName turns the numeric id into the "package:type/entry" form, so a missing tv_yi
    // yields a name ending in ":id/tv_yi". id always comes from R.id, so the name lookup has a
    // resource to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the block stops at the first null. After
    // that ID is added, the next run may report another. The message is the fixed prefix joined to
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
