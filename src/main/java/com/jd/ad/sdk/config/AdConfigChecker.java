/*
 * Decides whether an ad key may be used, based on the forbid configs in the global SdkConfig.
 * isAllowed denies when there are no configs and allows everything when any config has id 1.
 * Otherwise the first config whose id equals the type decides. For types 2 to 9, that config's
 * comma-separated tagId is narrowed by filterByType to keys of placement records of the matching
 * placement type, and a non-empty result must contain the key. mapCode turns a placement type into
 * these codes, and filterByType's switch reverses it. The config is re-read from SdkConfigProvider
 * on every call.
 */
package com.jd.ad.sdk.config;

import ads.report.model.ForbidConfig;
import ads.report.model.PlacementRecord;
import ads.report.model.SdkConfig;
import ads.report.sdk.base.provider.SdkConfigProvider;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 广告权限控制获取
 */
public class AdConfigChecker {
    /**
     * The codes for which isAllowed checks the key against a tag list; they are the values mapCode
     * can return.
     */
    public static final int[] TYPES = {2, 3, 4, 5, 6, 7, 8, 9};

    public static class Holder {
        /**
         * INSTANCE is built when Holder is first initialized, not when AdConfigChecker itself
         * loads.
         */
        public static final AdConfigChecker INSTANCE = new AdConfigChecker();
    }

    /**
     * 获取广告 key 在配置中的权限
     *
     * @param type 广告形式以及代码
     * @return 是否允许为 true
     */
    public boolean isAllowed(int type, String adKey) {
        // With no config or an empty forbid list, the result stays false, so the key is denied.
        boolean allowed = false;
        SdkConfig config = SdkConfigProvider.getSdkConfig();
        // 广告配置
        List<ForbidConfig> configList = config == null ? null : config.forbidConfigs;
        // 广告配置内容为空
        if (configList == null || configList.size() == 0) {
            return allowed;
        }
        try {
            // 是否允许返回值
            boolean flag = hasFlagOne(configList);
            // A config with id 1 allows every type and key, before any per-type matching.
            if (flag) {
                return true;
            }
            // Only the first config whose configId equals type decides, so later duplicates are
            // never reached; if none matches, the loop ends and false is returned.
            for (ForbidConfig forbidConfig : configList) {
                if (forbidConfig.configId == type) {
                    // 仅对 TYPES 中的类型按广告位过滤
                    boolean isContains = false;
                    for (int i = 0; i < TYPES.length; i++) {
                        if (type == TYPES[i]) {
                            isContains = true;
                            break;
                        }
                    }
                    if (isContains) {
                        String tagId = forbidConfig.tagId;
                        List<String> tagIdList = null;
                        // An empty tagId leaves tagIdList null, so filterByType returns null and
                        // the key is allowed.
                        if (!TextUtils.isEmpty(tagId)) {
                            // 以英文逗号 , 为配置的分隔符
                            tagIdList = new ArrayList<>();
                            // For example, "a,b" gives [a, b]; spaces are kept, so " b" never
                            // matches "b".
                            String[] tagIds = tagId.split(",");
                            List<String> idList = Arrays.asList(tagIds);
                            tagIdList.addAll(idList);
                        }

                        List<String> resultKeys = filterByType(type, tagIdList);
                        // A null or empty result means no restriction applies; only a non-empty
                        // list that lacks adKey denies.
                        if (resultKeys != null && resultKeys.size() > 0) {
                            if (!resultKeys.contains(adKey)) {
                                return allowed;
                            }
                        }
                    }
                    // A matching type outside TYPES is allowed without any key check.
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception during the scan, such as a null entry in the list, leads to a false
            // result.
            e.printStackTrace();
        }
        return allowed;
    }

    /**
     * 筛选权限列表
     *
     * @param type       类型
     * @param forbidKeys 权限广告位
     * @return 筛选后结果
     */
    public List<String> filterByType(int type, List<String> forbidKeys) {
        List<String> resultKeys = null;
        if (forbidKeys != null && forbidKeys.size() > 0) {
            int tempType = -1;
            // Maps a code back to a placement type, reversing mapCode: 2 or 6 to 1, 3 or 7 to 4, 4
            // or 8 to 5, 5 or 9 to 2; any other code stays -1.
            switch (type) {
                case 2:
                case 6:
                    tempType = 1;
                    break;
                case 3:
                case 7:
                    tempType = 4;
                    break;
                case 4:
                case 8:
                    tempType = 5;
                    break;
                case 5:
                case 9:
                    tempType = 2;
                    break;
                default:
                    break;
            }
            SdkConfig config = SdkConfigProvider.getSdkConfig();
            // 广告位记录
            List<PlacementRecord> recordList = config == null ? null : config.placementRecords;
            List<String> tempKeys = null;
            // Collects the adKey of every non-null record whose type equals the mapped type.
            if (recordList != null && recordList.size() > 0) {
                // 按照广告类型过滤
                tempKeys = new ArrayList<>();
                for (PlacementRecord record : recordList) {
                    if (record != null && tempType == record.type) {
                        tempKeys.add(record.adKey);
                    }
                }
            }

            // Keeps the forbidKeys that appear among the record keys, in forbidKeys order;
            // duplicates repeat, e.g. forbidKeys [a, a] with record keys [a] gives [a, a].
            if (tempKeys != null && tempKeys.size() > 0) {
                resultKeys = new ArrayList<>();
                for (String key : forbidKeys) {
                    for (String tempKey : tempKeys) {
                        if (key.equals(tempKey)) {
                            resultKeys.add(key);
                        }
                    }
                }
            }
        }

        // Null when forbidKeys is empty, there are no records, or no record has the mapped type;
        // an empty list when nothing overlaps.
        return resultKeys;
    }

    /**
     * 是否为 1
     *
     * @param forbidConfigs 广告配置
     * @return 是否
     */
    public final boolean hasFlagOne(List<ForbidConfig> forbidConfigs) {
        // The list must not be null; isAllowed checks this before calling.
        if (forbidConfigs.size() == 0) {
            return false;
        }
        boolean hasFlag = false;
        for (ForbidConfig config : forbidConfigs) {
            // Stops at the first config with id 1.
            if (config.configId == 1) {
                hasFlag = true;
                break;
            }
        }
        return hasFlag;
    }

    /**
     * 转换为实际的广告位类型
     *
     * @param forbid 广告是否禁止
     * @param type   广告类型
     * @return 实际类型
     */
    public int mapCode(boolean forbid, int type) {
        int code = -1;
        // The forbid flag picks the 6–9 range and otherwise 2–5, e.g. type 4 with forbid true
        // gives 7; unknown types give -1.
        switch (type) {
            case 1:
                code = forbid ? 6 : 2;
                break;
            case 2:
                code = forbid ? 9 : 5;
                break;
            case 4:
                code = forbid ? 7 : 3;
                break;
            case 5:
                code = forbid ? 8 : 4;
                break;
            default:
                break;
        }
        return code;
    }
}
