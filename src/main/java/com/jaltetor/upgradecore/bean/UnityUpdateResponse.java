package com.jaltetor.upgradecore.bean;

import java.io.Serializable;

/**
 * The update offer of the update API ("data" of CommonResponse); field names are the JSON keys.
 */
public class UnityUpdateResponse implements Serializable {
    /**
     * These snake_case names must match the server's JSON keys exactly. A renamed field is
     * silently left at its default.
     */
    private String updatetype;
    /**
     * Numbers default to 0 and booleans to false when their key is absent from the JSON.
     */
    private int update_level;
    private String need_update;
    private String packname;
    private String updatelog;
    private String version;
    private String user_version;
    private String downurl;
    /**
     * filesize is text while diff_filesize is a number, so the two can't be compared without
     * parsing one.
     */
    private String filesize;
    private String md5;
    private String new_channel;
    private String diff_downurl;
    private String diff_file_md5;
    private String diff_check_merge_md5;
    private long diff_filesize;
    private long diff_g_ceil;
    private int networkUpdateMethod;
    private boolean onlyWifi;
    private int is_popup;
    private int is_download_return;
    private int can_ignore;
    private int notice_type;
    private String notice_num;
    private int notice_rank;
    private int can_cancel_rank;
    private int daily_popup_cnt;
    private String test_id;
    private String popup_background;
    private String popup_version_color;
    private String popup_control_color;
    private String popup_control_text_color;
    private String popup_progress_bar_color;
    /**
     * fromManualCheck and tagApkReady are the only fields with setters. The client sets them after
     * reading the offer.
     */
    private boolean fromManualCheck;
    private boolean tagApkReady;

    public String getUpdatetype() { return updatetype; }
    public int getUpdate_level() { return update_level; }
    public String getNeed_update() { return need_update; }
    public String getPackname() { return packname; }
    public String getUpdatelog() { return updatelog; }
    public String getVersion() { return version; }
    public String getUser_version() { return user_version; }
    public String getDownurl() { return downurl; }
    public String getFilesize() { return filesize; }
    public String getMd5() { return md5; }
    public String getNew_channel() { return new_channel; }
    public String getDiff_downurl() { return diff_downurl; }
    public String getDiff_file_md5() { return diff_file_md5; }
    public String getDiff_check_merge_md5() { return diff_check_merge_md5; }
    public long getDiff_filesize() { return diff_filesize; }
    public long getDiff_g_ceil() { return diff_g_ceil; }
    public int getNetworkUpdateMethod() { return networkUpdateMethod; }
    public boolean isOnlyWifi() { return onlyWifi; }
    public int getIs_popup() { return is_popup; }
    public int getIs_download_return() { return is_download_return; }
    public int getCan_ignore() { return can_ignore; }
    public int getNotice_type() { return notice_type; }
    public String getNotice_num() { return notice_num; }
    public int getNotice_rank() { return notice_rank; }
    public int getCan_cancel_rank() { return can_cancel_rank; }
    public int getDaily_popup_cnt() { return daily_popup_cnt; }
    public String getTest_id() { return test_id; }
    public String getPopup_background() { return popup_background; }
    public String getPopup_version_color() { return popup_version_color; }
    public String getPopup_control_color() { return popup_control_color; }
    public String getPopup_control_text_color() { return popup_control_text_color; }
    public String getPopup_progress_bar_color() { return popup_progress_bar_color; }

    public boolean isFromManualCheck() { return fromManualCheck; }
    public void setFromManualCheck(boolean fromManualCheck) { this.fromManualCheck = fromManualCheck; }
    public boolean isTagApkReady() { return tagApkReady; }
    public void setTagApkReady(boolean tagApkReady) { this.tagApkReady = tagApkReady; }

    /**
     * Logs only the fields that identify the offer and its download URLs. The md5 values and popup
     * colours are left out.
     */
    @Override
    public String toString() {
        return "UnityUpdateResponse{updatetype=" + updatetype + ", update_level=" + update_level
                + ", version=" + version + ", user_version=" + user_version + ", downurl=" + downurl
                + ", diff_downurl=" + diff_downurl + "}";
    }
}
