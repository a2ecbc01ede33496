/*
 * Keeps festival detail records in a local database table, with a version string stored in
 * DataVersionStore under one key. loadDetailsFromRaw seeds an empty table from a bundled raw JSON
 * resource and records version "1.0". syncDetailsFromJson takes a version and a data value from
 * server JSON, fetches the full list through the API and passes it to saveFestivalDetails, which
 * replaces the table on a background thread. getFestivalDetail reads one record back and turns its
 * stored display-card JSON string into a list again.
 */
package com.bellerio.festival;

import android.content.Context;
import android.text.TextUtils;

import com.bellerio.R;
import com.bellerio.database.CalendarDatabase;
import com.bellerio.database.dao.FestivalDetailDao;
import com.bellerio.database.entity.FestivalDetailEntity;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.http.entity.FestivalDetailInfo;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.JsonUtils2;
import com.bellerio.utils.preferences.DataVersionStore;
import com.rj.http.Call;
import com.rj.http.Callback;
import com.rj.util.GsonUtil;
import com.rj.util.ParameterizedTypeImpl;
import com.rj.util.runtime.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 节假日详情数据更新工具
 */
public class FestivalDetailHelper {

    /**
     * Returns null when no row has this id, or when any exception is thrown while querying or
     * converting.
     */
    public static FestivalDetailInfo getFestivalDetail(int festivalID) {

        try {
            FestivalDetailDao dao = CalendarDatabase.Companion.getDatabase().getFestivalDetailDao();
            FestivalDetailEntity entity = dao.queryById(festivalID);
            if (null == entity) {
                return null;
            }

            FestivalDetailInfo detailInfo = new FestivalDetailInfo();
            detailInfo.setFestivalId(entity.getFestivalId());
            detailInfo.setName(entity.getName());
            detailInfo.setShowDate(entity.getShowDate());
            detailInfo.setDisplayCard(GsonUtil.parseType(entity.getDetailJsonStr(),
                    new ParameterizedTypeImpl(List.class, new Class[]{FestivalDetailInfo.DisplayCard.class})));
            return detailInfo;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Stores "0.0" under the same key that the loaders set to "1.0" or the server version.
     */
    public static void resetDetailVersion() {
        DataVersionStore.INSTANCE.setDataVer("key_festival_detail_data_ver", "0.0");
    }

    public static String getDetailVersion() {
        return DataVersionStore.INSTANCE.getDataVer("key_festival_detail_data_ver");
    }

    /**
     * Does nothing if the table already holds rows, so seed data never overwrites synced data. The
     * version is written only after the insert returns; any exception is printed and swallowed.
     */
    public static void loadDetailsFromRaw(Context context) {
        try {
            FestivalDetailDao dao = CalendarDatabase.Companion.getDatabase().getFestivalDetailDao();
            List<FestivalDetailEntity> festivalDetails = dao.queryAll();
            if (null != festivalDetails && festivalDetails.size() > 0) {
                return;
            }

            String jsonStr = AppUtils.readRawResource(context, R.raw.festivaldetail);
            if (TextUtils.isEmpty(jsonStr)) {
                return;
            }

            List<FestivalDetailEntity> detailEntityList = GsonUtil.parseType(jsonStr,
                    new ParameterizedTypeImpl(List.class, new Class[]{FestivalDetailEntity.class}));

            if (null == detailEntityList) {
                return;
            }

            dao.deleteAll();
            dao.insert(detailEntityList);
            DataVersionStore.INSTANCE.setDataVer("key_festival_detail_data_ver",
                    "1.0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void syncDetailsFromJson(JSONObject jsonDetail) {
        if (null == jsonDetail) {
            return;
        }

        // A missing "ver" defaults to "1.0"; an empty "data" means nothing is fetched.
        final String ver = JsonUtils2.optString(jsonDetail, "ver", "1.0");
        final String data = JsonUtils2.getString(jsonDetail, "data");
        if (TextUtils.isEmpty(data)) {
            return;
        }

        ApiProvider.getApiList().fetchAllFestivalDetail(data).enqueue(new Callback<List<FestivalDetailInfo>>() {
            @Override
            public void onResponse(Call<List<FestivalDetailInfo>> call, List<FestivalDetailInfo> response) {
                // The version is stored before the rows are written, because the save runs later
                // on a background thread. It is stored even when the response is empty and nothing
                // is saved.
                DataVersionStore.INSTANCE.setDataVer("key_festival_detail_data_ver", ver);
                saveFestivalDetails(response);
            }

            // On failure the table and the stored version stay as they were.
            @Override
            public void onFailure(Call<List<FestivalDetailInfo>> call, Throwable t) {

            }
        });
    }

    /**
     * A null or empty list leaves the existing rows alone. Null entries are skipped, and each
     * display-card list is stored as a JSON string.
     */
    public static void saveFestivalDetails(final List<FestivalDetailInfo> detailInfoList) {

        if (null == detailInfoList || detailInfoList.isEmpty()) {
            return;
        }

        ThreadUtils.runInBackground(() -> {
            List<FestivalDetailEntity> festivalDetails = new ArrayList<>();
            for (FestivalDetailInfo info : detailInfoList) {
                if (null == info) {
                    continue;
                }

                FestivalDetailEntity entity = new FestivalDetailEntity();
                entity.setFestivalId(info.getFestivalId());
                entity.setName(info.getName());
                entity.setShowDate(info.getShowDate());
                entity.setDetailJsonStr(GsonUtil.toJson(info.getDisplayCard()));
                festivalDetails.add(entity);
            }
            try {
                FestivalDetailDao dao = CalendarDatabase.Companion.getDatabase().getFestivalDetailDao();
                // Delete and insert run back to back, so if every entry was null the table ends up
                // empty.
                dao.deleteAll();
                if (festivalDetails.size() > 0) {
                    dao.insert(festivalDetails);
                }
            } catch (Throwable ignore) {
                // On any error the version is set back to the seed value "1.0", replacing the
                // server version written in onResponse.
                DataVersionStore.INSTANCE.setDataVer("key_festival_detail_data_ver", "1.0");
            }
        });
    }

    private static final String DATA_VERSION = "1.0";
}
