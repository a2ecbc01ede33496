/*
 * Builds an animated ad view from a Lottie JSON template. The constructor copies the render
 * parameters and fills the template's placeholders and countdown frames. It then rescales chosen
 * layers to the screen and the material, records each layer's rectangle in source-pixel units,
 * parses the result synchronously and installs the touch, click, font, image and animator
 * delegates. The template's images load on a background task through Glide into imageBitmaps,
 * which the image delegate reads. A latch holds back the success callback until construction ends,
 * and a failed construction turns that callback off. Touch lookup uses regions registered through
 * addLayerRect, and a main-thread runnable counts seconds down while the window has focus.
 */
package com.jd.ad.sdk.bl.dynamicrender;

import ads.report.sdk.base.provider.SdkConfigProvider;
import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;
import ads.report.model.SdkConfig;
import ads.report.model.SdkConfigItem;
import dynamic.render.widget.AdRenderBase;
import adsdk.core.internal.base.render.ImageAssetProvider;
import dynamic.render.widget.RenderItem;
import adsdk.core.internal.base.render.Row;
import dynamic.render.widget.TouchHandler;
import app.scheduler.TaskScheduler;
import app.text.TextBuilder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.ad.sdk.bl.dynamicrender.listener.IDynamicCountdownListener;
import com.jd.ad.sdk.dl.common.CommonConstants;
import com.jd.ad.sdk.dl.error.JADError;
import com.jd.ad.sdk.fdt.utils.ScreenUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.LottieResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jd.ad.sdk.multi.R;
import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;

public class DynamicRenderView extends FrameLayout {

    /**
     * Touch regions keyed by layer name, filled by addLayerRect; each item's offset is the layer's
     * index in the template's unfiltered layer array and its bounds are the rect computed in
     * transformJson.
     */
    public final Map<String, RenderItem> layerRects = new HashMap<>();
    /**
     * Written by transformJson: each layer name maps to an object holding index and rect, an
     * android Rect stored as a plain value; a later layer with the same name overwrites an earlier
     * one.
     */
    public final JSONObject layerInfos = new JSONObject();

    /**
     * Set from the inflated layout and nulled on detach, after which play reports an error event
     * and startCount counts zero seconds.
     */
    public LottieAnimationView animationView;
    public ShakeDetector renderTask;

    //素材图像
    public final Map<String, Bitmap> imageBitmaps = new HashMap<>();

    public IDynamicRenderCallback callback;
    /**
     * Cleared when initLottieView fails, so an image load that finishes afterwards does not report
     * success; the failure callbacks do not check it.
     */
    public boolean callbackEnabled = true;
    /**
     * Holds the wrapped error when loadImages throws on its background thread, which cannot
     * rethrow to the constructor; read through getLoadImagesException.
     */
    public Exception loadImagesError = null;

    public int adClickArea = 100; // 广告点击区域面积,占最大点击区域百分比
    public float textSize = 17f; // 文字大小
    public float textScale = 1;        // 文字缩放
    public int screenWidth;

    public static final int DEFAULT_INDEX = 0;
    /**
     * Template canvas size from the Lottie w and h keys; zero until transformJson runs, and every
     * scale factor below depends on it.
     */
    public double canvasWidth;
    public double canvasHeight;
    /**
     * Multipliers for layers in scaledLayerNames; they stay 1.0 unless screen, canvas and source
     * widths are all positive.
     */
    public double scaleX = 1.0;
    public double scaleY = 1.0;
    public double sourceWidth;
    public double sourceHeight;
    /**
     * Source aspect ratio divided by canvas aspect ratio, applied to the vertical scale of
     * adjustedLayerNames layers.
     */
    public double materialScale = 1.0;
    public double layoutHeight;
    public double layoutWidth;
    public boolean windowFocused = true;
    public int adAnimationType = 0;
    /**
     * Passed to fillTemplate as the cycle time in seconds, where it is multiplied by the frame
     * rate; it also seeds remainingSeconds until startCount replaces that value.
     */
    public int frameCount;
    public int remainingSeconds;
    public List<String> scaledLayerNames = new ArrayList<>();
    public List<String> adjustedLayerNames = new ArrayList<>();
    public List<String> skippedLayerNames = new ArrayList<>();
    public int triggerSourceType;
    public int clickAreaTemplateId;
    public String materialImage;
    public String templateJson;
    /**
     * When addLayerRect registers the layer with this name, adClickArea is recomputed from that
     * layer's rect.
     */
    public String clickAreaLayerName;
    public float slideThreshold = 20f; // 上滑判定距离, dp
    public IDynamicCountdownListener countdownListener;

    // 初始化完成前阻塞图片加载回调
    public final CountDownLatch initLatch;

    /**
     * 倒计时任务,每秒执行一次
     */
    public final Runnable countDownRunnable = new Runnable() {
        // A tick decrements only while the window has focus, and onWindowFocusChanged also removes
        // pending ticks on focus loss, so unfocused time does not use up seconds.
        @Override
        public void run() {
            // 窗口有焦点, 自减
            if (windowFocused) {
                remainingSeconds--;
                if (countdownListener != null) {
                    countdownListener.onAdCountdown(remainingSeconds);
                }
            }
            // Reposts itself each second until zero: starting from 3, the listener sees 2, 1 and
            // 0, and the chain stops after the third tick.
            if (remainingSeconds > 0) {
                postDelayed(countDownRunnable, 1000L);
            } else {
                // 倒计时结束,移除任务
                removeCallbacks(countDownRunnable);
            }
        }
    };

    /**
     * The order matters. applyParams must run first because initLottieView reads templateJson,
     * materialImage and frameCount. The latch must exist before initLottieView, since fillTemplate
     * starts a background loadImages that awaits it. Any init failure leaves the constructor as an
     * unchecked throw.
     */
    public DynamicRenderView(@NonNull Context context, @NonNull RenderParams params) {
        super(context);
        initTextScale();
        initLatch = new CountDownLatch(1);
        applyParams(params, context);
        initLottieView(context);
    }

    /**
     * 返回包含触点且图层序号最小的手势区域名称,没有则返回空串
     */
    public static String getTouchedLayerName(DynamicRenderView view, int x, int y) {
        // When regions overlap, the lowest offset wins: if items with offsets 2 and 5 both contain
        // the point, the key of offset 2 is returned.
        RenderItem found = null;
        for (String key : view.layerRects.keySet()) {
            RenderItem item = view.layerRects.get(key);
            if (item != null && item.bounds.contains(x, y)
                    && (found == null || found.offset > item.offset)) {
                found = item;
            }
        }
        return found == null ? "" : found.key;
    }

    /**
     * 横向或纵向移动距离是否超过阈值
     */
    public static boolean isMoved(DynamicRenderView view, Context context, int startX, int startY, int endX, int endY, int threshold) {
        // The threshold is taken as dp and converted with ScreenUtils.dp2px; either axis exceeding
        // it is enough, and the diagonal distance is not used.
        float distanceX = Math.abs(endX - startX);
        float thresholdValue = threshold;
        return distanceX > ScreenUtils.dp2px(context, thresholdValue)
                || Math.abs(endY - startY) > ScreenUtils.dp2px(context, thresholdValue);
    }

    public final void initTextScale() {
        // Without a render config the defaults 17 and 1 are kept; with one, non-positive values
        // fall back to those same defaults.
        SdkConfig configData = SdkConfigProvider.getSdkConfig();
        SdkConfigItem config = configData == null ? null : configData.renderConfig;
        if (config == null) return;

        textSize = config.textSize;
        textScale = config.textScale;
        if (textSize <= 0) {
            textSize = 17;
        }
        if (textScale <= 0) {
            textScale = 1;
        }
    }

    public final void applyParams(RenderParams params, Context context) {
        // The three layer-name lists are shared by reference with params, not copied, and float
        // sizes are widened to double.
        templateJson = params.templateJson;
        sourceWidth = params.sourceWidth;
        sourceHeight = params.sourceHeight;
        materialImage = params.materialImage;
        layoutHeight = params.layoutHeight;
        layoutWidth = params.layoutWidth;
        frameCount = remainingSeconds = params.frameCount;
        scaledLayerNames = params.scaledLayerNames;
        adjustedLayerNames = params.adjustedLayerNames;
        skippedLayerNames = params.skippedLayerNames;
        callback = params.callback;
        screenWidth = ScreenUtils.getScreenWidth(context);
        triggerSourceType = params.triggerSourceType;
        clickAreaTemplateId = params.clickAreaTemplateId;
    }

    public final void initLottieView(Context context) {
        try {
            // Inflated without a parent and then added as this frame's only child.
            View layout = LayoutInflater.from(context)
                    .inflate(R.layout.jad_dynamic_render_layout, null);
            animationView = layout.findViewById(R.id.animation_view);
            animationView.setCacheComposition(false);

            addView(layout);

            String templateJson;

            try {
                // Starts the asynchronous image load and returns the template with its
                // placeholders replaced; errors here get their own code before the outer catch
                // wraps them again.
                templateJson = this.fillTemplate(context, this.templateJson, materialImage, this.frameCount,this);
            } catch (Exception e) {
                JADError error = JADError.RENDER_DYNAMIC_VIEW_INIT_VAR_REPLACE_ERROR;
                throw new Exception(error.code + "-" + error.getMessage(), e);
            }

            // 修改点击区域
            String json = this.transformJson(templateJson);

            // transformJson has already set the canvas size, scale factors and layerInfos; a parse
            // failure comes back inside the result rather than as a throw, so it is checked
            // explicitly.
            LottieResult<LottieComposition> res = LottieCompositionFactory.fromJsonInputStreamSync(new ByteArrayInputStream(json.getBytes()), null);

            if (res.getException() != null) {
                Throwable throwable = res.getException();
                JADError error = JADError.RENDER_DYNAMIC_VIEW_INIT_LOTTIE_PARSE_ERROR;
                throw new Exception(error.code + "-" + error.getMessage(), throwable);
            }
            LottieComposition composition = res.getValue();
            if (composition != null) {
                animationView.setComposition(composition);
            } else {
                JADError error = JADError.RENDER_DYNAMIC_VIEW_INIT_LOTTIE_PARSE_ERROR;
                throw new Exception(error.code + "-" + error.getMessage());
            }

            //手势点击
            if (animationView != null) {
                // The touch handler resolves layers through getTouchedLayerName and the layerRects
                // that addLayerRect fills.
                animationView.setOnTouchListener(new TouchHandler(this, context));
                // Loading底板点击
                animationView.setOnClickListener(new FullLottieClickListener(this, context));
            }
            // 设置字体代理
            if (animationView != null) {
                try {
                    animationView.setFontAssetDelegate(new AdRenderBase());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 设置图片资源代理
            if (animationView != null && context != null)
                animationView.setImageAssetDelegate(new ImageAssetProvider(imageBitmaps, context));

            // 添加动画监听
            if (animationView != null && context != null)
                animationView.addAnimatorListener(new Address(this, context));

            // 宽高比不一致时拉伸显示
            if (sourceHeight > 0 && canvasHeight > 0) {
                // Exact double comparison: a 1080×1920 source (0.5625) against a 750×1334 canvas
                // (about 0.5622) differs, so FIT_XY stretches the animation to the view.
                double sourceRatio = sourceWidth / sourceHeight;
                double canvasRatio = canvasWidth / canvasHeight;
                if (sourceRatio != canvasRatio) {
                    if (animationView != null) {
                        animationView.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                }
            }
        } catch (Throwable e) {
            // Turns off the success callback before rethrowing, so the image task still running
            // cannot report success for a view that failed to build.
            callbackEnabled = false;
            JADError error = JADError.RENDER_DYNAMIC_INIT_VIEW_OTHER_ERROR;
            throw sneakyThrow(new Throwable(error.code + "-" + error.getMessage(), e));
        } finally {
            if (initLatch != null) {
                // Released on both paths so the image task waiting in loadImages is not left
                // blocked.
                initLatch.countDown();
            }
        }
    }

    public String fillTemplate(Context context, String jsonString, @NonNull String materialImage, int cycleTime, @Nullable DynamicRenderView renderView) {
        try {
            final JSONObject json = new JSONObject(jsonString);
            // The background task gets the same parsed object before ${materialImage} is
            // substituted in the string, which is why parseAssets maps that placeholder itself.
            TaskScheduler.execute(() -> {
                try {
                    if (renderView != null) {
                        renderView.loadImages(context, json, materialImage);
                    }
                } catch (Exception e) {
                    // 出错时中断当前线程
                    Thread.currentThread().interrupt();
                }
            });
            // optInt gives 0 when fr is absent, which makes every computed frame below 0.
            int frameRate = json.optInt("fr");// 帧率
            // 超过5秒时,调整跳过按钮的起止帧
            if (cycleTime > 5) {
                JSONArray layerArray = json.getJSONArray("layers");
                int layers = layerArray.length();
                for (int i = 0; i < layers; i++) {
                    JSONObject layer = layerArray.getJSONObject(i);
                    String layerName = layer.getString("nm");
                    // Example: fr 30 and cycleTime 8 give frame 90, so the static button's
                    // out-point and the animated button's in-point both fall five seconds before
                    // the end.
                    int startFrame = frameRate * (cycleTime - 5);
                    // 静态跳过按钮
                    if (layerName.equals("sdkStaticSkipButton")) {
                        layer.put("op", startFrame);
                    }
                    // 动态跳过按钮
                    if (layerName.equals("sdkSkipButton")) {
                        layer.put("ip", startFrame);
                    }
                }
                // The string is re-serialised from the edited object only in this branch; for
                // cycles of five seconds or less the original text is kept.
                jsonString = json.toString();
            }

            // 计数倒计时模板填充
            JSONObject object = json.optJSONObject("countDownTemplate");
            if (object != null) {
                String objectString = object.toString();
                StringBuilder sb = new StringBuilder();
                // 超过5秒,仅执行5秒倒计时
                int countDown = cycleTime > 5 ? 5 : cycleTime;
                for (int i = countDown; i > 0; i--) {
                    int startFrame = frameRate * (cycleTime - i);
                    String temp = objectString
                            .replace("${startTime}", TextBuilder.newBuilder("").append(startFrame).toString())
                            .replace("${endTime}", TextBuilder.newBuilder("").append(startFrame + frameRate).toString())
                            .replaceAll("\\$\\{count\\}", "" + i);
                    if (i != countDown) {
                        sb.append(",");
                    }
                    sb.append(temp);
                }

                // The placeholder is replaced together with its quotes, so the comma-joined copies
                // become bare JSON values; a zero or negative cycle time produces no copies and an
                // empty replacement.
                jsonString = jsonString.replace("\"${countDown}\"", sb.toString());
            }

            // 总时间替代
            int totalTime = cycleTime * frameRate;

            // Total frames equal seconds times frame rate, so 5 seconds at 30 fps gives 150.
            return jsonString
                    .replace("${materialImage}", materialImage)
                    .replace("${totalTime}", totalTime + "");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 点击类型：animationType
     * 0：局部点击
     * 1、全屏点击
     * 2、摇动
     * 3、滑动
     */
    public final void updateAdAnimationType() {
        // Trigger types are compared by ordinal; a trigger matching none of the three leaves
        // adAnimationType at its earlier value, 0 at first.
        if (triggerSourceType == CommonConstants.AdTriggerSourceType.CLICK.ordinal()) { // 点击
            if (clickAreaTemplateId == CommonConstants.ClickAreaType.FULL_SCREEN_CLICK.getTemplateId()) { // 全屏点击
                adAnimationType = 1;
            } else { // 局部点击
                adAnimationType = 0;
            }
        } else if (triggerSourceType == CommonConstants.AdTriggerSourceType.SHAKE.ordinal()) { // 摇动
            adAnimationType = 2;
        } else if (triggerSourceType == CommonConstants.AdTriggerSourceType.SLIDE_UP.ordinal()) { // 滑动
            adAnimationType = 3;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the reference makes later play calls report RENDER_DYNAMIC_VIEW_PLAY_ERROR and
        // makes startCount count zero seconds.
        if (animationView != null) {
            animationView.destroyDrawingCache();
            animationView = null;
        }
        if (renderTask != null) {
            renderTask.stopListening();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus loss cancels the pending tick. Regaining focus restarts the chain one second
        // later, but only once startCount has set a listener and seconds remain; removing first
        // keeps a single chain.
        windowFocused = hasFocus;
        if (!hasFocus) {
            removeCallbacks(countDownRunnable);
        } else if (countdownListener != null && remainingSeconds > 0) {
            removeCallbacks(countDownRunnable);
            postDelayed(countDownRunnable, 1000L);
        }
    }

    /**
     * 解析动态渲染模板，手势区域适配层级及crop大小适配
     */
    public final String transformJson(String primitiveJson) {
        try {
            // updateAdAnimationType and setTransformParams must run before the loop, because the
            // scaling there reads scaleX, scaleY, materialScale and the canvas size.
            JSONObject animation = new JSONObject(primitiveJson);
            // 初始化点击类型
            updateAdAnimationType();

            setTransformParams(animation);

            JSONArray layers = animation.getJSONArray("layers");
            JSONArray newLayers = new JSONArray();


            for (int i = 0; i < layers.length(); i++) {
                JSONObject layer = layers.getJSONObject(i);
                String layerName = (String) layer.get("nm");

                // Skipped layers are dropped from the output and get no layerInfos entry, so
                // addLayerRect on them logs and returns.
                if (skippedLayerNames.contains(layerName)) continue;
                JSONObject ks = layer.getJSONObject("ks");
                JSONArray originP = ks.getJSONObject("p").getJSONArray("k");
                JSONArray originS = ks.getJSONObject("s").getJSONArray("k");
                JSONArray originA = ks.getJSONObject("a").getJSONArray("k");

                // The original scale is read once, so step 3 uses the X value from before step 1
                // even for a layer that was also scaled.
                double originSX = originS.getDouble(0);
                double originSY = originS.getDouble(1);

                // 1. 需要缩放的图层按scaleX/scaleY缩放并修正位置
                if (scaledLayerNames.contains(layerName)) {
                    // Lottie scale is in percent: 100 at scaleX 1.44 becomes 144, and the position
                    // is then moved relative to the nearer edge.
                    originS.put(0, scaleX * originSX);
                    originS.put(1, scaleY * originSY);
                    setFixedLayerPosition(originP);
                }

                // 2. 按素材缩放比例调整纵向缩放,并按锚点修正纵向位置
                if (adjustedLayerNames.contains(layerName)) {
                    // Example: materialScale 1.1 with anchor y 200 lowers the position's y value
                    // by 20.
                    originS.put(1, materialScale * originSY);
                    JSONArray originAnchor = ks.getJSONObject("a").getJSONArray("k");
                    originP.put(1, originP.getDouble(1) - originAnchor.getDouble(1) * (materialScale - 1));
                }

                //3. sdkMaterialImage 等比例延展  "nm": "sdkMaterialImage",
                if ("sdkMaterialImage".equals(layerName) && layoutHeight != 0 && sourceWidth != 0) {
                    // Example: a 1080×1920 source gives 1.778 and a 1080×1600 layout gives 0.675,
                    // so an X scale of 100 becomes about 263 with Y at 100; a w of 80 would become
                    // 100 with h 125, keeping the proportion while width stays at least 100
                    // percent.
                    double sourceCanvasRatio = sourceHeight / sourceWidth;
                    double targetRatio = layoutWidth / layoutHeight;
                    double w = sourceCanvasRatio / targetRatio * originSX;
                    double h = 100.0;
                    if (w < 100) {
                        h = 100 / w * 100;
                        w = 100.0;
                    }
                    originS.put(0, w);
                    originS.put(1, h);
                }

                // 图层元信息
                JSONObject layerInfo = new JSONObject();
                // i counts positions in the original array, including skipped layers, so the index
                // matches the template rather than the output list.
                layerInfo.put("index", i);
                // Computed from the position and scale already adjusted above.
                layerInfo.put("rect", computeLayerRect(originP, originA, layer, originS));
                layerInfos.put(layerName, layerInfo);
                // 处理后的图层加入新的图层列表
                newLayers.put(layer);
            }

            animation.put("layers", newLayers);

            return animation.toString();
        } catch (Exception e) {
            JADError error = JADError.RENDER_DYNAMIC_VIEW_INIT_JSON_PARSE_ERROR;
            throw sneakyThrow(new Exception(error.code + "-" + error.getMessage(), e));
        }
    }

    private void setTransformParams(JSONObject animation) {
        setCanvasWH(animation);
        //布局视图和模板文件对应的canvas画布尺寸
        if (screenWidth > 0 && canvasWidth > 0 && sourceWidth > 0) {
            // This reduces to screenWidth / sourceWidth, and scaleY to canvasHeight × screenWidth
            // / (canvasWidth × sourceHeight); a 1080-pixel screen and a source width of 750 give
            // scaleX 1.44.
            scaleX = canvasWidth / (canvasWidth / screenWidth) / sourceWidth;
            scaleY = canvasHeight / (canvasWidth / screenWidth) / sourceHeight;
        }
        //素材宽高比与画布宽高比之比
        if (sourceHeight > 0 && canvasWidth > 0 && canvasHeight > 0) {
            // Example: a 1080×1920 source (0.5625) against a 750×1000 canvas (0.75) gives 0.75.
            materialScale = (sourceWidth / sourceHeight) / (canvasWidth / canvasHeight);
        }
    }

    private void setCanvasWH(JSONObject animation) {
        try {
            // getInt throws when w or h is missing; the error escapes unchecked and transformJson
            // wraps it.
            canvasWidth = animation.getInt("w");
            canvasHeight = animation.getInt("h");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    /**
     * 修改边缘button位置
     *
     * @param originP 源位置
     */
    private void setFixedLayerPosition(JSONArray originP) {
        try {
            Double px = originP.getDouble(0);
            Double py = originP.getDouble(1);

            // x修改,当按钮摆放处于右侧时,需要减去缩放尺寸的差值
            if (px > (canvasWidth / 2d)) {
                px = px * scaleX - (scaleX - 1) * canvasWidth;
            } else {
                px = px * scaleX;
            }
            // y修改,当按钮摆放处于下方时,需要减去缩放尺寸的差值
            if (py > (canvasHeight / 2d)) {
                py = py * scaleY - (scaleY - 1) * canvasHeight;
            } else {
                py = py * scaleY;
            }
            originP.put(0, px);
            originP.put(1, py);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final Rect computeLayerRect(JSONArray pArray, JSONArray aArray, JSONObject layer, JSONArray originS) {
        try {
            // Converts canvas units to source pixels, falling back to 1 while the canvas size is
            // unknown.
            double imageScaleX = canvasWidth > 0 ? sourceWidth / canvasWidth : 1;
            double imageScaleY = canvasHeight > 0 ? sourceHeight / canvasHeight : 1;
            // Layer的全局宽和高
            Double w;
            Double h;
            // ty 1 is a Lottie solid layer, whose size is stored as sw and sh.
            if (layer.getInt("ty") != 1) {  // ty不为1时取w/h
                w = layer.getDouble("w");
                h = layer.getDouble("h");
            } else {  // ty为1时取sw/sh
                w = layer.getDouble("sw");
                h = layer.getDouble("sh");
            }

            double wratio = originS.getDouble(0) / 100;
            double hratio = originS.getDouble(1) / 100;

            // The left edge is position minus anchor, less half the width the scale adds: with p.x
            // 375, a.x 50, w 100 and scale 120 this gives 375 − 50 − 0.2 × 50 = 315 and a width of
            // 120, each times imageScaleX and truncated to int.
            int x = (int) ((pArray.getDouble(0) - aArray.getDouble(0) - (wratio - 1) * (w / 2)) * imageScaleX);
            int y = (int) ((pArray.getDouble(1) - aArray.getDouble(1) - (hratio - 1) * (h / 2)) * imageScaleY);
            int r = (int) (w * wratio * imageScaleX) + x;
            int b = (int) (h * hratio * imageScaleY) + y;

            return new Rect(x, y, r, b);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 解析模板中的图片资源,以资源id为key
     */
    public final Map<String, LottieImageAsset> parseAssets(JSONObject json, String materialImgUrl) {
        try {
            // Assets with an empty p path are left out, and a repeated id keeps the last asset; an
            // empty array yields null.
            JSONArray assets = json.getJSONArray("assets");
            if (assets == null) {
                return null;
            }
            int size = assets.length();
            if (size == 0) {
                return null;
            } else {
                Map<String, LottieImageAsset> anchorMap = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    JSONObject asset = assets.optJSONObject(i);
                    String path = asset.optString("p");
                    String dir = asset.optString("u");
                    String id = asset.optString("id");
                    int width = asset.optInt("w", 0);
                    int height = asset.optInt("h", 0);
                    if (!TextUtils.isEmpty(path)) {
                        // The JSON given here was parsed before fillTemplate replaced this
                        // placeholder, so it is resolved to the material URL at this point.
                        if (path.equals("${materialImage}")) {
                            path = materialImgUrl;
                        }
                        LottieImageAsset anchor = new LottieImageAsset(width, height, id, path, dir);
                        anchorMap.put(id, anchor);
                    }
                }
                return anchorMap;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 加载图片素材
     */
    public void loadImages(Context context, JSONObject json, String imageSrc) {
        try {
            // Runs on the TaskScheduler thread started by fillTemplate.
            final Map<String, LottieImageAsset> anchorMap = parseAssets(json, imageSrc);
            if (anchorMap == null || anchorMap.isEmpty()) {
                // With nothing to load, success is still reported, but only after init has
                // released the latch and only if init did not fail.
                initLatch.await();
                if (callback != null && callbackEnabled) {
                    callback.onLoadImageSuccess(context);
                }
                return;
            }
            Set<String> keySet = anchorMap.keySet();
            for (String key : keySet) {
                final LottieImageAsset anchor = anchorMap.get(key);
                if (anchor == null) {
                    if (callback != null) {
                        callback.onLoadImageFailed();
                    }
                    return;
                }
                // The asset's p value, or the material URL put in its place, is what Glide loads.
                String imageUrl = anchor.getFileName();
                Glide.with(context)
                        .asBitmap()
                        .load(imageUrl)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Each bitmap is resized to its asset's declared w and h, which
                                // are 0 when absent, and stored under the asset id for the image
                                // delegate.
                                Bitmap bitmap = Row.scaleBitmap(resource, anchor.getWidth(), anchor.getHeight());
                                imageBitmaps.put(anchor.getId(), bitmap);
                                // Success fires when the stored bitmap count reaches the asset
                                // count; a failed image adds no entry, so in that case only
                                // onLoadImageFailed is called, once for each failing image.
                                if (anchorMap != null && anchorMap.size() == imageBitmaps.size()) {
                                    try {
                                        initLatch.await();
                                        if (callback != null && callbackEnabled) {
                                            callback.onLoadImageSuccess(context);
                                        }
                                    } catch (Exception e) {
                                        Logger.logError(null, TextBuilder.newBuilder("loadImages error:")
                                                .append(Log.getStackTraceString(e)).toString());
                                        if (callback != null) {
                                            callback.onLoadImageFailed();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // Unlike success, failure ignores callbackEnabled.
                                if (callback != null) {
                                    callback.onLoadImageFailed();
                                }
                            }
                        });
            }
        } catch (Exception e) {
            JADError error = JADError.RENDER_DYNAMIC_VIEW_INIT_LOAD_IMAGES_ERROR;
            // Stored rather than thrown, because no caller on this thread would receive it.
            loadImagesError = new Exception(error.code + "-" + error.getMessage(), e);
        }
    }


    public void addLayerRect(String layerName, RenderItem render) {
        try {
            // Reads data recorded by transformJson, so it depends on construction having run; an
            // unknown or skipped name is logged and ignored instead of thrown.
            JSONObject info = layerInfos.optJSONObject(layerName);
            if (info == null) {
                Logger.logError(null, "动态化渲染不阻断问题：" + layerName + "不存在");
                return;
            }
            int index = info.getInt("index");
            Rect rect = (Rect) info.get("rect");
            // The offset receives the template layer index, which breaks ties between overlapping
            // regions in getTouchedLayerName.
            render.offset = index;
            render.bounds = rect;

            layerRects.put(layerName, render); // 手势区域
            // 计算最大点击区域
            if (layerName.equals(clickAreaLayerName)) {
                int clickWidth = rect.width();
                int clickHeight = rect.height();
                int orderTotalArea = (int) (sourceWidth * sourceHeight); // 原始材料总面积
                if (orderTotalArea > 0) {
                    // Integer percent of the source area: a 540×300 rect in a 1080×1920 source
                    // gives 162000 × 100 / 2073600 = 7; the value stays at 100 when the source
                    // area is zero.
                    adClickArea = (clickWidth * clickHeight * 100) / orderTotalArea; // 广告点击区域面积,占最大点击区域百分比
                }
            }
        } catch (Exception e) {
            JADError error = JADError.RENDER_DYNAMIC_VIEW_INIT_ADD_EVENT_ERROR;
            throw sneakyThrow(new Exception(error.code + "-" + error.getMessage(), e));
        }
    }

    public void play() {
        if (animationView != null) {
            animationView.playAnimation();
        } else {
            JADError error = JADError.RENDER_DYNAMIC_VIEW_PLAY_ERROR;
            // With no animation view, an exception event is reported instead of failing silently.
            SdkProvider.getInstance().getEventService().reportExceptionEvent("", error.code, error.getMessage());
        }
    }

    /**
     * Counts down the animation's length in whole seconds, one tick a second.
     */
    public void startCount(IDynamicCountdownListener listener) {
        countdownListener = listener;
        // Duration is in milliseconds and rounded up, so 4200 ms gives 5 ticks; this replaces the
        // value seeded from frameCount, and removing first prevents a second chain.
        remainingSeconds = animationView != null ? (int) Math.ceil(animationView.getDuration() / 1000.0) : 0;
        removeCallbacks(countDownRunnable);
        postDelayed(countDownRunnable, 1000L);
    }

    public int getAdAnimationType() {
        return adAnimationType;
    }

    public int getAdClickAreaValue() {
        return adClickArea;
    }


    public Exception getLoadImagesException() {
        return loadImagesError;
    }


    public LottieAnimationView getLottieView() {
        return animationView;
    }

    // 不声明受检异常地抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Input holder that applyParams copies field by field into the view.
     */
    public static class RenderParams {
        public String templateJson;
        public float sourceWidth;
        public float sourceHeight;
        public List<String> scaledLayerNames = new ArrayList<>();
        public List<String> skippedLayerNames = new ArrayList<>();
        public List<String> adjustedLayerNames = new ArrayList<>();
        public int triggerSourceType;
        public String materialImage;
        public IDynamicRenderCallback callback;
        public float layoutHeight;
        public float layoutWidth;
        public int clickAreaTemplateId;
        public int frameCount;
    }

    /**
     * onLoadImageSuccess fires from loadImages once every image asset is stored, or there are
     * none, and init finished without failing; onLoadImageFailed fires for each failed image or
     * null asset; onFullLottieViewClick does nothing by default.
     */
    public interface IDynamicRenderCallback {
        void onLoadImageSuccess(@Nullable Context context);

        void onLoadImageFailed();

        void onAnimationEnd();

        default void onFullLottieViewClick(Context context) {
        }
    }
}
