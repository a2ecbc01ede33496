/*
 * Builds and serves a lookup from ad key to SortableItem using the global SdkConfig. buildAdMap
 * joins each placement record with the catalog whose name equals the record's mode and stores the
 * result in cachedMap. getAdInfo builds that map on first use, or again whenever the cached one is
 * empty, and then reads from activeMap. All three maps are static state shared by every caller.
 */
package com.jd.ad.sdk.config;

import ads.report.sdk.base.model.Catalog;
import ads.report.model.PlacementRecord;
import ads.report.model.SdkConfig;
import ads.report.sdk.base.provider.SdkConfigProvider;
import com.jd.ad.sdk.model.SortableItem;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告信息获取
 */
public class AdInfoCache {
    /**
     * Fallback map used when nothing could be built, so lookups return null.
     */
    public static final Map<String, SortableItem> emptyMap = new HashMap<>();
    public static Map<String, SortableItem> cachedMap;
    public static Map<String, SortableItem> activeMap;

    /**
     * 获取广告位信息
     */
    public static SortableItem getAdInfo(String adKey) {
        // 判空
        if (TextUtils.isEmpty(adKey)) {
            return null;
        }
        // 获取缓存
        if (cachedMap == null || cachedMap.size() == 0) {
            // An empty build is retried on every call, so config is re-read until records exist.
            cachedMap = buildAdMap();
        }
        // activeMap is re-pointed at the cache on each call.
        activeMap = cachedMap;
        if (activeMap == null || activeMap.size() <= 0) {
            activeMap = emptyMap;
        }
        // 返回对应广告位信息
        if (activeMap != null && activeMap.size() > 0) {
            return activeMap.get(adKey);
        }
        return null;
    }

    /**
     * 转换为 map
     */
    public static Map<String, SortableItem> buildAdMap() {
        // 返回值初始化
        Map<String, SortableItem> result = new HashMap<>();
        // 目录 map
        Map<String, Catalog> catalogMap = new HashMap<>();
        // 获取全局配置
        SdkConfig config = SdkConfigProvider.getSdkConfig();
        List<Catalog> catalogs = config != null ? config.catalogs : null;
        // 目录为空 直接返回
        if (catalogs == null || catalogs.size() == 0) {
            return result;
        }
        // 遍历放入缓存
        for (Catalog catalog : catalogs) {
            // A later catalog with the same name replaces an earlier one.
            catalogMap.put(catalog.name, catalog);
        }
        List<PlacementRecord> records = config.placementRecords;
        // 广告位为空 直接返回
        if (records == null || records.size() == 0) {
            // The early returns skip the assignment to cachedMap, but getAdInfo stores the empty
            // result itself.
            return result;
        }

        // 循环转换
        for (PlacementRecord record : records) {
            Map<String, SortableItem> tempMap = new HashMap<>();
            if (record != null) {
                SortableItem tempItem = new SortableItem();
                // A record whose mode names no catalog gets an empty label.
                Catalog catalog = catalogMap.get(record.mode);
                // 赋值固定标注
                tempItem.label = catalog != null ? catalog.label : "";
                // 赋值广告位 key
                tempItem.tag = record.adKey;
                // 赋值广告优先级
                tempItem.priority = record.strategy;
                // 赋值广告位状态
                tempItem.weight = record.dataSwitch;
                // 请求顺序
                tempItem.order = record.retryCount;
                // A later record with the same adKey overwrites an earlier one; null records add
                // nothing.
                tempMap.put(record.adKey, tempItem);
            }
            result.putAll(tempMap);
        }
        // Also stored here so that calling buildAdMap directly refreshes the cache.
        cachedMap = result;
        // 返回 map
        return result;
    }
}
