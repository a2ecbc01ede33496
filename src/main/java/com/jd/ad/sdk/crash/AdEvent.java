/*
 * Holds one event record, whose kind is set by eventType values 1 to 6, together with device and
 * app details, and converts it between JSON and an Android Parcel. fromJson reads short JSON keys
 * into the public fields, first a per-type key group chosen by eventType and then a common block
 * read for every event. toJson writes the same keys back with the same per-type split.
 * writeToParcel and the Parcel constructor move every field through a Parcel in one fixed order.
 * The JSON constructor stores sourceId before parsing so error text can be tagged with it, and
 * both JSON methods catch and log exceptions instead of throwing them.
 */
package com.jd.ad.sdk.crash;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.ad.sdk.fdt.utils.JsonUtils2;
import com.jd.ad.sdk.model.ExposureExtend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public and set directly; most keep their zero or null default unless the keys for the
 * matching event type are parsed, so which fields mean anything depends on eventType.
 */
public class AdEvent implements Parcelable {

    /**
     * Never written by toJson; it reaches other code only through the parcel and through the
     * error-text prefix built in fromJson.
     */
    public int sourceId;// 错误信息前缀中使用的来源ID
    /**
     * Selects which key group toJson and fromJson handle. Values 1 to 6 each have their own block,
     * and any other value, including the default 0, gets only the common device and app keys.
     */
    public int eventType;
    public String adRequestId;// 广告请求ID
    public String appPackageId;
    public String extId;
    /**
     * Starts at 0, and only event type 5 reads or writes it, under key crt.
     */
    public int crtFlag = 0;

    public String placementId;

    public int platformId;
    public int adType;
    public int thirdPartyId;

    public String clickId;
    public int clickFlag;
    public String timestamp;
    public String os;
    public String osVersion;
    /**
     * Carried only through the parcel; neither JSON method reads or writes it.
     */
    public String extraInfo;// 扩展字段

    public String deviceId;

    public String oid;
    public String bundleId;
    public String sdkVersion;
    /**
     * fromJson replaces this with a new GeoInfo built from the geo object, passing null when that
     * key is absent.
     */
    public GeoInfo geoInfo;
    public String make;
    public String model;
    public int sdkBuild;

    /**
     * These six ints go out under jdi, qqi, wci, tbi, tmi and pddi in the common block for every
     * event type.
     */
    public int jdId;
    public int qqId;
    public int wechatId;
    public int taobaoId;
    public int tmallId;
    public int pddId;

    public String timezone;
    public String appName;
    public String appSdkVersion;

    public int jailbroken;
    public int appFlag;
    public int adTrackSdkVersion;
    public int isHarmony;

    /**
     * Sent under rem for event types 1 to 4 only.
     */
    public int remainDuration;
    public int immediateFlag;
    /**
     * Set by fromJson only for event type 3, and read by toJson only for that type.
     */
    public ExposureExtend consent;// 广告曝光扩展

    public int idUpdate;

    public int errorType;
    public int errorCode; // 错误码
    public String errorInfo; // 错误描述

    /**
     * After fromJson this is always a list, empty when wl is absent or empty; after the Parcel
     * constructor it is null if a null list was written.
     */
    public List<WifiInfo2> wifiList;
    public int screenWidth;
    public int screenHeight;
    public int connectType;

    /**
     * Sent under sen for types 1 to 4; for type 5 the stored value is sent only when errorType is
     * 3.
     */
    public int sensorState; // 传感器挂载情况

    public String installId;
    public int initState;

    public int platformWidth;
    public int platformHeight;
    /**
     * Used only by event type 5, under key rid, and kept apart from adRequestId, which uses adrid.
     */
    public String requestId;
    public int detailType; // 广告详情页类型
    public int showDuration; // 展示时长
    public int startDuration;
    public int endDuration;
    public int startCountdown;
    public int dispCountdown;
    public int endCountdown;
    public int splashType; // 开屏样式类型
    public int screenAvail; // 可用屏幕大小
    public int totalClickRate;
    public int alertCount; // 提示总次数
    public int jdAd;
    public int adAttribute; //  广告属性
    public int adStatus; //  广告状态

    public String packageName; // 包名
    public String systemCode;

    public int hostOs; // 主机系统

    public String hostOsVersion; // 主机系统版本

    public String systemAppVersion;

    public String mobileType;

    public String hardwareVersion; // 手机硬件版本

    public String carrier; // 运营商

    public int pixelDensity; // 像素密度

    public String countryCode; // 国家码

    public int softwareFlag;

    public int screenLight; // 亮度

    public int emulatorFlag;

    public int cacheType; // 缓存类型

    public int messageState; // 消息通知状态

    public int displayType; // 广告展示样式

    public int renderType; // 广告投放样式

    /**
     * The no-arg form passes a null JSONObject on to the JSONObject constructor, which returns an
     * empty event.
     */
    public AdEvent() throws JSONException {
        this(0, (JSONObject) null);
    }

    public AdEvent(int sourceId, String eventInfo) throws JSONException {
        // Throws JSONException when the text does not parse as a JSON object, before any field is
        // set.
        this(sourceId, new JSONObject(eventInfo));
    }

    /**
     * sourceId is stored before fromJson runs because fromJson reads it to build the error prefix.
     * With a null object the event keeps every default, sourceId included.
     */
    public AdEvent(int sourceId, JSONObject eventInfo) {
        if (eventInfo == null) {
            return;
        }
        this.sourceId = sourceId;
        fromJson(eventInfo);
    }

    /**
     * Builds a new JSONObject on each call: the key group for eventType first, then the common
     * block.
     */
    public JSONObject toJson() {
        JSONObject cs = new JSONObject();
        // Any exception ends writing at the key that raised it. Keys already put stay in place,
        // and the partly filled object is still returned after the error is logged.
        try {
            JsonUtils2.putJsonValue(cs, "tp", eventType);
            // Types 1 to 4 share adrid, pid, pfid, adt, tpid, sen and rem, and each adds keys of
            // its own. These blocks must stay in step with fromJson so that a round trip keeps the
            // values.
            if (eventType == 1) {
                JsonUtils2.putJsonValue(cs, "adrid", adRequestId);
                JsonUtils2.putJsonValue(cs, "pid", placementId);
                JsonUtils2.putJsonValue(cs, "pfid", platformId);
                JsonUtils2.putJsonValue(cs, "adt", adType);
                JsonUtils2.putJsonValue(cs, "tpid", thirdPartyId);
                JsonUtils2.putJsonValue(cs, "plwd", platformWidth);
                JsonUtils2.putJsonValue(cs, "plht", platformHeight);
                JsonUtils2.putJsonValue(cs, "sen", sensorState);
                JsonUtils2.putJsonValue(cs, "rem", remainDuration);
                JsonUtils2.putJsonValue(cs, "tcbr", totalClickRate);
                // dstp and srtp end every block for types 1 to 4, and types 2 to 4 also send catp.
                JsonUtils2.putJsonValue(cs, "dstp", displayType);
                JsonUtils2.putJsonValue(cs, "srtp", renderType);
            }
            if (eventType == 2) {
                JsonUtils2.putJsonValue(cs, "adrid", adRequestId);
                JsonUtils2.putJsonValue(cs, "pid", placementId);
                JsonUtils2.putJsonValue(cs, "pfid", platformId);
                JsonUtils2.putJsonValue(cs, "adt", adType);
                JsonUtils2.putJsonValue(cs, "tpid", thirdPartyId);
                JsonUtils2.putJsonValue(cs, "sen", sensorState);
                JsonUtils2.putJsonValue(cs, "rem", remainDuration);
                JsonUtils2.putJsonValue(cs, "sddu", showDuration);
                JsonUtils2.putJsonValue(cs, "alct", alertCount);
                JsonUtils2.putJsonValue(cs, "jdad", jdAd);
                JsonUtils2.putJsonValue(cs, "adat", adAttribute);
                JsonUtils2.putJsonValue(cs, "catp", cacheType);
                JsonUtils2.putJsonValue(cs, "msst", messageState);
                JsonUtils2.putJsonValue(cs, "dstp", displayType);
                JsonUtils2.putJsonValue(cs, "srtp", renderType);
            }
            if (eventType == 3) {
                JsonUtils2.putJsonValue(cs, "adrid", adRequestId);
                JsonUtils2.putJsonValue(cs, "pid", placementId);
                JsonUtils2.putJsonValue(cs, "pfid", platformId);
                JsonUtils2.putJsonValue(cs, "adt", adType);
                JsonUtils2.putJsonValue(cs, "exid", extId);
                JsonUtils2.putJsonValue(cs, "tpid", thirdPartyId);
                JsonUtils2.putJsonValue(cs, "sen", sensorState);
                JsonUtils2.putJsonValue(cs, "rem", remainDuration);
                JsonUtils2.putJsonValue(cs, "imm", immediateFlag);
                JsonUtils2.putJsonValue(cs, "sedu", startDuration);
                JsonUtils2.putJsonValue(cs, "dedu", endDuration);
                JsonUtils2.putJsonValue(cs, "sspt", splashType);
                JsonUtils2.putJsonValue(cs, "scav", screenAvail);
                JsonUtils2.putJsonValue(cs, "adat", adAttribute);
                // consent.toJson() is called here, so a type 3 event needs consent set. An
                // exception at this key stops the output, and no later key, common block included,
                // is written.
                JsonUtils2.putJsonValue(cs, "cons", consent.toJson());
                JsonUtils2.putJsonValue(cs, "catp", cacheType);
                JsonUtils2.putJsonValue(cs, "dstp", displayType);
                JsonUtils2.putJsonValue(cs, "srtp", renderType);
            }
            if (eventType == 4) {
                JsonUtils2.putJsonValue(cs, "adrid", adRequestId);
                JsonUtils2.putJsonValue(cs, "pid", placementId);
                JsonUtils2.putJsonValue(cs, "pfid", platformId);
                JsonUtils2.putJsonValue(cs, "adt", adType);
                JsonUtils2.putJsonValue(cs, "clid", clickId);
                JsonUtils2.putJsonValue(cs, "tpid", thirdPartyId);
                JsonUtils2.putJsonValue(cs, "clf", clickFlag);
                JsonUtils2.putJsonValue(cs, "sen", sensorState);
                JsonUtils2.putJsonValue(cs, "rem", remainDuration);
                JsonUtils2.putJsonValue(cs, "dety", detailType);
                JsonUtils2.putJsonValue(cs, "scdu", startCountdown);
                JsonUtils2.putJsonValue(cs, "dcdu", dispCountdown);
                JsonUtils2.putJsonValue(cs, "ecdu", endCountdown);
                JsonUtils2.putJsonValue(cs, "sspt", splashType);
                JsonUtils2.putJsonValue(cs, "scav", screenAvail);
                JsonUtils2.putJsonValue(cs, "adat", adAttribute);
                JsonUtils2.putJsonValue(cs, "atst", adStatus);
                JsonUtils2.putJsonValue(cs, "catp", cacheType);
                JsonUtils2.putJsonValue(cs, "dstp", displayType);
                JsonUtils2.putJsonValue(cs, "srtp", renderType);
            }
            if (eventType == 5) {
                // Error events carry extp, ercd, erin and rid. erin is written as stored, so a
                // prefix added by fromJson stays in the text.
                JsonUtils2.putJsonValue(cs, "extp", errorType);
                JsonUtils2.putJsonValue(cs, "ercd", errorCode);
                JsonUtils2.putJsonValue(cs, "erin", errorInfo);
                JsonUtils2.putJsonValue(cs, "rid", requestId);
                // 仅错误类型3透传传感器状态，其它默认给0
                if (errorType == 3) {
                    JsonUtils2.putJsonValue(cs, "sen", sensorState);
                } else {
                    JsonUtils2.putJsonValue(cs, "sen", 0);
                }
                JsonUtils2.putJsonValue(cs, "crt", crtFlag);
            }
            if (eventType == 6) {
                // Type 6 carries only iid, init and idu before the common block.
                JsonUtils2.putJsonValue(cs, "iid", installId);
                JsonUtils2.putJsonValue(cs, "init", initState);
                JsonUtils2.putJsonValue(cs, "idu", idUpdate);
            }

            // This common block is written for every eventType value, including values that
            // matched no block above.
            JsonUtils2.putJsonValue(cs, "sv", sdkVersion);
            JsonUtils2.putJsonValue(cs, "bi", bundleId);
            JsonUtils2.putJsonValue(cs, "oid", oid);
            JsonUtils2.putJsonValue(cs, "ts", timestamp);
            JsonUtils2.putJsonValue(cs, "os", os);
            JsonUtils2.putJsonValue(cs, "osv", osVersion);
            JsonUtils2.putJsonValue(cs, "did", deviceId);
            // geoInfo.toJson() is called here, so geoInfo must be set; if the call throws, none of
            // the later common keys are written.
            JsonUtils2.putJsonValue(cs, "geo", geoInfo.toJson());

            // WifiInfo2.toJsonArray turns the list into the wl array that fromJson parses back
            // element by element.
            JsonUtils2.putJsonValue(cs, "wl", WifiInfo2.toJsonArray(wifiList));

            JsonUtils2.putJsonValue(cs, "swd", screenWidth);
            JsonUtils2.putJsonValue(cs, "sht", screenHeight);
            JsonUtils2.putJsonValue(cs, "ct", connectType);
            JsonUtils2.putJsonValue(cs, "mk", make);
            JsonUtils2.putJsonValue(cs, "md", model);

            JsonUtils2.putJsonValue(cs, "svb", sdkBuild);

            JsonUtils2.putJsonValue(cs, "jdi", jdId);
            JsonUtils2.putJsonValue(cs, "qqi", qqId);
            JsonUtils2.putJsonValue(cs, "wci", wechatId);
            JsonUtils2.putJsonValue(cs, "tbi", taobaoId);
            JsonUtils2.putJsonValue(cs, "tmi", tmallId);
            JsonUtils2.putJsonValue(cs, "pddi", pddId);

            JsonUtils2.putJsonValue(cs, "tz", timezone);
            JsonUtils2.putJsonValue(cs, "an", appName);
            JsonUtils2.putJsonValue(cs, "asv", appSdkVersion);

            JsonUtils2.putJsonValue(cs, "apid", appPackageId);
            JsonUtils2.putJsonValue(cs, "jbr", jailbroken);
            JsonUtils2.putJsonValue(cs, "af", appFlag);
            JsonUtils2.putJsonValue(cs, "atsv", adTrackSdkVersion);
            JsonUtils2.putJsonValue(cs, "ihrd", isHarmony);

            JsonUtils2.putJsonValue(cs, "pn", packageName);
            JsonUtils2.putJsonValue(cs, "sc", systemCode);

            JsonUtils2.putJsonValue(cs, "hos", hostOs);
            JsonUtils2.putJsonValue(cs, "hosv", hostOsVersion);

            JsonUtils2.putJsonValue(cs, "sav", systemAppVersion);
            JsonUtils2.putJsonValue(cs, "mt", mobileType);
            JsonUtils2.putJsonValue(cs, "hwv", hardwareVersion);

            JsonUtils2.putJsonValue(cs, "ca", carrier);
            JsonUtils2.putJsonValue(cs, "ppi", pixelDensity);
            JsonUtils2.putJsonValue(cs, "cc", countryCode);
            JsonUtils2.putJsonValue(cs, "sof", softwareFlag);
            JsonUtils2.putJsonValue(cs, "sl", screenLight);
            JsonUtils2.putJsonValue(cs, "em", emulatorFlag);

        } catch (Exception e) {
            // Logs the message and falls through, so the caller gets whatever keys were put before
            // the failure.
            OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger.logError(null, "Event to json ", e.getMessage());
        }
        return cs;
    }


    /**
     * Overwrites fields in place. A missing key gives 0 from optInt and an empty string from
     * optString, and fields outside the chosen type's group keep their previous values. Because
     * the method is final it cannot be overridden, which matters because the constructor calls it.
     */
    public final void fromJson(JSONObject jo) {
        try {
            // The assignment sets eventType before the comparison, so the later checks see the
            // parsed type. An absent tp gives 0, and then only the common block runs.
            if ((eventType = jo.optInt("tp")) == 1) {
                adRequestId = jo.optString("adrid");
                placementId = jo.optString("pid");
                platformId = jo.optInt("pfid");
                adType = jo.optInt("adt");
                sensorState = jo.optInt("sen");
                thirdPartyId = jo.optInt("tpid");

                platformWidth = jo.optInt("plwd");
                platformHeight = jo.optInt("plht");
                remainDuration = jo.optInt("rem");
                totalClickRate = jo.optInt("tcbr");
                displayType = jo.optInt("dstp");
                renderType = jo.optInt("srtp");
            }
            if (eventType == 2) {
                adRequestId = jo.optString("adrid");
                placementId = jo.optString("pid");
                platformId = jo.optInt("pfid");
                adType = jo.optInt("adt");
                thirdPartyId = jo.optInt("tpid");
                sensorState = jo.optInt("sen");
                remainDuration = jo.optInt("rem");
                showDuration = jo.optInt("sddu");
                alertCount = jo.optInt("alct");
                jdAd = jo.optInt("jdad");
                adAttribute = jo.optInt("adat");
                cacheType = jo.optInt("catp");
                messageState = jo.optInt("msst");
                displayType = jo.optInt("dstp");
                renderType = jo.optInt("srtp");
            }
            if (eventType == 3) {
                adRequestId = jo.optString("adrid");
                placementId = jo.optString("pid");
                platformId = jo.optInt("pfid");
                adType = jo.optInt("adt");
                extId = jo.optString("exid");
                thirdPartyId = jo.optInt("tpid");
                sensorState = jo.optInt("sen");
                remainDuration = jo.optInt("rem");
                immediateFlag = jo.optInt("imm");
                startDuration = jo.optInt("sedu");
                endDuration = jo.optInt("dedu");
                splashType = jo.optInt("sspt");
                screenAvail = jo.optInt("scav");
                adAttribute = jo.optInt("adat");
                cacheType = jo.optInt("catp");
                displayType = jo.optInt("dstp");
                renderType = jo.optInt("srtp");
                // A new ExposureExtend is built even when cons is absent; it then receives null.
                consent = new ExposureExtend(jo.optJSONObject("cons"));
            }
            if (eventType == 4) {
                adRequestId = jo.optString("adrid");
                placementId = jo.optString("pid");
                platformId = jo.optInt("pfid");
                adType = jo.optInt("adt");
                clickId = jo.optString("clid");
                thirdPartyId = jo.optInt("tpid");
                clickFlag = jo.optInt("clf");
                sensorState = jo.optInt("sen");
                remainDuration = jo.optInt("rem");
                detailType = jo.optInt("dety");
                startCountdown = jo.optInt("scdu");
                dispCountdown = jo.optInt("dcdu");
                endCountdown = jo.optInt("ecdu");
                splashType = jo.optInt("sspt");
                screenAvail = jo.optInt("scav");
                adAttribute = jo.optInt("adat");
                adStatus = jo.optInt("atst");
                cacheType = jo.optInt("catp");
                displayType = jo.optInt("dstp");
                renderType = jo.optInt("srtp");
            }
            if (eventType == 5) {
                errorType = jo.optInt("extp");
                errorCode = jo.optInt("ercd");
                errorInfo = jo.optString("erin");
                // 有来源ID时给错误信息加前缀
                if (!TextUtils.isEmpty(errorInfo) && sourceId > 0 && !errorInfo.startsWith("###")) {
                    errorInfo = "###" + sourceId + "_" + errorInfo;
                }
                requestId = jo.optString("rid");
                // Read for every error type, whereas toJson sends the stored value only for error
                // type 3.
                sensorState = jo.optInt("sen");
                crtFlag = jo.optInt("crt");
            }
            // Type 6 fills installId, initState and idUpdate.
            if (eventType == 6) {
                installId = jo.optString("iid");
                initState = jo.optInt("init");
                idUpdate = jo.optInt("idu");
            }

            // Common keys, read for every event type, mirroring the common block of toJson.
            timestamp = jo.optString("ts");
            os = jo.optString("os");
            osVersion = jo.optString("osv");
            deviceId = jo.optString("did");
            bundleId = jo.optString("bi");
            oid = jo.optString("oid");
            sdkVersion = jo.optString("sv");
            geoInfo = new GeoInfo(jo.optJSONObject("geo"));

            // Each array element is parsed on its own. An element that is not a JSON object, or
            // that WifiInfo2 rejects with JSONException, is skipped and the rest are still added.
            JSONArray wifis = jo.optJSONArray("wl");
            List<WifiInfo2> wis = new ArrayList<>();
            if (wifis != null && wifis.length() > 0) {
                for (int i = 0; i < wifis.length(); ++i) {
                    try {
                        wis.add(new WifiInfo2(wifis.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Assigned even when the list is empty, so wifiList is never null once parsing gets
            // this far.
            wifiList = wis;

            screenWidth = jo.optInt("swd");
            screenHeight = jo.optInt("sht");
            connectType = jo.optInt("ct");
            make = jo.optString("mk");
            model = jo.optString("md");
            sdkBuild = jo.optInt("svb");

            jdId = jo.optInt("jdi");
            qqId = jo.optInt("qqi");
            wechatId = jo.optInt("wci");
            taobaoId = jo.optInt("tbi");
            tmallId = jo.optInt("tmi");
            pddId = jo.optInt("pddi");

            timezone = jo.optString("tz");
            appName = jo.optString("an");
            appSdkVersion = jo.optString("asv");

            appPackageId = jo.optString("apid");
            jailbroken = jo.optInt("jbr");
            appFlag = jo.optInt("af");
            adTrackSdkVersion = jo.optInt("atsv");
            isHarmony = jo.optInt("ihrd");

            packageName = jo.optString("pn");
            systemCode = jo.optString("sc");

            hostOs = jo.optInt("hos");
            hostOsVersion = jo.optString("hosv");

            systemAppVersion = jo.optString("sav");
            mobileType = jo.optString("mt");
            hardwareVersion = jo.optString("hwv");

            carrier = jo.optString("ca");
            pixelDensity = jo.optInt("ppi");
            countryCode = jo.optString("cc");
            softwareFlag = jo.optInt("sof");
            screenLight = jo.optInt("sl");
            emulatorFlag = jo.optInt("em");
        } catch (Exception e) {
            // After a failure, fields set before the failing step hold new values and later fields
            // keep their previous ones.
            OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger.logError(null, "parse Event from json ", e.getMessage());
        }
    }

    @NonNull
    @Override
    public String toString() {
        // The string form is the toJson output, so sourceId and extraInfo never appear in it.
        return toJson().toString();
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every field, including sourceId and extraInfo, which JSON skips. The Parcel
        // constructor must read them back in exactly this order and with the same types: a parcel
        // has no keys, so one mismatch shifts every later value.
        dest.writeInt(this.sourceId);
        dest.writeInt(this.eventType);
        dest.writeString(this.adRequestId);
        dest.writeString(this.appPackageId);
        dest.writeString(this.extId);
        dest.writeString(this.placementId);
        dest.writeInt(this.platformId);
        dest.writeInt(this.adType);
        dest.writeInt(this.thirdPartyId);
        dest.writeString(this.clickId);
        dest.writeInt(this.clickFlag);
        dest.writeString(this.timestamp);
        dest.writeString(this.os);
        dest.writeString(this.osVersion);
        dest.writeString(this.extraInfo);
        dest.writeString(this.deviceId);
        dest.writeString(this.oid);
        dest.writeString(this.bundleId);
        dest.writeString(this.sdkVersion);
        // writeParcelable records the class along with the data; a null geoInfo is written as null
        // and read back as null.
        dest.writeParcelable(this.geoInfo, flags);
        dest.writeString(this.make);
        dest.writeString(this.model);
        dest.writeInt(this.sdkBuild);
        dest.writeInt(this.jdId);
        dest.writeInt(this.qqId);
        dest.writeInt(this.wechatId);
        dest.writeInt(this.taobaoId);
        dest.writeInt(this.tmallId);
        dest.writeInt(this.pddId);
        dest.writeString(this.timezone);
        dest.writeString(this.appName);
        dest.writeString(this.appSdkVersion);
        dest.writeInt(this.jailbroken);
        dest.writeInt(this.appFlag);
        dest.writeInt(this.adTrackSdkVersion);
        dest.writeInt(this.isHarmony);
        dest.writeInt(this.remainDuration);
        dest.writeInt(this.immediateFlag);
        dest.writeParcelable(this.consent, flags);
        dest.writeInt(this.idUpdate);
        dest.writeInt(this.crtFlag);
        dest.writeInt(this.errorType);
        dest.writeInt(this.errorCode);
        dest.writeString(this.errorInfo);
        // writeTypedList writes a count and then each element; a null list is written as -1 and
        // read back as null by createTypedArrayList.
        dest.writeTypedList(this.wifiList);
        dest.writeInt(this.screenWidth);
        dest.writeInt(this.screenHeight);
        dest.writeInt(this.connectType);
        dest.writeInt(this.sensorState);
        dest.writeString(this.installId);
        dest.writeInt(this.initState);
        dest.writeInt(this.platformWidth);
        dest.writeInt(this.platformHeight);
        dest.writeString(this.requestId);
        dest.writeInt(this.detailType);
        dest.writeInt(this.showDuration);
        dest.writeInt(this.startDuration);
        dest.writeInt(this.endDuration);
        dest.writeInt(this.startCountdown);
        dest.writeInt(this.dispCountdown);
        dest.writeInt(this.endCountdown);
        dest.writeInt(this.splashType);
        dest.writeInt(this.screenAvail);
        dest.writeInt(this.totalClickRate);
        dest.writeInt(this.alertCount);
        dest.writeInt(this.jdAd);
        dest.writeInt(this.adAttribute);
        dest.writeInt(this.adStatus);

        dest.writeString(this.packageName);
        dest.writeString(this.systemCode);
        dest.writeInt(this.hostOs);
        dest.writeString(this.hostOsVersion);

        dest.writeString(this.systemAppVersion);
        dest.writeString(this.mobileType);
        dest.writeString(this.hardwareVersion);

        dest.writeString(this.carrier);
        dest.writeInt(this.pixelDensity);

        dest.writeString(this.countryCode);
        dest.writeInt(this.softwareFlag);
        dest.writeInt(this.screenLight);
        dest.writeInt(this.emulatorFlag);

        // These four fields are written last. A new field has to be added at the same position
        // here and in the Parcel constructor.
        dest.writeInt(this.cacheType);
        dest.writeInt(this.messageState);
        dest.writeInt(this.displayType);
        dest.writeInt(this.renderType);
    }

    /**
     * Mirrors writeToParcel read for read. It does not call fromJson, so no error prefix is added
     * and values arrive exactly as they were written.
     */
    public AdEvent(Parcel in) {
        this.sourceId = in.readInt();
        this.eventType = in.readInt();
        this.adRequestId = in.readString();
        this.appPackageId = in.readString();
        this.extId = in.readString();
        this.placementId = in.readString();
        this.platformId = in.readInt();
        this.adType = in.readInt();
        this.thirdPartyId = in.readInt();
        this.clickId = in.readString();
        this.clickFlag = in.readInt();
        this.timestamp = in.readString();
        this.os = in.readString();
        this.osVersion = in.readString();
        this.extraInfo = in.readString();
        this.deviceId = in.readString();
        this.oid = in.readString();
        this.bundleId = in.readString();
        this.sdkVersion = in.readString();
        // The class loader lets readParcelable find the creator for GeoInfo; the same applies to
        // ExposureExtend below.
        this.geoInfo = in.readParcelable(GeoInfo.class.getClassLoader());
        this.make = in.readString();
        this.model = in.readString();
        this.sdkBuild = in.readInt();
        this.jdId = in.readInt();
        this.qqId = in.readInt();
        this.wechatId = in.readInt();
        this.taobaoId = in.readInt();
        this.tmallId = in.readInt();
        this.pddId = in.readInt();
        this.timezone = in.readString();
        this.appName = in.readString();
        this.appSdkVersion = in.readString();
        this.jailbroken = in.readInt();
        this.appFlag = in.readInt();
        this.adTrackSdkVersion = in.readInt();
        this.isHarmony = in.readInt();
        this.remainDuration = in.readInt();
        this.immediateFlag = in.readInt();
        this.consent = in.readParcelable(ExposureExtend.class.getClassLoader());
        this.idUpdate = in.readInt();
        this.crtFlag = in.readInt();

        this.errorType = in.readInt();
        this.errorCode = in.readInt();
        this.errorInfo = in.readString();
        // Rebuilds each element through WifiInfo2.CREATOR.
        this.wifiList = in.createTypedArrayList(WifiInfo2.CREATOR);
        this.screenWidth = in.readInt();
        this.screenHeight = in.readInt();
        this.connectType = in.readInt();

        this.sensorState = in.readInt();

        this.installId = in.readString();
        this.initState = in.readInt();
        this.platformWidth = in.readInt();
        this.platformHeight = in.readInt();
        this.requestId = in.readString();

        this.detailType = in.readInt();
        this.showDuration = in.readInt();
        this.startDuration = in.readInt();
        this.endDuration = in.readInt();
        this.startCountdown = in.readInt();
        this.dispCountdown = in.readInt();
        this.endCountdown = in.readInt();
        this.splashType = in.readInt();
        this.screenAvail = in.readInt();
        this.totalClickRate = in.readInt();
        this.alertCount = in.readInt();
        this.jdAd = in.readInt();
        this.adAttribute = in.readInt();
        this.adStatus = in.readInt();

        this.packageName = in.readString();
        this.systemCode = in.readString();
        this.hostOs = in.readInt();
        this.hostOsVersion = in.readString();

        this.systemAppVersion = in.readString();
        this.mobileType = in.readString();
        this.hardwareVersion = in.readString();

        this.carrier = in.readString();
        this.pixelDensity = in.readInt();

        this.countryCode = in.readString();
        this.softwareFlag = in.readInt();
        this.screenLight = in.readInt();
        this.emulatorFlag = in.readInt();

        this.cacheType = in.readInt();
        this.messageState = in.readInt();
        this.displayType = in.readInt();
        this.renderType = in.readInt();
    }

    /**
     * Android uses this to rebuild events from a parcel. createFromParcel defers to the Parcel
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<AdEvent> CREATOR = new Creator<AdEvent>() {
        @Override
        public AdEvent createFromParcel(Parcel source) {
            return new AdEvent(source);
        }

        @Override
        public AdEvent[] newArray(int size) {
            return new AdEvent[size];
        }
    };
}
