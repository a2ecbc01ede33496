/*
 * Shows and edits the signed-in user's profile in one of two layouts, chosen by the
 * "userInformation_type" extra: a fortune-setup page (name, gender, birth date and a start button)
 * or a business-card page that adds birth time, profession, marriage state, account binding and a
 * computed lunar card. onCreate checks login first, then runs readIntentAndInit, initViews,
 * bindListeners, refreshViews and showNoviceGuidance in that order, because each step reads fields
 * set by the one before it. Pickers, text watchers and clicks write directly into the working
 * userInfo object, while savedUserInfo keeps the stored values used to detect changes. Saving, or
 * starting the fortune, uploads the fields plus any newly picked avatar as Base64, stores the
 * server's reply, may refresh fortune data, and closes the page.
 */
package com.bellerio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerio.analytics.AnalyticsEvents;
import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.R;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.bean.UserInformation;
import com.bellerio.data.FortuneDataManager;
import com.bellerio.data.UserInformationStore;
import com.bellerio.event2.IntBox;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.http.entity.tab.FortuneEntity;
import com.bellerio.http.entity.user.UploadInfoResponse;
import com.bellerio.huang.HuangLiUtils;
import com.bellerio.lunar.LunarCalendarHelper;
import com.bellerio.permission.PermissionHelper;
import com.bellerio.taskgate.TaskGate;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.BitmapUtils;
import com.bellerio.utils.ByteLengthFilter;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.ImageLoader2;
import com.bellerio.utils.IntParser;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.NetworkUtils;
import com.bellerio.utils.NoviceGuidanceUtil;
import com.bellerio.utils.Note;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.preferences.SwitchPreferences;
import com.bellerio.view.AlertTimePicker;
import com.bellerio.view.CommonDialog;
import com.bellerio.view.OneWheelPicker;
import com.bellerio.view.PhotoChoiceDialog;
import com.bellerio.view.TabSelectorView;
import com.bellerio.view.TwoWheelPicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rj.http.Call;
import com.rj.http.HttpProxyFactory;
import com.rj.http.bean.Response;
import com.rj.usercenter.http.entity.UserInfo;
import com.rj.util.ToastUtils;
import com.rj.util.EventLogger;

import app.init.AppContextHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Every view registered with new LimitClickWrapper(this) ends up in the single onClick override
 * below, which dispatches on the view id, so a new clickable view needs both a case there and a
 * registration in bindListeners.
 */
public class UserInformationActivity extends CalendarBaseActivity implements OnLimitClickListener {
    /**
     * Value 0 is also the default that readIntentAndInit passes to getIntExtra, so a launch
     * without the type extra opens the fortune page.
     */
    public static final int PAGE_TYPE_FORTUNE = 0;
    private RelativeLayout titleBar;
    private ImageView titleBack;
    private TextView titleDateText;
    /**
     * pageType is compared against the two page constants in readIntentAndInit, bindListeners and
     * refreshViews to decide which sections are shown and wired; only PAGE_TYPE_CARD builds the
     * picker item arrays.
     */
    private int pageType = 0;
    private ImageView avatarBgView;
    private ImageView avatarView;
    private TextView statusView;


    //卡片部分的View
    private RelativeLayout businessCardTop;
    /**
     * guidContent is the anchor view handed to the novice guidance bubble in showNoviceGuidance,
     * and it is hidden on the fortune page.
     */
    private LinearLayout guidContent;
    /**
     * userCard and cardEmpty are always toggled as a pair, so exactly one of them is visible:
     * refreshBazi shows the card when cached bazi data exists and the empty placeholder otherwise.
     */
    private View userCard;
    private View cardEmpty;
    private TextView cardName;
    private TextView cardLunarDate;
    private TextView cardLunarTime;
    private TextView buddhaView;
    private TextView wuxingView;
    private TextView zodiacView;
    private TextView fortuneView;
    private TextView xingxiuView;

    //基本信息部分的View
    private EditText nameEdit;
    private TabSelectorView genderSelector;
    private TextView birthdayChoose;
    private TextView bornTimeView;
    private TextView professionView;
    private TextView marriageView;
    private TextView wechatView;
    private TextView passIdView;
    private TextView startFortuneView;
    private TextView saveView;
    private TextView contactView;

    //编辑运势页的View
    private LinearLayout contentContainer;
    private ImageView editPageTopImage;
    private LinearLayout ownerInfoLayout;
    private EditText ownerNameEdit;
    private LinearLayout maleLayout;
    private ImageView maleImage;
    private ImageView femaleImage;
    private LinearLayout femaleLayout;
    private TextView ownerBirthDateView;

    /**
     * Working copy that every editor (text watchers, gender controls, pickers) writes into; this
     * is the object validated by isValid and passed to uploadUserInfo.
     */
    private UserInformation userInfo;
    /**
     * Loaded from the store by a separate call and compared against userInfo in saveUserInfo,
     * syncChangedInfo and the upload callback; it is reloaded only after a successful card-page
     * save.
     */
    private UserInformation savedUserInfo;

    /**
     * Lunar date text computed by refreshBirthday from the stored solar birth fields and appended
     * after the formatted birthday in both birthday views.
     */
    private String lunarBirthday;
    /**
     * An empty value means no account is bound; bindWechat uses it to choose between binding and
     * unbinding, and refreshWechat uses it to choose the label.
     */
    private String wechatNickname;
    private String sourceFrom;
    //新选择头像的Base64数据
    private String pictureBase64;

    private String[] professionItems;
    private String[] marriageItems;
    private String[] unspecifiedItems;
    /**
     * Built only for the card page with 25 entries: hours 0 to 23 with the hour suffix, plus the
     * unspecified label at index 24, which matches the stored hour 24 used for an unset time. The
     * stored hour can therefore serve directly as the wheel index.
     */
    private String[] hourItems;
    /**
     * Same scheme as hourItems: 61 entries, minutes 0 to 59 followed by the unspecified label at
     * index 60, which lines up with the stored minute 60.
     */
    private String[] minuteItems;

    /**
     * When true, the fetchFortune callbacks show progress and result toasts; refreshViews sets it
     * when the stored info is not valid.
     */
    private boolean fetchFortuneFailed = false;
    /**
     * Read from the "isFromTaskList" extra in onCreate; when true, refreshViews skips the delayed
     * keyboard popup and showNoviceGuidance shows the guidance bubble.
     */
    private boolean fromTaskList = false;
    /**
     * Copied from userInfo in refreshViews; the avatar click handler checks it so that status 3
     * shows a toast instead of the avatar dialog.
     */
    private int userStatus;

    private int pageDown = 0;
    //不能直接用个本地变量，因为用的是匿名内部类
    private boolean[] noviceGuidanceShown = {false};


    /**
     * Optional extra; when it is present, readIntentAndInit reports a show event whose parameters
     * are built from it.
     */
    private String eventSource;
    private static final String EXTRA_KEY_EVENT_SOURCE = "extra_key_eventsource";

    /**
     * Private, unlike PAGE_TYPE_FORTUNE, so outside callers reach the card page only through
     * launchNew or by passing the literal type to startActivity.
     */
    private static final int PAGE_TYPE_CARD = 1;


    /**
     * Looks up every view except the title bar views, which readIntentAndInit finds earlier
     * because it styles them before this runs. It must run after setContentView and before
     * bindListeners and refreshViews, which dereference these fields without null checks.
     */
    private void initViews() {
        businessCardTop = findViewById(R.id.user_information_business_card_top);
        guidContent = findViewById(R.id.ll_guid_content);
        userCard = findViewById(R.id.user_information_card);
        cardEmpty = findViewById(R.id.user_information_card_empty);
        cardName = findViewById(R.id.user_information_card_name);
        cardLunarDate = findViewById(R.id.user_information_card_lunar_date);
        cardLunarTime = findViewById(R.id.user_information_card_lunar_time);
        buddhaView = findViewById(R.id.user_information_buddha);
        xingxiuView = findViewById(R.id.user_information_xingxiu);
        wuxingView = findViewById(R.id.user_information_wuxing);
        zodiacView = findViewById(R.id.user_information_zodiac);
        fortuneView = findViewById(R.id.user_information_fortune);


        nameEdit = findViewById(R.id.user_information_name_edit_view);
        genderSelector = findViewById(R.id.user_information_gender_selector);
        birthdayChoose = findViewById(R.id.user_information_birthday_choose);
        bornTimeView = findViewById(R.id.user_information_born_time);
        professionView = findViewById(R.id.user_information_pfofession);
        marriageView = findViewById(R.id.user_information_marriage);
        wechatView = findViewById(R.id.user_information_wechat);
        passIdView = findViewById(R.id.user_information_passid);
        startFortuneView = findViewById(R.id.user_information_start_fortune_view);
        saveView = findViewById(R.id.user_information_save_view);
        contactView = findViewById(R.id.user_information_contact_view);
        // The string resource is parsed as HTML, so markup inside it renders as styled text in
        // contactView.
        contactView.setText(Html.fromHtml(getString(R.string.user_information_contact)));

        avatarView = findViewById(R.id.iv_user_avatar);
        avatarBgView = findViewById(R.id.iv_user_avatar_bg);
        statusView = findViewById(R.id.tv_status);

        contentContainer = findViewById(R.id.ll_content_container);
        editPageTopImage = findViewById(R.id.iv_fortune_user_info_edit_page_top);
        ownerInfoLayout = findViewById(R.id.ll_fortune_owner_information);
        ImageView fortuneHintImage = findViewById(R.id.iv_hint);

        // 提示图按 983:125 的比例铺满屏宽（左右共留 30dp）
        fortuneHintImage.post(() -> {
            ViewGroup.LayoutParams layoutParams = fortuneHintImage.getLayoutParams();
            layoutParams.width = DimenUtils.getScreenWidth() - DimenUtils.dpToPx(30.0f);
            layoutParams.height = (int) (layoutParams.width / 983.0f * 125);
            fortuneHintImage.setLayoutParams(layoutParams);
        });

        ownerNameEdit = findViewById(R.id.et_fortune_owner_name);
        maleLayout = findViewById(R.id.ll_fortune_owner_male);
        maleImage = findViewById(R.id.iv_fortune_owner_male);
        femaleLayout = findViewById(R.id.ll_fortune_owner_female);
        femaleImage = findViewById(R.id.iv_fortune_owner_female);
        ownerBirthDateView = findViewById(R.id.tv_fortune_owner_birth_date);

    }

    /**
     * Called only after a successful card-page upload and before savedUserInfo is reloaded, so
     * equalsAll still compares the edited values against the pre-save ones. Each non-empty
     * returned key is passed to TaskGate.showMessage with this activity.
     */
    private void syncChangedInfo() {
        List<String> changedInfokeyList = userInfo.equalsAll(savedUserInfo);


        // 有新头像时加入头像变更项
        if (!TextUtils.isEmpty(pictureBase64)) {
            changedInfokeyList.add("19");
            pictureBase64 = null;
        }

        if (changedInfokeyList.size() > 0) {
            for (String changedInfokey :
                    changedInfokeyList) {
                if (!changedInfokey.isEmpty()) {
                    TaskGate.INSTANCE.showMessage(changedInfokey, this);
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The picker cases hide the soft keyboard of the current page's name field before opening
        // the picker dialog.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.user_information_born_time:
                AppUtils.hideKeyboard(this, nameEdit);
                showBornTimePicker();
                break;
            case R.id.user_information_pfofession:
                AppUtils.hideKeyboard(this, nameEdit);
                showProfessionPicker();
                break;
            case R.id.user_information_marriage:
                AppUtils.hideKeyboard(this, nameEdit);
                showMarriagePicker();
                break;
            case R.id.user_information_wechat:
                bindWechat();
                break;
            case R.id.user_information_save_view:
                // The event below is logged on every save tap, including taps that saveUserInfo
                // rejects as invalid.
                saveUserInfo();
                EventLogger.logEvent("XQLM_个人信息_点击保存");
                break;
            case R.id.user_information_start_fortune_view:
                //编辑运势页 开始测运势
                startFortune();
                break;
            case R.id.user_information_birthday_choose:
                AppUtils.hideKeyboard(this, nameEdit);
                showBirthDatePicker();
                break;
            case R.id.tv_fortune_owner_birth_date:
                //编辑运势页 选择生日
                AppUtils.hideKeyboard(this, ownerNameEdit);
                showBirthDatePicker();
                break;
            // The fortune page uses these two layouts for gender instead of genderSelector: each
            // tap swaps the two icons and writes the gender string straight into userInfo.
            case R.id.ll_fortune_owner_female:
                //编辑运势页 选择女
                maleImage.setImageResource(R.drawable.icon_default_custom_calendar);
                femaleImage.setImageResource(R.drawable.icon_selected_custom_calendar);
                userInfo.setGender("female");
                break;
            case R.id.ll_fortune_owner_male:
                //编辑运势页 选择男
                maleImage.setImageResource(R.drawable.icon_selected_custom_calendar);
                femaleImage.setImageResource(R.drawable.icon_default_custom_calendar);
                userInfo.setGender("male");
                break;

            default:
                break;
        }
    }

    /**
     * Each option dismisses the dialog first. Camera and gallery pickers are opened only inside
     * the callback passed to PermissionHelper, so nothing opens until the helper runs that
     * callback.
     */
    private void showAvatarDialog(){
        PhotoChoiceDialog dialog = new PhotoChoiceDialog(this, R.style.PopupDialogAlertPick, R.layout.dialog_choose_img);
        dialog.findViewById(R.id.tv_take_photo).setOnClickListener(new LimitClickWrapper(view -> {
            dialog.dismiss();
            PermissionHelper.INSTANCE.checkAndRequestCameraGalleryPms(this, ()->{
                openCameraPicker();

            });
        }));
        dialog.findViewById(R.id.tv_gallery).setOnClickListener(new LimitClickWrapper(view -> {
            dialog.dismiss();
            PermissionHelper.INSTANCE.checkAndRequestAvatarGalleryPms(this, ()->{
                openGalleryPicker();
            });
        }));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new LimitClickWrapper(view -> {
            dialog.dismiss();
        }));
        dialog.show();
    }

    /**
     * Single-image gallery pick with circular cropping and compression; request code 188 is the
     * one value onActivityResult accepts.
     */
    private void openGalleryPicker(){
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部PictureMimeType.ofAll() 图片PictureMimeType.ofImage() 视频PictureMimeType.ofVideo() 音频PictureMimeType.ofAudio()
                .imageEngine(Note.createImageEngine())// 外部传入图片加载引擎，必传项
                .isCamera(false)// 是否显示拍照按钮
                .isEnableCrop(true)// 是否开启裁剪
                .circleDimmedLayer(true)// 是否圆形裁剪
                .isCompress(true)// 是否压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .selectionMode(1)// 单选
                .forResult(188);
    }

    /**
     * Camera variant with the same crop and compression settings and the same request code, so
     * both avatar sources share one result path.
     */
    private void openCameraPicker() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(Note.createImageEngine())
                .isEnableCrop(true)// 是否开启裁剪

                .circleDimmedLayer(true)// 是否圆形裁剪
                .isCompress(true)// 是否压缩

                .scaleEnabled(true)// 裁剪是否可放大缩小图片

                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || requestCode != 188) {
            return;
        }

        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        if (result == null) {
            return;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(result.get(0).getCutPath());
        ImageLoader2.loadFile(this, new File(result.get(0).getCutPath()), avatarView);
        // PNG is lossless, so Android ignores the quality argument of 100 here; the Base64 string
        // carries a full PNG re-encoding of the decoded bitmap.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream); // 压缩格式可能需要与文件后缀一致
        // Flag 0 is Base64.DEFAULT, which inserts line breaks into the encoded output.
        pictureBase64 = Base64.encodeToString(stream.toByteArray(), 0x0);

    }

    /**
     * An empty nickname starts the bind flow directly; otherwise a confirm dialog offers
     * unbinding. Both flows take the nickname from the returned UserInfo and redraw the label
     * through refreshWechat.
     */
    private void bindWechat() {
        final String passId = CalendarUserCenterHelper.getPassId(AppContextHolder.getContext());
        if (TextUtils.isEmpty(wechatNickname)) {
            CalendarUserCenterHelper.bindWechat(this, passId, new CalendarUserCenterHelper.BindWechatCallback() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    if (userInfo != null) {
                        wechatNickname = userInfo.getNickName();
                        refreshWechat();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // Error 3103 shows the server's own message only when that message is
                    // non-empty; with an empty message it falls through to the generic network
                    // error, as does any unlisted code.
                    if (!TextUtils.isEmpty(errorMsg) && errorCode == 3103) {
                        //微信已经被绑定过时 toast提示
                        ToastUtils.show(errorMsg);
                    } else if (errorCode == 4110) {
                        //微信登录过程中断开连接时 toast提示
                        ToastUtils.showResource(R.string.wechat_authorization_fails);
                    } else if (errorCode == 4108) {
                        //点击取消时 toast提示
                        ToastUtils.showResource(R.string.cancel_bind_wechat);
                    } else {
                        ToastUtils.showResource(R.string.network_error);
                    }
                }
            });
        } else {
            CommonDialog dialog = new CommonDialog(this);
            dialog.hideTitle();
            dialog.setContent(getString(R.string.user_wechat_dialog_content));
            dialog.setConfirmText(getString(R.string.user_wechat_dialog_confirm));
            dialog.setCancelText(getString(R.string.user_wechat_dialog_cancel));
            // Touching outside does not close the dialog, and only the confirm listener starts the
            // unbind.
            dialog.setCancelOnTouchOutside(false);
            dialog.setOnConfirmListener(new CommonDialog.OnDialogClickListener() {
                @Override
                public void onClick(CommonDialog dialog) {
                    CalendarUserCenterHelper.unbindWechat(UserInformationActivity.this, passId, new CalendarUserCenterHelper.BindWechatCallback() {
                        @Override
                        public void onSuccess(UserInfo userInfo) {
                            if (userInfo != null) {
                                // After unbinding, the label follows whatever nickname the
                                // response carries, and an empty one switches it back to the
                                // unbound text.
                                wechatNickname = userInfo.getNickName();
                                refreshWechat();
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            ToastUtils.showResource(R.string.network_error);
                        }
                    });
                }
            });
            dialog.showAndReport();
        }
    }

    /**
     * Three outcomes: invalid info shows a toast and the page stays open; no field change and no
     * new avatar simply closes; anything else uploads, and closing waits for the server's success
     * reply.
     */
    private void saveUserInfo() {
        if (userInfo == null || !userInfo.isValid()) {
            ToastUtils.showResource(R.string.user_name_invalid);
            return;
        }

        // A newly picked avatar alone forces an upload, even when every profile field matches
        // savedUserInfo.
        if (userInfo.equals(savedUserInfo) && TextUtils.isEmpty(pictureBase64)){
            finish();
            return;
        }

        //有变更时提交给服务器
        uploadUserInfo(userInfo, pictureBase64);
    }

    /**
     * Places the caret at the end of the new text, or at 0 for null. Any exception is caught and
     * printed, so a failed setText does not stop the rest of refreshViews.
     */
    private void setTextSafely(EditText editText, String text) {
        try {
            editText.setText(text);
            editText.setSelection(text == null ? 0 : text.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies userInfo into the views. The avatar, gender icons and birthday text are set for both
     * layouts, and then the pageType branch shows one page's sections and hides the other's.
     */
    private void refreshViews() {
        String userName = userInfo.getName();

        // Only the name field that belongs to the current page type gets the stored name.
        if (pageType == PAGE_TYPE_FORTUNE) {
            setTextSafely(ownerNameEdit, userName);
        } else {
            setTextSafely(nameEdit, userName);
        }

        //头像展示
        if (userInfo != null) {
            ImageLoader2.loadUrl(this, userInfo.getPictureUrl(), avatarView, R.drawable.mine_user_avatar_default, R.drawable.mine_user_avatar_default);
            if (userInfo.isVipUser()) {
                avatarBgView.setImageResource(R.drawable.bg_avatar_user_vip2);
                avatarBgView.setVisibility(View.VISIBLE);
            } else {
                avatarBgView.setVisibility(View.GONE);
            }

            userStatus = userInfo.getStatus();
            // Status 2 and 3 each show a fixed label; any other status hides the label.
            if (userStatus == 2) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText("审核拒绝");
            } else if (userStatus == 3) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText("审核中");
            } else {
                statusView.setVisibility(View.GONE);
            }
        }

        //性别
        genderSelector.setTabArray(Arrays.asList(getString(R.string.user_male), getString(R.string.user_female)));
        // Only the exact string "female" selects the female tab and icon; null or any other value
        // shows male.
        genderSelector.setCurrentPosition("female".equals(userInfo.getGender()) ? 1 : 0);
        if ("female".equals(userInfo.getGender())) {
            femaleImage.setImageResource(R.drawable.icon_selected_fortune_gender);
            maleImage.setImageResource(R.drawable.icon_default_fortune_gender);
        } else {
            femaleImage.setImageResource(R.drawable.icon_default_fortune_gender);
            maleImage.setImageResource(R.drawable.icon_selected_fortune_gender);
        }

        refreshBirthday();


        //第一行View的展示
        titleDateText.setText(R.string.user_personal_information);
        if (pageType == PAGE_TYPE_FORTUNE) {
            //编辑运势页 不展示 业务名片那一块
            businessCardTop.setVisibility(View.GONE);
            guidContent.setVisibility(View.GONE);
            findViewById(R.id.user_information_business_card_bottom).setVisibility(View.GONE);
            contactView.setVisibility(View.GONE);
            startFortuneView.setVisibility(View.VISIBLE);
            contentContainer.setBackgroundColor(Color.TRANSPARENT);
            editPageTopImage.setVisibility(View.VISIBLE);

            titleBar.setBackgroundColor(Color.TRANSPARENT);
            ownerInfoLayout.setVisibility(View.VISIBLE);

            // On the fortune page the keyboard opens on the owner name field after 300 ms, except
            // when the page came from the task list, where showNoviceGuidance manages focus.
            if (!fromTaskList){
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.showKeyboard(UserInformationActivity.this, ownerNameEdit);

                    }
                }, 300L);
            }

        } else {
            //开关打开时隐藏业务名片
            if (SwitchPreferences.INSTANCE.isBlockSensitiveDataOn()) {
                businessCardTop.setVisibility(View.GONE);
            } else {
                businessCardTop.setVisibility(View.VISIBLE);
            }

            findViewById(R.id.user_information_business_card_bottom).setVisibility(View.VISIBLE);
            contactView.setVisibility(View.VISIBLE);
            startFortuneView.setVisibility(View.GONE);
            contentContainer.setBackgroundColor(getResources().getColor(R.color.colorBg));
            editPageTopImage.setVisibility(View.GONE);

            titleBar.setBackgroundColor(getResources().getColor(R.color.title_bg_color));
            ownerInfoLayout.setVisibility(View.GONE);

            refreshProfession(userInfo.getProfession());
            refreshMarriage(userInfo.getMarriageState());
            refreshBornTime(userInfo.getBornHour(), userInfo.getBornMinute());
            refreshWechat();

            // Valid info renders the card from cached bazi data. Invalid info sets
            // fetchFortuneFailed, so a later fetchFortune shows its toasts, and shows the empty
            // placeholder instead.
            if (userInfo.isValid()) {
                refreshBazi();
            } else {
                fetchFortuneFailed = true;
                cardEmpty.setVisibility(View.VISIBLE);
                userCard.setVisibility(View.GONE);
            }

            //初始不显示光标，触摸输入框后再显示
            nameEdit.setCursorVisible(false);

            passIdView.setText(CalendarUserCenterHelper.getPassId(this));
        }
    }

    /**
     * Runs after a successful upload that changed fortune-related fields. Whether a toast appears
     * depends on fetchFortuneFailed when each callback fires: while it is false, onSuccess,
     * onAbort and onFailed set it to true instead of toasting. onAbort toasts only when no network
     * is available, and onSuccess always redraws the card through refreshBazi.
     */
    private void fetchFortune() {
        FortuneDataManager.fetchFortune(this, userInfo, true, 1, false, false, new FortuneDataManager.FetchFortuneListener() {
            @Override
            public void onStart() {
                if (fetchFortuneFailed) {
                    ToastUtils.showResource(R.string.user_fetching_business_card);
                }
            }

            @Override
            public void onSuccess() {
                if (fetchFortuneFailed) {
                    ToastUtils.showResource(R.string.user_fetch_business_card_success);
                } else {
                    fetchFortuneFailed = true;
                }
                refreshBazi();
            }

            @Override
            public void onAbort() {
                if (fetchFortuneFailed) {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        ToastUtils.showResource(R.string.user_fetch_business_card_net_failed);
                    }
                } else {
                    fetchFortuneFailed = true;
                }
            }

            @Override
            public void onFailed() {
                if (fetchFortuneFailed) {
                    ToastUtils.showResource(R.string.user_fetch_business_card_failed);
                } else {
                    fetchFortuneFailed = true;
                }
            }

        });
    }

    /**
     * Draws the card only when FortuneDataManager has bazi data for userInfo. The stem-branch
     * indices are computed locally from the stored solar birth fields, with the month shifted to
     * 0-based before each LunarCalendarHelper call.
     */
    private void refreshBazi() {
        FortuneEntity.Bazi bazi = FortuneDataManager.getBazi(userInfo);
        if (bazi != null) {
            cardEmpty.setVisibility(View.GONE);
            userCard.setVisibility(View.VISIBLE);

            int year = userInfo.getBornYear();
            int month = userInfo.getBornMonth() - 1;
            int day = userInfo.getBornDay();
            // % 24 turns the unset hour value 24 into 0, so an unspecified birth time is computed
            // as hour 0.
            int hour = userInfo.getBornHour() % 24;
            int yearGan = LunarCalendarHelper.getCycleYearIndex(year, month, day);
            int monthGan = LunarCalendarHelper.getMonthIndex(year, month, day);
            int dayGan = LunarCalendarHelper.toJulianDayNumber(year, month, day);
            // Maps the hour into two-hour buckets: (hour + 1) / 2 % 12, times 2. Hour 0 gives 0,
            // hour 1 gives 2, hour 13 gives 14 / 2 = 7, so 14, and hour 23 gives 12 % 12 = 0, so
            // 0, the same bucket as midnight.
            int hourGan = LunarCalendarHelper.calcSixtyCycleIndex(dayGan, ((hour + 1) / 2 % 12) * 2);
            // Element 0 of the solarToLunar result drives the zodiac animal and the guardian deity
            // text below.
            int[] solar = LunarCalendarHelper.solarToLunar(year, month, day);

            String lunarDate = HuangLiUtils.getGanZhiName(yearGan) + LunarCalendarHelper.getZodiacAnimal(solar[0]) + "年" + HuangLiUtils.getGanZhiName(monthGan) + "月" + HuangLiUtils.getGanZhiName(dayGan) + "日";
            String lunarTime = LunarCalendarHelper.getEarthlyBranch(hourGan) + "时生";

            cardName.setText(userInfo.getName());
            cardLunarDate.setText(lunarDate);
            cardLunarTime.setText(lunarTime);
            buddhaView.setText(HuangLiUtils.getGuardianDeity(solar[0]));
            wuxingView.setText(HuangLiUtils.getGanZhiName(yearGan) + HuangLiUtils.getDayPillar(dayGan));
            zodiacView.setText(LunarCalendarHelper.getZodiacAnimal(solar[0]));
            // An empty geju or xingxiu from the server falls back to the unspecified label.
            fortuneView.setText(TextUtils.isEmpty(bazi.getGeju()) ? getString(R.string.user_unspecified) : bazi.getGeju());
            xingxiuView.setText(TextUtils.isEmpty(bazi.getXingxiu()) ? getString(R.string.user_unspecified) : bazi.getXingxiu());
        } else {
            cardEmpty.setVisibility(View.VISIBLE);
            userCard.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the page type and event source, styles the title bar, loads the two user info copies
     * and, for the card page only, builds the picker item arrays. It looks up the title views
     * itself, so it must run after setContentView.
     */
    private void readIntentAndInit(Intent intent) {
        if (intent != null) {
            pageType = intent.getIntExtra("userInformation_type", PAGE_TYPE_FORTUNE);
            eventSource = intent.getStringExtra(EXTRA_KEY_EVENT_SOURCE);
            if (!TextUtils.isEmpty(eventSource)) {
                Map<String, String> eventMap = AnalyticsEvents.sourceParams(eventSource);
                eventMap.put("type", "主运势");
                StatisticsReporter.onEventWithParams("fortuneStart_show", eventMap);
            }
        }

        titleBar = findViewById(R.id.activity_title_bar);
        titleBack = findViewById(R.id.title_back);
        titleDateText = findViewById(R.id.title_date_text_view);

        // The fortune page starts with a white title bar and tinted back arrow and title text;
        // refreshViews later switches that title bar to transparent.
        if (pageType == PAGE_TYPE_FORTUNE) {
            //编辑运势页
            int tintColor = getResources().getColor(R.color.common_text_color);
            titleBar.setBackgroundColor(getResources().getColor(R.color.white));
            titleBack.setImageTintList(tintColorList(tintColor));
            titleDateText.setTextColor(tintColor);

            enableTranslucentStatusBar(true);
        } else {
            enableTranslucentStatusBar();
        }

        setClipPaddingView(titleBar);

        userInfo = UserInformationStore.getUserInformation(this);
        //新增一个存在内存中的用户信息对象，用于对比是否有变更
        savedUserInfo = UserInformationStore.getUserInformation(this);

        // Only the first load is checked: when the store returns nothing, both copies are replaced
        // with fresh objects, so the editors never see a null userInfo.
        if (userInfo == null) {
            userInfo = new UserInformation();
            savedUserInfo = new UserInformation();
        }

        wechatNickname = CalendarUserCenterHelper.getWechatNickname();

        // Picker items exist only for the card page; the fortune page has no birth-time,
        // profession or marriage pickers, and those show methods return early when their arrays
        // are null.
        if (pageType == PAGE_TYPE_CARD) {
            hourItems = new String[25];
            for (int i = 0; i < 24; i++) {
                hourItems[i] = i + getString(R.string.user_hour);
            }
            hourItems[24] = getString(R.string.user_unspecified);

            minuteItems = new String[61];
            for (int i = 0; i < 60; i++) {
                minuteItems[i] = i + getString(R.string.user_minute);
            }
            minuteItems[60] = getString(R.string.user_unspecified);

            unspecifiedItems = new String[1];
            unspecifiedItems[0] = getString(R.string.user_unspecified);

            professionItems = getResources().getStringArray(R.array.user_professions);
            marriageItems = getResources().getStringArray(R.array.user_marriage_states);
        }
    }

    /**
     * On the fortune page these arrays were never built, so the picker silently does nothing.
     */
    private void showBornTimePicker() {
        if (hourItems == null || hourItems.length == 0 || minuteItems == null || minuteItems.length == 0) {
            return;
        }

        TwoWheelPicker bornTimePicker = new TwoWheelPicker(this, hourItems, minuteItems, unspecifiedItems);
        bornTimePicker.setTitle(getString(R.string.user_born_time));
        bornTimePicker.setOnDataPickerListener(new TwoWheelPicker.OnDataPickerListener() {
            @Override
            public void onDataPick(TwoWheelPicker picker, String item1, String item2) {
                if (TextUtils.isEmpty(item1) || TextUtils.isEmpty(item2) || userInfo == null) {
                    return;
                }

                // 未设定的小时记为24，未设定的分钟记为60
                int hour = IntParser.parseInt(item1.replace(getString(R.string.user_hour), "").replace(getString(R.string.user_unspecified), "24"));
                int minute = IntParser.parseInt(item2.replace(getString(R.string.user_minute), "").replace(getString(R.string.user_unspecified), "60"));
                if (hour != 24) {
                    EventLogger.logEvent("我的名片_选择出生时间");
                }
                userInfo.setBornHour(hour);
                userInfo.setBornMinute(minute);
                refreshBornTime(hour, minute);
            }
        });
        // Stored hour and minute are passed straight in as wheel indices, which works because
        // index 24 and index 60 hold the unspecified labels.
        bornTimePicker.setInitialIndex(userInfo.getBornHour(), userInfo.getBornMinute());
        bornTimePicker.show();
    }

    private void showProfessionPicker() {
        if (professionItems == null || professionItems.length == 0) {
            return;
        }

        OneWheelPicker professionPicker = new OneWheelPicker(this, professionItems);
        professionPicker.setTitle(getString(R.string.user_profession));
        professionPicker.setOnDataPickerListener(new OneWheelPicker.OnDataPickerListener() {
            @Override
            public void onDataPick(OneWheelPicker picker, String item) {
                if (TextUtils.isEmpty(item) || userInfo == null) {
                    return;
                }

                // Picking the unspecified label stores null, which refreshProfession and
                // indexOfProfession both treat as empty.
                if (getString(R.string.user_unspecified).equals(item)) {
                    userInfo.setProfession(null);
                } else {
                    EventLogger.logEvent("我的名片_选择职业");
                    userInfo.setProfession(item);
                }
                refreshProfession(userInfo.getProfession());
            }
        });
        // Opens the wheel on the stored profession, or on the first item when none matches.
        professionPicker.setSelection(indexOfProfession(userInfo.getProfession()));
        professionPicker.showPicker();
    }

    private void showMarriagePicker() {
        if (marriageItems == null || marriageItems.length == 0) {
            return;
        }

        OneWheelPicker marriageStatePicker = new OneWheelPicker(this, marriageItems);
        marriageStatePicker.setTitle(getString(R.string.user_marriage_state));
        marriageStatePicker.setOnDataPickerListener(new OneWheelPicker.OnDataPickerListener() {
            @Override
            public void onDataPick(OneWheelPicker picker, String item) {
                if (TextUtils.isEmpty(item) || userInfo == null) {
                    return;
                }

                // Same rule as the profession picker: the unspecified label is stored as null.
                if (getString(R.string.user_unspecified).equals(item)) {
                    userInfo.setMarriageState(null);
                } else {
                    EventLogger.logEvent("我的名片_选择婚姻状况");
                    userInfo.setMarriageState(item);
                }
                refreshMarriage(userInfo.getMarriageState());
            }
        });
        marriageStatePicker.setSelection(indexOfMarriage(userInfo.getMarriageState()));
        marriageStatePicker.showPicker();
    }

    /**
     * Shared by both pages. The picker reports a 0-based month, which is stored 1-based, and the
     * calendar type it reports decides the lunar flag saved with the date.
     */
    private void showBirthDatePicker() {
        AlertTimePicker pickerView = new AlertTimePicker(UserInformationActivity.this, AlertTimePicker.TimePickerTypeEnum.YEAR_MONTH_DAY);
        pickerView.setOnTimePickerEventListener(new AlertTimePicker.OnTimePickerEventListener() {
            @Override
            public void onTimePick(AlertTimePicker pv, AlertTimePicker.SelectedDate time) {
                if (userInfo != null) {
                    userInfo.setBornYear(time.getYear());
                    userInfo.setBornMonth(time.getMonth() + 1);
                    userInfo.setBornDay(time.getDay());
                    userInfo.setLunarType(time.getType() == AlertTimePicker.CalendarTypeEnum.LUNAR);
                    refreshBirthday();
                }
            }

            @Override
            public void onDismiss(AlertTimePicker pv) {

            }

            @Override
            public void onCancel(AlertTimePicker pv) {

            }
        });
        // The stored 1-based month goes back to the picker 0-based.
        pickerView.setDate(userInfo.getBornYear(), userInfo.getBornMonth() - 1, userInfo.getBornDay());
        pickerView.show();
    }

    /**
     * Writes the same text into both pages' birthday views; both exist in the layout whichever
     * page is visible, so neither write needs a null check.
     */
    private void refreshBirthday() {
        if (userInfo == null) {
            return;
        }

        lunarBirthday = LunarCalendarHelper.getLunarDateString(userInfo.getBornYear(), userInfo.getBornMonth() - 1, userInfo.getBornDay());
        birthdayChoose.setText(userInfo.getFormatBirthday() + "  " + lunarBirthday);

        ownerBirthDateView.setText(userInfo.getFormatBirthday() + "  " + lunarBirthday);
    }

    /**
     * Builds the label from the sentinels: hour 24 gives the unspecified label; minute 60 shows
     * only the hour. For example, (8, 60) gives 8 plus the hour suffix, and (8, 30) gives 8 plus
     * the hour suffix followed by 30 plus the minute suffix.
     */
    private void refreshBornTime(int hour, int minute) {
        String bornTime;
        if (hour == 24) {
            bornTime = getString(R.string.user_unspecified);
            bornTimeView.setText(R.string.user_unspecified);
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(hour).append(getString(R.string.user_hour));
            if (minute == 60) {
                bornTime = builder.toString();
            } else {
                bornTime = builder.append(minute).append(getString(R.string.user_minute)).toString();
            }
        }

        // The unspecified text is drawn in light gray and a real time in the normal text color,
        // the same convention as the profession and marriage rows.
        if (getString(R.string.user_unspecified).equals(bornTime)) {
            bornTimeView.setTextColor(getResources().getColor(R.color.light_gray_color));
        } else {
            bornTimeView.setTextColor(getResources().getColor(R.color.common_city_text_normal_color));
        }

        bornTimeView.setText(bornTime);
    }

    /**
     * Null and empty are handled alike: both show the gray unspecified label.
     */
    private void refreshProfession(String profession) {
        if (TextUtils.isEmpty(profession)) {
            professionView.setText(R.string.user_unspecified);
            professionView.setTextColor(getResources().getColor(R.color.light_gray_color));
        } else {
            professionView.setText(profession);
            professionView.setTextColor(getResources().getColor(R.color.common_city_text_normal_color));
        }
    }

    private void refreshMarriage(String marriageState) {
        if (TextUtils.isEmpty(marriageState)) {
            marriageView.setText(R.string.user_unspecified);
            marriageView.setTextColor(getResources().getColor(R.color.light_gray_color));
        } else {
            marriageView.setText(marriageState);
            marriageView.setTextColor(getResources().getColor(R.color.common_city_text_normal_color));
        }
    }

    /**
     * The unbound label uses a fixed blue color instead of a color resource.
     */
    private void refreshWechat() {
        if (TextUtils.isEmpty(wechatNickname)) {
            wechatView.setText(R.string.user_wechat_unbind);
            wechatView.setTextColor(Color.parseColor("#007AFF"));
        } else {
            wechatView.setText(wechatNickname);
            wechatView.setTextColor(getResources().getColor(R.color.common_city_text_normal_color));
        }
    }

    /**
     * Returns the index of the last matching item. Empty input, missing arrays or no match all
     * return 0, so the picker opens on the first item.
     */
    private int indexOfMarriage(String marriageState) {
        if (TextUtils.isEmpty(marriageState) || marriageItems == null) {
            return 0;
        }

        int index = 0;
        for (int i = 0; i < marriageItems.length; i++) {
            if (marriageItems[i].equals(marriageState)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Same rule as indexOfMarriage: the last matching index, otherwise 0.
     */
    private int indexOfProfession(String profession) {
        if (TextUtils.isEmpty(profession) || professionItems == null) {
            return 0;
        }

        int index = 0;
        for (int i = 0; i < professionItems.length; i++) {
            if (professionItems[i].equals(profession)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * A single empty state set matches every view state, so the tint is the same whether the view
     * is pressed, focused or idle.
     */
    private ColorStateList tintColorList(int color) {

        int[][] state = new int[1][];
        state[0] = new int[]{};

        int[] colors = new int[]{color};
        return new ColorStateList(state, colors);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!CalendarUserCenterHelper.isLoggedIn(UserInformationActivity.this)) {
            ToastUtils.showResource(R.string.open_fortune_to_login_first);
            CalendarUserCenterHelper.login(UserInformationActivity.this, "", null);
            finish();
            return;
        }

        setContentView(R.layout.activity_user_information);
        Intent intent = getIntent();
        // Each extra is removed after it is read, so later reads of getIntent no longer see it.
        if (intent != null) {
            if (intent.hasExtra("isFromTaskList")) {
                fromTaskList = intent.getBooleanExtra("isFromTaskList", false);
                intent.removeExtra("isFromTaskList");
            }
            if (intent.hasExtra("sourceFrom")) {
                sourceFrom = intent.getStringExtra("sourceFrom");
                intent.removeExtra("sourceFrom");
            }
            if (intent.hasExtra("page_down")) {
                pageDown = intent.getIntExtra("page_down", 0);
                intent.removeExtra("page_down");
            }

        }
        // Order matters: readIntentAndInit sets pageType and userInfo, initViews finds the views,
        // bindListeners and refreshViews need both, and the guidance needs guidContent and
        // startFortuneView.
        readIntentAndInit(intent);
        initViews();
        bindListeners();
        refreshViews();
        showNoviceGuidance();

    }

    /**
     * Wires only the editors of the active page; the avatar click handler is attached for both
     * pages.
     */
    private void bindListeners() {
        titleBack.setOnClickListener(new LimitClickWrapper(this));
        if (pageType == PAGE_TYPE_FORTUNE) {
            ownerNameEdit.setFilters(new InputFilter[]{
                    new ByteLengthFilter(12) {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            if (!TextUtils.isEmpty(source) && !Character.isLetterOrDigit(source.charAt(start))) {
                                return "";
                            }
                            return super.filter(source, start, end, dest, dstart, dend);
                        }
                    }
            });
            ownerNameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (userInfo != null) {
                        userInfo.setName(editable.toString().trim());
                    }
                }
            });
            maleLayout.setOnClickListener(new LimitClickWrapper(this));
            femaleLayout.setOnClickListener(new LimitClickWrapper(this));
            ownerBirthDateView.setOnClickListener(new LimitClickWrapper(this));

            startFortuneView.setOnClickListener(new LimitClickWrapper(this));
        } else {
            nameEdit.setFilters(new InputFilter[]{
                    new ByteLengthFilter(12) {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            if (!TextUtils.isEmpty(source) && !Character.isLetterOrDigit(source.charAt(start))) {
                                return "";
                            }
                            return super.filter(source, start, end, dest, dstart, dend);
                        }
                    }
            });
            nameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (userInfo != null) {
                        userInfo.setName(editable.toString().trim());
                    }
                }
            });
            genderSelector.setOnTabSelectedListener(new TabSelectorView.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int index) {
                    if (userInfo != null) {
                        // Tab index 1 means female; any other index stores male.
                        userInfo.setGender(index == 1 ? "female" : "male");
                    }
                }
            });

            birthdayChoose.setOnClickListener(new LimitClickWrapper(this));
            bornTimeView.setOnClickListener(new LimitClickWrapper(this));
            professionView.setOnClickListener(new LimitClickWrapper(this));
            marriageView.setOnClickListener(new LimitClickWrapper(this));
            wechatView.setOnClickListener(new LimitClickWrapper(this));
            saveView.setOnClickListener(new LimitClickWrapper(this));

            // Returning false leaves the touch unconsumed, so the EditText still handles focus and
            // caret placement after the cursor is made visible.
            nameEdit.setOnTouchListener((view, motionEvent) -> {
                nameEdit.setCursorVisible(true);
                return false;
            });
        }

        avatarView.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // While the status is 3, the avatar cannot be changed and a toast is shown instead
                // of the dialog.
                if (userStatus == 3) {
                    ToastUtils.showResource(R.string.avatar_tip);
                } else {
                    showAvatarDialog();
                }
            }
        }));
    }


    /**
     * 展示新手引导气泡
     */
    private void showNoviceGuidance() {
        // Runs only for launches from the task list: the keyboard is hidden, focus moves to the
        // start button, and the bubble is anchored at guidContent under the key "fortune_person".
        // Its dismiss callback clears the back-key block, focuses nameEdit, opens the keyboard,
        // logs an event and shows a toast.
        if (fromTaskList) {
            AppUtils.hideKeyboard(this, nameEdit);
            //让开始测运势按钮获的焦点
            startFortuneView.requestFocus();
            NoviceGuidanceUtil.showGuidance(noviceGuidanceShown,
                    fromTaskList,
                    "fortune_person",
                    this,
                    guidContent,
                    new NoviceGuidanceUtil.CallBack() {
                        @Override
                        public void onDismiss() {
                            if (noviceGuidanceShown != null && noviceGuidanceShown.length > 0) {
                                noviceGuidanceShown[0] = false;
                            }
                            //启动输入框可以输入
                            nameEdit.requestFocus();
                            AppUtils.showKeyboard(UserInformationActivity.this, nameEdit);

                            EventLogger.logEvent("测周运_新手引导蒙层_填写个人信息点击");
                            ToastUtils.show("开启运势后，即可获得奖励");
                        }
                    });
        }
    }


    //更新用户信息
    public void uploadUserInfo(UserInformation userInfo, String pictureBase64) {
        // Posts the fields to the host with a fixed query, and any exception while building the
        // call is swallowed. The success branch needs all of these: a successful transport,
        // non-null data, status 1 and a non-null returned user info. Status values other than 1
        // show the failure toast.
        try {

            String userPassid = CalendarUserCenterHelper.getPassId(AppContextHolder.getContext());
            //请求地址
            String url = ApiList.Companion.getHost() + "?c=savePersonInfo&m=savePersonInfo";
            //map请求参数
            HashMap<String, String> params = buildSaveParams(userInfo, pictureBase64);
            Call<Response<UploadInfoResponse>> call = ApiProvider.getApiList().saveBasicInfo(userPassid, params, url);
            call.enqueue(new com.rj.http.Callback<Response<UploadInfoResponse>>() {
                @Override
                public void onResponse(Call<Response<UploadInfoResponse>> call, Response<UploadInfoResponse> response) {
                    if (HttpProxyFactory.isSuccess(response)) {
                        if (response.getData() != null) {
                            if (response.getData().getStatus() == 1) {
                                if (response.getData().getUserInfo() != null) {
                                    EventLogger.logEvent("我的名片_保存成功");
                                    // Runs before the store is overwritten and savedUserInfo is
                                    // reloaded, so the comparison still uses the pre-save values;
                                    // fortune data is refetched only when fortune-relevant fields
                                    // changed.
                                    if (UserInformationActivity.this.userInfo.checkRelateToFortuneData(savedUserInfo)) {
                                        fetchFortune();
                                    }
                                    // The server's returned info is stored, not the local copy, so
                                    // the next load reflects whatever the server accepted.
                                    UserInformationStore.saveUserInformation(getApplicationContext(), response.getData().getUserInfo());

                                    UserInformationStore.setSuggestUpdate(UserInformationActivity.this, true);

                                    if (UserInformationActivity.this.pageType == PAGE_TYPE_CARD) {
                                        ToastUtils.showResource(R.string.user_save_success);
                                        // syncChangedInfo reads the old savedUserInfo, so it must
                                        // run before the reload on the next line.
                                        syncChangedInfo();
                                        savedUserInfo = UserInformationStore.getUserInformation(UserInformationActivity.this);
                                    }

                                    // The page closes first, and then the event is posted so other
                                    // screens can reload the user info.
                                    finish();
                                    //通知用户信息已修改
                                    EventBus.getDefault().post(new IntBox(-2));
                                }
                            } else {
                                ToastUtils.showResource(R.string.user_save_fail);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Response<UploadInfoResponse>> call, Throwable t) {


                    // On transport failure the pending avatar is dropped, so a retry uploads
                    // without an image unless a new one is picked.
                    UserInformationActivity.this.pictureBase64 = null;
                    ToastUtils.showResource(R.string.user_save_fail);

                }
            });

        } catch (Exception e) {

        }
    }


    //构建需要提交的参数
    private HashMap<String, String> buildSaveParams(UserInformation userInfo, String pictureBase64) {
        // The "pictureByte" key is added even when pictureBase64 is null, because HashMap accepts
        // null values.
        if (userInfo == null) return null;
        HashMap<String, String> params = UserInformationStore.toParamMap(userInfo);
        params.put("pictureByte", pictureBase64);
        return params;
    }

    @Override
    public void onBackPressedSupport() {
        // 新手引导展示中时屏蔽返回键
        if (noviceGuidanceShown != null && noviceGuidanceShown.length > 0 && noviceGuidanceShown[0]) {
            return;
        }

        finish();
    }


    /**
     * 编辑运势页 开始测运势
     */
    private void startFortune() {
        // Fills a fixed default name when the name is empty, then validates, with the error toast
        // chosen by page type. The refresh broadcast goes out before the upload result is known,
        // and the page closes only when uploadUserInfo succeeds.
        StatisticsReporter.onEvent("fortuneStart_click");
        if (userInfo == null) {
            userInfo = new UserInformation();
        }

        if (TextUtils.isEmpty(userInfo.getName())) {
            userInfo.setName("我自己");
        }

        if (!userInfo.isValid()) {
            ToastUtils.showResource(pageType == PAGE_TYPE_FORTUNE ? R.string.user_name_can_not_null : R.string.user_name_invalid);
            return;
        }

        Intent broadIntent = new Intent("action_refresh_fortune_calendar2345");
        sendBroadcast(broadIntent);

        EventLogger.logEvent("编辑运势_开启");

        //先保存数据到服务器再关闭页面
        uploadUserInfo(userInfo, pictureBase64);
    }


    /**
     * 以编辑运势页打开
     */
    public static void launchWithName(Context context, String source) {
        // Fortune-page entry point with page_down 0; it forwards to launchWithSource.
        launchWithSource(context, 0, source);
    }

    public static void launchWithSource(Context context, int pageDown, String source) {
        // Opens the fortune page, not from the task list, with no sourceFrom value, and passes the
        // source as the event source extra.
        startActivity(context, PAGE_TYPE_FORTUNE, pageDown, false, null, source);
    }


    /**
     * 以名片页打开
     */
    public static void launchNew(Context context) {
        // Card-page entry point; it uses the overload without an event source, so no show event is
        // reported.
        startActivity(context, PAGE_TYPE_CARD, 0, false, null);
    }


    public static void startActivity(Context context, int type, int page_down, boolean isFromTaskList, String sorceFrom) {
        // The map keys match what onCreate and readIntentAndInit read, and
        // CalendarUtils.startActivity builds the launch from them.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userInformation_type", type);
        map.put("isFromTaskList", isFromTaskList);
        map.put("sourceFrom", sorceFrom);
        map.put("page_down", page_down);
        CalendarUtils.startActivity(context, UserInformationActivity.class, map);
    }

    public static void startActivity(Context context, int type, int page_down, boolean isFromTaskList, String sorceFrom, String eventSource) {
        // Same as the overload above, plus the event source extra that readIntentAndInit reports
        // when it is non-empty.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userInformation_type", type);
        map.put("isFromTaskList", isFromTaskList);
        map.put("sourceFrom", sorceFrom);
        map.put(EXTRA_KEY_EVENT_SOURCE, eventSource);
        map.put("page_down", page_down);
        CalendarUtils.startActivity(context, UserInformationActivity.class, map);
    }
}
