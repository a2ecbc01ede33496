/*
 * Converts dream data received from the server into the local database entity and builds the GET
 * URL used to look up one dream. The URL carries either an id or a word, followed by token,
 * device, app version and screen parameters, ending with the current time in seconds.
 */
package com.bellerio.data;

import android.content.Context;
import android.os.Build;

import com.bellerio.database.entity.DreamEntity;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.entity.dream.DreamInfo;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.AppUtils;
import com.rj.util.DeviceInfo;

public class DreamApiHelper {


    /**
     * Copies field by field, with is_long mapped to longName and dream_like_id to dreamLikeId;
     * null input gives null.
     */
    public static DreamEntity toDreamEntity(DreamInfo dreamInfo) {

        if (dreamInfo == null) {
            return null;
        }

        DreamEntity dreamEntity = new DreamEntity();

        dreamEntity.setId(dreamInfo.getId());
        dreamEntity.setCategory1(dreamInfo.getCategory1());
        dreamEntity.setCategory2(dreamInfo.getCategory2());
        dreamEntity.setName(dreamInfo.getName());
        dreamEntity.setContent(dreamInfo.getContent());
        dreamEntity.setRecommend(dreamInfo.getRecommend());
        dreamEntity.setSequence(dreamInfo.getSequence());
        dreamEntity.setLongName(dreamInfo.is_long());
        dreamEntity.setDreamLikeId(dreamInfo.getDream_like_id());

        return dreamEntity;
    }

    public static String buildDreamUrl(Context context, int id, String dreamWord) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(ApiList.Companion.getHost() + "/api/getDream");

        stringBuilder.append("?");

        //id 不为空时 以 id 参数请求数据，否则以 word 参数请求数据
        if (id <= 0) {
            // An id of zero or less counts as absent, so id 0 with word "snake" gives
            // "?word=snake&".
            stringBuilder.append("word=");
            stringBuilder.append(dreamWord);
            stringBuilder.append("&");
        } else {
            // A positive id takes precedence and the word is dropped, e.g. id 42 gives "?id=42&".
            stringBuilder.append("id=");
            stringBuilder.append(id);
            stringBuilder.append("&");
        }

        // Each parameter ends with "&" so the next can follow; only send_time, the last one, has
        // no trailing separator.
        stringBuilder.append("token=");
        stringBuilder.append(CalendarSyncManager.getToken());
        stringBuilder.append("&");

        stringBuilder.append("sdkInt=");
        stringBuilder.append(Build.VERSION.SDK_INT);
        stringBuilder.append("&");

        stringBuilder.append("channel=");
        stringBuilder.append(AppUtils.getMarketName());
        stringBuilder.append("&");

        stringBuilder.append("platform=");
        stringBuilder.append("android");
        stringBuilder.append("&");

        // vn and bvn both carry the build version, and vc and bvc both the version code.
        stringBuilder.append("vn=");
        stringBuilder.append(AppUtils.getBuildVersion());
        stringBuilder.append("&");

        stringBuilder.append("vc=");
        stringBuilder.append(AppUtils.getVersionCode());
        stringBuilder.append("&");

        stringBuilder.append("bvn=");
        stringBuilder.append(AppUtils.getBuildVersion());
        stringBuilder.append("&");

        stringBuilder.append("bvc=");
        stringBuilder.append(AppUtils.getVersionCode());
        stringBuilder.append("&");

        stringBuilder.append("deviceId=");
        stringBuilder.append(DeviceInfo.getUuid());
        stringBuilder.append("&");

        stringBuilder.append("uid=");
        stringBuilder.append(DeviceInfo.getUid());
        stringBuilder.append("&");

        stringBuilder.append("swidth=");
        stringBuilder.append(DimenUtils.getScreenWidth());
        stringBuilder.append("&");

        stringBuilder.append("sheight=");
        stringBuilder.append(DimenUtils.getScreenHeight());
        stringBuilder.append("&");

        stringBuilder.append("send_time=");
        // Integer division turns milliseconds into whole seconds, e.g. 12,345,678 ms becomes
        // 12345.
        stringBuilder.append(System.currentTimeMillis() / 1000L);

        return stringBuilder.toString();
    }
}
