/*
 * Holds table names and CREATE TABLE statements for the main database that CalendarDBHelper runs
 * and drops. Each statement declares a single INTEGER primary key id, which SQLite treats as the
 * rowid, so an insert that omits id gets one assigned. Several names have no CREATE statement
 * here. The helper only drops some of those, and JiXiongDatabaseLoader looks for huanglijixiong in
 * its own separate database file.
 */
package com.bellerio.database;

public class DatabaseTables {

    // Festival tables
    public static final String FESTIVAL_TABLE = "festival";
    public static final String FESTIVAL_DETAIL_TABLE = "festivaldetail";
    public static final String HOLIDAY_TABLE = "holiday";

    // Huangli tables
    public static final String HUANGLI_TABLE = "huangli";
    /**
     * Neither this statement nor any other here uses IF NOT EXISTS, so running one against an
     * existing table throws; CalendarDBHelper relies on execSqlSafely to absorb that.
     */
    public static final String HUANGLI_CREATE_SQL =
            "CREATE TABLE huangli (id INTEGER NOT NULL, jx INTEGER NOT NULL, gz INTEGER NOT NULL, ji TEXT, yi TEXT, PRIMARY KEY(id));";

    public static final String HUANGLI_HOUR_TABLE = "huanglihour";
    public static final String HUANGLI_HOUR_CREATE_SQL =
            "CREATE TABLE huanglihour (id INTEGER NOT NULL, sc INTEGER NOT NULL, gz INTEGER NOT NULL, ji TEXT, yi TEXT, PRIMARY KEY(id));";

    public static final String HUANGLI_TRANS_TABLE = "huanglitrans";
    public static final String HUANGLI_TRANS_CREATE_SQL =
            "CREATE TABLE huanglitrans (id INTEGER NOT NULL, key TEXT, value TEXT, PRIMARY KEY(id));";

    // Events and calendar tables
    public static final String EVENTS_TABLE = "events";
    /**
     * Columns marked NOT NULL DEFAULT 0 get 0 when an insert leaves them out, while title has no
     * default and must always be given.
     */
    public static final String EVENTS_CREATE_SQL = "CREATE TABLE events (id INTEGER NOT NULL, title TEXT NOT NULL, description TEXT, dtstart INTEGER, dtend INTEGER, eventTimezone TEXT, duration TEXT, lunar INTEGER NOT NULL DEFAULT 0, accessLevel INTEGER NOT NULL DEFAULT 0, hasAlarm INTEGER NOT NULL DEFAULT 0, rrule TEXT, rdate TEXT, minutes INTEGER NOT NULL DEFAULT 0, method INTEGER NOT NULL DEFAULT 0, type INTEGER NOT NULL DEFAULT 0, extra TEXT, PRIMARY KEY(id));";

    public static final String INSTANCES_TABLE = "instances";
    public static final String REMINDER_TABLE = "reminder";
    /**
     * eventId in instances, reminder and alarmed refers to events by value only. No foreign key is
     * declared, so deleting an event leaves these rows in place.
     */
    public static final String INSTANCES_CREATE_SQL = "CREATE TABLE instances (id INTEGER NOT NULL, eventId INTEGER, begin INTEGER, end INTEGER, startMinute INTEGER, endMinute INTEGER, PRIMARY KEY(id));";
    public static final String REMINDER_CREATE_SQL = "CREATE TABLE reminder (id INTEGER NOT NULL, eventId INTEGER, minutes INTEGER NOT NULL DEFAULT 0, method INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(id))";

    public static final String ALARMED_TABLE = "alarmed";
    public static final String TABLE_INFO_TABLE = "tableInfo";
    public static final String ALARMED_CREATE_SQL = "CREATE TABLE alarmed (id INTEGER NOT NULL, eventId INTEGER, time INTEGER NOT NULL DEFAULT 0, expiry INTEGER NOT NULL DEFAULT 0, extra TEXT, PRIMARY KEY(id))";
    /**
     * updateTime and expirationTime are TEXT columns that default to the string '0', not the
     * number 0.
     */
    public static final String TABLE_INFO_CREATE_SQL = "CREATE TABLE tableInfo (id INTEGER NOT NULL, tableName TEXT NOT NULL, version TEXT NOT NULL, updateTime TEXT DEFAULT '0', expirationTime TEXT DEFAULT '0', PRIMARY KEY(id));";

    // Advertisement tables
    public static final String CALENDAR_AD_TABLE = "calendarAd";

    public static final String INSERT_AD_ANALYSE_TABLE = "insertAdAnalyse";
    /**
     * showCount is a NOT NULL TEXT column, so every insert must set it along with adId.
     */
    public static final String INSERT_AD_ANALYSE_CREATE_SQL =
            "CREATE TABLE insertAdAnalyse (id INTEGER NOT NULL, adId TEXT NOT NULL, showCount TEXT NOT NULL, lastRecordTime INTEGER DEFAULT 0, arg1 TEXT, arg2 TEXT, PRIMARY KEY(id))";

    public static final String NOTIFICATION_ANALYSE_TABLE = "notificationAnalyse";
    public static final String NOTIFICATION_ANALYSE_CREATE_SQL =
            "CREATE TABLE notificationAnalyse (id INTEGER NOT NULL, msgId TEXT NOT NULL, showFlag INTEGER DEFAULT 0, lastRecordTime INTEGER DEFAULT 0, arg1 TEXT, arg2 TEXT, PRIMARY KEY(id))";

    public static final String AD_CALENDAR_CORNER_TABLE = "AdCalendarCorner";

    public static final String INTERNATIONAL_TABLE = "international";

    public static final String DOMESTIC_TABLE = "domestic";
    public static final String CATEGORY_TABLE = "category";

    public static final String DREAMS_TABLE = "dreams";
    public static final String LUCKY_DAYS_TABLE = "luckydays";

    /**
     * onCreate creates this table, and so does any upgrade from version 12 or lower.
     */
    public static final String LUCKY_DAYS_CREATE_SQL =
            "CREATE TABLE luckydays (id INTEGER NOT NULL, yiName TEXT NOT NULL, dateString TEXT NOT NULL, PRIMARY KEY(id));";

    /**
     * Same name that JiXiongDatabaseLoader checks for in huangli_jixiong.db.
     */
    public static final String HUANGLI_JIXIONG_TABLE = "huanglijixiong";

}
