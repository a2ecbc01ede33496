/*
 * Launches the SDK's feedback or problems screen after checking the shared FeedbackSettings
 * singleton, which must already hold an appId and secretKey, plus a passId for the problems
 * screen. The static debugMode flag decides how bad setup is handled: it throws a RuntimeException
 * when true and returns silently when false. init configures the OkGo HTTP client only when its
 * isDebug argument is true.
 */
package com.welvalor.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welvalor.sdk.activity.FeedbackMainActivity;
import com.welvalor.sdk.activity.ProblemsMainActivity;
import com.welvalor.sdk.base.HttpClientFactory;
import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;

/**
 * 反馈SDK管理类.
 *
 */
public class FeedbackManager{

    /**
     * 场景下标：反馈
     */
    public static final int MODE_FEEDBACK = 0;

    /**
     * 场景下标：问题
     */
    public static final int MODE_PROBLEMS = 1;

    /**
     * Public and static, false until setDebugMode or a direct write changes it; every precondition
     * check in this class reads it.
     */
    public static boolean debugMode = false;

    public static void startFeedback(Context context,String extraFrom,String extraMemo){
        FeedbackSettings settings = FeedbackSettings.getInstance();

        // isConfigured needs both appId and secretKey to be non-empty, so setting just one still
        // stops here.
        if(!settings.isConfigured()){
            if(debugMode){
                throw new RuntimeException("have you provided appid or secretkey? It's necessary!");
            }
            return;
        }

        try {
            Intent intent = new Intent(context, FeedbackMainActivity.class);
            // Needed because context may be an Application or service context, and Android refuses
            // to start an activity from a non-activity context without this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Null or empty strings are left out, so the activity sees the extra as absent rather
            // than as an empty value.
            if(!TextUtils.isEmpty(extraFrom)){
                intent.putExtra("extra_from",extraFrom);
            }
            if(!TextUtils.isEmpty(extraMemo)){
                intent.putExtra("extra_memo",extraMemo);
            }
            context.startActivity(intent);
        }catch (Exception e){
            // Failures while starting the activity, such as an undeclared activity, are printed
            // and swallowed, so the caller gets no signal.
            e.printStackTrace();
        }

    }

    public static void startProblems(Context context,String extraFrom,String extraMemo){
        FeedbackSettings settings = FeedbackSettings.getInstance();

        if(!settings.isConfigured()){
            if(debugMode){
                throw new RuntimeException("have you provided appid or secretkey? It's necessary!");
            }
            return;
        }

        // The problems screen has a second precondition on top of the credential check: a
        // non-empty passId.
        if(TextUtils.isEmpty(settings.getPassId())){
            if(debugMode){
                throw new RuntimeException("have you provided your passid? It's necessary!");
            }
            return;
        }


        try {
            Intent intent = new Intent(context, ProblemsMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(!TextUtils.isEmpty(extraFrom)){
                intent.putExtra("extra_from",extraFrom);
            }
            if(!TextUtils.isEmpty(extraMemo)){
                intent.putExtra("extra_memo",extraMemo);
            }
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void init(Application app,boolean isDebug){
        // This reads the static debugMode flag, not isDebug, so setDebugMode(true) must be called
        // before init for a null app to throw.
        if(app == null){
            if(debugMode){
                throw new RuntimeException("init feedback manager error! param application should not be null!");
            }
            return;
        }
        // With isDebug false, OkGo is not set up here at all; with true it gets the factory's
        // client and a retry count of 0, so failed requests are not retried.
        if(isDebug){
            OkHttpClient okHttpClient = HttpClientFactory.createClient();
            OkGo.getInstance().init(app).setOkHttpClient(okHttpClient).setRetryCount(0);
        }
    }

    public static void setDebugMode(boolean isDebug){
        debugMode = isDebug;
    }


}
