package com.bellerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellerio.R;

/**
 * Binding for R.layout.activity_regimen_disk (the regimen dial screen), whose root must be a
 * ScrollView. Every field is non-null, because bind() throws instead of building a partial binding
 * when any listed view is missing.
 */
public final class ActivityRegimenDiskBinding implements ViewBinding {
  /**
   * Kept private and only handed out through getRoot(), typed as the ScrollView the layout root
   * must be.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every field holds a strong reference to its view, so a binding kept past the screen keeps the
   * whole view tree in memory.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDial;

  @NonNull
  public final ImageView ivDialShadow;

  @NonNull
  public final TextView tvBailu;

  @NonNull
  public final TextView tvChen;

  @NonNull
  public final TextView tvChenShichen;

  @NonNull
  public final TextView tvChou;

  @NonNull
  public final TextView tvChouShichen;

  @NonNull
  public final TextView tvChunfen;

  @NonNull
  public final TextView tvChushu;

  @NonNull
  public final TextView tvClothing;

  @NonNull
  public final TextView tvDachangjing;

  @NonNull
  public final TextView tvDahan;

  @NonNull
  public final TextView tvDanjing;

  @NonNull
  public final TextView tvDashu;

  @NonNull
  public final TextView tvDaxue;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayGanzhi;

  @NonNull
  public final TextView tvDiet;

  @NonNull
  public final TextView tvDongzhi;

  @NonNull
  public final TextView tvEmotion;

  @NonNull
  public final TextView tvExercise;

  @NonNull
  public final TextView tvFeijing;

  @NonNull
  public final TextView tvFood;

  @NonNull
  public final TextView tvGanjing;

  @NonNull
  public final TextView tvGuyu;

  @NonNull
  public final TextView tvHai;

  @NonNull
  public final TextView tvHaiShichen;

  @NonNull
  public final TextView tvHanlu;

  @NonNull
  public final TextView tvHourGanzhi;

  @NonNull
  public final TextView tvJieqiName;

  @NonNull
  public final TextView tvJingDangling;

  @NonNull
  public final TextView tvJingDesc;

  @NonNull
  public final TextView tvJingzhe;

  @NonNull
  public final TextView tvLichun;

  @NonNull
  public final TextView tvLidong;

  @NonNull
  public final TextView tvLiju;

  @NonNull
  public final TextView tvLiqiu;

  @NonNull
  public final TextView tvLixia;

  @NonNull
  public final TextView tvLunarDate;

  @NonNull
  public final TextView tvMangzhong;

  @NonNull
  public final TextView tvMao;

  @NonNull
  public final TextView tvMaoShichen;

  @NonNull
  public final TextView tvMonthGanzhi;

  @NonNull
  public final TextView tvPangguangjing;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPijing;

  @NonNull
  public final TextView tvQingming;

  @NonNull
  public final TextView tvQiufen;

  @NonNull
  public final TextView tvSanjiaojing;

  @NonNull
  public final TextView tvShen;

  @NonNull
  public final TextView tvShenShichen;

  @NonNull
  public final TextView tvShenjing;

  @NonNull
  public final TextView tvShichenDesc;

  @NonNull
  public final TextView tvShichenTip;

  @NonNull
  public final TextView tvShichenTitle;

  @NonNull
  public final TextView tvShuangjiang;

  @NonNull
  public final TextView tvSi;

  @NonNull
  public final TextView tvSiShichen;

  @NonNull
  public final TextView tvTimeRange;

  @NonNull
  public final TextView tvWei;

  @NonNull
  public final TextView tvWeiShichen;

  @NonNull
  public final TextView tvWeijing;

  @NonNull
  public final TextView tvWu;

  @NonNull
  public final TextView tvWuShichen;

  @NonNull
  public final TextView tvXiaochangjing;

  @NonNull
  public final TextView tvXiaohan;

  @NonNull
  public final TextView tvXiaoman;

  @NonNull
  public final TextView tvXiaoshu;

  @NonNull
  public final TextView tvXiaoxue;

  @NonNull
  public final TextView tvXiazhi;

  @NonNull
  public final TextView tvXinbaojing;

  @NonNull
  public final TextView tvXinjing;

  @NonNull
  public final TextView tvXu;

  @NonNull
  public final TextView tvXuShichen;

  @NonNull
  public final TextView tvYearGanzhi;

  @NonNull
  public final TextView tvYearMonth;

  @NonNull
  public final TextView tvYin;

  @NonNull
  public final TextView tvYinShichen;

  @NonNull
  public final TextView tvYou;

  @NonNull
  public final TextView tvYouShichen;

  @NonNull
  public final TextView tvYushui;

  @NonNull
  public final TextView tvZi;

  @NonNull
  public final TextView tvZiShichen;

  /**
   * Private so bind() is the only way in, which is what keeps every field non-null.
   */
  private ActivityRegimenDiskBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout contentLayout,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivDial,
      @NonNull ImageView ivDialShadow,
      @NonNull TextView tvBailu,
      @NonNull TextView tvChen,
      @NonNull TextView tvChenShichen,
      @NonNull TextView tvChou,
      @NonNull TextView tvChouShichen,
      @NonNull TextView tvChunfen,
      @NonNull TextView tvChushu,
      @NonNull TextView tvClothing,
      @NonNull TextView tvDachangjing,
      @NonNull TextView tvDahan,
      @NonNull TextView tvDanjing,
      @NonNull TextView tvDashu,
      @NonNull TextView tvDaxue,
      @NonNull TextView tvDay,
      @NonNull TextView tvDayGanzhi,
      @NonNull TextView tvDiet,
      @NonNull TextView tvDongzhi,
      @NonNull TextView tvEmotion,
      @NonNull TextView tvExercise,
      @NonNull TextView tvFeijing,
      @NonNull TextView tvFood,
      @NonNull TextView tvGanjing,
      @NonNull TextView tvGuyu,
      @NonNull TextView tvHai,
      @NonNull TextView tvHaiShichen,
      @NonNull TextView tvHanlu,
      @NonNull TextView tvHourGanzhi,
      @NonNull TextView tvJieqiName,
      @NonNull TextView tvJingDangling,
      @NonNull TextView tvJingDesc,
      @NonNull TextView tvJingzhe,
      @NonNull TextView tvLichun,
      @NonNull TextView tvLidong,
      @NonNull TextView tvLiju,
      @NonNull TextView tvLiqiu,
      @NonNull TextView tvLixia,
      @NonNull TextView tvLunarDate,
      @NonNull TextView tvMangzhong,
      @NonNull TextView tvMao,
      @NonNull TextView tvMaoShichen,
      @NonNull TextView tvMonthGanzhi,
      @NonNull TextView tvPangguangjing,
      @NonNull TextView tvPeriod,
      @NonNull TextView tvPijing,
      @NonNull TextView tvQingming,
      @NonNull TextView tvQiufen,
      @NonNull TextView tvSanjiaojing,
      @NonNull TextView tvShen,
      @NonNull TextView tvShenShichen,
      @NonNull TextView tvShenjing,
      @NonNull TextView tvShichenDesc,
      @NonNull TextView tvShichenTip,
      @NonNull TextView tvShichenTitle,
      @NonNull TextView tvShuangjiang,
      @NonNull TextView tvSi,
      @NonNull TextView tvSiShichen,
      @NonNull TextView tvTimeRange,
      @NonNull TextView tvWei,
      @NonNull TextView tvWeiShichen,
      @NonNull TextView tvWeijing,
      @NonNull TextView tvWu,
      @NonNull TextView tvWuShichen,
      @NonNull TextView tvXiaochangjing,
      @NonNull TextView tvXiaohan,
      @NonNull TextView tvXiaoman,
      @NonNull TextView tvXiaoshu,
      @NonNull TextView tvXiaoxue,
      @NonNull TextView tvXiazhi,
      @NonNull TextView tvXinbaojing,
      @NonNull TextView tvXinjing,
      @NonNull TextView tvXu,
      @NonNull TextView tvXuShichen,
      @NonNull TextView tvYearGanzhi,
      @NonNull TextView tvYearMonth,
      @NonNull TextView tvYin,
      @NonNull TextView tvYinShichen,
      @NonNull TextView tvYou,
      @NonNull TextView tvYouShichen,
      @NonNull TextView tvYushui,
      @NonNull TextView tvZi,
      @NonNull TextView tvZiShichen) {
    // Arguments are positional and almost all TextView, so swapping two here or in bind() compiles
    // and binds the wrong view without any error.
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivBack = ivBack;
    this.ivDial = ivDial;
    this.ivDialShadow = ivDialShadow;
    this.tvBailu = tvBailu;
    this.tvChen = tvChen;
    this.tvChenShichen = tvChenShichen;
    this.tvChou = tvChou;
    this.tvChouShichen = tvChouShichen;
    this.tvChunfen = tvChunfen;
    this.tvChushu = tvChushu;
    this.tvClothing = tvClothing;
    this.tvDachangjing = tvDachangjing;
    this.tvDahan = tvDahan;
    this.tvDanjing = tvDanjing;
    this.tvDashu = tvDashu;
    this.tvDaxue = tvDaxue;
    this.tvDay = tvDay;
    this.tvDayGanzhi = tvDayGanzhi;
    this.tvDiet = tvDiet;
    this.tvDongzhi = tvDongzhi;
    this.tvEmotion = tvEmotion;
    this.tvExercise = tvExercise;
    this.tvFeijing = tvFeijing;
    this.tvFood = tvFood;
    this.tvGanjing = tvGanjing;
    this.tvGuyu = tvGuyu;
    this.tvHai = tvHai;
    this.tvHaiShichen = tvHaiShichen;
    this.tvHanlu = tvHanlu;
    this.tvHourGanzhi = tvHourGanzhi;
    this.tvJieqiName = tvJieqiName;
    this.tvJingDangling = tvJingDangling;
    this.tvJingDesc = tvJingDesc;
    this.tvJingzhe = tvJingzhe;
    this.tvLichun = tvLichun;
    this.tvLidong = tvLidong;
    this.tvLiju = tvLiju;
    this.tvLiqiu = tvLiqiu;
    this.tvLixia = tvLixia;
    this.tvLunarDate = tvLunarDate;
    this.tvMangzhong = tvMangzhong;
    this.tvMao = tvMao;
    this.tvMaoShichen = tvMaoShichen;
    this.tvMonthGanzhi = tvMonthGanzhi;
    this.tvPangguangjing = tvPangguangjing;
    this.tvPeriod = tvPeriod;
    this.tvPijing = tvPijing;
    this.tvQingming = tvQingming;
    this.tvQiufen = tvQiufen;
    this.tvSanjiaojing = tvSanjiaojing;
    this.tvShen = tvShen;
    this.tvShenShichen = tvShenShichen;
    this.tvShenjing = tvShenjing;
    this.tvShichenDesc = tvShichenDesc;
    this.tvShichenTip = tvShichenTip;
    this.tvShichenTitle = tvShichenTitle;
    this.tvShuangjiang = tvShuangjiang;
    this.tvSi = tvSi;
    this.tvSiShichen = tvSiShichen;
    this.tvTimeRange = tvTimeRange;
    this.tvWei = tvWei;
    this.tvWeiShichen = tvWeiShichen;
    this.tvWeijing = tvWeijing;
    this.tvWu = tvWu;
    this.tvWuShichen = tvWuShichen;
    this.tvXiaochangjing = tvXiaochangjing;
    this.tvXiaohan = tvXiaohan;
    this.tvXiaoman = tvXiaoman;
    this.tvXiaoshu = tvXiaoshu;
    this.tvXiaoxue = tvXiaoxue;
    this.tvXiazhi = tvXiazhi;
    this.tvXinbaojing = tvXinbaojing;
    this.tvXinjing = tvXinjing;
    this.tvXu = tvXu;
    this.tvXuShichen = tvXuShichen;
    this.tvYearGanzhi = tvYearGanzhi;
    this.tvYearMonth = tvYearMonth;
    this.tvYin = tvYin;
    this.tvYinShichen = tvYinShichen;
    this.tvYou = tvYou;
    this.tvYouShichen = tvYouShichen;
    this.tvYushui = tvYushui;
    this.tvZi = tvZi;
    this.tvZiShichen = tvZiShichen;
  }

  /**
   * Returns the ScrollView type, not just View, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegimenDiskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes from the XML are not applied; use the
    // three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegimenDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so root is the layout's own root; inflating with attach set
    // would return the parent instead, and bind() would search the wrong view.
    View root = inflater.inflate(R.layout.activity_regimen_disk, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      // root carries layout params built from parent during inflate, and addView keeps them; it
      // becomes the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegimenDiskBinding bind(@NonNull View rootView) {
    // Each lookup stores its id before searching, so a break leaves id set to the first view not
    // found and the message names that view.
    int id;
    // Any break jumps past the return below to the throw; the block exits normally only through
    // that return.
    missingId: {
      id = R.id.content_layout;
      // findViewById searches rootView and all its descendants; with a duplicated id the first
      // match found is bound. A view of another class throws ClassCastException here, not the
      // missing-view message.
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported when several views are missing:
      // the first in this order.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_dial;
      ImageView ivDial = rootView.findViewById(id);
      if (ivDial == null) {
        break missingId;
      }

      id = R.id.iv_dial_shadow;
      ImageView ivDialShadow = rootView.findViewById(id);
      if (ivDialShadow == null) {
        break missingId;
      }

      id = R.id.tv_bailu;
      TextView tvBailu = rootView.findViewById(id);
      if (tvBailu == null) {
        break missingId;
      }

      id = R.id.tv_chen;
      TextView tvChen = rootView.findViewById(id);
      if (tvChen == null) {
        break missingId;
      }

      id = R.id.tv_chen_shichen;
      TextView tvChenShichen = rootView.findViewById(id);
      if (tvChenShichen == null) {
        break missingId;
      }

      id = R.id.tv_chou;
      TextView tvChou = rootView.findViewById(id);
      if (tvChou == null) {
        break missingId;
      }

      id = R.id.tv_chou_shichen;
      TextView tvChouShichen = rootView.findViewById(id);
      if (tvChouShichen == null) {
        break missingId;
      }

      id = R.id.tv_chunfen;
      TextView tvChunfen = rootView.findViewById(id);
      if (tvChunfen == null) {
        break missingId;
      }

      id = R.id.tv_chushu;
      TextView tvChushu = rootView.findViewById(id);
      if (tvChushu == null) {
        break missingId;
      }

      id = R.id.tv_clothing;
      TextView tvClothing = rootView.findViewById(id);
      if (tvClothing == null) {
        break missingId;
      }

      id = R.id.tv_dachangjing;
      TextView tvDachangjing = rootView.findViewById(id);
      if (tvDachangjing == null) {
        break missingId;
      }

      id = R.id.tv_dahan;
      TextView tvDahan = rootView.findViewById(id);
      if (tvDahan == null) {
        break missingId;
      }

      id = R.id.tv_danjing;
      TextView tvDanjing = rootView.findViewById(id);
      if (tvDanjing == null) {
        break missingId;
      }

      id = R.id.tv_dashu;
      TextView tvDashu = rootView.findViewById(id);
      if (tvDashu == null) {
        break missingId;
      }

      id = R.id.tv_daxue;
      TextView tvDaxue = rootView.findViewById(id);
      if (tvDaxue == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_day_ganzhi;
      TextView tvDayGanzhi = rootView.findViewById(id);
      if (tvDayGanzhi == null) {
        break missingId;
      }

      id = R.id.tv_diet;
      TextView tvDiet = rootView.findViewById(id);
      if (tvDiet == null) {
        break missingId;
      }

      id = R.id.tv_dongzhi;
      TextView tvDongzhi = rootView.findViewById(id);
      if (tvDongzhi == null) {
        break missingId;
      }

      id = R.id.tv_emotion;
      TextView tvEmotion = rootView.findViewById(id);
      if (tvEmotion == null) {
        break missingId;
      }

      id = R.id.tv_exercise;
      TextView tvExercise = rootView.findViewById(id);
      if (tvExercise == null) {
        break missingId;
      }

      id = R.id.tv_feijing;
      TextView tvFeijing = rootView.findViewById(id);
      if (tvFeijing == null) {
        break missingId;
      }

      id = R.id.tv_food;
      TextView tvFood = rootView.findViewById(id);
      if (tvFood == null) {
        break missingId;
      }

      id = R.id.tv_ganjing;
      TextView tvGanjing = rootView.findViewById(id);
      if (tvGanjing == null) {
        break missingId;
      }

      id = R.id.tv_guyu;
      TextView tvGuyu = rootView.findViewById(id);
      if (tvGuyu == null) {
        break missingId;
      }

      id = R.id.tv_hai;
      TextView tvHai = rootView.findViewById(id);
      if (tvHai == null) {
        break missingId;
      }

      id = R.id.tv_hai_shichen;
      TextView tvHaiShichen = rootView.findViewById(id);
      if (tvHaiShichen == null) {
        break missingId;
      }

      id = R.id.tv_hanlu;
      TextView tvHanlu = rootView.findViewById(id);
      if (tvHanlu == null) {
        break missingId;
      }

      id = R.id.tv_hour_ganzhi;
      TextView tvHourGanzhi = rootView.findViewById(id);
      if (tvHourGanzhi == null) {
        break missingId;
      }

      id = R.id.tv_jieqi_name;
      TextView tvJieqiName = rootView.findViewById(id);
      if (tvJieqiName == null) {
        break missingId;
      }

      id = R.id.tv_jing_dangling;
      TextView tvJingDangling = rootView.findViewById(id);
      if (tvJingDangling == null) {
        break missingId;
      }

      id = R.id.tv_jing_desc;
      TextView tvJingDesc = rootView.findViewById(id);
      if (tvJingDesc == null) {
        break missingId;
      }

      id = R.id.tv_jingzhe;
      TextView tvJingzhe = rootView.findViewById(id);
      if (tvJingzhe == null) {
        break missingId;
      }

      id = R.id.tv_lichun;
      TextView tvLichun = rootView.findViewById(id);
      if (tvLichun == null) {
        break missingId;
      }

      id = R.id.tv_lidong;
      TextView tvLidong = rootView.findViewById(id);
      if (tvLidong == null) {
        break missingId;
      }

      id = R.id.tv_liju;
      TextView tvLiju = rootView.findViewById(id);
      if (tvLiju == null) {
        break missingId;
      }

      id = R.id.tv_liqiu;
      TextView tvLiqiu = rootView.findViewById(id);
      if (tvLiqiu == null) {
        break missingId;
      }

      id = R.id.tv_lixia;
      TextView tvLixia = rootView.findViewById(id);
      if (tvLixia == null) {
        break missingId;
      }

      id = R.id.tv_lunar_date;
      TextView tvLunarDate = rootView.findViewById(id);
      if (tvLunarDate == null) {
        break missingId;
      }

      id = R.id.tv_mangzhong;
      TextView tvMangzhong = rootView.findViewById(id);
      if (tvMangzhong == null) {
        break missingId;
      }

      id = R.id.tv_mao;
      TextView tvMao = rootView.findViewById(id);
      if (tvMao == null) {
        break missingId;
      }

      id = R.id.tv_mao_shichen;
      TextView tvMaoShichen = rootView.findViewById(id);
      if (tvMaoShichen == null) {
        break missingId;
      }

      id = R.id.tv_month_ganzhi;
      TextView tvMonthGanzhi = rootView.findViewById(id);
      if (tvMonthGanzhi == null) {
        break missingId;
      }

      id = R.id.tv_pangguangjing;
      TextView tvPangguangjing = rootView.findViewById(id);
      if (tvPangguangjing == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = rootView.findViewById(id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_pijing;
      TextView tvPijing = rootView.findViewById(id);
      if (tvPijing == null) {
        break missingId;
      }

      id = R.id.tv_qingming;
      TextView tvQingming = rootView.findViewById(id);
      if (tvQingming == null) {
        break missingId;
      }

      id = R.id.tv_qiufen;
      TextView tvQiufen = rootView.findViewById(id);
      if (tvQiufen == null) {
        break missingId;
      }

      id = R.id.tv_sanjiaojing;
      TextView tvSanjiaojing = rootView.findViewById(id);
      if (tvSanjiaojing == null) {
        break missingId;
      }

      id = R.id.tv_shen;
      TextView tvShen = rootView.findViewById(id);
      if (tvShen == null) {
        break missingId;
      }

      id = R.id.tv_shen_shichen;
      TextView tvShenShichen = rootView.findViewById(id);
      if (tvShenShichen == null) {
        break missingId;
      }

      id = R.id.tv_shenjing;
      TextView tvShenjing = rootView.findViewById(id);
      if (tvShenjing == null) {
        break missingId;
      }

      id = R.id.tv_shichen_desc;
      TextView tvShichenDesc = rootView.findViewById(id);
      if (tvShichenDesc == null) {
        break missingId;
      }

      id = R.id.tv_shichen_tip;
      TextView tvShichenTip = rootView.findViewById(id);
      if (tvShichenTip == null) {
        break missingId;
      }

      id = R.id.tv_shichen_title;
      TextView tvShichenTitle = rootView.findViewById(id);
      if (tvShichenTitle == null) {
        break missingId;
      }

      id = R.id.tv_shuangjiang;
      TextView tvShuangjiang = rootView.findViewById(id);
      if (tvShuangjiang == null) {
        break missingId;
      }

      id = R.id.tv_si;
      TextView tvSi = rootView.findViewById(id);
      if (tvSi == null) {
        break missingId;
      }

      id = R.id.tv_si_shichen;
      TextView tvSiShichen = rootView.findViewById(id);
      if (tvSiShichen == null) {
        break missingId;
      }

      id = R.id.tv_time_range;
      TextView tvTimeRange = rootView.findViewById(id);
      if (tvTimeRange == null) {
        break missingId;
      }

      id = R.id.tv_wei;
      TextView tvWei = rootView.findViewById(id);
      if (tvWei == null) {
        break missingId;
      }

      id = R.id.tv_wei_shichen;
      TextView tvWeiShichen = rootView.findViewById(id);
      if (tvWeiShichen == null) {
        break missingId;
      }

      id = R.id.tv_weijing;
      TextView tvWeijing = rootView.findViewById(id);
      if (tvWeijing == null) {
        break missingId;
      }

      id = R.id.tv_wu;
      TextView tvWu = rootView.findViewById(id);
      if (tvWu == null) {
        break missingId;
      }

      id = R.id.tv_wu_shichen;
      TextView tvWuShichen = rootView.findViewById(id);
      if (tvWuShichen == null) {
        break missingId;
      }

      id = R.id.tv_xiaochangjing;
      TextView tvXiaochangjing = rootView.findViewById(id);
      if (tvXiaochangjing == null) {
        break missingId;
      }

      id = R.id.tv_xiaohan;
      TextView tvXiaohan = rootView.findViewById(id);
      if (tvXiaohan == null) {
        break missingId;
      }

      id = R.id.tv_xiaoman;
      TextView tvXiaoman = rootView.findViewById(id);
      if (tvXiaoman == null) {
        break missingId;
      }

      id = R.id.tv_xiaoshu;
      TextView tvXiaoshu = rootView.findViewById(id);
      if (tvXiaoshu == null) {
        break missingId;
      }

      id = R.id.tv_xiaoxue;
      TextView tvXiaoxue = rootView.findViewById(id);
      if (tvXiaoxue == null) {
        break missingId;
      }

      id = R.id.tv_xiazhi;
      TextView tvXiazhi = rootView.findViewById(id);
      if (tvXiazhi == null) {
        break missingId;
      }

      id = R.id.tv_xinbaojing;
      TextView tvXinbaojing = rootView.findViewById(id);
      if (tvXinbaojing == null) {
        break missingId;
      }

      id = R.id.tv_xinjing;
      TextView tvXinjing = rootView.findViewById(id);
      if (tvXinjing == null) {
        break missingId;
      }

      id = R.id.tv_xu;
      TextView tvXu = rootView.findViewById(id);
      if (tvXu == null) {
        break missingId;
      }

      id = R.id.tv_xu_shichen;
      TextView tvXuShichen = rootView.findViewById(id);
      if (tvXuShichen == null) {
        break missingId;
      }

      id = R.id.tv_year_ganzhi;
      TextView tvYearGanzhi = rootView.findViewById(id);
      if (tvYearGanzhi == null) {
        break missingId;
      }

      id = R.id.tv_year_month;
      TextView tvYearMonth = rootView.findViewById(id);
      if (tvYearMonth == null) {
        break missingId;
      }

      id = R.id.tv_yin;
      TextView tvYin = rootView.findViewById(id);
      if (tvYin == null) {
        break missingId;
      }

      id = R.id.tv_yin_shichen;
      TextView tvYinShichen = rootView.findViewById(id);
      if (tvYinShichen == null) {
        break missingId;
      }

      id = R.id.tv_you;
      TextView tvYou = rootView.findViewById(id);
      if (tvYou == null) {
        break missingId;
      }

      id = R.id.tv_you_shichen;
      TextView tvYouShichen = rootView.findViewById(id);
      if (tvYouShichen == null) {
        break missingId;
      }

      id = R.id.tv_yushui;
      TextView tvYushui = rootView.findViewById(id);
      if (tvYushui == null) {
        break missingId;
      }

      id = R.id.tv_zi;
      TextView tvZi = rootView.findViewById(id);
      if (tvZi == null) {
        break missingId;
      }

      id = R.id.tv_zi_shichen;
      TextView tvZiShichen = rootView.findViewById(id);
      if (tvZiShichen == null) {
        break missingId;
      }

      // The cast runs only after every view was found; a root that is not a ScrollView throws
      // ClassCastException here.
      return new ActivityRegimenDiskBinding((ScrollView) rootView,
          contentLayout, ivBack, ivDial, ivDialShadow, tvBailu, tvChen, tvChenShichen, tvChou,
          tvChouShichen, tvChunfen, tvChushu, tvClothing, tvDachangjing, tvDahan, tvDanjing,
          tvDashu, tvDaxue, tvDay, tvDayGanzhi, tvDiet, tvDongzhi, tvEmotion, tvExercise, tvFeijing,
          tvFood, tvGanjing, tvGuyu, tvHai, tvHaiShichen, tvHanlu, tvHourGanzhi, tvJieqiName,
          tvJingDangling, tvJingDesc, tvJingzhe, tvLichun, tvLidong, tvLiju, tvLiqiu, tvLixia,
          tvLunarDate, tvMangzhong, tvMao, tvMaoShichen, tvMonthGanzhi, tvPangguangjing, tvPeriod,
          tvPijing, tvQingming, tvQiufen, tvSanjiaojing, tvShen, tvShenShichen, tvShenjing,
          tvShichenDesc, tvShichenTip, tvShichenTitle, tvShuangjiang, tvSi, tvSiShichen,
          tvTimeRange, tvWei, tvWeiShichen, tvWeijing, tvWu, tvWuShichen, tvXiaochangjing,
          tvXiaohan, tvXiaoman, tvXiaoshu, tvXiaoxue, tvXiazhi, tvXinbaojing, tvXinjing, tvXu,
          tvXuShichen, tvYearGanzhi, tvYearMonth, tvYin, tvYinShichen, tvYou, tvYouShichen,
          tvYushui, tvZi, tvZiShichen);
    }
    // Gives the full "package:type/name" name, so the message points at the layout id, not a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never get a partly bound screen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
