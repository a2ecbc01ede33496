/*
 * Sends the lamp sync request to the host's /api/lamp/sync path with login and device parameters,
 * then reacts to the reply. Every reply posts a Frame event, and a reply with code 2205 also shows
 * its message as a toast. A successful reply schedules a user-info refresh ten seconds later on
 * the main thread, and LampUserInfoCallback handles its result. A failed request produces no
 * reaction at all.
 */
package com.bellerio.lamp;

import android.content.Context;

import com.bellerio.event2.Frame;
import com.bellerio.data.XqlmDataManager;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.user.CalendarUserCenterHelper;
import com.rj.http.Call;
import com.rj.http.Callback;
import com.rj.http.HttpProxyFactory;
import com.rj.http.bean.Response;
import com.rj.util.DeviceInfo2;
import com.rj.util.ToastUtils;
import com.rj.util.runtime.ThreadUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LampSyncHelper {
    /**
     * Returns null for a null context; syncLampStatus calls it only after its own null check, so
     * the map is always built there.
     */
    private static HashMap<String, String> buildSyncParams(Context context) {
        if (context == null) {
            return null;
        }

        HashMap<String, String> params = new HashMap<>();
        // The "deviceId" and "uid" keys take the DeviceInfo2 values exactly as called here.
        params.put("passid", CalendarUserCenterHelper.getLoginPassId(context));
        params.put("deviceId", DeviceInfo2.getUserAgent());
        params.put("uid", DeviceInfo2.getProcessName());
        return params;
    }

    public static void syncLampStatus(final Context context) {
        if (context == null) {
            return;
        }

        String api = ApiList.Companion.getHost() + "/api/lamp/sync";
        ApiProvider.getApiList()
                .updateLampSync(buildSyncParams(context), XqlmDataManager.getCommonParams(), api)
                .enqueue(new Callback<Response<Object>>() {
                    @Override
                    public void onResponse(Call<Response<Object>> call, Response<Object> response) {
                        // Posted before any status check, so subscribers hear about every reply,
                        // including null or unsuccessful ones.
                        EventBus.getDefault().post(new Frame());
                        if (response != null && response.getCode() == 2205) {
                            ToastUtils.show(response.getMsg());
                        }

                        if (HttpProxyFactory.isSuccess(response)) {
                            // Waits 10_000 ms, which is ten seconds, then runs on the main thread;
                            // the enclosing anonymous Callback is handed over as the owner.
                            ThreadUtils.runOnMainThreadDelayed(
                                    () -> XqlmDataManager.fetchUserInfo(
                                            context,
                                            true,
                                            new LampUserInfoCallback(this)
                                    ),
                                    10_000
                            );
                        }
                    }

                    @Override
                    public void onFailure(Call<Response<Object>> call, Throwable t) {
                    }
                });

    }
}
