/*
 * Maps one feedback JSON object onto a record of the user's text, the reply, their times, the
 * replier, the user name, a status and two image URL lists. Several keys read during parsing
 * ("sts", "mobileid", "ip", "area") go to setters that store nothing. The getters for the text
 * fields turn null into "", and isResolved combines the reply, the status and the help flag to
 * decide whether the feedback counts as resolved.
 */
package com.welvalor.sdk.model;

import android.text.TextUtils;

import com.welvalor.sdk.util.CommonUtil2;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 单条反馈记录
 */
public class FeedbackRecord implements Serializable {

    private String recordId; // 日志的唯一ID

    private String content; // 反馈内容

    private String createTime; // 创建时间

    private String reply; // 回复内容

    private String replyTime; // 回复时间

    private String replier; // 回答者

    private String username;

    // 解决状态: 2已回复
    private int status;

    /**
     * fromJson does not set this flag, so it stays false unless setHelp is called.
     */
    private boolean help; // 对这条回复，有帮助/已帮忙解决?

    private ArrayList<String> bigUrls; // 大图
    private ArrayList<String> smallUrls; // 小图

    public FeedbackRecord() {
    }

    /**
     * Returns null for a null object or if any read throws, which lets FeedbackList drop the
     * entry.
     */
    public static FeedbackRecord fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        try {
            FeedbackRecord record = new FeedbackRecord();
            record.setRecordId(CommonUtil2.getStringValue(obj, "id")); //$NON-NLS-1$
            record.setContent(CommonUtil2.getStringValue(obj, "feedback")); //$NON-NLS-1$
            record.setCreateTime(CommonUtil2.getStringValue(obj,
                    "feedback_time")); //$NON-NLS-1$

            record.setReply(CommonUtil2.getStringValue(obj, "reply")); //$NON-NLS-1$
            record.setReplyTime(CommonUtil2.getStringValue(obj, "reply_time")); //$NON-NLS-1$
            record.setSts(CommonUtil2.getStringValue(obj, "sts")); //$NON-NLS-1$

            record.setMobileId(CommonUtil2.getStringValue(obj, "mobileid")); //$NON-NLS-1$
            record.setIp(CommonUtil2.getStringValue(obj, "ip")); //$NON-NLS-1$
            record.setArea(CommonUtil2.getStringValue(obj, "area")); //$NON-NLS-1$

            record.setReplier(CommonUtil2.getStringValue(obj, "replier")); //$NON-NLS-1$

            record.setUsername(CommonUtil2.getStringValue(obj, "username"));

            // The status is filled from the "isHelp" key, so the check for 2 in isResolved depends
            // on that value.
            record.setStatus(CommonUtil2.getIntOrMinusOne(obj, "isHelp"));

            record.setBigUrls(CommonUtil2.toStringList(CommonUtil2.getJsonArray(obj, "big_url")));
            record.setSmallUrls(CommonUtil2.toStringList(CommonUtil2.getJsonArray(obj, "small_url")));

            return record;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this record.
     */
    public ArrayList<String> getBigUrls() {
        return bigUrls;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setArea(String area) {
    }

    public void setBigUrls(ArrayList<String> bigUrls) {
        this.bigUrls = bigUrls;
    }

    public void setHelp(boolean help) {
        this.help = help;
    }

    /**
     * Null becomes "", so callers never receive null from this getter.
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    public void setSmallUrls(ArrayList<String> smallUrls) {
        this.smallUrls = smallUrls;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getStatus() {
        return status;
    }

    public void setIp(String ip) {
    }

    public String getReplier() {
        return replier == null ? "" : replier;
    }

    public void setMobileId(String mobileId) {
    }

    public String getReply() {
        return reply == null ? "" : reply;
    }

    public void setReplier(String replier) {
        this.replier = replier;
    }

    public String getReplyTime() {
        return replyTime == null ? "" : replyTime;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public ArrayList<String> getSmallUrls() {
        return smallUrls;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    /**
     * Unlike the other text getters, this one can return null.
     */
    public String getUsername() {
        return username;
    }

    public void setSts(String sts) {
    }

    /**
     * Traced: an empty or null reply gives false whatever the status; a reply with status 2 gives
     * true; a reply with any other status, such as -1 or 1, gives the help flag, which fromJson
     * leaves false.
     */
    public boolean isResolved() {

        // Checks the raw field, so a null reply counts as empty here.
        if (TextUtils.isEmpty(reply)) {
            return false;
        }

        if (status == 2) {
            return true; // 已经回复
        }

        return help; // 显示状态已解决
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
