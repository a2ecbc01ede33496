/*
 * Validates and prepares an ad slot before loading, and reports request, response and error events
 * through the event service obtained from SdkProvider. prepareSlot either rejects the slot, which
 * reports an error event, calls the listener's onLoadFailure and returns false, or mutates it,
 * setting display mode, rounded width and height, template id and sen. reportRequest and
 * reportResponse later read those same slot fields back into their events. cacheResponse parses
 * the raw response for the first bid's price and stores that price and the raw text in the shared
 * AdInfoCache singleton, keyed by the ad object.
 */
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
import com.jd.ad.sdk.dl.model.JADPrice;
import com.jd.ad.sdk.fdt.utils.JsonUtils2;
import com.jd.ad.sdk.dl.error.JADError;
import com.jd.ad.sdk.model.BidInfo;
import com.jd.ad.sdk.model.AdResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SlotRequestHandler {


    /**
     * Builds the small error payload with only pid, adt and error; prepareSlot uses it for the
     * empty-id and forbidden failures, while the size failure builds its own payload with plwd and
     * plht added.
     */
    public final String buildErrorJson(String placementId, int adType, String errorMsg) {
        JSONObject jsonObject = new JSONObject();
        JsonUtils2.putJsonValue(jsonObject, "pid", placementId);
        JsonUtils2.putJsonValue(jsonObject, "adt", adType);
        JsonUtils2.putJsonValue(jsonObject, "error", errorMsg);
        return jsonObject.toString();
    }

    /**
     * Serialises the slot's request fields into one JSON event keyed by the request id from
     * getExtra; tcbr is the milliseconds since the slot's request time, e.g. a request time of
     * 1000 read at 1250 gives 250.
     */
    public final void reportRequest(JADSlot slot) {
        String adRequestId = slot.getExtra();
        String placementId = slot.getPlacementId();
        int adType = slot.getAdType();
        int sen = slot.getSen();
        // The float size is truncated by the cast, so 320.9 becomes 320, whereas prepareSlot
        // rounds it.
        int plwd = (int) slot.getWidth();
        int plht = (int) slot.getHeight();
        int splashStyle = slot.getDisplayMode();
        int tpid = slot.getTemplateId();
        long reqTime = System.currentTimeMillis() - slot.getRequestTime();

        // ds and r are looked up per placement and sent as dstp and srtp; reportResponse sends the
        // same two values.
        int ds = SdkProvider.getInstance().getFoundationService().getDs(slot.getPlacementId());
        int r = SdkProvider.getInstance().getFoundationService().getR(slot.getPlacementId());

        JSONObject jsonObject = new JSONObject();
        // tp and pfid are always sent as the fixed value 1.
        Integer one = 1;
        JsonUtils2.putJsonValue(jsonObject, "tp", one);
        JsonUtils2.putJsonValue(jsonObject, "adrid", adRequestId);
        JsonUtils2.putJsonValue(jsonObject, "pid", placementId);
        JsonUtils2.putJsonValue(jsonObject, "pfid", one);
        JsonUtils2.putJsonValue(jsonObject, "adt", adType);
        JsonUtils2.putJsonValue(jsonObject, "sen", sen);
        JsonUtils2.putJsonValue(jsonObject, "plwd", plwd);
        JsonUtils2.putJsonValue(jsonObject, "plht", plht);
        JsonUtils2.putJsonValue(jsonObject, "tpid", tpid);
        JsonUtils2.putJsonValue(jsonObject, "rem", splashStyle);
        JsonUtils2.putJsonValue(jsonObject, "tcbr", reqTime);
        JsonUtils2.putJsonValue(jsonObject, "dstp", ds);
        JsonUtils2.putJsonValue(jsonObject, "srtp", r);
        SdkProvider.getInstance().getEventService().reportRequestEvent(adRequestId, jsonObject);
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
        JADPrice jadPrice = new JADPrice();
        // flags stays null for a null or empty response or when parsing throws, which leads to a
        // price of 0.0 below.
        AdResponse flags = null;
        if (!TextUtils.isEmpty(response)) {
            try {
                flags = AdResponse.parse(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Only the first bid's price is used, e.g. bids priced 2.5 and 4.0 yield 2.5; a missing
        // seatbid, bid list or first bid at any level leaves 0.0.
        double jadPriceValue = 0.0d;
        if (null != flags && flags.seatbid != null && flags.seatbid.bids != null && !flags.seatbid.bids.isEmpty()) {
            List<BidInfo> bidInfoList = flags.seatbid.bids;
            BidInfo bidInfo = bidInfoList.get(0);
            if (bidInfo != null) {
                jadPriceValue = bidInfo.price;
            }
        }
        jadPrice.setPrice(jadPriceValue);
        AdInfoCache cache = AdInfoCache.InstanceHolder.INSTANCE;
        // Both maps share the ad object as key; the raw response is stored exactly as passed, even
        // when it could not be parsed.
        cache.extraByBase.put(ad, jadPrice);
        cache.textByBase.put(ad, response);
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
        if (TextUtils.isEmpty(slot.getPlacementId())) {
            // An empty placement id fails before any other check, so the slot is not modified.
            SdkProvider.getInstance().getEventService().reportRequestErrorEvent(
                    slot.getExtra(),
                    JADError.GW_REQUEST_SLOT_ID_IS_NULL_ERROR.getCode(),
                    buildErrorJson(slot.getPlacementId(), slot.getAdType(), JADError.GW_REQUEST_SLOT_ID_IS_NULL_ERROR.getMessage()));
            listener.onLoadFailure(JADError.GW_REQUEST_SLOT_ID_IS_NULL_ERROR.getCode(), JADError.GW_REQUEST_SLOT_ID_IS_NULL_ERROR.getMessage());
            return false;
        }

        // 服务端配置校验
        int adType = slot.getAdType();
        String placementId = slot.getPlacementId();
        boolean isNative = slot.isNative();
        com.jd.ad.sdk.config.AdConfigChecker configChecker = com.jd.ad.sdk.config.AdConfigChecker.Holder.INSTANCE;
        // mapCode folds the native flag and ad type into one code; when isAllowed returns true for
        // that code and placement, the request is rejected here.
        if (configChecker.isAllowed(configChecker.mapCode(isNative, adType), placementId)) {
            // The defaults matter for unlisted cases: ad type 4 that is not native keeps code 3
            // and gets the template interstitial error, and any other type sets -1, which hits the
            // default branch and keeps the generic forbidden error.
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
                // Codes 2 to 5 select template errors and 6 to 9 native ones, e.g. ad type 2 with
                // isNative true gives 9, the native feed error.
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
                    slot.getExtra(),
                    error.getCode(),
                    buildErrorJson(slot.getPlacementId(), slot.getAdType(), error.getMessage()));
            listener.onLoadFailure(error.getCode(), error.getMessage());
            return false;
        }

        // 自渲染广告使用显示模式2
        if (slot.isNative()) {
            slot.setDisplayMode(2);
        } else {
            // 服务端配置强制外部渲染或非开屏广告时使用显示模式1，否则使用动态渲染
            int renderAdType = slot.getAdType();
            boolean forceOuterRender;
            synchronized (this) {
                SdkConfig sdkConfig = SdkConfigProvider.getSdkConfig();
                SdkConfigItem renderSwitch;
                if (sdkConfig == null) {
                    renderSwitch = null;
                } else {
                    renderSwitch = sdkConfig.renderSwitch;
                }
                // A render switch value of "1" forces mode 1 for every non-native slot; a missing
                // config, a missing switch or any other value leaves only ad type 1 on dynamic
                // rendering.
                if (renderSwitch != null && "1".equals(renderSwitch.value)) {
                    forceOuterRender = true;
                } else {
                    forceOuterRender = 1 != renderAdType;
                }
            }
            if (forceOuterRender) {
                slot.setDisplayMode(1);
            } else {
                // 构造动态渲染配置
                com.jd.ad.sdk.bl.dynamicrender.DynamicRenderConfig dynamicRenderConfig =
                        new com.jd.ad.sdk.bl.dynamicrender.DynamicRenderConfig(PrivateControllerHolder.getContext(),
                                PrivateControllerHolder.getPrivateDirectory() + slot.getPlacementId());
                slot.setRenderConfig(dynamicRenderConfig);
                slot.setDisplayMode(3);
            }
        }

        // The privacy controller and oaid checks only log and never fail the request.
        PrivacyController privateController = PrivateControllerHolder.getPrivateController();
        if (privateController == null) {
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
        // If a getter throws, the sizes already read are kept, so a failing getImageHeight leaves
        // the image width paired with the control height.
        try {
            // 广告位对应控件的实际宽度（外部传入）
            finalImageWidth = Math.round(slot.getWidth());
            // 广告位对应控件的实际高度（外部传入）
            finalImageHeight = Math.round(slot.getHeight());
            if (slot.getDisplayMode() == 2) {
                // 显示模式为2时使用广告的图片实际宽高（外部传入）
                finalImageWidth = Math.round(slot.getImageWidth());
                finalImageHeight = Math.round(slot.getImageHeight());
            }
        } catch (Exception e) {
            // 读取失败时保留已取得的宽高
        }
        // 校验宽高是否正常，广告类型为2时不校验高度
        boolean invalid = finalImageWidth <= 0 || (slot.getAdType() != 2 && finalImageHeight <= 0);

        // Width must always be positive, but height is only checked when ad type is not 2; e.g.
        // type 2 with 300 x 0 passes, while type 1 with 300 x 0.4 rounds to 0 and fails.
        if (invalid) {
            JSONObject jsonObject = new JSONObject();
            JsonUtils2.putJsonValue(jsonObject, "pid", slot.getPlacementId());
            JsonUtils2.putJsonValue(jsonObject, "adt", slot.getAdType());
            // The rounded integer sizes are reported as floats.
            JsonUtils2.putJsonValue(jsonObject, "plwd", (float) finalImageWidth);
            JsonUtils2.putJsonValue(jsonObject, "plht", (float) finalImageHeight);
            JsonUtils2.putJsonValue(jsonObject, "error", JADError.GW_REQUEST_SIZE_ERROR.getMessage());
            SdkProvider.getInstance().getEventService().reportRequestErrorEvent(
                    slot.getExtra(),
                    JADError.GW_REQUEST_SIZE_ERROR.getCode(),
                    jsonObject.toString());
            Logger.logError(null, "【load】illegal width or height (" + finalImageWidth + " , " + finalImageHeight + ")");
            listener.onLoadFailure(JADError.GW_REQUEST_SIZE_ERROR.getCode(), JADError.GW_REQUEST_SIZE_ERROR.getMessage());
            return false;
        }

        // Writes the rounded sizes back, so for native slots the control size is replaced by the
        // image size.
        slot.setWidth(finalImageWidth);
        slot.setHeight(finalImageHeight);

        slot.getPlacementId();
        slot.getAdType();
        slot.isNative();
        // 模板ID固定为未知模板
        int templateId;
        synchronized (this) {
            // The template id is always the unknown template, whatever the placement or type.
            templateId = CommonConstants.AdTmp.TEMPLATE_UNKNOWN.getTemplateId();
        }
        slot.setTemplateId(templateId);

        // sen is read per placement and later copied into both the request and response events.
        slot.setSen(SdkProvider.getInstance().getFoundationService().getSen(slot.getPlacementId()));
        return true;
    }

    /**
     * 记录广告填充结果信息
     *
     * @param handler 请求处理器
     * @param slot    广告位参数
     */
    public static void reportResponse(SlotRequestHandler handler, JADSlot slot) {
        // A null slot is ignored and nothing is reported.
        if (slot != null) {
            // The success time is stamped before it is read, so reqTime measures from the request
            // time to this call.
            slot.setLoadSucTime(System.currentTimeMillis());
            String adRequestId = slot.getExtra();
            String placementId = slot.getPlacementId();
            int adType = slot.getAdType();
            int sen = slot.getSen();
            int splashStyle = slot.getDisplayMode();
            int tpid = slot.getTemplateId();
            // E.g. a request time of 1000 and a success time of 1800 give 800 ms.
            long reqTime = slot.getLoadSucTime() - slot.getRequestTime();
            int pictureType = slot.getImageCount();
            int adStatus = slot.getAdStatus();
            int layoutType = slot.getLayoutType();

            int ds = SdkProvider.getInstance().getFoundationService().getDs(slot.getPlacementId());
            int r = SdkProvider.getInstance().getFoundationService().getR(slot.getPlacementId());


            // Arguments are positional, so their order must match the parameter order of
            // reportResponseEvent.
            SdkProvider.getInstance().getEventService().reportResponseEvent(adRequestId, placementId, adType, tpid, sen, splashStyle, reqTime, pictureType, adStatus, layoutType, ds, r);
        }
    }

}
