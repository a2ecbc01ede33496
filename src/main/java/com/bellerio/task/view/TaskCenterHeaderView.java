/*
 * Renders the task-center header: the merit account view, a seven-day sign-in strip, and a switch
 * that writes or removes a daily reminder in the system calendar. bindSignData fills the strip
 * and, when today's entry is unsigned and the host has loaded its data, signs in automatically;
 * the server reply drives a reward dialog that may lead to a rewarded video, a second watch-video
 * sign request and an extra reward dialog. Dialog choices feed shared fields (pendingAction,
 * pendingRewardType, reminderTrackable, ignoreSwitchChange) that later calendar-permission
 * results, settings returns and ad callbacks read to finish the flow. The host activity must
 * forward permission results and resume events to the public callbacks.
 */
package com.bellerio.task.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerio.R;
import com.bellerio.analytics.AnalyticsEvents;
import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.advertise.reward.RewardAdManager;
import com.bellerio.advertise.reward.RewardAdTracker;
import com.bellerio.bean.PersonInfo;
import com.bellerio.data.UserInformationStore;
import com.bellerio.data.XqlmDataManager;
import com.bellerio.event2.Emblem;
import com.bellerio.home.CacheHelper;
import com.bellerio.home.mine.presenter.MinePresenter;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.http.entity.sign.SignEntity;
import com.bellerio.http.entity.task.TaskCenterEntity;
import com.bellerio.task.model.TaskRewardData;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.user.member.view.MemberCenterActivity;
import com.bellerio.utils.AppPermissionHelper;
import com.bellerio.utils.CalendarEventUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.LinkRouter;
import com.bellerio.utils.ListUtils;
import com.bellerio.utils.SpanTextBuilder;
import com.bellerio.utils.preferences.TaskPrefs;
import com.bellerio.view.MarginDialog;
import com.bellerio.view.PermissionDialog;
import com.bellerio.view.SignDialog;
import com.bellerio.view.DeleteEventDialog;
import com.bellerio.view.SwitchView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rj.http.Call;
import com.rj.http.Callback;
import com.rj.http.HttpProxyFactory;
import com.rj.http.bean.Response;
import com.rj.util.ToastUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Must be created with a TaskCenterActivity as its context, since the code casts activity to that
 * class to check loading and to reload the task center; any other Activity fails with
 * ClassCastException at those points.
 */
public class TaskCenterHeaderView extends LinearLayout
{

    /**
     * The same fixed id is used to write and to delete the reminder, so at most one such event is
     * managed. onPermissionsResult treats a returned id other than this as a failed write.
     */
    public static final long CALENDAR_EVENT_ID = 1000000;

    /**
     * Codes for pendingAction. ACTION_NONE means nothing is queued; the others are queued by the
     * sign dialogs and run once by performPendingAction.
     */
    private static final int ACTION_NONE = -1;
    private static final int ACTION_MEMBER = 1;
    private static final int ACTION_LOGIN = 2;
    private static final int ACTION_PRAY = 3;

    private MeritAccountView meritAccountView;

    private RelativeLayout signLayout;
    private TextView signTitleView;
    private SwitchView reminderSwitch;
    private RecyclerView signRecyclerView;

    private SignDayAdapter dayAdapter;

    /**
     * bindSignData can run many times on one view, and each addItemDecoration call would stack
     * another spacing decoration, so the divider is added only on the first pass.
     */
    private boolean itemDecorationAdded;
    /**
     * Set when the permission guide sends the user off to grant access; onResumeFromSettings acts
     * only while this is true and then clears it.
     */
    private boolean waitingPermissionReturn;
    private String eventSource;

    private Activity activity;
    private TaskCenterEntity.SignData signData;

    /**
     * One-shot guard: set right before the code calls setChecked itself, so the switch listener
     * drops that single callback instead of rerunning the prefs, permission and dialog logic.
     */
    private boolean ignoreSwitchChange;
    /**
     * True when the success-popup report is held back because the reminder is on in prefs but
     * calendar access is missing. It is then sent with status off if the reminder ends up switched
     * off.
     */
    private boolean reminderTrackable;
    /**
     * Set after a successful automatic sign so later binds on this view don't send a second sign
     * request while fresh data is loading.
     */
    private boolean signedThisSession;
    private int pendingAction = ACTION_NONE;
    private TaskCenterEntity.DayData todayDayData;
    /**
     * Total merit from the latest sign response, not the per-sign reward; showPrayGuideDialog
     * shows only when it is above 1000.
     */
    private int merit;
    /**
     * The dialog button index saved before the reward video plays: 1 asks for calendar access
     * afterwards, 2 turns the reminder off. It is set to -1 once handled and starts at 0, which
     * matches neither.
     */
    private int pendingRewardType;

    public TaskCenterHeaderView( Activity activity )
    {
        this( activity, null );
    }

    public TaskCenterHeaderView( Context context, AttributeSet attrs )
    {
        this( context, attrs, 0 );
    }

    public TaskCenterHeaderView( Context context, AttributeSet attrs, int defStyleAttr )
    {
        super( context, attrs, defStyleAttr );
        // The context must be an Activity, so inflating this view from XML with a non-Activity
        // context throws here.
        activity = (Activity) context;
        initView( context );
    }

    private void initView( Context context )
    {
        // Inflates into this view itself; every findViewById below relies on these ids being in
        // that layout.
        LayoutInflater.from( context ).inflate( R.layout.star_task_center_header_view, this );
        setLayoutParams( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT ) );

        meritAccountView = findViewById( R.id.merit_account_view );
        // The activity is passed on before bindSignData calls refreshView on this child.
        meritAccountView.setActivity( activity );

        signLayout = findViewById( R.id.rl_sign );
        signTitleView = findViewById( R.id.tv_sign_title );
        reminderSwitch = findViewById( R.id.sb_sign_reminder );
        signRecyclerView = findViewById( R.id.rv_sign );
    }

    /**
     * The merit view is refreshed before the sign data is checked, so it updates even when the
     * strip is hidden. A null argument leaves everything as it was.
     */
    public void bindSignData( TaskRewardData rewardData )
    {
        if ( rewardData == null )
        {
            return;
        }

        meritAccountView.refreshView( rewardData.getUserMerit() );
        signData = rewardData.getSignData();

        // The strip needs exactly seven day entries. With six entries, or no sign data, the
        // section is hidden and none of the setup below runs: no listener, no adapter, no
        // automatic sign.
        if ( signData == null || ListUtils.safeSize( signData.getDayData() ) != 7 )
        {
            signLayout.setVisibility( GONE );
            return;
        }

        signLayout.setVisibility( VISIBLE );

        int signDays = signData.getSignDays();
        SpanTextBuilder titleBuilder = new SpanTextBuilder();
        // With 0 or 1 days signed, the title shows the fixed seven-day goal with a highlighted 7;
        // with signDays 3 it shows the current streak with a highlighted 3.
        if ( signDays <= 1 )
        {
            titleBuilder.append( "连签" ).appendStyled( "7", 24, "#f56716", true, false )
                    .append( "天必得VIP" );
        }
        else
        {
            titleBuilder.append( "已连签" ).appendStyled( String.valueOf( signDays ), 24,
                    "#f56716", true, false ).append( "天" );
        }
        signTitleView.setText( titleBuilder.build() );

        // A new listener replaces the old one on each bind, so it always reads the current fields.
        reminderSwitch
                .setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged( CompoundButton buttonView, boolean isChecked )
                    {
                        // Dropping the callback also clears the flag, so only one programmatic
                        // change is skipped.
                        if ( ignoreSwitchChange )
                        {
                            ignoreSwitchChange = false;
                            return;
                        }

                        // The choice is stored before any permission check: 1 for on, -1 for off.
                        TaskPrefs.INSTANCE.setSignReminderSwitch( isChecked ? 1 : -1 );

                        if ( isChecked )
                        {
                            // Three cases: with access, the event is written at once. If access
                            // was asked for before and the system won't show a rationale for one
                            // of the two calendar permissions, the guide dialog is shown.
                            // Otherwise access is requested with code 10001, whose result only
                            // writes the event and runs no pending action.
                            if ( CalendarEventUtils.hasPermission() )
                            {
                                addSignReminderEvent();
                            }
                            else if ( TaskPrefs.INSTANCE.getCalendarPermissionRequested()
                                    && ( !ActivityCompat
                                            .shouldShowRequestPermissionRationale( activity,
                                                    Manifest.permission.WRITE_CALENDAR )
                                            || !ActivityCompat
                                                    .shouldShowRequestPermissionRationale(
                                                            activity, Manifest.permission
                                                                    .READ_CALENDAR ) ) )
                            {
                                // Permission was denied permanently, send the user to the system settings
                                showPermissionGuideDialog();
                            }
                            else
                            {
                                // Recording the request first lets the next toggle tell a first
                                // refusal from a lasting one.
                                TaskPrefs.INSTANCE.setCalendarPermissionRequested();
                                ActivityCompat.requestPermissions( activity,
                                        new String[] {
                                                Manifest.permission.READ_CALENDAR,
                                                Manifest.permission.WRITE_CALENDAR },
                                        10001 );
                            }
                        }
                        else
                        {
                            // Turning the switch off doesn't delete at once; the dialog either
                            // deletes the event or turns the switch back on.
                            showDeleteEventDialog();
                        }
                    }
                } );
        // Restores the saved state after the listener is installed.
        reminderSwitch.setCheckedImmediatelyNoEvent( TaskPrefs.INSTANCE.isSignReminderOn() );

        // Seven columns put the seven days in one row.
        signRecyclerView.setLayoutManager( new GridLayoutManager( activity, 7 ) );

        List<TaskCenterEntity.DayData> dayData = signData.getDayData();
        // Takes the first entry whose today() is true; later entries are not checked.
        for ( int i = 0; i < dayData.size(); i++ )
        {
            TaskCenterEntity.DayData dayDataItem = dayData.get( i );
            if ( dayDataItem.today() )
            {
                todayDayData = dayDataItem;
                break;
            }
        }
        // The adapter holds the same list as signData, and adapter items read signData for the
        // new-user test.
        dayAdapter = new SignDayAdapter( R.layout.item_sign, dayData );
        signRecyclerView.setAdapter( dayAdapter );

        if ( !itemDecorationAdded )
        {
            RecyclerView.ItemDecoration itemDecoration =
                    new com.littlejerk.rvdivider.builder.XGridBuilder( activity ).setVLineSpacing( 5.0F )
                    .setIncludeEdge( false ).setColor( Color.TRANSPARENT ).build();
            signRecyclerView.addItemDecoration( itemDecoration );
            itemDecorationAdded = true;
        }

        // Signs automatically only once per view, only for an unsigned today entry, and only after
        // the host reports its data loaded.
        if ( !signedThisSession && todayDayData != null && !todayDayData.hasSign()
                && ( (TaskCenterActivity) activity ).isDataLoaded() )
        {
            requestSign();
        }
    }

    /**
     * A null adapter means bindSignData never got past the seven-day check, so there is nothing to
     * sign.
     */
    private void requestSign()
    {
        if ( dayAdapter == null || todayDayData == null )
        {
            return;
        }

        String passId = CalendarUserCenterHelper.getLoginPassId( activity );
        ApiProvider.getApiList()
                .sign( passId, todayDayData.getId(),
                        ApiList.Companion.getHost() +
                                "?c=Sign&m=Sign" )
                .enqueue( new Callback<Response<SignEntity>>()
                {
                    @Override
                    public void onResponse( Call<Response<SignEntity>> call,
                            Response<SignEntity> response )
                    {
                        // Failures and empty data are dropped with no message, and
                        // signedThisSession stays false, so a later bind can try again.
                        if ( !HttpProxyFactory.isSuccess( response ) || response.getData() == null )
                        {
                            return;
                        }

                        // Marked before the reload, so a rebind caused by that reload won't sign
                        // again.
                        signedThisSession = true;
                        merit = response.getData().getMerit();
                        ( (TaskCenterActivity) activity ).loadTaskCenter();
                        // The dialog reads the per-sign reward from the entity, while the total
                        // kept in merit above only gates the pray guide.
                        showSignRewardDialog( response.getData() );
                    }

                    @Override
                    public void onFailure( Call<Response<SignEntity>> call, Throwable t )
                    {
                    }
                } );
    }

    /**
     * Runs only after a rewarded video grants its reward. Unlike requestSign it leaves
     * signedThisSession alone and ends in the extra reward dialog.
     */
    private void requestWatchVideoSign()
    {
        if ( dayAdapter == null || todayDayData == null )
        {
            return;
        }

        String passId = CalendarUserCenterHelper.getLoginPassId( activity );
        ApiProvider.getApiList()
                .signViaWatchVideo( passId, todayDayData.getId(),
                        ApiList.Companion.getHost() +
                                "?c=Sign&m=SignViaWatchVideo" )
                .enqueue( new Callback<Response<SignEntity>>()
                {
                    @Override
                    public void onResponse( Call<Response<SignEntity>> call,
                            Response<SignEntity> response )
                    {
                        if ( !HttpProxyFactory.isSuccess( response ) || response.getData() == null )
                        {
                            return;
                        }

                        // The total is refreshed so the pray guide shown after the extra reward
                        // dialog uses the latest value.
                        merit = response.getData().getMerit();
                        ( (TaskCenterActivity) activity ).loadTaskCenter();
                        showExtraRewardDialog( response.getData() );
                    }

                    @Override
                    public void onFailure( Call<Response<SignEntity>> call, Throwable t )
                    {
                    }
                } );
    }

    /**
     * Builds one of two dialogs: a VIP dialog when today's entry grants VIP days, or a merit/cash
     * dialog with an optional double-reward video.
     */
    private void showSignRewardDialog( SignEntity signEntity )
    {
        if ( todayDayData == null || signData == null )
        {
            return;
        }

        boolean hasCalendarPermission = CalendarEventUtils.hasPermission();
        // Example: reminder on in prefs, no calendar access and the reminder not yet shown in the
        // dialog gives true, so the show report waits for the reminder's outcome; with calendar
        // access it is false and the report is sent at the end.
        reminderTrackable = !hasCalendarPermission
                && !TaskPrefs.INSTANCE.getSignReminderShownInDialog()
                && TaskPrefs.INSTANCE.isSignReminderOn();

        // VIP day: the message shows the VIP day count from today's entry.
        if ( todayDayData.isVip() )
        {
            String title = activity.getString( R.string.today_sign_reward );
            int vipDays = todayDayData.getVipDays();

            SpanTextBuilder spanTextBuilder = new SpanTextBuilder()
                    .append( "获得" )
                    .appendStyled( "VIP", 20, "#e04f4c", true, false )
                    .append( "会员权益" )
                    .appendStyled( String.valueOf( vipDays ), 20, "#e04f4c", true, false )
                    .append( "天" );

            SpannableStringBuilder spannableStringBuilder = spanTextBuilder.build();
            String confirmText;
            String cancelText;
            // The button texts and the queued action depend on login: a logged-in user is queued
            // for the member centre, others for login.
            if ( CalendarUserCenterHelper.isLoggedIn( activity ) )
            {
                confirmText = activity.getString( R.string.to_look_vip_reward_via_sign );
                cancelText = activity.getString( R.string.not_look_temporarily );
                pendingAction = ACTION_MEMBER;
            }
            else
            {
                confirmText = activity.getString( R.string.login_to_take_vip_reward_via_sign );
                cancelText = activity.getString( R.string.not_take_temporarily );
                pendingAction = ACTION_LOGIN;
            }

            new SignDialog( activity )
                    .setTitle( title )
                    .setMessage( spannableStringBuilder )
                    .setConfirmText( confirmText )
                    .setCancelText( cancelText )
                    .setCancelableOnTouchOutside( false )
                    .setVip( todayDayData.isVip() )
                    .setListener( new SignDialog.DialogListener()
                    {
                        @Override
                        public void onCancel( int which )
                        {
                            // Logged-in users get their user info refreshed so the new VIP status
                            // shows even when they skip the member centre.
                            if ( CalendarUserCenterHelper.isLoggedIn( activity ) )
                            {
                                MinePresenter.Companion.fetchIfTabEnabled();
                                XqlmDataManager.fetchUserInfo( activity, true, null );
                            }
                            // Button 1 replaces the queued action with the pray guide and asks for
                            // calendar access, which runs the action later. Any other button shows
                            // the pray guide now and, for button 2, turns the reminder off.
                            pendingAction = -1;
                            if ( which == 1 )
                            {
                                pendingAction = ACTION_PRAY;
                                requestCalendarPermission();
                            }
                            else
                            {
                                showPrayGuideDialog();
                                onReminderDisabled( which, false );
                            }
                        }

                        @Override
                        public void onConfirm( int which )
                        {
                            // Button 1 asks for calendar access but keeps ACTION_MEMBER or
                            // ACTION_LOGIN queued, so performPendingAction opens it after the
                            // permission result.
                            if ( which == 1 )
                            {
                                requestCalendarPermission();
                            }
                            else
                            {
                                // The member centre or login is opened directly below, so the
                                // queue is cleared to keep performPendingAction from opening it a
                                // second time.
                                pendingAction = -1;
                                if ( CalendarUserCenterHelper.isLoggedIn( activity ) )
                                {
                                    MinePresenter.Companion.fetchIfTabEnabled();
                                    XqlmDataManager.fetchUserInfo( activity, true, new XqlmDataManager.FetchUserInfoCallback()
                                    {
                                        @Override
                                        public void onError()
                                        {
                                            ToastUtils.showResource( R.string
                                                    .refresh_user_info_failed_after_sign );
                                        }

                                        @Override
                                        public void onResponse( Response<PersonInfo> response )
                                        {
                                            // The member centre opens only after the user info
                                            // refresh succeeds; the Emblem event is posted first
                                            // so subscribers see the updated user.
                                            if ( HttpProxyFactory.isSuccess( response ) )
                                            {
                                                EventBus.getDefault().post( new Emblem() );
                                                MemberCenterActivity.Companion.start( activity, "", "qd" );
                                                if ( !TextUtils.isEmpty( eventSource ) )
                                                {
                                                    Map<String, String> map = AnalyticsEvents.sourceParams( eventSource );
                                                    map.put( "button", "toMemberCenter" );
                                                    StatisticsReporter.report( "checkinSuccessPopup_checkClick", map );
                                                }
                                            }
                                            else
                                            {
                                                ToastUtils.showResource( R.string
                                                        .refresh_user_info_failed_after_sign );
                                            }
                                        }
                                    } );
                                }
                                else
                                {
                                    CalendarUserCenterHelper.login( activity, "",
                                            new CalendarUserCenterHelper.LoginStateCallBack()
                                            {
                                                @Override
                                                public void onLoginState( boolean isLogin )
                                                {
                                                    // After a successful login the task center reloads
                                                    // and the pray guide may follow; a cancelled login
                                                    // does nothing.
                                                    if ( isLogin )
                                                    {
                                                        ( (TaskCenterActivity) activity )
                                                                .loadTaskCenter();
                                                        showPrayGuideDialog();
                                                    }

                                                }
                                            } );
                                }
                                // Only button 2 has an effect here; it turns the reminder off.
                                onReminderDisabled( which, false );
                            }
                        }
                    } ).show();
        }
        else
        {
            // Non-VIP day: the title, message and buttons depend on the merit and cash in the sign
            // response.
            String title = activity.getString( R.string.today_sign_reward );
            String confirmText = "";
            // This local merit is the per-sign reward and shadows the total kept in the field.
            int merit = signEntity.getSignMerit();
            String cash = signEntity.getCash();
            // Examples: merit 0 with cash "0.00" gives failed; merit 0 with cash "1.20" for an
            // existing user gives onlyCash; merit 50 with null cash gives onlyDouble. Merit 50
            // with cash "1.20" gives onlyDouble for a new user and the combined text for an
            // existing one. A new user with merit 0 and cash "1.20" counts as failed.
            boolean onlyCash = !signData.newUser() && cash != null && !"0.00".equals( cash )
                    && merit == 0;
            boolean failed = merit == 0
                    && ( signData.newUser() || cash == null || "0.00".equals( cash ) );
            SpanTextBuilder signRewardAmountBuilder;
            String cancelText;
            boolean onlyDouble = merit > 0 && ( signData.newUser()
                    || cash == null || "0.00".equals( cash ) );
            signRewardAmountBuilder = new SpanTextBuilder();
            cancelText = activity.getString( R.string.give_up_another_sign_reward );
            // The confirm text stays empty unless the video source setting is 2; the VIP and
            // failed cases below overwrite it.
            if ( TaskPrefs.INSTANCE.getMobVideoFrom() == 2 )
            {
                confirmText = activity.getString( R.string.get_another_sign_reward_via_watch_video );
            }

            SignDialog signDialog = new SignDialog( activity );
            // VIP members and failed signs get a single button with no video offer.
            if ( UserInformationStore.hasVip() || failed )
            {
                signDialog.hideCancel();
                confirmText = activity.getString( R.string.take_it_happily );
            }
            if ( failed )
            {
                signDialog.hideMessage();
                signDialog.hideCancel();
                title = activity.getString( R.string.sign_success );
                confirmText = activity.getString( R.string.start_a_wonderful_day );
            }
            else if ( onlyCash )
            {
                signRewardAmountBuilder.appendStyled( "+" + cash + "元", 20, "#e04f4c", true, false );
            }
            else if ( onlyDouble )
            {
                signRewardAmountBuilder.appendStyled( "+" + merit + "功德", 20, "#e04f4c", true, false );
            }
            else
            {
                signRewardAmountBuilder.appendStyled( merit + "功德+" + cash + "元", 20, "#e04f4c", true, false );
            }
            SpannableStringBuilder signRewardAmount = signRewardAmountBuilder.build();


            // Copy of the result captured by the listener below.
            boolean finalFailed = failed;

            signDialog.setTitle( title )
                    .setMessage( signRewardAmount )
                    .setConfirmText( confirmText )
                    .setCancelText( cancelText )
                    .setCancelableOnTouchOutside( false )
                    .setVip( todayDayData.isVip() )
                    .setListener( new SignDialog.DialogListener()
                    {
                        @Override
                        public void onCancel( int which )
                        {
                            if ( which == 1 )
                            {
                                pendingAction = ACTION_PRAY;
                                requestCalendarPermission();
                            }
                            else
                            {
                                showPrayGuideDialog();
                                onReminderDisabled( which, false );
                            }
                        }

                        @Override
                        public void onConfirm( int which )
                        {
                            // VIP members and failed signs only settle the reminder choice, in the
                            // same way as onCancel.
                            if ( UserInformationStore.hasVip() || finalFailed )
                            {
                                if ( which == 1 )
                                {
                                    pendingAction = ACTION_PRAY;
                                    requestCalendarPermission();
                                }
                                else
                                {
                                    showPrayGuideDialog();
                                    onReminderDisabled( which, false );
                                }
                            }
                            else
                            {
                                // Remember the choice until the reward video has finished
                                pendingRewardType = which;
                                // The reminder choice is finished later by the ad callbacks or by
                                // the extra reward dialog.
                                showDoubleRewardAd();
                                if ( !TextUtils.isEmpty( eventSource ) )
                                {
                                    Map<String, String> map = AnalyticsEvents.sourceParams( eventSource );
                                    map.put( "button", "DoubleRewards" );
                                    StatisticsReporter.report( "checkinSuccessPopup_checkClick", map );
                                }
                            }

                        }
                    } ).show();
        }
        // When the report is not deferred it is sent as soon as either dialog shows, with the
        // reminder status from prefs.
        if ( !reminderTrackable )
        {
            reportSuccessPopupShow( TaskPrefs.INSTANCE.isSignReminderOn() );
        }
    }

    /**
     * Shown after the watch-video sign succeeds. Its only button finishes the reminder choice
     * saved in pendingRewardType.
     */
    private void showExtraRewardDialog( SignEntity signEntity )
    {
        // VIP days have no double reward, so no dialog is built for them.
        if ( todayDayData == null || signData == null || todayDayData.isVip() )
        {
            return;
        }

        String title = activity.getString( R.string.another_sign_reward );
        int merit = signEntity.getSignMerit();
        String cash = signEntity.getCash();
        // The same tests as in showSignRewardDialog, applied to the second response.
        boolean onlyCash = !signData.newUser() && cash != null && !"0.00".equals( cash )
                && merit == 0;
        boolean failed = merit == 0
                && ( signData.newUser() || cash == null || "0.00".equals( cash ) );
        boolean onlyDouble = merit > 0 && ( signData.newUser()
                || cash == null || "0.00".equals( cash ) );
        SpanTextBuilder signRewardAmountBuilder;
        String confirmText;
        signRewardAmountBuilder = new SpanTextBuilder();
        confirmText = activity.getString( R.string.take_it_happily );
        SignDialog signDialog = new SignDialog( activity );
        if ( failed )
        {
            signDialog.hideMessage();
            title = activity.getString( R.string.sign_success );
            confirmText = activity.getString( R.string.start_a_wonderful_day );
        }
        else if ( onlyCash )
        {
            signRewardAmountBuilder.appendStyled( "+" + cash + "元", 20, "#e04f4c", true, false );
        }
        else if ( onlyDouble )
        {
            signRewardAmountBuilder.appendStyled( "+" + merit + "功德", 20, "#e04f4c", true, false );
        }
        else
        {
            signRewardAmountBuilder.appendStyled( merit + "功德+" + cash + "元", 20, "#e04f4c", true, false );
        }
        SpannableStringBuilder signRewardAmount = signRewardAmountBuilder.build();


        signDialog.setTitle( title )
                .setMessage( signRewardAmount )
                .setConfirmText( confirmText )
                .hideCancel()
                .setCancelableOnTouchOutside( false )
                .setVip( todayDayData.isVip() )
                .setListener( new SignDialog.DialogListener()
                {
                    @Override
                    public void onConfirm( int which )
                    {
                        // Button 1 saved earlier asks for calendar access with the pray guide
                        // queued; any other value shows the pray guide, and a 2 also turns the
                        // reminder off and resets the saved choice.
                        if ( pendingRewardType == 1 )
                        {
                            pendingAction = ACTION_PRAY;
                            requestCalendarPermission();
                            pendingRewardType = -1;
                        }
                        else
                        {
                            showPrayGuideDialog();
                            onReminderDisabled( pendingRewardType, true );
                        }
                    }
                } ).show();
        if ( !TextUtils.isEmpty( eventSource ) )
        {
            Map<String, String> map = AnalyticsEvents.sourceParams( eventSource );
            StatisticsReporter.report( "checkinSuccessPopup_checkClick_extraRewardsPopup", map );
        }
    }

    /**
     * Plays a rewarded video through RewardAdManager; the tracker callbacks below decide whether
     * the second sign request is sent.
     */
    private void showDoubleRewardAd()
    {
        if ( dayAdapter == null || todayDayData == null )
        {
            return;
        }

        RewardAdManager.INSTANCE.loadAndShow( activity, "",
                TaskPrefs.INSTANCE.getMobVideoFrom(), "",
                new RewardAdTracker( "签到" ) {
            // Held per tracker, so each video starts with no reward granted.
            boolean rewardGranted = false;
            @Override
            public void reportPlayEndClose(int from) {
                super.reportPlayEndClose(from);
                // The watch-video sign is sent only when the reward was granted before the video
                // closed. Closing without a grant sends nothing and leaves pendingRewardType as it
                // is.
                if (rewardGranted) {
                    requestWatchVideoSign();
                    rewardGranted = false;
                }
            }

            @Override
            public void reportFail(int from, @Nullable String message) {
                super.reportFail(from,message);
                // When the video fails, the saved reminder choice is settled here, since no extra
                // reward dialog will appear.
                if ( pendingRewardType == 1 )
                {
                    pendingAction = ACTION_PRAY;
                    requestCalendarPermission();
                    pendingRewardType = -1;
                }
                else
                {
                    showPrayGuideDialog();
                    onReminderDisabled( pendingRewardType, true );
                }
            }

            @Override
            public void reportRewardGranted( int from )
            {
                super.reportRewardGranted( from );
                rewardGranted = true;
            }
        } );

    }

    // Writes the daily 9:55 sign reminder into the system calendar and returns the resulting event id
    private long addSignReminderEvent()
    {

        String title = activity.getString( R.string.sign );
        String eventUrl;
        // The description gets a marker prefix, followed by the open-app link when signData has
        // one.
        if ( signData == null || TextUtils.isEmpty( signData.getOpenAppUrl() ) )
        {
            eventUrl = "~ ";
        }
        else
        {
            eventUrl = "~ " + signData.getOpenAppUrl();
        }
        String description = activity
                .getString( R.string.content_write_to_system_calendar,
                        "天天老黄历", eventUrl );
        // Keeps today's date and sets the time to 9:55:00 on the device's default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.set( Calendar.HOUR_OF_DAY, 9 );
        calendar.set( Calendar.MINUTE, 55 );
        calendar.set( Calendar.SECOND, 0 );
        long startTimeMillis = calendar.getTimeInMillis();

        // The same time is used as both start and end.
        return CalendarEventUtils.addEvent( activity, CALENDAR_EVENT_ID, title, description,
                startTimeMillis, startTimeMillis, 0, true );
    }

    /**
     * The tv_cancel button deletes the reminder event, and tv_confirm keeps the reminder and puts
     * the switch back on.
     */
    private void showDeleteEventDialog()
    {
        DeleteEventDialog deleteEventDialog = new DeleteEventDialog( activity,
                R.style.PopupDialogNormal, R.layout.dialog_delete_calendar_event );
        deleteEventDialog.findViewById( R.id.tv_cancel )
                .setOnClickListener( new LimitClickWrapper( view ->
                {
                    deleteEventDialog.dismiss();
                    // The event is deleted only while calendar access is still held; otherwise the
                    // dialog just closes.
                    if ( CalendarEventUtils.hasPermission() )
                    {
                        CalendarEventUtils.deleteEvent( activity, CALENDAR_EVENT_ID );
                    }
                } ) );
        deleteEventDialog.findViewById( R.id.tv_confirm )
                .setOnClickListener( new LimitClickWrapper( view ->
                {
                    deleteEventDialog.dismiss();
                    // The guard stops the listener from reacting to this programmatic change and
                    // reopening the dialog.
                    ignoreSwitchChange = true;
                    reminderSwitch.setChecked( true );
                    TaskPrefs.INSTANCE.setSignReminderSwitch( 1 );
                } ) );
        deleteEventDialog.show();
    }

    private void showPrayGuideDialog()
    {
        // The pray link comes from cached task-center data, not from the sign response.
        TaskCenterEntity.UseMerit useMerit = CacheHelper.getObject( "cache_key_task_center_use_merit",
                TaskCenterEntity.UseMerit.class );
        // Needs a total above 1000 and a cached, non-empty link: a total of 1000 shows nothing,
        // 1001 shows the dialog.
        if ( merit <= 1000 || useMerit == null
                || TextUtils.isEmpty( useMerit.getPrayActivityUrl() ) )
        {
            return;
        }
        MarginDialog dialog = new MarginDialog( activity, R.style.PopupDialogNormal,
                R.layout.dialog_pray_guide );

        dialog.findViewById( R.id.tv_confirm ).setOnClickListener(
                new LimitClickWrapper( view ->
                {
                    String linkUrl = useMerit.getPrayActivityUrl();
                    // A link without the eventSource parameter gets it added:
                    // "?eventSource=checkinGuide" when it has no query,
                    // "&eventSource=checkinGuide" when it already has one.
                    if ( !linkUrl.contains( "eventSource" ) )
                    {
                        if ( linkUrl.contains( "?" ) )
                        {
                            linkUrl += "&eventSource=checkinGuide";
                        }
                        else
                        {
                            linkUrl += "?eventSource=checkinGuide";
                        }
                    }
                    LinkRouter.openPage( activity, linkUrl, "" );
                    // The task-center activity closes once the linked page opens.
                    activity.finish();
                    dialog.dismiss();
                } ) );
        dialog.findViewById( R.id.tv_cancel ).setOnClickListener(
                new LimitClickWrapper( view -> dialog.dismiss() ) );
        dialog.show();
        StatisticsReporter.report( "checkin_praySocialPopup_show" );
    }

    /**
     * A null or empty source turns off every analytics report in this view.
     */
    public void setEventSource( String eventSource )
    {
        this.eventSource = eventSource;
    }

    @Override
    protected void onSizeChanged( int w, int h, int oldw, int oldh )
    {
        // Runs on every size change and reaches three levels down through the first child at each
        // level; each of those must be a ViewGroup or the cast fails.
        super.onSizeChanged( w, h, oldw, oldh );

        // Remove the top padding of the innermost container of the inflated header
        ViewGroup recyclerView = (ViewGroup) ( (ViewGroup) ( (ViewGroup) getChildAt( 0 ) )
                .getChildAt( 0 ) ).getChildAt( 0 );
        recyclerView.setPadding( recyclerView.getPaddingLeft(), 0,
                recyclerView.getPaddingRight(), recyclerView.getPaddingBottom() );

    }

    /**
     * Request code 10000 sends the result to the branch of onPermissionsResult that also runs
     * pendingAction.
     */
    private void requestCalendarPermission()
    {
        TaskPrefs.INSTANCE.setCalendarPermissionRequested();
        ActivityCompat.requestPermissions( activity,
                new String[] {
                        Manifest.permission.READ_CALENDAR,
                        Manifest.permission.WRITE_CALENDAR },
                10000 );
    }

    /**
     * The host activity must call this after a calendar permission request. Code 10000 comes from
     * the sign dialogs and code 10001 from the reminder switch.
     */
    public void onPermissionsResult( int requestCode )
    {
        if ( requestCode == 10000 )
        {
            // The reminder is reset unless access was granted and the write returned
            // CALENDAR_EVENT_ID; either way the queued action then runs.
            performPendingAction(
                    !CalendarEventUtils.hasPermission() || addSignReminderEvent() != CALENDAR_EVENT_ID );
        }
        // The switch path only writes the event. It resets nothing and runs no queued action.
        if (requestCode == 10001) {
            if (CalendarEventUtils.hasPermission()) {
                addSignReminderEvent();
            }
        }
    }

    /**
     * The request code is not checked, so a refusal from either request opens the same guide
     * dialog.
     */
    public void onPermissionDenied( int requestCode )
    {
        showPermissionGuideDialog();
    }

    /**
     * The host calls this on resume; it does something only after the guide dialog sent the user
     * away for access.
     */
    public void onResumeFromSettings()
    {
        if ( waitingPermissionReturn )
        {
            if ( CalendarEventUtils.hasPermission() )
            {
                addSignReminderEvent();
            }
            else
            {
                ignoreSwitchChange = true;
                reminderSwitch.setChecked( false );
                TaskPrefs.INSTANCE.setSignReminderSwitch( -1 );
                if ( reminderTrackable )
                {
                    reportSuccessPopupShow( false );
                }
            }
            // Passes false because the no-access branch has already reset the reminder, and with
            // access there is nothing to reset.
            performPendingAction( false );
        }

        waitingPermissionReturn = false;
    }

    /**
     * Closing or cancelling resets the reminder and runs the queued action now; confirming defers
     * both to onResumeFromSettings.
     */
    private void showPermissionGuideDialog()
    {
        PermissionDialog permissionDialog = new PermissionDialog( activity, R.style.PopupDialogNormal,
                R.layout.dialog_to_system_pemission_page );
        ( (TextView) permissionDialog.findViewById( R.id.tv_title ) ).setText( activity
                .getString( R.string.title_to_system_permission_page_dialog,
                        "天天老黄历" ) );
        permissionDialog.findViewById( R.id.iv_close )
                .setOnClickListener( new LimitClickWrapper( view ->
                {
                    permissionDialog.dismiss();
                    performPendingAction( true );
                } ) );
        permissionDialog.findViewById( R.id.tv_cancel )
                .setOnClickListener( new LimitClickWrapper( view ->
                {
                    permissionDialog.dismiss();
                    performPendingAction( true );
                } ) );
        permissionDialog.findViewById( R.id.tv_confirm )
                .setOnClickListener( new LimitClickWrapper( view ->
                {
                    permissionDialog.dismiss();
                    // Set before leaving so the return can be told apart from an ordinary resume.
                    waitingPermissionReturn = true;
                    AppPermissionHelper.requestPermissions( activity );
                } ) );
        permissionDialog.show();
    }

    /**
     * Optionally turns the reminder off first, then runs the queued action at most once.
     */
    private void performPendingAction( boolean shouldResetReminder )
    {
        if ( shouldResetReminder )
        {
            ignoreSwitchChange = true;
            reminderSwitch.setChecked( false );
            TaskPrefs.INSTANCE.setSignReminderSwitch( -1 );
            if ( reminderTrackable )
            {
                reportSuccessPopupShow( false );
            }
        }

        if ( pendingAction == ACTION_NONE )
        {
            return;
        }

        switch ( pendingAction )
        {
            case ACTION_MEMBER:
                MemberCenterActivity.Companion.start( activity, "", "qd" );
                break;
            case ACTION_LOGIN:
                CalendarUserCenterHelper.login( activity, "",
                        new CalendarUserCenterHelper.LoginStateCallBack()
                        {
                            @Override
                            public void onLoginState( boolean isLogin )
                            {
                                if ( isLogin )
                                {
                                    ( (TaskCenterActivity) activity ).loadTaskCenter();
                                    showPrayGuideDialog();
                                }

                            }
                        } );
                break;
            case ACTION_PRAY:
                showPrayGuideDialog();
                break;
            default:
                break;
        }

        // Cleared after running, so a later permission result or resume won't repeat the action.
        pendingAction = ACTION_NONE;
    }

    /**
     * Only button 2 turns the reminder off; the saved reward choice is reset only when the caller
     * passes true.
     */
    private void onReminderDisabled( int which, boolean needResetRewardType )
    {
        if ( which == 2 )
        {
            ignoreSwitchChange = true;
            reminderSwitch.setChecked( false );
            TaskPrefs.INSTANCE.setSignReminderSwitch( -1 );
            if ( reminderTrackable )
            {
                reportSuccessPopupShow( false );
            }
            if ( needResetRewardType )
            {
                pendingRewardType = -1;
            }
        }
    }

    /**
     * Only the dialog flows call this. The status reflects the reminder's final outcome when the
     * report was deferred.
     */
    private void reportSuccessPopupShow( boolean reminderOn )
    {
        if ( TextUtils.isEmpty( eventSource ) )
        {
            return;
        }

        Map<String, String> map = AnalyticsEvents.sourceParams( eventSource );
        if ( signData != null )
        {
            // Reports the day just signed: with signDays 3 the value sent is "4".
            map.put( "checkinDay", String.valueOf( signData.getSignDays() + 1 ) );
        }
        map.put( "reminderStatus", reminderOn ? "on" : "off" );
        StatisticsReporter.report( "checkinSuccessPopup_show", map );
    }

    /**
     * Binds one sign-day cell. Signed cells use faded colours and a fixed signed label, unsigned
     * cells show the day number, and VIP days show their VIP day count in the title.
     */
    private class SignDayAdapter
            extends BaseQuickAdapter<TaskCenterEntity.DayData,BaseViewHolder>
    {

        public SignDayAdapter( int layoutResId, List<TaskCenterEntity.DayData> data )
        {
            super( layoutResId, data );
        }

        @Override
        protected void convert( BaseViewHolder helper, TaskCenterEntity.DayData item )
        {
            TextView titleView = helper.getView( R.id.tv_title );
            FrameLayout flCenter = helper.getView( R.id.fl_center );
            ImageView centerView = helper.getView( R.id.iv_center );
            TextView dayView = helper.getView( R.id.tv_day );
            // Positions 1 and 4, the second and fifth day, use a fixed highlighted label in place
            // of the merit amount.
            int position = helper.getAbsoluteAdapterPosition();
            if ( item != null )
            {
                SpanTextBuilder titleBuilder =  new SpanTextBuilder();

                // VIP cells ignore merit and cash and show "VIP" plus the day count.
                if ( item.isVip() )
                {
                    if ( item.hasSign() )
                    {
                        titleBuilder.appendStyled( "VIP", 10,
                                "#66714847", true, false )
                                .appendColor( item.getVipDays() + "天", 10, "#66714847" );
                        flCenter.setBackgroundResource( R.drawable.bg_signed );
                        centerView.setImageResource( R.drawable.icon_sign_get_vip_signed );
                        dayView.setTextColor( Color.parseColor("#cbaaa9") );
                        dayView.setText( "已签到" );
                    }
                    else
                    {
                        titleBuilder.appendStyled( "VIP", 10, "#e04f4c", true, false )
                                .appendColor( item.getVipDays() + "天", 10, "#e04f4c" );
                        flCenter.setBackgroundResource( R.drawable.bg_not_signed );
                        centerView.setImageResource( R.drawable.icon_sign_get_vip );
                        dayView.setTextColor( dayView.getContext().getResources().getColor( R.color.common_text_color ) );
                        dayView.setText( item.getDay() + "天" );
                    }
                    titleView.setText(titleBuilder.build());
                }
                else
                {
                    // Because && binds tighter than ||, this is merit 0 together with either a new
                    // user (non-null signData) or no cash ("0.00" or null); the title is then left
                    // blank.
                    boolean onlyDouble = item.getMerit() == 0
                            && ( signData != null && signData.newUser()
                            || item.getCash() == null || "0.00".equals( item.getCash() ) );
                    // Cash is shown alone only for an existing user with zero merit and cash other
                    // than "0.00".
                    boolean onlyCash = signData != null && !signData.newUser()
                            && item.getMerit() == 0 && item.getCash() != null
                            && !"0.00".equals( item.getCash() );
                    if ( item.hasSign() )
                    {
                        titleView.setTextColor( Color.parseColor( "#66714847") );
                        // The checks run in order, so a blank or cash title beats the fixed labels
                        // at positions 1 and 4.
                        if ( onlyDouble )
                        {
                            titleView.setText( "" );
                        }
                        else if ( onlyCash )
                        {
                            titleView.setText( item.getCash() );
                        }
                        else if ( position == 1 )
                        {
                            titleBuilder.append( "最多" ).appendStyled( "2", 10,
                                    "#66714847", true, false ).append( "千" );
                            titleView.setText( titleBuilder.build() );
                        }
                        else if ( position == 4 )
                        {
                            titleBuilder.append( "最多" ).appendStyled( "1", 10, "#66714847", true, false ).append( "万" );
                            titleView.setText( titleBuilder.build() );
                        }
                        else
                        {
                            titleView.setText( String.valueOf( item.getMerit() ) );
                        }
                        flCenter.setBackgroundResource( R.drawable.bg_signed );
                        centerView.setImageResource( R.drawable.icon_sign_get_merit_signed );
                        dayView.setTextColor( Color.parseColor( "#cbaaa9" ) );
                        dayView.setText( "已签到" );
                    }
                    else
                    {
                        // Unsigned cells run the same title checks with the active colours and
                        // show the day number instead of the signed label.
                        titleView.setTextColor( titleView.getContext().getResources().getColor( R.color.common_text_color ) );
                        if ( onlyDouble )
                        {
                            titleView.setText( "" );
                        }
                        else if ( onlyCash )
                        {
                            titleView.setText( item.getCash() );
                        }
                        else if ( position == 1 )
                        {
                            titleBuilder.append( "最多" ).appendStyled( "2", 10,
                                    "#e04f4c", true, false ).append( "千" );
                            titleView.setText( titleBuilder.build() );
                        }
                        else if ( position == 4 )
                        {
                            titleBuilder.append( "最多" ).appendStyled( "1", 10, "#e04f4c", true, false ).append( "万" );
                            titleView.setText( titleBuilder.build() );
                        }
                        else
                        {
                            titleView.setText( String.valueOf( item.getMerit() ) );
                        }
                        flCenter.setBackgroundResource( R.drawable.bg_not_signed );
                        centerView.setImageResource( R.drawable.icon_sign_merit );
                        dayView.setTextColor( dayView.getContext().getResources().getColor( R.color.common_text_color ) );
                        dayView.setText( item.getDay() + "天" );
                    }
                }
            }
        }
    }
}
