/*
 * Collects the column names and code values shared by the event database code. The nested classes
 * cover events, reminders, computed instances, notifications and the alarmed records that
 * AlarmedEventManager reads and writes. They supply strings for SQL clauses and ContentValues
 * keys.
 */
package com.bellerio.event;

public class EventContract {
    
    public static class EventColumns {

        public final static String idColumn = "id";

        public final static String titleColumn = "title";

        public final static String descriptionColumn = "description";

        /**
         * 开始时间的毫秒值
         */
        public final static String dtstartColumn = "dtstart";

        /**
         * 持续时间，格式如 P3D
         */
        public final static String durationColumn = "duration";

        /**
         * 结束时间的毫秒值
         */
        public final static String dtendColumn = "dtend";

        /**
         * 是否是阴历事件
         */
        public final static String lunarColumn = "lunar";

        /**
         * 时区
         */
        public final static String eventTimezoneColumn = "eventTimezone";

        /**
         * 是否需要提醒
         */
        public final static String hasAlarmColumn = "hasAlarm";

        /**
         * 重复类型，每天/每周/每月/每年
         */
        public final static String rruleColumn = "rrule";

        /**
         * 阴历事件的重复日期，格式：20180101,20180213
         */
        public final static String rdateColumn = "rdate";

        /**
         * 提醒方式
         */
        public final static String methodColumn = "method";

        /**
         * 提前多少分钟提醒
         */
        @Deprecated
        public final static String minutesColumn = "minutes";

        /**
         * 类型
         */
        public final static String typeColumn = "type";
        
        /**
         * 权限
         */
        public final static String accessLevelColumn = "accessLevel";

        /**
         * Values for accessLevelColumn; ACCESS_MAX is one past the last level, so it serves as a
         * bound or a count.
         */
        public final static int ACCESS_DEFAULT = 0;
        public final static int ACCESS_CONFIDENTIAL = 1;
        public final static int ACCESS_PRIVATE = 2;
        public final static int ACCESS_PUBLIC = 3;
        public final static int ACCESS_MAX = 4;

        public final static String extraColumn = "extra";

        public final static int ALARM_REQUEST_CODE = 1001;
    }

    public static class ReminderColumns {

        public final static String idColumn = "id";
        public final static String eventIdColumn = "eventId";
        // 提前多少分钟提醒，单位分钟
        public final static String minutesColumn = "minutes";
        // 提醒方式
        public final static String methodColumn = "method";

        /**
         * Values for the reminder method column; METHOD_COUNT is one past METHOD_SMS.
         */
        public final static int METHOD_DEFAULT = 0;
        public final static int METHOD_ALERT = 1;
        public final static int METHOD_EMAIL = 2;
        public final static int METHOD_SMS = 3;

        public final static int METHOD_COUNT = 4;
    }

    /**
     * checkPassedEvents reads begin as an occurrence's start in millis, and that value becomes the
     * reminder's notice time.
     */
    public static class InstanceColumns {

        public final static String eventIdColumn = "eventId";
        public final static String beginColumn = "begin";
        public final static String endColumn = "end";
        public final static String startMinuteColumn = "startMinute";
        public final static String endMinuteColumn = "endMinute";
    }


    public static class NotificationColumns {

        public final static String eventIdColumn = "event_id";
        public final static String eventIdsColumn = "event_ids";
        public final static String eventTimeColumn = "event_time";
        public final static String requestIdColumn = "request_id";
        public final static String alertTimeColumn = "alert_time";

    }

    /**
     * time is when the notification was posted, and expiry is the notice time plus an interval
     * that depends on the repeat type. While time <= now <= expiry, checkPassedEvents does not
     * notify the event again.
     */
    public static class AlarmedColumns {

        public final static String eventIdColumn = "eventId";

        public final static String extraColumn = "extra";

        public final static String timeColumn = "time";

        public final static String expiryColumn = "expiry";
    }
}
