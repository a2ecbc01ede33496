package app.ad.request;

import ads.report.sdk.base.provider.SdkConfigProvider;
import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;
import ad.material.AdInfoCache;
import ads.report.model.SdkConfig;
import ads.report.model.SdkConfigItem;
import app.sdk.core.api.settings.config.PrivacyController;
import app.settings.PrivateControllerHolder;
import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.ad.sdk.bl.adload.IJADBase;
import com.jd.ad.sdk.bl.adload.JADAdLoadListener;
import com.jd.ad.sdk.dl.common.CommonConstants;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.dl.model.OooO00o;
import com.jd.ad.sdk.fdt.utils.OooO0O0;
import com.jd.ad.sdk.dl.error.JADError;
import com.jd.ad.sdk.crash.OooOOO;
import com.jd.ad.sdk.model.OooO0o_2;
import com.jd.ad.sdk.model.OooOO0;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SlotRequestHandler {


    /**
     * Builds the error payload with the placement id, ad type and message. A null placement id is
     * passed through as is.
     */
    public final String buildErrorJson(String placementId, int adType, String errorMsg) {
        JSONObject jsonObject = new JSONObject();
        OooO0O0.OooO0Oo(jsonObject, "pid", placementId);
        OooO0O0.OooO0Oo(jsonObject, "adt", adType);
        OooO0O0.OooO0Oo(jsonObject, "error", errorMsg);
        return jsonObject.toString();
    }

    public final void reportRequest(JADSlot slot) {
        String adRequestId = slot.OooOOoo();
        String placementId = slot.OooOo0o();
        int adType = slot.OooO0OO();
        int sen = slot.OooOo00();
        // Width and height are cast to int, which truncates. This differs from the rounding used
        // in prepareSlot.
        int plwd = (int) slot.OooOoO();
        int plht = (int) slot.OooOO0o();
        int splashStyle = slot.OooOOo0();
        int tpid = slot.OooOo();
        // This is the elapsed milliseconds between the time stored on the slot and now, reported
        // as "tcbr".
        long reqTime = System.currentTimeMillis() - slot.OooOOO();

        int ds = SdkProvider.getInstance().getFoundationService().getDs(slot.OooOo0o());
        int r = SdkProvider.getInstance().getFoundationService().getR(slot.OooOo0o());

        JSONObject jsonObject = new JSONObject();
        // "tp" and "pfid" are always sent as 1.
        Integer one = 1;
        OooO0O0.OooO0Oo(jsonObject, "tp", one);
        OooO0O0.OooO0Oo(jsonObject, "adrid", adRequestId);
        OooO0O0.OooO0Oo(jsonObject, "pid", placementId);
        OooO0O0.OooO0Oo(jsonObject, "pfid", one);
        OooO0O0.OooO0Oo(jsonObject, "adt", adType);
        OooO0O0.OooO0Oo(jsonObject, "sen", sen);
        OooO0O0.OooO0Oo(jsonObject, "plwd", plwd);
        OooO0O0.OooO0Oo(jsonObject, "plht", plht);
        OooO0O0.OooO0Oo(jsonObject, "tpid", tpid);
        OooO0O0.OooO0Oo(jsonObject, "rem", splashStyle);
        OooO0O0.OooO0Oo(jsonObject, "tcbr", reqTime);
        OooO0O0.OooO0Oo(jsonObject, "dstp", ds);
        OooO0O0.OooO0Oo(jsonObject, "srtp", r);
        OooOOO.OooO0OO_2.OooO00o.OooO0oO(jsonObject);
    }

    /**
     * 记录返回广告到缓存
     *
     * @param handler  请求处理器
     * @param ad       内部用于统计的广告全局对象
     * @param response 内部返回的广告数据信息
     */
    public static void cacheResponse(SlotRequestHandler handler, IJADBase ad, String response) {
        // 记录返回广告到缓存
        OooO00o jadPrice = new OooO00o();
        OooOO0 flags = null;
        if (!TextUtils.isEmpty(response)) {
            try {
                flags = OooOO0.OooO00o(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        double jadPriceValue = 0.0d;
        // The price stays 0.0 when the response is empty, when it fails to parse, or when it has
        // no bid list. Only the first bid entry is read, and a null first entry also leaves 0.0.
        if (null != flags && flags.OooO0o0 != null && flags.OooO0o0.OooO00o != null && !flags.OooO0o0.OooO00o.isEmpty()) {
            List<OooO0o_2> bidInfoList = flags.OooO0o0.OooO00o;
            OooO0o_2 bidInfo = bidInfoList.get(0);
            if (bidInfo != null) {
                jadPriceValue = bidInfo.OooO0o0;
            }
        }
        // A price object is always cached, even when the response is empty or could not be parsed.
        jadPrice.OooO00o(jadPriceValue);
        AdInfoCache cache = AdInfoCache.Holder.INSTANCE;
        // Both maps are keyed by the same ad object, so the price and the raw response are stored
        // side by side. A later put for the same ad replaces both.
        cache.prices.put(ad, jadPrice);
        cache.responses.put(ad, response);
    }

    /**
     * 对代码位参数进行预处理
     *
     * @param slot     参数
     * @param listener 回调监听
     * @return 预处理是否通过
     */
    public final boolean prepareSlot(@NonNull JADSlot slot, @NonNull JADAdLoadListener listener) {
        // 检查SlotID是否为空
        if (TextUtils.isEmpty(slot.OooOo0o())) {
            // The error is reported with the request id before the listener is notified. Returning
            // false tells the caller to stop the load.
            SdkProvider.getInstance().getEventService().reportRequestErrorEvent(
                    slot.OooOOoo(),
                    JADError.GW_REQUEST_SLOT_ID_IS_NULL_ERROR.getCode(),
                    buildErrorJson(slot.OooOo0o(), slot.OooO0OO(), JADError.GW_REQUEST_SLOT_ID_IS_NULL_ERROR.getMessage()));
            listener.onLoadFailure(JADError.GW_REQUEST_SLOT_ID_IS_NULL_ERROR.getCode(), JADError.GW_REQUEST_SLOT_ID_IS_NULL_ERROR.getMessage());
            return false;
        }

        // 服务端配置校验
        int adType = slot.OooO0OO();
        String placementId = slot.OooOo0o();
        boolean isNative = slot.OooOoOO();
        com.jd.ad.sdk.config.OooO0o_2 configChecker = com.jd.ad.sdk.config.OooO0o_2.OooO00o.OooO00o;
        // The slot is rejected when the server config forbids this native/ad type combination for
        // this placement.
        if (configChecker.OooO0OO(configChecker.OooO00o(isNative, adType), placementId)) {
            // Forbidden-code defaults to 3 so a non-native slot of ad type 4 keeps 3 and maps to
            // the template interstitial error. Ad types other than 1, 2, 4 and 5 get -1, which
            // matches no case, so the generic forbidden error stays.
            int forbiddenCode = 3;
            JADError error = JADError.GW_REQUEST_FORBIDDEN_ERROR;
            synchronized (this) {
                // 按广告类型与是否自渲染确定禁止请求的错误码
                if (adType == 1) {
                    forbiddenCode = isNative ? 6 : 2;
                } else if (adType == 2) {
                    forbiddenCode = isNative ? 9 : 5;
                } else if (adType == 4) {
                    if (isNative) {
                        forbiddenCode = 7;
                    }
                } else if (adType == 5) {
                    forbiddenCode = isNative ? 8 : 4;
                } else {
                    forbiddenCode = -1;
                }
                // Each code from 2 to 9 selects one error, split by ad type and by template versus
                // native rendering.
                switch (forbiddenCode) {
                    case 2:
                        error = JADError.GW_REQUEST_TEMPLATE_SPLASH_FORBIDDEN_ERROR;
                        break;
                    case 3:
                        error = JADError.GW_REQUEST_TEMPLATE_INTERSTITIAL_FORBIDDEN_ERROR;
                        break;
                    case 4:
                        error = JADError.GW_REQUEST_TEMPLATE_BANNER_FORBIDDEN_ERROR;
                        break;
                    case 5:
                        error = JADError.GW_REQUEST_TEMPLATE_FEED_FORBIDDEN_ERROR;
                        break;
                    case 6:
                        error = JADError.GW_REQUEST_NATIVE_SPLASH_FORBIDDEN_ERROR;
                        break;
                    case 7:
                        error = JADError.GW_REQUEST_NATIVE_INTERSTITIAL_FORBIDDEN_ERROR;
                        break;
                    case 8:
                        error = JADError.GW_REQUEST_NATIVE_BANNER_FORBIDDEN_ERROR;
                        break;
                    case 9:
                        error = JADError.GW_REQUEST_NATIVE_FEED_FORBIDDEN_ERROR;
                        break;
                    default:
                }
            }
            SdkProvider.getInstance().getEventService().reportRequestErrorEvent(
                    slot.OooOOoo(),
                    error.getCode(),
                    buildErrorJson(slot.OooOo0o(), slot.OooO0OO(), error.getMessage()));
            listener.onLoadFailure(error.getCode(), error.getMessage());
            return false;
        }

        // 自渲染广告使用显示模式2
        if (slot.OooOoOO()) {
            slot.o000oOoO(2);
        } else {
            // 服务端配置强制外部渲染或非开屏广告时使用显示模式1，否则使用动态渲染
            int renderAdType = slot.OooO0OO();
            boolean forceOuterRender;
            synchronized (this) {
                SdkConfig sdkConfig = SdkConfigProvider.getSdkConfig();
                SdkConfigItem renderSwitch;
                // A missing config or a missing render switch counts as "not forced", so the
                // choice falls back to the ad type.
                if (sdkConfig == null) {
                    renderSwitch = null;
                } else {
                    renderSwitch = sdkConfig.renderSwitch;
                }
                // A render switch value of exactly "1" forces display mode 1 for every non-native
                // slot. Otherwise only ad type 1 goes on to dynamic rendering (mode 3), and all
                // other types get mode 1.
                if (renderSwitch != null && "1".equals(renderSwitch.value)) {
                    forceOuterRender = true;
                } else {
                    forceOuterRender = 1 != renderAdType;
                }
            }
            if (forceOuterRender) {
                slot.o000oOoO(1);
            } else {
                // 构造动态渲染配置
                com.jd.ad.sdk.bl.dynamicrender.OooO00o dynamicRenderConfig =
                        new com.jd.ad.sdk.bl.dynamicrender.OooO00o(com.jd.ad.sdk.util.OooO0O0.OooO00o(),
                                PrivateControllerHolder.getPrivateDirectory() + slot.OooOo0o());
                slot.Oooo0OO(dynamicRenderConfig);
                slot.o000oOoO(3);
            }
        }

        PrivacyController privateController = PrivateControllerHolder.getPrivateController();
        if (privateController == null) {
            // A missing controller or an empty oaid is only logged, and loading still continues.
            Logger.logError(null, "JADPrivateController can not be null !");
        } else {
            if (TextUtils.isEmpty(privateController.getOaid())) {
                Logger.logError(null, "oaid获取不正常，请注意实现oaid接口");
            } else {
                Logger.logInfo("oaid获取正常");
            }
        }
        int finalImageWidth = 0; // 广告的图片实际宽度（外部传入）
        int finalImageHeight = 0;// 广告的图片实际高度（外部传入）
        try {
            // 广告位对应控件的实际宽度（外部传入）
            finalImageWidth = Math.round(slot.OooOoO());
            // 广告位对应控件的实际高度（外部传入）
            finalImageHeight = Math.round(slot.OooOO0o());
            // When the display mode read here is 2, which the native branch above sets, the image
            // size passed in replaces the control size.
            if (slot.OooOOo0() == 2) {
                // 显示模式为2时使用广告的图片实际宽高（外部传入）
                finalImageWidth = Math.round(slot.OooO0O0());
                finalImageHeight = Math.round(slot.OooO00o());
            }
        } catch (Exception e) {
            // 读取失败时保留已取得的宽高
        }
        // 校验宽高是否正常，广告类型为2时不校验高度
        boolean invalid = finalImageWidth <= 0 || (slot.OooO0OO() != 2 && finalImageHeight <= 0);

        if (invalid) {
            JSONObject jsonObject = new JSONObject();
            OooO0O0.OooO0Oo(jsonObject, "pid", slot.OooOo0o());
            OooO0O0.OooO0Oo(jsonObject, "adt", slot.OooO0OO());
            OooO0O0.OooO0Oo(jsonObject, "plwd", (float) finalImageWidth);
            OooO0O0.OooO0Oo(jsonObject, "plht", (float) finalImageHeight);
            OooO0O0.OooO0Oo(jsonObject, "error", JADError.GW_REQUEST_SIZE_ERROR.getMessage());
            SdkProvider.getInstance().getEventService().reportRequestErrorEvent(
                    slot.OooOOoo(),
                    JADError.GW_REQUEST_SIZE_ERROR.getCode(),
                    jsonObject.toString());
            Logger.logError(null, "【load】illegal width or height (" + finalImageWidth + " , " + finalImageHeight + ")");
            listener.onLoadFailure(JADError.GW_REQUEST_SIZE_ERROR.getCode(), JADError.GW_REQUEST_SIZE_ERROR.getMessage());
            return false;
        }

        // The rounded sizes are written back only after they pass validation.
        slot.OooOooo(finalImageWidth);
        slot.OooOooO(finalImageHeight);

        slot.OooOo0o();
        slot.OooO0OO();
        slot.OooOoOO();
        // 模板ID固定为未知模板
        int templateId;
        synchronized (this) {
            templateId = CommonConstants.AdTmp.TEMPLATE_UNKNOWN.getTemplateId();
        }
        slot.Ooooo00(templateId);

        // The sen value from the config service for this placement replaces whatever the slot
        // carried.
        slot.OoooOo0(SdkProvider.getInstance().getFoundationService().getSen(slot.OooOo0o()));
        return true;
    }

    /**
     * 记录广告填充结果信息
     *
     * @param handler 请求处理器
     * @param slot    广告位参数
     */
    public static void reportResponse(SlotRequestHandler handler, JADSlot slot) {
        // A null slot reports nothing.
        if (slot != null) {
            // The current time is stored on the slot first, before any of its fields are read
            // below.
            slot.OoooO0(System.currentTimeMillis());
            String adRequestId = slot.OooOOoo();
            String placementId = slot.OooOo0o();
            int adType = slot.OooO0OO();
            int sen = slot.OooOo00();
            int splashStyle = slot.OooOOo0();
            int tpid = slot.OooOo();
            // Request time is the difference between two times stored on the slot.
            long reqTime = slot.OooOOO0() - slot.OooOOO();
            int pictureType = slot.OooOO0O();
            int adStatus = slot.OooOOOo();
            int layoutType = slot.OooOOOO();

            int ds = SdkProvider.getInstance().getFoundationService().getDs(slot.OooOo0o());
            int r = SdkProvider.getInstance().getFoundationService().getR(slot.OooOo0o());


            SdkProvider.getInstance().getEventService().reportResponseEvent(adRequestId, placementId, adType, tpid, sen, splashStyle, reqTime, pictureType, adStatus, layoutType, ds, r);
        }
    }

}
