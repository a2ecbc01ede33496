/*
 * Requests the signed-in user's profile from the server and stores any user information it
 * returns. The request carries the login pass id and phone, the stored profile as parameters, and
 * a common map of token, pass id and screen size. A flag kept with the stored profile decides
 * whether the server may answer from cache. A successful response with user data is saved and sets
 * that flag, so the next call sends useCache as true, provided a stored profile exists.
 */
package com.bellerio.data;

import app.init.AppContextHolder;

import android.content.Context;

import com.bellerio.bean.PersonInfo;
import com.bellerio.bean.UserInformation;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.utils.DimenUtils;
import com.rj.http.Call;
import com.rj.http.Callback;
import com.rj.http.HttpProxyFactory;
import com.rj.http.bean.Response;

import java.util.HashMap;

public class XqlmDataManager {


    /**
     * Static and shared, but rewritten at the start of every fetchUserInfo call before the request
     * is built.
     */
    private static boolean useCache = false;
    public static HashMap<String, String> getCommonParams() {

        HashMap<String, String> commonParams = new HashMap<>();
        commonParams.put("token", CalendarSyncManager.getToken());
        // The cookie parameter is always sent empty.
        commonParams.put("cookie", "");
        commonParams.put("passid", CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getContext()));

        commonParams.put("swidth", String.valueOf(DimenUtils.getScreenWidth()));
        commonParams.put("sheight", String.valueOf(DimenUtils.getScreenHeight()));

        return commonParams;

    }


    /**
     * A null context returns without calling the listener, so the caller then gets no callback at
     * all.
     */
    public static void fetchUserInfo(Context context, boolean nocache, FetchUserInfoCallback listener) {

        if (context == null) {
            return;
        }

        String apiPath = ApiList.Companion.getHost() + "/api/user/info";

        UserInformation userInformation = UserInformationStore.getUserInformation(context);

        // With no stored profile, use of the cache is off; otherwise the stored suggest-update
        // flag is read and reset, so each flag value applies to one request only.
        if (userInformation == null) {
            useCache = false;
        } else {
             useCache = UserInformationStore.isSuggestUpdate(context);
            UserInformationStore.setSuggestUpdate(context, false);
        }

        ApiProvider
                .Companion
                .getApiList()
                .getUserInfo(
                        CalendarUserCenterHelper.getLoginPassId(context),
                        CalendarUserCenterHelper.getLoginPhone(context),
                        useCache,
                        nocache,
                        UserInformationStore.toParamMap(userInformation),
                        getCommonParams(),
                        apiPath)
                .enqueue(new Callback<Response<PersonInfo>>() {
                    @Override
                    public void onResponse(Call<Response<PersonInfo>> call, Response<PersonInfo> response) {

                        // Only successful responses with non-null user info are saved, but the
                        // listener receives every response, including unsuccessful ones.
                        if (HttpProxyFactory.isSuccess(response)) {
                            PersonInfo data = response.getData();
                            if (data != null) {
                                UserInformation userInfo = data.getUserInfo();

                                if (userInfo != null) {
                                                UserInformationStore.saveUserInformation(context, userInfo);
                                                  UserInformationStore.setSuggestUpdate(context, true);
                                }
                            }
                        }

                        // Runs after saving, so the listener already sees the updated store.
                        if (listener != null) {
                            listener.onResponse(response);
                        }
                    }

                    @Override
                    public void onFailure(Call<Response<PersonInfo>> call, Throwable t) {

                        // A failed call reaches only onError and leaves the stored profile
                        // unchanged.
                        if (listener != null) {
                            listener.onError();
                        }
                    }
                });
    }

   /**
    * Receives the outcome of fetchUserInfo: onResponse with the raw response, or onError when the
    * call itself fails.
    */
   public interface FetchUserInfoCallback {

        void onResponse(Response<PersonInfo> response);

        void onError();
    }
}
