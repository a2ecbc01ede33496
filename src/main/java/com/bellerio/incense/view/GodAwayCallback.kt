/*
 * Handles the reply to a request that sends a god away. Success posts a Frame event and shows a
 * toast naming the god; an unsuccessful response or a failure shows the same error toast.
 */
package com.bellerio.incense.view

import android.view.View
import com.bellerio.R
import com.bellerio.event2.Frame
import com.bellerio.wish.entity.God
import com.bellerio.wish.view.IncenseToast
import com.rj.http.Call
import com.rj.http.HttpProxyFactory
import com.rj.http.SimpleCallback
import com.rj.http.bean.Response
import java.util.Objects
import org.greenrobot.eventbus.EventBus

class GodAwayCallback(private val fragment: PrayRoomFragment, private val god: God) : SimpleCallback<Response<Objects?>?>() {

    override fun onResponse(call: Call<Response<Objects?>?>, response: Response<Objects?>?) {
        // This is hidden before the result is checked, so the add view goes away whether or not
        // the request worked.
        fragment.getGodAddViewOf()?.visibility = View.GONE

        if (HttpProxyFactory.isSuccess(response)) {
            // 送神成功
            EventBus.getDefault().post(Frame())
            IncenseToast.showToast(fragment.getString(R.string.wish_pray_send_god_away_success, god.name))
        } else {
            // 送神失败
            IncenseToast.showResourceMessage(R.string.wish_pray_send_god_away_error)
        }
    }

    override fun onFailure(call: Call<Response<Objects?>?>, t: Throwable) {
        // 送神失败
        fragment.getGodAddViewOf()?.visibility = View.GONE
        IncenseToast.showResourceMessage(R.string.wish_pray_send_god_away_error)
    }
}
