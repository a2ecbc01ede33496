/*
 * Shows one god's detail screen (image, name, meaning, description, popularity count) with an
 * action button that either invites the god or opens the blessing screen. loadArguments resolves
 * the God from WishDataCache by the id in the launching intent, bindGodInfo fills the views, and
 * loadData starts async requests whose callbacks update the same views. The field godStatus drives
 * what is shown: values above 0 reveal the invited marker, light image and send-away link.
 * Inviting or sending the god away changes that status through a server call. The popularity list
 * and its fetch time are static, so every instance of the screen in the process reuses them.
 */
package com.bellerio.wish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bellerio.event2.Frame;
import com.bellerio.R;
import com.bellerio.app.ActivityStack;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.data.XqlmDataManager;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.http.entity.wish.GodInviteState;
import com.bellerio.http.entity.wish.WishPopularList;
import com.bellerio.incense.view.NewBlessActivity;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.utils.IntParser;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.NetworkUtils;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.wish.data.WishApi;
import com.bellerio.wish.data.WishDataCache;
import com.bellerio.wish.data.WishResourceManager;
import com.bellerio.wish.entity.God;
import com.bellerio.wish.view.IncenseToast;
import com.bellerio.wish.view.WishCommonDialog;
import com.rj.http.Call;
import com.rj.http.HttpProxyFactory;
import com.rj.http.SimpleCallback;
import com.rj.http.bean.Response;
import com.rj.util.EventLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Two static launchers start the screen: one lets it query the invite state, the other passes a
 * known status.
 */
public class WishGodDetailActivity extends CalendarBaseActivity {
    private static final String EXTRA_GOD_ID = "extra_god_id";
    private static final String EXTRA_GOD_STATUS = "extra_god_status";
    private static final String EXTRA_NEED_FETCH_INVITE = "extra_need_fetch_invite";
    /**
     * Time in milliseconds of the last successful popularity fetch, shared by all instances and
     * used for the 30-second reuse window in loadData.
     */
    private static long lastPopularFetchTime;
    /**
     * Popularity entries from the last successful fetch; null until one succeeds, and kept
     * unchanged when a later fetch fails.
     */
    private static List<WishPopularList> popularList;
    private TextView actionButtonText;
    private TextView descText;
    private God god;
    private String godId;
    private ImageView godImage;
    /**
     * 0 means not invited, so the button offers an invite; values above 0 show the invited
     * markers; 1, 2 and 3 send the button to the blessing screen.
     */
    private int godStatus;
    private ImageView lightImage;
    /**
     * Set only by launchWithFetch; when true, loadData asks the server for this god's real status.
     */
    private boolean needFetchInvite;
    private TextView peopleText;
    private TextView sendAwayText;
    private TextView signifyText;
    private String sourceFrom;
    private TextView titleText;
    private TextView invitedText;
    /**
     * Looks up every view the other methods write to, so it must run before bindGodInfo and before
     * any async callback touches the views.
     */
    private void initViews() {
        findViewById(R.id.activity_title_bar_back).setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                WishGodDetailActivity.this.finish();
            }
        }));
        this.sendAwayText = (TextView) findViewById(R.id.wish_pray_god_detail_send_god_away);
        this.sendAwayText.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                WishGodDetailActivity.this.sendGodAway();
            }
        }));
        this.titleText = (TextView) findViewById(R.id.activity_title_bar_title);
        this.lightImage = (ImageView) findViewById(R.id.iv_wish_god_detail_light);
        this.godImage = (ImageView) findViewById(R.id.wish_pray_god_detail_god_image);
        this.invitedText = (TextView) findViewById(R.id.wish_pray_god_detail_invited);
        this.signifyText = (TextView) findViewById(R.id.wish_pray_god_detail_signify);
        this.peopleText = (TextView) findViewById(R.id.wish_pray_god_detail_people);
        this.descText = (TextView) findViewById(R.id.wish_pray_god_detail_desc);
        this.actionButtonText = (TextView) findViewById(R.id.wish_pray_god_detail_button);
        this.actionButtonText.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                WishGodDetailActivity.this.onActionButtonClick();
            }
        }));
    }
    /**
     * When the id matches no cached god, finish() only schedules the close; onCreate still runs
     * its later steps, which is why bindGodInfo, sendGodAway and onActionButtonClick check god for
     * null.
     */
    private void loadArguments() {
        Intent intent = getIntent();
        if (intent != null) {
            // This literal key equals EXTRA_GOD_ID, the key the launchers write.
            this.godId = intent.getStringExtra("extra_god_id");
            // A missing extra gives status 0, which is the not-invited state.
            this.godStatus = intent.getIntExtra(EXTRA_GOD_STATUS, 0);
            this.needFetchInvite = intent.getBooleanExtra(EXTRA_NEED_FETCH_INVITE, false);
            // sourceFrom is not used here except to be passed on to the blessing screen.
            this.sourceFrom = intent.getStringExtra("sourceFrom");
        }
        this.god = WishDataCache.findGodById(WishDataCache.loadGods(this), this.godId);
        if (this.god == null) {
            finish();
        }
    }
    /**
     * Launches with status 0 so the screen starts as not invited until the invite-state query, if
     * requested, returns the real value.
     */
    public static void launchWithFetch(Context context, String godId, boolean needFetchInvite, String sourceFrom) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            // The new-task flag lets both launchers start the screen from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_god_id", godId);
            intent.putExtra(EXTRA_GOD_STATUS, 0);
            intent.putExtra(EXTRA_NEED_FETCH_INVITE, needFetchInvite);
            intent.putExtra("sourceFrom", sourceFrom);
            intent.setClass(context, WishGodDetailActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * needFetchInvite is not written here, so it reads as false and the given status is shown
     * without a server check.
     */
    public static void launchWithStatus(Context context, String godId, int godStatus, String sourceFrom) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_god_id", godId);
            intent.putExtra(EXTRA_GOD_STATUS, godStatus);
            intent.putExtra("sourceFrom", sourceFrom);
            intent.setClass(context, WishGodDetailActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_calendar_wish_god_detail);
        enableTranslucentStatusBar();
        setClipPaddingView(findViewById(R.id.activity_title_bar));
        loadArguments();
        initViews();
        bindGodInfo();
        loadData();
        EventLogger.reportEvent("上香-神明介绍页-曝光");
    }
    /**
     * Also called again after a successful send-away to redraw the screen with status 0.
     */
    private void bindGodInfo() {
        if (this.god == null) {
            return;
        }
        try {
            // A remote icon URL is preferred; without one, the locally stored resource file for
            // the god id is loaded, and both requests fall back to the default image on error.
            if (!TextUtils.isEmpty(this.god.getIcon())) {
                Glide.with(this).load(this.god.getIcon()).apply(RequestOptions.errorOf(R.drawable.wish_main_god_default)).into(this.godImage);
            } else {
                File godResourceFile2 = WishResourceManager.getGodResourceFile(this.god.getId());
                Glide.with(this).load(godResourceFile2).apply(RequestOptions.errorOf(R.drawable.wish_main_god_default)).into(this.godImage);
            }
        } catch (Exception unused) {
            // If building the request throws, the default image is set directly instead.
            this.godImage.setImageResource(R.drawable.wish_main_god_default);
        }
        // The same three views are toggled together here and in the invite-state callback.
        if (this.godStatus > 0) {
            this.invitedText.setVisibility(View.VISIBLE);
            this.sendAwayText.setVisibility(View.VISIBLE);
            this.lightImage.setVisibility(View.VISIBLE);
        } else {
            this.invitedText.setVisibility(View.GONE);
            this.sendAwayText.setVisibility(View.GONE);
            this.lightImage.setVisibility(View.GONE);
        }
        this.signifyText.setText(this.god.getSignify());
        this.titleText.setText(this.god.getName());
        this.descText.setText(this.god.getDesc());
        this.actionButtonText.setText(getActionTextRes());
        // Uses whatever popularity list is cached now, possibly from an earlier instance, before
        // loadData has a chance to refresh it.
        refreshPeopleCount();
    }
    /**
     * With no network, both requests are skipped, so the status stays as launched and the people
     * count shows only what the cached list holds.
     */
    private void loadData() {
        if (!NetworkUtils.isNetworkAvailable()) {
            IncenseToast.Companion.showNetworkError();
            return;
        }
        List<WishPopularList> list = popularList;
        // The shared popularity list is refetched when empty or older than 30 seconds
        if (list == null || list.size() <= 0 || Math.abs(System.currentTimeMillis() - lastPopularFetchTime) > 30000) {
            String url = ApiList.Companion.getHost() + "/api/wish/popular";
            ApiProvider.getApiList().getWishGodPopular(CalendarUserCenterHelper.getLoginPassId(this), XqlmDataManager.getCommonParams(), url).enqueue(new com.rj.http.Callback<Response<List<WishPopularList>>>() {
                @Override
                public void onResponse(Call<Response<List<WishPopularList>>> call, Response<List<WishPopularList>> response) {
                    // Only a non-null payload replaces the cache, but the count is refreshed in
                    // every outcome so it reflects the newest list available.
                    if (response != null && response.getData() != null) {
                        WishGodDetailActivity.popularList = response.getData();
                        WishGodDetailActivity.lastPopularFetchTime = System.currentTimeMillis();
                    }
                    WishGodDetailActivity.this.refreshPeopleCount();
                }
                @Override
                public void onFailure(Call<Response<List<WishPopularList>>> call, Throwable th) {
                    WishGodDetailActivity.this.refreshPeopleCount();
                }
            });
        }
        if (this.needFetchInvite) {
            showLoadingDialogDefault(getString(R.string.calendar_loading_data_wait), false);
            // The query takes a list of ids; this screen sends only its own.
            List<String> arrayList = new ArrayList<>();
            arrayList.add(this.godId);
            WishApi.queryGodInviteState(this, arrayList, new com.rj.http.Callback<Response<List<GodInviteState>>>() {
                @Override
                public void onResponse(Call<Response<List<GodInviteState>>> call, Response<List<GodInviteState>> response) {
                    if (response != null) {
                        List<GodInviteState> data = response.getData();
                        if (data != null) {
                            // Stops at the first non-null entry whose id matches; with no match,
                            // godStatus keeps its launched value.
                            Iterator<GodInviteState> it = data.iterator();
                            while (true) {
                                if (it.hasNext()) {
                                    GodInviteState next = it.next();
                                    if (next != null && TextUtils.equals(next.getGodId(), WishGodDetailActivity.this.godId)) {
                                        WishGodDetailActivity.this.godStatus = next.getGodStatus();
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                        // Reapplies the same visibility and button label as bindGodInfo without
                        // reloading the image or texts.
                        if (WishGodDetailActivity.this.godStatus > 0) {
                            WishGodDetailActivity.this.invitedText.setVisibility(View.VISIBLE);
                            WishGodDetailActivity.this.sendAwayText.setVisibility(View.VISIBLE);
                            WishGodDetailActivity.this.lightImage.setVisibility(View.VISIBLE);
                        } else {
                            WishGodDetailActivity.this.invitedText.setVisibility(View.GONE);
                            WishGodDetailActivity.this.sendAwayText.setVisibility(View.GONE);
                            WishGodDetailActivity.this.lightImage.setVisibility(View.GONE);
                        }
                        WishGodDetailActivity.this.actionButtonText.setText(WishGodDetailActivity.this.getActionTextRes());
                        WishGodDetailActivity.this.hideLoadingDialog();
                    }
                }
                @Override
                public void onFailure(Call<Response<List<GodInviteState>>> call, Throwable th) {
                    WishGodDetailActivity.this.hideLoadingDialog();
                }
            });
        }
    }
    /**
     * Only exactly 0 gives the invite label; any other value, negative included, gives the visit
     * label.
     */
    private int getActionTextRes() {
        if (this.godStatus == 0) {
            return R.string.wish_god_detail_invite;
        }
        return R.string.wish_god_detail_visit;
    }
    /**
     * Shows the invited count of the first entry matching this god; with no list or no match, the
     * count view is hidden.
     */
    private void refreshPeopleCount() {
        List<WishPopularList> list = popularList;
        if (list != null) {
            for (WishPopularList wishPopularList : list) {
                if (wishPopularList != null && TextUtils.equals(wishPopularList.getGodId(), this.godId)) {
                    this.peopleText.setVisibility(View.VISIBLE);
                    // The count is formatted into the number_of_people string resource.
                    this.peopleText.setText(getString(R.string.number_of_people, wishPopularList.getInvited()));
                    return;
                }
            }
        }
        this.peopleText.setVisibility(View.GONE);
    }
    private void onActionButtonClick() {
        God god = this.god;
        // The fallback name is used only for event logging when the god was not found.
        String name = god != null ? god.getName() : "未知";
        int status = this.godStatus;
        // Statuses 1, 2 and 3 open the blessing screen; every other value, including 0, starts an
        // invite.
        if (status == 1 || status == 3 || status == 2) {
            NewBlessActivity.Companion.startActivity(this, IntParser.parseInt(this.godId, 0), this.sourceFrom, null);
        } else {
            inviteGod(name);
        }
    }
    /**
     * Sends the invite and acts on the server code: 200 means success, 101 shows the offline tip,
     * and any other code, a null response or a transport failure shows the generic failure
     * message.
     */
    private void inviteGod(String name) {
        if (!NetworkUtils.isNetworkAvailable()) {
            IncenseToast.Companion.showNetworkError();
            return;
        }
        if (!TextUtils.isEmpty(name)) {
            // The god name replaces the ## placeholder in the event name template, so each god is
            // logged under its own event.
            EventLogger.reportEvent("神明介绍页-##-恭请神明".replace("##", name));
        }
        EventLogger.reportEvent("恭请神明-恭请-点击");
        showLoadingDialogDefault("请稍后...", true);
        // The loading dialog is hidden first in every callback path, before any toast or
        // navigation.
        WishApi.sendInvite(this, this.godId, new com.rj.http.Callback<Response<Objects>>() {
            @Override
            public void onResponse(Call<Response<Objects>> call, Response<Objects> response) {
                WishGodDetailActivity.this.hideLoadingDialog();
                if (response != null) {
                    int code = response.getCode();
                    if (code == 200) {
                        IncenseToast.Companion.showResourceMessage(R.string.wish_invite_god_success);
                        // Other wish screens are closed and a Frame event is posted on the default
                        // EventBus before this screen finishes.
                        ActivityStack.getInstance().finishWishActivities();
                        EventBus.getDefault().post(new Frame());
                        // finish() only schedules the close, so this activity can still be used as
                        // the context to start the blessing screen on the next line.
                        WishGodDetailActivity.this.finish();
                        NewBlessActivity.Companion.startActivity(WishGodDetailActivity.this, IntParser.parseInt(WishGodDetailActivity.this.godId, 0), WishGodDetailActivity.this.sourceFrom, null);
                        return;
                    }
                    if (code == 101) {
                        IncenseToast.Companion.showResourceMessage(R.string.wish_offline_net_tip);
                        return;
                    } else {
                        IncenseToast.Companion.showResourceMessage(R.string.wish_invite_god_failed);
                        return;
                    }
                }
                IncenseToast.Companion.showResourceMessage(R.string.wish_invite_god_failed);
            }
            @Override
            public void onFailure(Call<Response<Objects>> call, Throwable th) {
                WishGodDetailActivity.this.hideLoadingDialog();
                IncenseToast.Companion.showResourceMessage(R.string.wish_invite_god_failed);
            }
        });
    }
    /**
     * Asks for confirmation in a dialog; only the confirm button sends the request, while cancel
     * and the dialog's own launch each log a separate event.
     */
    private void sendGodAway() {
        if (this.god == null) {
            return;
        }
        WishCommonDialog wishCommonDialog = new WishCommonDialog(this);
        wishCommonDialog.setContentText(getString(R.string.wish_pray_send_god_away_confirm));
        wishCommonDialog.setConfirmButtonText(getString(R.string.wish_pray_send_god_away_confirm_ok));
        wishCommonDialog.setCancelButtonTextColor("#ffffff");
        wishCommonDialog.setCancelButtonBackground(getResources().getDrawable(R.drawable.wish_common_dialog_confirm));
        wishCommonDialog.setConfirmButtonTextColor("#9f4c24");
        wishCommonDialog.setConfirmButtonBackground(getResources().getDrawable(R.drawable.wish_common_dialog_cancel));
        wishCommonDialog.setCancelButtonText(getString(R.string.calendar_cancel));
        // Touching outside does not dismiss the dialog; the explicit close button is shown
        // instead.
        wishCommonDialog.setCanceledOutside(false);
        wishCommonDialog.setShowCloseBtn(true);
        wishCommonDialog.setOnConfirmListener(new com.bellerio.wish.view.WishCommonDialog.OnDialogClickListener() {
            @Override
            public void onClick(WishCommonDialog wishCommonDialog2) {
                WishGodDetailActivity.this.showLoadingDialogDefault("请稍后...", true);
                String url = ApiList.Companion.getHost() + "/api/wish/packoffGod";
                // The request uses the god id from the loaded God object rather than the godId
                // extra.
                ApiProvider.getApiList().packOffGod(CalendarUserCenterHelper.getLoginPassId(WishGodDetailActivity.this), WishGodDetailActivity.this.god.getId(), XqlmDataManager.getCommonParams(), url).enqueue(new SimpleCallback<Response<Objects>>() {
                    @Override
                    public void onResponse(Call<Response<Objects>> call, Response<Objects> response) {
                        WishGodDetailActivity.this.hideLoadingDialog();
                        // Success is judged by HttpProxyFactory.isSuccess rather than by a
                        // specific code as in inviteGod.
                        if (HttpProxyFactory.isSuccess(response)) {
                            // Resetting to 0 before bindGodInfo hides the invited markers and
                            // switches the button back to the invite label.
                            WishGodDetailActivity.this.godStatus = 0;
                            WishGodDetailActivity.this.bindGodInfo();
                            EventBus.getDefault().post(new Frame());
                            IncenseToast.Companion companion = IncenseToast.Companion;
                            WishGodDetailActivity wishGodDetailActivity = WishGodDetailActivity.this;
                            // The god name fills the placeholder in the success message resource.
                            companion.showToast(wishGodDetailActivity.getString(R.string.wish_pray_send_god_away_success, wishGodDetailActivity.god.getName()));
                            return;
                        }
                        IncenseToast.Companion.showResourceMessage(R.string.wish_pray_send_god_away_error);
                    }
                    @Override
                    public void onFailure(Call<Response<Objects>> call, Throwable th) {
                        WishGodDetailActivity.this.hideLoadingDialog();
                        IncenseToast.Companion.showResourceMessage(R.string.wish_pray_send_god_away_error);
                    }
                });
                // Logged right after the request is queued, so it counts confirm taps whatever the
                // server later returns.
                if (!TextUtils.isEmpty(WishGodDetailActivity.this.god.getName())) {
                    EventLogger.reportEvent("##-送神回天弹窗-送神".replace("##", WishGodDetailActivity.this.god.getName()));
                }
            }
        });
        wishCommonDialog.setOnCancelListener(new com.bellerio.wish.view.WishCommonDialog.OnDialogClickListener() {
            @Override
            public void onClick(WishCommonDialog wishCommonDialog2) {
                EventLogger.reportEvent("送神弹窗-暂不-点击");
            }
        });
        wishCommonDialog.show();
        // Logged when the dialog opens, before the user chooses confirm or cancel.
        if (!TextUtils.isEmpty(this.god.getName())) {
            EventLogger.reportEvent("##-送神回天-点击".replace("##", this.god.getName()));
        }
    }
}
