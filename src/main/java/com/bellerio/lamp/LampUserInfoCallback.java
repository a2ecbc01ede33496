/*
 * Handles the delayed user-info refresh that a successful lamp sync schedules. A successful reply
 * posts an Emblem event, while an error or an unsuccessful reply shows the same refresh-failed
 * toast.
 */
package com.bellerio.lamp;

import com.bellerio.R;
import com.bellerio.bean.PersonInfo;
import com.bellerio.data.XqlmDataManager;
import com.bellerio.event2.Emblem;
import com.rj.http.Callback;
import com.rj.http.HttpProxyFactory;
import com.rj.http.bean.Response;
import com.rj.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class LampUserInfoCallback implements XqlmDataManager.FetchUserInfoCallback {

    /**
     * The lamp sync callback that scheduled this refresh; nothing in this class reads it.
     */
    final Callback<Response<Object>> owner;

    LampUserInfoCallback(Callback<Response<Object>> owner) {
        this.owner = owner;
    }

    @Override
    public void onError() {
        ToastUtils.showResource(R.string.refresh_user_info_failed_after_sign);
    }

    @Override
    public void onResponse(Response<PersonInfo> response) {
        if (HttpProxyFactory.isSuccess(response)) {
            EventBus.getDefault().post(new Emblem());
        } else {
            ToastUtils.showResource(R.string.refresh_user_info_failed_after_sign);
        }
    }
}
