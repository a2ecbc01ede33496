/*
 * Wraps two asynchronous requests about gods, a state query for a list of ids and an invitation
 * for one id. Both send the login pass id and the common parameters through the shared API list
 * and enqueue on the caller's callback. If an argument is missing, the call returns at once and
 * the callback is never invoked. A separate helper records in preferences that the user has made a
 * wish.
 */
package com.bellerio.wish.data;

import android.content.Context;
import android.text.TextUtils;

import com.bellerio.data.XqlmDataManager;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.http.entity.wish.GodInviteState;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.utils.preferences.LocalPushPreferences;
import com.bellerio.utils.preferences.NewUserPrefs;
import com.rj.http.Callback;
import com.rj.http.bean.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WishApi {

    public static final int CODE_200 = 200;

    public static final int CODE_101 = 101;

    public static final int CODE_2306 = 2306;

    /**
     * Built once when the class loads, unlike the query URL in queryGodInviteState, which is
     * rebuilt from the host on each call.
     */
    private static String INVITE_GOD_URL =
            ApiList.Companion.getHost() + "/api/wish/inviteGod";

    /**
     * Despite the name, nothing is removed: it only marks in two preference stores that the user
     * wished, passing action code 10.
     */
    public static void clearCache() {
        NewUserPrefs.INSTANCE.markWished();
        LocalPushPreferences.INSTANCE.recordUserAction(10);
    }

    public static void queryGodInviteState(Context context, List<String> godId,
                                           Callback<Response<List<GodInviteState>>> callback) {
        // Returning here means the caller gets neither a success nor a failure callback.
        if (context == null
                || callback == null) {
            return;
        }
        String url = ApiList.Companion.getHost() + "/frame/api/wish/godQuery";
        ApiProvider.getApiList()
                .getGodQuery(CalendarUserCenterHelper.getLoginPassId(context), godId,
                        XqlmDataManager.getCommonParams(), url)
                .enqueue(callback);
    }

    public static void sendInvite(Context context, String godId,
                                  Callback<Response<Objects>> callback) {
        if (context == null
                || TextUtils.isEmpty(godId)
                || callback == null) {
            return;
        }
        // The invite endpoint takes a list of ids, so the single id is wrapped in a one-element
        // list.
        List<String> godIds = new ArrayList<>();
        godIds.add(godId);
        ApiProvider.getApiList()
                .inviteGod(CalendarUserCenterHelper.getLoginPassId(context), godIds,
                        XqlmDataManager.getCommonParams(), INVITE_GOD_URL)
                .enqueue(callback);
    }
}
