/*
 * Runs the lucky-day search for the result screen off the main thread. It first tries to purge the
 * ids stored in preferences as a comma-separated list of pending deletions. It then computes the
 * matching days from the activity's range, key, flag and calendar type, and posts the list back
 * through the activity. It reads the activity's package-private fields when it runs, so those
 * fields must be set before the task is submitted.
 */
package com.bellerio.activity;

import android.text.TextUtils;

import com.bellerio.bean.LuckyDayInquiry;
import com.bellerio.data.LuckyDayCalculator;
import com.bellerio.luckyday.LuckyDayDao;
import com.bellerio.utils.preferences.LuckDayPrefs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class LoadInquiryTask implements Runnable {
    final LuckyDayInquiryResultActivity activity;
    final boolean firstLoad;

    LoadInquiryTask(LuckyDayInquiryResultActivity activity, boolean firstLoad) {
        this.activity = activity;
        this.firstLoad = firstLoad;
    }

    @Override
    public void run() {
        // Remove collections queued for deletion before querying
        String collectionToBeDeleted = LuckDayPrefs.INSTANCE.getCollectionToBeDeleted();
        if (!TextUtils.isEmpty(collectionToBeDeleted)) {
            try {
                // A value such as "3,7" yields ids 3 and 7. Any piece that is not an integer
                // throws, and the empty catch leaves the stored list in place for the next run.
                String[] split = collectionToBeDeleted.split(",");
                ArrayList arrayList = new ArrayList();
                for (String str : split) {
                    arrayList.add(Integer.parseInt(str));
                }
                // The stored ids are cleared only when at least one row was deleted; a zero count
                // keeps them for a later attempt.
                if (LuckyDayDao.INSTANCE.delete(activity, arrayList) > 0) {
                    LuckDayPrefs.INSTANCE.setCollectionToBeDeleted("");
                }
            } catch (Exception e) {
            }
        }
        // Because the calendars are cloned, any change the calculator makes to them does not reach
        // the activity's begin and end fields.
        List<LuckyDayInquiry> findLuckyDays = LuckyDayCalculator.findLuckyDays(
                activity,
                (Calendar) activity.beginCalendar.clone(),
                (Calendar) activity.endCalendar.clone(),
                activity.inquiryKey,
                activity.appropriateFlag,
                activity.calendarType);
        activity.postImmediately(new InquiriesLoadedCallback(this, findLuckyDays));
    }
}
