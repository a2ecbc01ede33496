/*
 * Decides whether to suppress an upgrade prompt, using counters kept in preferences for the
 * current version name. A new version name clears all counters. Type 0 always shows and clears
 * them. Types 1–3 suppress by request count, by elapsed days or by ignore count. recordTipsCache
 * seeds these counters after a prompt. isPopupShownToday also writes today's date, so calling it
 * on its own changes what the next shouldShowUpdateTips sees. A per-day show count is kept only
 * when dailyPopupCnt is nonzero.
 */
package com.jaltetor.upgradecore.utils;

import com.jaltetor.commonlib.utils.LogUtils;
import com.jaltetor.commonlib.utils.SPUtil;

import java.text.SimpleDateFormat;

public class UpdateTipsUtils {

	private final static String TAG = "UpdateUtil";
	private final static String KEY_CACHE_REQUEST_TIMES = "UPDATE_TIPS_CACHE_KEY_REQUEST_TIMES";
	private final static String KEY_CACHE_INTERVAL_DAYS = "UPDATE_TIPS_CACHE_KEY_INTERVAL_DAYS";
	private final static String KEY_CACHE_IGNORE_TIMES = "UPDATE_TIPS_CACHE_KEY_IGNORE_TIMES";
	private final static String KEY_CACHE_VERSION_NAME = "UPDATE_TIPS_CACHE_KEY_VERSION_NAME";
	private final static String KEY_CACHE_POPUP_DATE = "UPDATE_POPUP_DATE";
	private final static String KEY_TADAY_OPEN_TIMES = "UPDATE_TADAY_OPEN_TIMES";

	/**
	 * 缓存本次提示信息
	 *
	 * @param versionName 版本名
	 * @param tipType 提示类型：1 请求次数，2 间隔天数，3 忽略次数
	 */
	public static void recordTipsCache(String versionName, int tipType) {
		// Sets the request counter to 1. shouldShowUpdateTips counts only from a stored value
		// above 0.
		if (tipType == 1) {
			SPUtil.setValue(KEY_CACHE_REQUEST_TIMES, 1);
		} else if (tipType == 2) {
			// Stores now as the start of the suppression interval.
			SPUtil.setValue(KEY_CACHE_INTERVAL_DAYS,
					System.currentTimeMillis());
		} else if (tipType == 3) {
			// Adds one ignore, so a stored 2 becomes 3.
			int ignoreTimes = SPUtil.getValue(
					KEY_CACHE_IGNORE_TIMES, 0) + 1;
			SPUtil.setValue(KEY_CACHE_IGNORE_TIMES, ignoreTimes);
		}
	}

	/**
	 * On the first call of a day it stores today's date and returns false. Later calls that day
	 * return true. The dd/MM/yyyy text uses the device's default time zone.
	 */
	public static boolean isPopupShownToday() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		String lastCheckDate = SPUtil.getValue(KEY_CACHE_POPUP_DATE);
		String todayDateString = dateFormat.format(System.currentTimeMillis());
		LogUtils.d(TAG, "todayDateString = " + todayDateString);
		if (lastCheckDate == "" || lastCheckDate == null || !lastCheckDate.equals(todayDateString)) {
			SPUtil.setValue(KEY_CACHE_POPUP_DATE, todayDateString);
			return false;
		}
		return true;
	}

	/**
	 * 判断是否获取更新弹框，如果需要开放仍然弹框，则依次判断是否是总打开开关，然后比对缓存，判断是否在缓存范围
	 *
	 * @param versionName 版本名
	 * @param type 提示类型：0 总是显示，1 请求次数，2 间隔天数，3 忽略次数
	 * @param cacheNum 缓存策略对应的数量
	 * @param dailyPopupCnt 每日弹框次数上限，0 表示不限制
	 * @return 是否忽略本次提示
	 */
	public static boolean shouldShowUpdateTips(String versionName, int type,
			int cacheNum, int dailyPopupCnt) {
		LogUtils.d(TAG, "versionName=" + versionName + " noticeType=" + type
				+ " noticeNum=" + cacheNum + " dailyPopupCnt=" + dailyPopupCnt);
		// 先判断是否在同一天
		boolean isPopupShownToday = isPopupShownToday();
		// On a new day the count starts at 0 and yesterday's stored count is not read. It is
		// overwritten at the first counted show.
		int tadayOpenTimes = 0;
		if (isPopupShownToday) {
			tadayOpenTimes = SPUtil.getValue(KEY_TADAY_OPEN_TIMES, 0);
		}

		boolean isIgnore = false;
		if (type == 0) {// 如果当前是总是显示类型，则清除所有缓存记录
			SPUtil.remove(KEY_CACHE_VERSION_NAME);
			SPUtil.remove(KEY_CACHE_REQUEST_TIMES);
			SPUtil.remove(KEY_CACHE_INTERVAL_DAYS);
			SPUtil.remove(KEY_CACHE_IGNORE_TIMES);
			LogUtils.d(TAG, "is always show tips");

		} else if (SPUtil.getValue(KEY_CACHE_VERSION_NAME, "").equals(
				versionName)) {// 该版本为不是第一条更新信息，可以进行缓存轮询策略
			if (type == 1) {
				// 移除非本在策略的选项
				SPUtil.remove(KEY_CACHE_INTERVAL_DAYS);
				SPUtil.remove(KEY_CACHE_IGNORE_TIMES);

				// 是否命中缓存策略，需要累加
				int requestTimes = SPUtil.getValue(
						KEY_CACHE_REQUEST_TIMES, 0);
				LogUtils.d(TAG, "last cache request times=" + requestTimes);

				// Example with cacheNum 3: stored counts 1, 2, 3 suppress and step to 2, 3, 4. At
				// 4 the prompt shows and the count stays 4. A stored 0 never suppresses.
				if (requestTimes > 0 && requestTimes <= cacheNum) {
					isIgnore = true;
					requestTimes++;
					LogUtils.d(TAG, "record new cache request rimes="
							+ requestTimes);
					SPUtil.setValue(KEY_CACHE_REQUEST_TIMES, requestTimes);
				}
			} else if (type == 2) {
				// 移除非本在策略的选项
				SPUtil.remove(KEY_CACHE_REQUEST_TIMES);
				SPUtil.remove(KEY_CACHE_IGNORE_TIMES);

				// 是否命中缓存策略，由于天计算，所以无需累加
				long cacheStartTime = SPUtil.getValue(
						KEY_CACHE_INTERVAL_DAYS, 0L);
				// Elapsed days as a float, so 36 hours gives 1.5. With no stored start the epoch
				// is used, which gives a very large value.
				float cacheInterval = (float) (System.currentTimeMillis() - cacheStartTime)
						/ (24 * 3600 * 1000);
				LogUtils.d(TAG, "cacheInterval Days is = " + cacheInterval);
				// Suppressed while the elapsed days are at most cacheNum, so 1.5 with cacheNum 2
				// suppresses.
				if (cacheInterval <= cacheNum) {
					isIgnore = true;
				}
				// The daily cap is applied only in this type-2 branch.
				if (dailyPopupCnt != 0 && tadayOpenTimes >= dailyPopupCnt) {
					isIgnore = true;
				}
			} else if (type == 3) {
				// 移除非本在策略的选项
				SPUtil.remove(KEY_CACHE_REQUEST_TIMES);
				SPUtil.remove(KEY_CACHE_INTERVAL_DAYS);
				// 是否命中缓存策略，不累加
				int ignoreTimes = SPUtil.getValue(
						KEY_CACHE_IGNORE_TIMES, 0);
				LogUtils.d(TAG, "cache ignore times = " + ignoreTimes);
				// Suppresses once the ignore count reaches cacheNum. This branch only reads the
				// count, and recordTipsCache type 3 changes it.
				if (ignoreTimes >= cacheNum) {
					isIgnore = true;
				}
			}
		} else {// 表示是第一次升级版本，缓存信息初始化
			// 清空所有记录，并记录新的版本号
			SPUtil.remove(KEY_CACHE_VERSION_NAME);
			SPUtil.remove(KEY_CACHE_REQUEST_TIMES);
			SPUtil.remove(KEY_CACHE_INTERVAL_DAYS);
			SPUtil.remove(KEY_CACHE_IGNORE_TIMES);
			SPUtil.setValue(KEY_CACHE_VERSION_NAME, versionName);
			LogUtils.d(TAG, "remove all record, && record new version "
					+ versionName);
		}
		// Only prompts that are not suppressed add to the daily count, and only when a cap is set.
		if (!isIgnore && dailyPopupCnt != 0) {
			tadayOpenTimes += 1;
			SPUtil.setValue(KEY_TADAY_OPEN_TIMES, tadayOpenTimes);
		}
		LogUtils.d(TAG, "isIgnore = " + isIgnore + " tadayOpenTimes = "
				+ tadayOpenTimes);
		// True means the prompt should be suppressed.
		return isIgnore;
	}
}
