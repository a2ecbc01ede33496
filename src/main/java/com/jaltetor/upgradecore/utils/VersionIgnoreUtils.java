/*
 * Helpers for ignoring versions: splitting comma lists, matching list entries without case, and
 * storing per-version-code timestamps in seconds in preferences.
 */
package com.jaltetor.upgradecore.utils;

import android.text.TextUtils;

import com.jaltetor.commonlib.utils.PackageUtil;
import com.jaltetor.commonlib.utils.SPUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class VersionIgnoreUtils {

	public static ArrayList<String> splitCommaList(String commaList) {
		if (!TextUtils.isEmpty(commaList)) {
			// Pieces are not trimmed, and split drops trailing empty strings, so "a, b," gives [a,
			// " b"]. Empty input gives null, not an empty list.
			String[] array = commaList.split(",");
			return new ArrayList<String>(Arrays.asList(array));
		}
		return null;
	}

	public static void saveIgnoreTime() {
		SPUtil.setValue(PackageUtil.getVersionCode() + "_ignore_time",
				System.currentTimeMillis() / 1000);
	}

	public static boolean containsIgnoreCase(ArrayList<String> list, String val) {
		if (list != null && list.size() > 0) {
			if (!TextUtils.isEmpty(val)) {
				for (String s : list) {
					if (s.equalsIgnoreCase(val)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public static void recordFirstStartTime() {
		String key = PackageUtil.getVersionCode() + "_first_start_time";
		long firstTime = SPUtil.getValue(key, 0L);
		// Only the first call for each version code stores a time, and later calls keep it.
		if (firstTime == 0L) {
			SPUtil.setValue(key, System.currentTimeMillis() / 1000);
		}
	}

}
