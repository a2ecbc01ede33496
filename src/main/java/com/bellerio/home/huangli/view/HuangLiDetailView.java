/*
 * Shows the almanac details for one chosen date, with an ad slot, a compass readout and a share
 * image. setDate copies the date and starts LoadHuangLiTask. Its onPreExecute works out the solar,
 * lunar and sexagenary indexes on the UI thread and sends the header strings to the listener.
 * doInBackground turns those indexes into a HuangLiDetail, and onPostExecute stores it in the
 * shared `detail` field and fills the views. Most taps on the detail rows go through
 * unlockAndOpenTrans, which may ask for a video or paid unlock first. The image-text ad slot first
 * tries a self-run image and falls back to a mob ad view, which loadMobAd reloads when the view is
 * re-attached and on every Nth tab refresh.
 */
package com.bellerio.home.huangli.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bellerio.R;
import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.activity.HuangLiTimeDetailActivity;
import com.bellerio.activity.HuangliTransActivity;
import com.bellerio.activity.LuckyDayInquiryActivity;
import com.bellerio.activity.ShareActivity;
import com.bellerio.advertise.IMobATView;
import com.bellerio.advertise.MobAdCallback;
import com.bellerio.advertise.video.view.VideoUnlockDialogBuilder;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.bean.DateInfo;
import com.bellerio.bean.HuangLiDetail;
import com.bellerio.compass.view.CompassActivity;
import com.bellerio.database.JiXiongDatabaseLoader;
import com.bellerio.database.entity.FestivalEntity;
import com.bellerio.database.entity.JiXiongEntity;
import com.bellerio.festival.FestivalHelper;
import com.bellerio.http.entity.tab.HuangLiTabEntity;
import com.bellerio.huang.HuangLiUtils;
import com.bellerio.huang.HuangliDataLoader;
import com.bellerio.lunar.LunarCalendarHelper;
import com.bellerio.lunar.LunarConverter;
import com.bellerio.platformTopon.advertise.view.ImgTextATView;
import com.bellerio.share.ShareHelper;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.BitmapUtils;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.LinkRouter;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.ThreadPoolUtils;
import com.bellerio.utils.preferences.HuangLiTabPrefs;
import com.bellerio.view.MaskableImageView;
import com.bellerio.view.SquareImageView;
import com.rj.util.ToastUtils;
import com.rj.util.statistic.StatisticHelper;

import app.init.AppContextHolder;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class HuangLiDetailView extends FrameLayout {

    /**
     * File name, inside the share directory, that each share overwrites with the rendered almanac
     * image.
     */
    private static final String SHARE_FILE_NAME = "HuangLiDetailView_Share";

    /**
     * Replaces every whitespace or dot character in the yi/ji texts, so "a.b" becomes "a  b".
     */
    public static final String DOUBLE_SPACE = "  ";   //双空格隔开

    /**
     * Taken from ThreadPoolUtils.getInstance() on the first runInBackground call.
     */
    protected ThreadPoolUtils threadPoolUtils;

    /**
     * Ad view created by showImgTextAd; loadMobAd does nothing with it while it is null.
     */
    private IMobATView mobAdView;

    private LinearLayout llExpandRegion;
    private LinearLayout llYiJiContainer;
    private LinearLayout llAdImgText;
    private LinearLayout llAdPrivateImg;
    private FrameLayout flAdMobImgText;
    private ImageView ivAdPrivateImg;
    private MaskableImageView ivQueryLuckyDay;

    private View flHuangLiInterpret;
    private View tvDetailFold;
    private View rlExpandContainer;
    private View compassGuideView;

    private TextView tvYi;
    private TextView tvHuangDiJiYuan;
    private TextView tvJi;

    private TextView tvCompassDegree;

    private TextView tvChongSha;
    private TextView tvCaiShen;
    private TextView tvFuShen;
    private TextView tvXiShen;
    private TextView tvYangGui;
    private TextView tvWuXing;
    private TextView tvTaiShen;
    private TextView tvPengZhu;
    private TextView tvXingXiu;
    private TextView tvZhiShen;
    private TextView tvJianChuShiErShen;
    private TextView tvJiShen;
    private TextView tvXiongShen;

    private View compassView;
    private SquareImageView sivCompass;
    /**
     * One cell per two-hour period (时辰), 12 in all, filled by index in bindDetail.
     */
    private TextView[] tvJiXiong = new TextView[12];

    private Context context;
    private HuangLiDetailListener detailListener;

    /**
     * Counts attaches so that onAttachedToWindow can skip the first one and reload the ad only on
     * later ones.
     */
    private int attachCount = 0;
    /**
     * Incremented by onTabRefresh only while REFRESH_INTERVAL is above zero; a multiple of the
     * interval triggers an ad reload.
     */
    private int refreshCount = 0;
    /**
     * Read once from preferences when the class loads; zero or less turns the refresh-triggered
     * reload off.
     */
    public static int REFRESH_INTERVAL = HuangLiTabPrefs.INSTANCE.getSwitchMultipleToRefreshAd();    //刷新N次生效

    private CalendarBaseActivity activity;
    /**
     * Private copy of the last date passed to setDate; the time-detail and interpretation screens
     * are launched with it.
     */
    private Calendar calendar;
    /**
     * Null until the first LoadHuangLiTask finishes; the compass click and shareHuangLi do nothing
     * while it is null.
     */
    private HuangLiDetail detail;

    /**
     * Off-screen layout rebuilt by inflateShareView on each share and then rendered into a bitmap.
     */
    private View shareView;

    public HuangLiDetailView(Context context) {
        this(context, null);
    }

    public HuangLiDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HuangLiDetailView(Context context, AttributeSet attrs, int defStyle) {
        // Field initializers such as clickListener and tvJiXiong run after super() and before
        // initViews, so the listener already exists when initViews attaches it.
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Truncates the angle to an int and maps it into eight 45° sectors, with north spanning both
     * ends of the circle. For example, 50.7 becomes 50 and reads "东北 50°", while 350 falls in
     * north. Any value below 0 or above 360 gives an empty label.
     */
    private void setCompassDegreeText(float rotateDegree) {
        String compassDirection;

        int degree = (int) rotateDegree;

        if ((degree >= 0 && degree <= 23) || (degree > 338 && degree <= 360)) {
            compassDirection = "北 " + degree + "°";
        } else if (degree > 23 && degree <= 68) {
            compassDirection = "东北 " + degree + "°";
        } else if (degree > 68 && degree <= 113) {
            compassDirection = "东 " + degree + "°";
        } else if (degree > 113 && degree <= 158) {
            compassDirection = "东南 " + degree + "°";
        } else if (degree > 158 && degree <= 203) {
            compassDirection = "南 " + degree + "°";
        } else if (degree > 203 && degree <= 248) {
            compassDirection = "西南 " + degree + "°";
        } else if (degree > 248 && degree <= 293) {
            compassDirection = "西 " + degree + "°";
        } else if (degree > 293 && degree <= 338) {
            compassDirection = "西北 " + degree + "°";
        } else {
            compassDirection = "";
        }

        tvCompassDegree.setText(compassDirection);
    }

    /**
     * Builds the share layout from the loaded detail; with no detail it returns before inflating,
     * so shareView keeps its previous value.
     */
    private void inflateShareView(final Context context) {
        if (detail == null) {
            return;
        }

        shareView = LayoutInflater.from(context).inflate(R.layout.share_huangli_layout, null);

        TextView tvDateYear = shareView.findViewById(R.id.tv_share_huangli_year);
        TextView tvDateMonth = shareView.findViewById(R.id.tv_share_huangli_month);
        TextView tvDateDay = shareView.findViewById(R.id.tv_share_huangli_day);
        TextView tvDateWeek = shareView.findViewById(R.id.tv_share_huangli_week);
        TextView tvDateSolarTerm = shareView.findViewById(R.id.tv_share_huangli_solar_term);
        TextView tvDateFestival = shareView.findViewById(R.id.tv_share_huangli_festival);
        TextView tvDateLunar = shareView.findViewById(R.id.tv_share_huangli_lunar_date);
        TextView tvDateCyclical = shareView.findViewById(R.id.tv_share_huangli_cyclical);
        TextView tvYi = shareView.findViewById(R.id.tv_share_huangli_appropriate);
        TextView tvJi = shareView.findViewById(R.id.tv_share_huangli_ji);
        TextView tvTime = shareView.findViewById(R.id.tv_share_huangli_shi_chen);
        ImageView ivIcon = shareView.findViewById(R.id.iv_share_huangli_sc_state);
        TextView tvChongSha = shareView.findViewById(R.id.tv_share_huangli_sc_chong_sha);
        TextView tvCaiXi = shareView.findViewById(R.id.tv_share_huangli_sc_god_dir);

        if (detail.getSolar() != null) {
            // The month text is picked from HuangLiUtils.chineseNumbers by the stored solar month
            // value, which is Calendar.MONTH as recorded in onPreExecute.
            tvDateYear.setText(context.getString(R.string.huangli_date_year, detail.getSolar().getYear()));
            tvDateMonth.setText(context.getString(R.string.huangli_date_month,
                    HuangLiUtils.chineseNumbers[detail.getSolar().getMonth()]));
            tvDateDay.setText(String.valueOf(detail.getSolar().getDay()));
        }

        tvDateWeek.setText(detail.getWeek());

        if (TextUtils.isEmpty(detail.getSolarTerm())) {
            tvDateSolarTerm.setVisibility(GONE);
        } else {
            tvDateSolarTerm.setText(detail.getSolarTerm());
            tvDateSolarTerm.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(detail.getFestival())) {
            tvDateFestival.setVisibility(GONE);
        } else {
            tvDateFestival.setText(detail.getFestival());
            tvDateFestival.setVisibility(VISIBLE);
        }

        tvDateLunar.setText(detail.getLunar()
                + context.getString(R.string.huangli_share_zodiac, detail.getZodiac()));

        DateInfo cyclical = detail.getCyclical();
        if (cyclical != null) {
            String year = LunarCalendarHelper.getYearGanzhi(cyclical.getYear());
            String month = LunarCalendarHelper.getYearGanzhi(cyclical.getMonth());
            String day = LunarCalendarHelper.getYearGanzhi(cyclical.getDay());

            tvDateCyclical.setText(context.getString(R.string.huangli_date_cyclical,
                    year, detail.getZodiac(), month, day));

            // The period index comes from the device clock rather than the shown date. (hour + 1)
            // / 2 % 12 maps 23:00 and 00:xx to 0, 01:xx to 1, and 13:xx to 7.
            int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12;

            // Combines the day's sexagenary index with the period's starting hour (index × 2) to
            // get that period's sexagenary index.
            int hourIndex = LunarCalendarHelper.calcSixtyCycleIndex(cyclical.getDay(), hour * 2);
            tvTime.setText(context.getString(R.string.huangli_date_hour,
                    LunarCalendarHelper.getYearGanzhi(hourIndex)));

            // Holds one luck character per period; the loop below reads position `hour` and falls
            // back to "吉" if nothing matches.
            String str = HuangLiUtils.getDayLuck(cyclical.getDay());

            String currentHourLuck = "吉";
            for (int i = 0; i < 12; i++) {
                if (hour == i) {
                    currentHourLuck = String.valueOf(str.charAt(i));
                    break;
                }
            }

            ivIcon.setImageResource("吉".equals(currentHourLuck) ?
                    R.drawable.share_huangli_icon_ji : R.drawable.share_huangli_icon_xiong);

            tvChongSha.setText(HuangLiUtils.shiChenHours[hour] + " "
                    + HuangLiUtils.getChong(hourIndex, false) + HuangLiUtils.getHourDirectionByIndex(hourIndex));

            // Each label (财神, 福神, 生门, 喜神) is coloured with the same gold span and followed by the
            // direction for the current period.
            SpannableStringBuilder sb = new SpannableStringBuilder();
            String caishen = context.getString(R.string.caishen);
            sb.append(caishen, new ForegroundColorSpan(Color.parseColor("#BF9D76")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(" ").append(HuangLiUtils.getStemDirection(hourIndex)).append("   ");

            String fushen = context.getString(R.string.fushen);
            sb.append(fushen, new ForegroundColorSpan(Color.parseColor("#BF9D76")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(" ").append(HuangLiUtils.getCardinalDirection(hourIndex)).append("   ");

            String shengmen = context.getString(R.string.shengmen);
            sb.append(shengmen, new ForegroundColorSpan(Color.parseColor("#BF9D76")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(" ").append(HuangLiUtils.getSixtyDayDirection(hourIndex)).append("   ");

            String xishen = context.getString(R.string.xishen);
            sb.append(xishen, new ForegroundColorSpan(Color.parseColor("#BF9D76")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(" ").append(HuangLiUtils.getStemDirectionByIndex(hourIndex));

            tvCaiXi.setText(sb);
        }

        tvYi.setText(detail.getAppropriate());
        tvJi.setText(detail.getTaboo());
    }

    /**
     * Pairs space-separated words onto lines: words at even indexes are followed by a space, words
     * at odd indexes by a line break, and the last word by nothing. For example, "a b c d e"
     * becomes "a b\nc d\ne". A null input gives "", and a doubled space makes an empty token that
     * shifts the pairing.
     */
    private String formatJiShenText(String text) {
        StringBuilder sb = new StringBuilder();

        if (text != null) {
            String[] array = text.split(" ");

            for (int i = 0; i < array.length; i++) {
                if (i % 2 == 1) {
                    sb.append(array[i]);
                    if (i != array.length - 1) {
                        sb.append("\n");
                    }
                } else {
                    sb.append(array[i]);
                    if (i != array.length - 1) {
                        sb.append(" ");
                    }
                }
            }
        }

        return sb.toString();
    }

    /**
     * Casts the context to CalendarBaseActivity, so any other context throws ClassCastException
     * here.
     */
    private void initViews(Context context) {
        this.context = context;
        this.activity = (CalendarBaseActivity) context;

        // Inflates the layout into this FrameLayout; the params that follow set match_parent width
        // (-1) and wrap_content height (-2).
        LayoutInflater.from(context).inflate(R.layout.view_huangli_detail, this);
        setLayoutParams(new ViewGroup.LayoutParams(-1, -2));

        tvYi = findViewById(R.id.tv_yi);
        tvYi.setOnClickListener(clickListener);

        tvJi = findViewById(R.id.tv_ji);
        tvJi.setOnClickListener(clickListener);

        ivQueryLuckyDay = findViewById(R.id.iv_query_lucky_day);
        ivQueryLuckyDay.setOnClickListener(clickListener);

        findViewById(R.id.ll_shichen_yiji).setOnClickListener(clickListener);

        // Binds the 12 period cells in order; bindDetail and the hour loop in doInBackground rely
        // on index i meaning the same period in all three places.
        tvJiXiong[0] = findViewById(R.id.huangli_jixiong_0);
        tvJiXiong[1] = findViewById(R.id.huangli_jixiong_1);
        tvJiXiong[2] = findViewById(R.id.huangli_jixiong_2);
        tvJiXiong[3] = findViewById(R.id.huangli_jixiong_3);
        tvJiXiong[4] = findViewById(R.id.huangli_jixiong_4);
        tvJiXiong[5] = findViewById(R.id.huangli_jixiong_5);
        tvJiXiong[6] = findViewById(R.id.huangli_jixiong_6);
        tvJiXiong[7] = findViewById(R.id.huangli_jixiong_7);
        tvJiXiong[8] = findViewById(R.id.huangli_jixiong_8);
        tvJiXiong[9] = findViewById(R.id.huangli_jixiong_9);
        tvJiXiong[10] = findViewById(R.id.huangli_jixiong_10);
        tvJiXiong[11] = findViewById(R.id.huangli_jixiong_11);

        tvHuangDiJiYuan = findViewById(R.id.tv_huangli_detail_hdjy);

        compassGuideView = findViewById(R.id.tv_huangli_compass_guide);
        compassGuideView.setOnClickListener(clickListener);

        compassView = findViewById(R.id.ll_compass);
        compassView.setOnClickListener(clickListener);

        sivCompass = findViewById(R.id.siv_compass);
        tvCompassDegree = findViewById(R.id.tv_compass_degree);

        tvCaiShen = findViewById(R.id.tv_caishen);
        tvFuShen = findViewById(R.id.tv_fushen);
        tvXiShen = findViewById(R.id.tv_xishen);
        tvYangGui = findViewById(R.id.tv_yanggui);

        tvChongSha = findViewById(R.id.tv_chongsha);
        tvWuXing = findViewById(R.id.tv_wuxing);
        tvTaiShen = findViewById(R.id.tv_taishen);
        tvPengZhu = findViewById(R.id.tv_pengzu);
        tvXingXiu = findViewById(R.id.tv_xingxiu);
        tvZhiShen = findViewById(R.id.tv_zhishen);
        tvJianChuShiErShen = findViewById(R.id.tv_jianchu_shiershen);
        tvJiShen = findViewById(R.id.tv_jishen);
        tvXiongShen = findViewById(R.id.tv_xiongshen);

        tvHuangDiJiYuan.setOnClickListener(clickListener);
        findViewById(R.id.ll_chongsha).setOnClickListener(clickListener);
        findViewById(R.id.ll_wuxing).setOnClickListener(clickListener);
        findViewById(R.id.ll_taishen).setOnClickListener(clickListener);
        findViewById(R.id.ll_pengzu).setOnClickListener(clickListener);
        findViewById(R.id.ll_xingxiu).setOnClickListener(clickListener);
        findViewById(R.id.ll_zhishen).setOnClickListener(clickListener);
        findViewById(R.id.ll_jianchu).setOnClickListener(clickListener);
        findViewById(R.id.ll_jishen).setOnClickListener(clickListener);
        findViewById(R.id.ll_xiongshen).setOnClickListener(clickListener);
        flHuangLiInterpret = findViewById(R.id.fl_huangli_interpret);
        flHuangLiInterpret.setOnClickListener(clickListener);

        llExpandRegion = findViewById(R.id.ll_expand_region);
        llYiJiContainer = findViewById(R.id.ll_yiji_container);
        llAdImgText = findViewById(R.id.ll_ad_imgtext);
        llAdPrivateImg = findViewById(R.id.ll_ad_private_img);
        ivAdPrivateImg = findViewById(R.id.iv_ad_private_img);
        // Closing the self-run ad hides the whole image-text slot, not only the private image.
        findViewById(R.id.iv_ad_private_close).setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                llAdImgText.setVisibility(GONE);
                StatisticHelper.reportEvent("黄历页-左图右文广告位-自运营广告-关闭");
            }
        }));

        flAdMobImgText = findViewById(R.id.ad_mob_imgtext);

        rlExpandContainer = findViewById(R.id.rl_expand_container);
        // The expand control and the fold link swap the visibility of the detail region and the
        // expand control in opposite directions.
        rlExpandContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llExpandRegion.setVisibility(VISIBLE);
                rlExpandContainer.setVisibility(GONE);
            }
        });

        tvDetailFold = findViewById(R.id.tv_detail_fold);
        tvDetailFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llExpandRegion.setVisibility(GONE);
                rlExpandContainer.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Switches the slot to the mob ad container, which lets loadPrivateImgAd fall back to it. The
     * null check skips the switch if the slot views were never bound.
     */
    private void showImgTextAd() {
        if (llAdPrivateImg == null) {
            return;
        }

        llAdImgText.setVisibility(VISIBLE);
        llAdPrivateImg.setVisibility(GONE);
        flAdMobImgText.setVisibility(VISIBLE);

        // A new ad view replaces any earlier one in the container and becomes the target of later
        // loadMobAd calls.
        ImgTextATView imgTextATView = new ImgTextATView(context, null, 3);

        flAdMobImgText.removeAllViews();
        flAdMobImgText.addView(imgTextATView);

        mobAdView = imgTextATView;
        loadMobAd();
    }

    /**
     * Single throttled handler for all detail rows. The number passed to unlockAndOpenTrans picks
     * the interpretation section: 0 for the 黄帝纪元 row and the modern-text entry, 1 for 宜 and 忌, and
     * 2–10 for the other rows.
     */
    private LimitClickWrapper clickListener = new LimitClickWrapper(new OnLimitClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_chongsha: {
                    unlockAndOpenTrans(2);
                    StatisticHelper.reportEvent("黄历tab页-冲煞");
                    break;
                }
                case R.id.ll_compass:
                case R.id.tv_huangli_compass_guide: {
                    // The compass needs the loaded god directions, so taps before the first load
                    // finishes are ignored, as are taps while the compass switch is off.
                    if (detail == null) {
                        return;
                    }

                    if (!HuangLiTabPrefs.INSTANCE.isCompassSwitchOn()) {
                        return;
                    }

                    compassGuideView.setVisibility(GONE);
                    // 手动点击之后标记为已显示
                    HuangLiTabPrefs.INSTANCE.markGuideCompassShown();

                    // AR罗盘指南针
                    Intent intent = new Intent(context, CompassActivity.class);

                    // Directions are passed in the order 喜神, 财神, 生门, 福神.
                    intent.putExtra("godDirections", new String[]{
                            detail.getXiShen(),
                            detail.getCaiShen(),
                            detail.getShengDoor(),
                            detail.getFuShen()
                    });

                    context.startActivity(intent);

                    StatisticHelper.reportEvent("黄历Tab-AR吉凶罗盘-点击");
                    break;
                }
                case R.id.ll_wuxing: {
                    unlockAndOpenTrans(3);
                    StatisticHelper.reportEvent("黄历tab页-五行");
                    break;
                }
                case R.id.ll_taishen: {
                    unlockAndOpenTrans(4);
                    StatisticHelper.reportEvent("黄历tab页-今日胎神");
                    break;
                }
                case R.id.ll_pengzu: {
                    unlockAndOpenTrans(5);
                    StatisticHelper.reportEvent("黄历tab页-彭祖百忌");
                    break;
                }
                case R.id.ll_xingxiu: {
                    unlockAndOpenTrans(6);
                    StatisticHelper.reportEvent("黄历tab页-二十八星宿");
                    break;
                }
                case R.id.ll_zhishen: {
                    unlockAndOpenTrans(7);
                    StatisticHelper.reportEvent("黄历tab页-值神");
                    break;
                }
                case R.id.ll_jianchu: {
                    unlockAndOpenTrans(8);
                    StatisticHelper.reportEvent("黄历tab页-建除");
                    break;
                }
                case R.id.ll_jishen: {
                    unlockAndOpenTrans(9);
                    StatisticHelper.reportEvent("黄历tab页-吉神");
                    break;
                }
                case R.id.ll_xiongshen: {
                    unlockAndOpenTrans(10);
                    StatisticHelper.reportEvent("黄历tab页-凶神");
                    break;
                }
                case R.id.ll_shichen_yiji: {
                    // Uses the view's own calendar copy, which is null if setDate has not run yet.
                    HuangLiTimeDetailActivity.launch(getContext(), calendar);
                    StatisticHelper.reportEvent("黄历tab页-时辰宜忌");
                    break;
                }
                case R.id.tv_huangli_detail_hdjy: {//黄帝纪元
                    unlockAndOpenTrans(0);
                    StatisticHelper.reportEvent("黄历tab页-黄帝纪元");
                    break;
                }
                case R.id.fl_huangli_interpret: {
                    unlockAndOpenTrans(0);
                    StatisticHelper.reportEvent("黄历tab页-查看现代文解读");
                    StatisticsReporter.report("almanacPage_modernTextClick");
                    break;
                }
                case R.id.tv_ji: {
                    unlockAndOpenTrans(1);
                    StatisticHelper.reportEvent("黄历tab页-忌");
                    break;
                }
                case R.id.tv_yi: {
                    unlockAndOpenTrans(1);
                    StatisticHelper.reportEvent("黄历tab页-宜");
                    break;
                }
                case R.id.iv_query_lucky_day: {
                    LuckyDayInquiryActivity.start(context, null);
                    StatisticHelper.reportEvent("黄历Tab-择吉日-点击");
                    StatisticsReporter.report("almanacPage_chooseDateClick");
                    break;
                }
                default: {
                    break;
                }
            }
        }
    });

    /**
     * When an unlock is required and the context is an Activity, a dialog offers video or paid
     * unlock. A video unlock opens the section at once. A paid unlock instead passes
     * {"huangli_trans_pos": position} to the pay dialog, and nothing here opens the section. In
     * every other case the section opens directly.
     */
    private void unlockAndOpenTrans(final int position) {
        if (HuangLiTabPrefs.INSTANCE.isInterpretUnlockRequired() && context instanceof Activity) {
            VideoUnlockDialogBuilder.INSTANCE.show((Activity) context,
                    5,
                    HuangLiTabPrefs.INSTANCE.getUnlockVideoFrom(),
                    HuangLiTabPrefs.INSTANCE.getUnlockVideoUrl(),
                    HuangLiTabPrefs.INSTANCE.isInterpretSupportPayUnlock(),
                    new VideoUnlockDialogBuilder.UnlockCallback() {
                        @Override
                        public void payUnlock() {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                // put can only throw for this key and int value in unusual cases;
                                // any failure is dropped and an empty JSON object is sent.
                                jsonObject.put("huangli_trans_pos", position);
                            } catch (Throwable e) {
                            }

                            VideoUnlockDialogBuilder.INSTANCE.showPayPlatformDialog((Activity) context, 5, jsonObject.toString());
                        }

                        @Override
                        public void videoUnlock() {
                            openHuangLiTrans(position);
                        }
                    });
        } else {
            openHuangLiTrans(position);
        }
    }

    /**
     * Three phases of AsyncTask share the instance fields. onPreExecute (UI thread) fills the date
     * indexes, doInBackground reads them to build the detail, and onPostExecute attaches them to
     * the result.
     */
    private class LoadHuangLiTask extends AsyncTask<Calendar, Void, HuangLiDetail> {

        private Calendar calendar;
        private String lunarDate;
        private int[] ganZhiIndexes;
        private String zodiac;//生肖
        private String weekText;//周信息
        private int lunarMonth;
        private int lunarDay;
        private DateInfo solarDate;
        private DateInfo cyclicalDate;

        LoadHuangLiTask(Calendar calendar) {
            // Copies the date so that later changes to the caller's calendar cannot alter a task
            // already queued.
            this.calendar = CalendarUtils.copyCalendar(calendar);
        }

        @Override
        protected HuangLiDetail doInBackground(Calendar... calendars) {
            // Covers a cancel from onPreExecute. The varargs parameter is not used, because
            // setDate calls execute() without arguments and the copied calendar is read instead.
            if (isCancelled()) {
                return null;
            }

            HuangLiDetail huangLiDetail = new HuangLiDetail();

            List<FestivalEntity> festivals = FestivalHelper.queryFestivalsOn(calendar);
            // Takes the first festival of type 1 or 2. Its full name is used when it is non-empty
            // and at most 5 characters; otherwise the short name is used.
            for (FestivalEntity festival : festivals) {
                if (festival != null && (festival.getType() == 1 || festival.getType() == 2)) {
                    if (!TextUtils.isEmpty(festival.getName()) && festival.getName().length() <= 5) {
                        huangLiDetail.setFestival(festival.getName());
                    } else {
                        huangLiDetail.setFestival(festival.getShortName());
                    }
                    break;
                }
            }

            String solarTerm = LunarConverter.getSolarTermName(calendar);
            huangLiDetail.setSolarTerm(solarTerm);

            // Derives lookup keys from the indexes computed in onPreExecute. For example,
            // lunarMonth 14 and lunarDay 100 give month 0, ri_gan 4 and ri_gan_dizhi 40. A
            // lunarMonth below 2 makes `month` negative, because Java's % keeps the sign.
            int dateIndex = lunarMonth - 2;
            int month = dateIndex % 12;
            int day = lunarDay;
            int ri_gan = (day - month) % 12;
            int ri_gan_dizhi = day % 60;

            String[] arrayHuang = HuangliDataLoader.queryHuangli(AppContextHolder.getAppContext(), ri_gan, ri_gan_dizhi);
            JiXiongEntity jiXiongEntity = JiXiongDatabaseLoader.queryJiXiong2(month, ri_gan_dizhi);

            if (jiXiongEntity != null) {
                huangLiDetail.setJiShenYiQu(formatJiShenText(jiXiongEntity.getJs()));
                huangLiDetail.setXiongShenYiJi(formatJiShenText(jiXiongEntity.getXs()));
            }

            String yi;
            String ji;
            // A missing or short result and empty entries all show "无", so the views never get a
            // null yi or ji text.
            if (arrayHuang != null && arrayHuang.length >= 2) {
                yi = TextUtils.isEmpty(arrayHuang[0]) ? "无" : arrayHuang[0].replaceAll("(?:\\s|\\.)", DOUBLE_SPACE);
                ji = TextUtils.isEmpty(arrayHuang[1]) ? "无" : arrayHuang[1].replaceAll("(?:\\s|\\.)", DOUBLE_SPACE);
            } else {
                yi = "无";
                ji = "无";
            }

            huangLiDetail.setAppropriate(yi);
            huangLiDetail.setTaboo(ji);

            //当天才有当前时辰
            int currentHourPosition = -1;
            // Only today gets a period index (0–11) for highlighting; other dates keep -1, which
            // matches no cell.
            if (CalendarUtils.isSameDay(calendar, Calendar.getInstance())) {
                currentHourPosition = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12;
            }
            huangLiDetail.setCurrentHourPosition(currentHourPosition);

            String[] hourJiXiong = new String[12];

            String str = HuangLiUtils.getDayLuck(lunarDay);
            int hourIndex;
            String currentHourGanZhi = "";
            // Each cell text is stem, branch and the period's luck character on three lines.
            // str.charAt(i) needs getDayLuck to return at least 12 characters.
            for (int i = 0; i < 12; i++) {
                hourIndex = LunarCalendarHelper.calcSixtyCycleIndex(lunarDay, i * 2);
                hourJiXiong[i] = LunarCalendarHelper.getHeavenlyStem(hourIndex)
                        + "\n"
                        + LunarCalendarHelper.getEarthlyBranch(hourIndex)
                        + "\n"
                        + str.charAt(i);

                if (currentHourPosition == i) {
                    currentHourGanZhi = LunarCalendarHelper.getHeavenlyStem(hourIndex) + LunarCalendarHelper.getEarthlyBranch(hourIndex);
                }
            }

            huangLiDetail.setHourJiXiongString(hourJiXiong);
            huangLiDetail.setShiChen(currentHourGanZhi);
            // ganZhiIndexes comes from solarToLunar in onPreExecute; index 0 feeds the year-based
            // value here and the zodiac, and index 1 feeds the 五行 value.
            huangLiDetail.setHuangDiJiYuan(HuangLiUtils.getHuangdiYuan(ganZhiIndexes[0]));
            huangLiDetail.setCaiShen(HuangLiUtils.getStemDirection(lunarDay));
            huangLiDetail.setFuShen(HuangLiUtils.getCardinalDirection(lunarDay));
            huangLiDetail.setXiShen(HuangLiUtils.getStemDirectionByIndex(lunarDay));
            huangLiDetail.setShengDoor(HuangLiUtils.getSixtyDayDirection(lunarDay));
            huangLiDetail.setYangGui(HuangLiUtils.getFiveDirectionByIndex(lunarDay));
            huangLiDetail.setHuangDao(HuangLiUtils.getDayDetail(lunarMonth, lunarDay));
            huangLiDetail.setChongSha(HuangLiUtils.getChongDescription(lunarDay) + " " + HuangLiUtils.getHourDirectionByIndex(lunarDay));
            huangLiDetail.setWuXing(HuangLiUtils.getHourPillarByDay(ganZhiIndexes[1], lunarDay));
            huangLiDetail.setTaiShen(HuangLiUtils.getDayInfo(lunarDay));
            huangLiDetail.setPengZhu(HuangLiUtils.getTabooLines(lunarDay));
            // Drops the first two characters of the mansion text and turns hyphens into spaces.
            huangLiDetail.setXingXiu(HuangLiUtils.getTwentyEightMansion(calendar)
                    .substring(2).replace("-", " "));
            huangLiDetail.setZhiShen(HuangLiUtils.getLuckyDirectionA(lunarMonth, lunarDay));
            huangLiDetail.setJianChuShiErShen(HuangLiUtils.getDayOfficerName(lunarMonth, lunarDay));//建除十二神

            return huangLiDetail;
        }

        @Override
        protected void onPostExecute(HuangLiDetail huangLiDetail) {
            // Stops if the background step returned null or if the context or view bindings are
            // missing. After cancel(true), AsyncTask calls onCancelled instead, so this method is
            // not reached.
            if (huangLiDetail == null || context == null || tvYi == null) {
                return;
            }

            // Each finished task overwrites the shared detail. Earlier tasks from repeated setDate
            // calls are not cancelled, so the last one to finish is the one shown.
            detail = huangLiDetail;
            detail.setSolar(solarDate);
            detail.setLunar(lunarDate);
            detail.setCyclical(cyclicalDate);
            detail.setWeek(weekText);
            detail.setZodiac(zodiac);

            bindDetail();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // setDate already ignores null dates, so this cancel only runs if the copy produced
            // null.
            if (calendar == null) {
                this.cancel(true);
                return;
            }

            int year = calendar.get(Calendar.YEAR);
            int monthOfYear = calendar.get(Calendar.MONTH);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

            solarDate = new DateInfo(year, monthOfYear, dayOfMonth);

            int cycleYear = LunarCalendarHelper.getCycleYearIndex(year, monthOfYear, dayOfMonth);
            lunarMonth = LunarCalendarHelper.getMonthIndex(year, monthOfYear, dayOfMonth);
            // lunarDay holds the value from toJulianDayNumber and is the day argument for all the
            // per-day lookups in doInBackground.
            lunarDay = LunarCalendarHelper.toJulianDayNumber(year, monthOfYear, dayOfMonth);

            ganZhiIndexes = LunarCalendarHelper.solarToLunar(year, monthOfYear, dayOfMonth);
            lunarDate = LunarCalendarHelper.formatLunarDateText(ganZhiIndexes);
            zodiac = LunarCalendarHelper.getZodiacAnimal(ganZhiIndexes[0]);

            String solarTermName = LunarConverter.getSolarTermName(calendar);
            weekText = CalendarUtils.getWeekDayName(calendar);

            cyclicalDate = new DateInfo(cycleYear, lunarMonth, lunarDay);

            String str_year = LunarCalendarHelper.getYearGanzhi(cycleYear);
            String str_month = LunarCalendarHelper.getYearGanzhi(lunarMonth);
            String str_day = LunarCalendarHelper.getYearGanzhi(lunarDay);

            // The listener gets the header strings right away on the UI thread, before the
            // background queries finish.
            if (detailListener != null) {
                detailListener.preExecute(lunarDate, solarTermName, str_year, str_month, str_day, zodiac, weekText);
            }
        }
    }

    /**
     * 执行在后台线程
     */
    public void runInBackground(Runnable runnable) {
        // Gets the shared pool the first time it is needed.
        if (threadPoolUtils == null) {
            threadPoolUtils = ThreadPoolUtils.getInstance();
        }
        threadPoolUtils.execute(runnable);
    }

    /**
     * true hides the detail region and shows the expand control; false does the reverse. The
     * compass guide appears only for false, when the guide has not been marked shown and the
     * compass switch is on.
     */
    public void setExpandState(boolean isExpand) {
        if (isExpand) {
            llExpandRegion.setVisibility(GONE);
            rlExpandContainer.setVisibility(VISIBLE);
        } else {
            llExpandRegion.setVisibility(VISIBLE);
            rlExpandContainer.setVisibility(GONE);
        }

        if (!isExpand && !HuangLiTabPrefs.INSTANCE.isGuideCompassShown()
                && HuangLiTabPrefs.INSTANCE.isCompassSwitchOn()) {
            showCompassGuide();
        } else {
            compassGuideView.setVisibility(GONE);
        }
    }

    /**
     * Fades the guide in over one second; a compass tap hides it and marks it shown.
     */
    private void showCompassGuide() {
        //逐渐显现
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(1000L);
        compassGuideView.setAnimation(animation);
        compassGuideView.setVisibility(VISIBLE);
    }

    /**
     * Requires detail to be set, as onPostExecute ensures; a null 胎神 text would throw at
     * replaceAll.
     */
    private void bindDetail() {
        tvYi.setText(detail.getAppropriate());
        tvJi.setText(detail.getTaboo());

        tvHuangDiJiYuan.setText(detail.getHuangDiJiYuan());
        tvCaiShen.setText(detail.getCaiShen());
        tvFuShen.setText(detail.getFuShen());
        tvXiShen.setText(detail.getXiShen());
        tvYangGui.setText(detail.getYangGui());
        tvChongSha.setText(detail.getChongSha());
        tvWuXing.setText(detail.getWuXing());
        // Line breaks in the 胎神 text become spaces so it fits on a single row.
        tvTaiShen.setText(detail.getTaiShen().replaceAll("\n", " "));
        tvPengZhu.setText(detail.getPengZhu());
        tvXingXiu.setText(detail.getXingXiu());
        tvZhiShen.setText(detail.getZhiShen());
        tvJianChuShiErShen.setText(detail.getJianChuShiErShen() + "日");
        tvJiShen.setText(detail.getJiShenYiQu());
        tvXiongShen.setText(detail.getXiongShenYiJi());

        String[] jixiongArray = detail.getHourJiXiongString();
        // The loop reads 12 entries, matching the array built in doInBackground, and bolds only
        // the cell at currentHourPosition in the main colour.
        if (jixiongArray != null && jixiongArray.length > 0) {
            //如果是当前日期则高亮显示当前时辰
            int currentHourPosition = detail.getCurrentHourPosition();
            //当前时辰高亮颜色
            int currentColor = getResources().getColor(R.color.colorMain);
            int normalColor = Color.parseColor("#333333");
            for (int i = 0; i < 12; i++) {
                tvJiXiong[i].setText(jixiongArray[i]);
                tvJiXiong[i].setTextColor(i == currentHourPosition ? currentColor : normalColor);
                if (i == currentHourPosition) {
                    tvJiXiong[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    tvJiXiong[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }
    }

    /**
     * Opens the interpretation screen at the given section and resets the stored count of
     * interpretation clicks.
     */
    public void openHuangLiTrans(int position) {
        HuangliTransActivity.launch(context, calendar, position);
        HuangLiTabPrefs.INSTANCE.clearInterpretClickTimes();
    }

    /**
     * Does nothing while the image-text switch is off. With no entity, or with an image that is
     * not valid or has reached its show limit for the day (checked with today's count + 1), the
     * mob ad is shown. Otherwise the image is preloaded: success shows it and clears the daily
     * count, failure falls back to the mob ad.
     */
    public void loadPrivateImgAd(final HuangLiTabEntity entity) {
        if (!HuangLiTabPrefs.INSTANCE.isAdMobImgTextEnabled()) {
            return;
        }

        if (entity == null) {
            showImgTextAd();
        } else {
            final HuangLiTabEntity.AdPrivateImg privateImg = entity.getAdPrivateImgText();
            // The listener decides which branch fills the slot; returning false from either
            // callback lets Glide carry on with its normal handling.
            if (privateImg != null && privateImg.isValid() && privateImg.canShow(HuangLiTabPrefs.INSTANCE.getAdPrivateImgTextTodayShowTimes() + 1)) {
                try {
                    Glide.with(context)
                            .load(privateImg.getImgUrl())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    showImgTextAd();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    llAdImgText.setVisibility(VISIBLE);
                                    llAdPrivateImg.setVisibility(VISIBLE);
                                    flAdMobImgText.setVisibility(GONE);
                                    ivAdPrivateImg.setImageDrawable(resource);
                                    ivAdPrivateImg.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            LinkRouter.openByMode(context, privateImg.getUrlType(), privateImg.getUrl(), null, null);
                                            StatisticHelper.reportEvent("黄历页-左图右文广告位-自运营广告-点击");
                                        }
                                    }));
                                    HuangLiTabPrefs.INSTANCE.clearAdPrivateImgTextTodayShowTimes();
                                    StatisticHelper.reportEvent("黄历页-左图右文广告位-自运营广告-展示");
                                    return false;
                                }
                            })
                            .preload();
                } catch (Exception ignored) {
                }
            } else {
                showImgTextAd();
            }
        }
    }

    /**
     * Ignores null. Otherwise it stores its own copy and starts a new load task with it.
     */
    public void setDate(Calendar calendar) {
        if (calendar == null) {
            return;
        }

        this.calendar = CalendarUtils.copyCalendar(calendar);

        LoadHuangLiTask task = new LoadHuangLiTask(this.calendar);
        task.execute();
    }

    /**
     * Needs a mob ad view from showImgTextAd and the image-text switch on; otherwise it only runs
     * the first-time scroll check. Each load resets the view's state first.
     */
    public void loadMobAd() {
        if (mobAdView != null && HuangLiTabPrefs.INSTANCE.isAdMobImgTextEnabled()) {
            mobAdView.resetState();
            mobAdView.loadMobAdBySelf("", "黄历页-网盟左图右文广告", null, new MobAdCallback() {
                @Override
                public void onMobAdClosed() {
                    llAdImgText.setVisibility(GONE);
                }

                // A failed load hides the slot but still runs the first-time scroll check, as a
                // successful load does; closing the ad skips that check.
                @Override
                public void onMobAdFailed() {
                    handleFirstTimeScroll();
                    llAdImgText.setVisibility(GONE);
                }

                @Override
                public void onMobAdSuccess() {
                    HuangLiTabPrefs.INSTANCE.clearAdPrivateImgTextTodayShowTimes();
                    handleFirstTimeScroll();
                }

                @Override
                public void onShowStart() {

                }
            });
        } else {
            handleFirstTimeScroll();
        }
    }

    /**
     * Runs at most once per listener session: the listener is marked as no longer first-time
     * before the optional scroll to the 五行穿衣 section.
     */
    private void handleFirstTimeScroll() {
        if (detailListener != null && detailListener.firstTime()) {
            detailListener.notFirstTime();
            if (detailListener.isScrollToWuXingChuanYi()) {
                detailListener.scrollToWuXingChuanYi();
            }
        }
    }

    /**
     * Deletes the previous image and builds the share layout. It lays the layout out at screen
     * width minus 12 dp, then renders it on a later UI pass. The JPEG is written on the pool. Once
     * it is saved, the share screen opens; otherwise a toast shows. Nothing happens after the
     * write if the activity is finishing, and any exception drops the share silently.
     */
    public void shareHuangLi() {
        if (context == null || detail == null) {
            return;
        }

        try {
            final File shareFile = new File(AppUtils.getShareDirectory(), SHARE_FILE_NAME);

            if (shareFile.exists()) {
                shareFile.delete();
            }

            inflateShareView(getContext());

            DimenUtils.layoutView(shareView, DimenUtils.getScreenWidth() - DimenUtils.dpToPx(12f),
                    DimenUtils.getScreenHeight());

            post(() -> {
                final Bitmap bitmap = BitmapUtils.captureView(shareView);
                runInBackground(() -> {
                    final boolean result = BitmapUtils.saveBitmapAsJpeg(bitmap, shareFile);
                    if (activity != null && !activity.isFinishing()) {
                        activity.runOnUiThread(() -> {
                            if (result && context != null) {
                                String shareText = ShareHelper.buildAlmanacText(detail);
                                ShareActivity.Companion.start(context, shareText, false, shareFile.getAbsolutePath());
                            } else {
                                ToastUtils.showResource(R.string.share_init_fail);
                            }
                        });
                    }
                });
            });
        } catch (Exception ignored) {
        }
    }

    public void onTabRefresh() {
        if (!HuangLiTabPrefs.INSTANCE.isAdMobImgTextEnabled()) {
            return;
        }

        // Example: with an interval of 3, refreshes 3, 6 and 9 hide the slot and reload the mob
        // ad, and the others do nothing.
        if (REFRESH_INTERVAL > 0 && (++refreshCount) % REFRESH_INTERVAL == 0) {
            llAdImgText.setVisibility(GONE);
            loadMobAd();

            StatisticHelper.reportEvent("黄历tab页-每N次刷新网盟-生效");
        }
    }

    /**
     * Hides the lucky-day button, opens the detail region and sets the yi/ji container's bottom
     * margin to 17.5 dp; it skips all of this if the views were never bound.
     */
    public void resetAdLayout() {
        if (ivQueryLuckyDay != null) {
            ivQueryLuckyDay.setVisibility(GONE);
            llExpandRegion.setVisibility(VISIBLE);
            ((ViewGroup.MarginLayoutParams) llYiJiContainer.getLayoutParams()).bottomMargin = DimenUtils.dpToPx(17.5f);
        }
    }

    /**
     * The image turns by the given angle, while the label shows the negated angle. For example,
     * -90 turns the image 90° counter-clockwise and reads "东 90°".
     */
    public void setCompassRotation(float degree) {
        sivCompass.setRotation(degree);
        setCompassDegreeText(-degree);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The first attach is skipped because the ad is first loaded through loadPrivateImgAd;
        // each later re-attach reloads the mob ad.
        attachCount = attachCount + 1;
        if (attachCount > 1) {
            loadMobAd();
        }
    }

    /**
     * Host callbacks: preExecute receives the date header strings from each load task, and the
     * first-time pair with the scroll methods drives the one-time scroll after the ad slot
     * settles.
     */
    public interface HuangLiDetailListener {
        boolean isScrollToWuXingChuanYi();

        void scrollToWuXingChuanYi();

        void preExecute(String lunarDate, String solarTermName, String str_year, String str_month, String str_day, String zodiac, String weekText);

        boolean firstTime();

        void notFirstTime();
    }

    /**
     * Only one listener is kept; a later call replaces it, and null turns the callbacks off.
     */
    public void setHuangLiDetailListener(HuangLiDetailListener listener) {
        this.detailListener = listener;
    }
}
