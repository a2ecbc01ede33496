/*
 * Static helpers for ShareSDK's OnekeyShare sharing and for saving share images. Images arrive as
 * base64 data URLs or bitmaps and are written as PNG files into an app media folder, which is
 * pruned of week-old files on every write. From there they go to a share sheet or are copied into
 * the device gallery, with the gallery route chosen by Android version and permission state. Share
 * and save outcomes go through reportShareResult, which notifies the registered web bridge and
 * logs an event for web-page shares. It also builds share text for dream and almanac content and
 * reports clipboard-based share activations to the server.
 */
package com.bellerio.share;

import app.init.AppContextHolder;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bellerio.webbridge.ActivityWebBridge;
import com.bellerio.webbridge.BridgeRegistry;
import com.bellerio.R;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.bean.HuangLiDetail;
import com.bellerio.data.AppConfigStore;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.http.entity.ShareActivatedEntity;
import com.bellerio.permission.PermissionHelper;
import com.bellerio.utils.BitmapUtils;
import com.bellerio.utils.preferences.UserGrowthPrefs;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.view.ShareView;
import com.bellerio.view.SharePickerDialog;
import com.rj.http.Call;
import com.rj.http.Callback;
import com.rj.http.HttpProxyFactory;
import com.rj.http.bean.Response;
import com.rj.util.ToastUtils;
import com.rj.util.runtime.ThreadUtils;
import com.rj.util.EventLogger;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class ShareHelper {

    /** 分享成功 */
    public static final int RESULT_SUCCESS = 1;
    /** 分享失败 */
    public static final int RESULT_FAILED = 2;
    /** 取消分享 */
    public static final int RESULT_CANCEL = 3;

    // 分享文案中附带的下载链接
    private static String SHARE_URL = "http://tools.calendar-share.example/frame/sundry/calendarAPPDownload";

    /**
     * Returns an empty string when either argument is empty. Otherwise it strips HTML from the
     * analysis and keeps the first 30 characters plus "..." when it is longer. It then joins the
     * header text, the name, a colon, the analysis, the download text and SHARE_URL. For example,
     * a 45-character analysis becomes its first 30 characters and "...", 33 in all, while one of
     * exactly 30 is kept whole.
     */
    public static String buildShareText(String dreamName, String analysis) {
        if (TextUtils.isEmpty(dreamName) || TextUtils.isEmpty(analysis)) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        // Stripping comes before the length check, so the 30-character limit counts visible text
        // rather than markup.
        analysis = CalendarUtils.stripHtml(analysis);
        String preHintText = "";
        if (analysis.length() > 30) {
            analysis = analysis.substring(0, 30);
            analysis = analysis + "...";
        }

        preHintText = AppContextHolder.getContext().getString(R.string.dream_share_hint_header);
        String postHintText = AppContextHolder.getContext().getString(R.string.dream_share_hint_download);
        sb.append(preHintText)
                .append(dreamName)
                .append(":")
                .append(analysis)
                .append(postHintText)
                .append(SHARE_URL);

        return sb.toString();
    }

    /**
     * Expects a data URL such as "data:image/png;base64,<data>": only the segment after the first
     * comma is decoded. Input without a comma, or with invalid base64, throws inside the try and
     * gives null. The bitmap is saved without a logo and passed to recycleBitmap afterwards,
     * because saveBitmap recycles.
     */
    public static String saveBase64Image(CalendarBaseActivity activity, String imgBase64Str) {
        try {
            String[] dataArr = imgBase64Str.split(",");
            byte[] imgBytes = Base64.decode(dataArr[1], Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
            return ShareHelper.saveBitmap(activity, bitmap, false);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reports onSaveFailed at once for a null or finishing activity. On Android 10 and later it
     * asks for no permission: in the background it inserts a new MediaStore image under DCIM and
     * writes the file's bitmap into it, then reports on the main thread. Earlier releases go
     * through the storage-permission check, which copies the file with copyImageToGallery once
     * access is granted.
     */
    public static void savePicToGallery(FragmentActivity activity, String filePath, ISavePicCallback resultCallback) {
        if (activity == null || activity.isFinishing()) {
            if (resultCallback != null) {
                resultCallback.onSaveFailed();
            }
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ThreadUtils.runInBackground(() -> {
                try {
                    // The file is decoded and recompressed as PNG, so the gallery entry is always
                    // PNG whatever format the source file had. Any failure in reading, inserting
                    // or writing ends in the catch below, which reports onSaveFailed on the main
                    // thread.
                    Bitmap bm = BitmapFactory.decodeStream(Files.newInputStream(Paths.get(filePath)));
                    Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    ContentResolver resolver = AppContextHolder.getContext().getContentResolver();
                    ContentValues values = new ContentValues();
                    // The display name is whole seconds since the epoch; for example, 5999 ms
                    // gives "5.png". Two saves within the same second ask for the same name.
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() / 1000 + ".png");
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                    values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis());
                    // RELATIVE_PATH places the entry in the shared DCIM folder. This column exists
                    // only from Android 10, which is why this branch is gated on Q.
                    values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                    AppContextHolder.getContext().getContentResolver();

                    // The returned content Uri is both the target of the PNG write and the data of
                    // the scan broadcast below.
                    Uri insert = resolver.insert(external, values);
                    OutputStream outputStream = resolver.openOutputStream(insert);
                    if (outputStream != null) {
                        bm.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        outputStream.close();
                    }
                    // The scan broadcast is best-effort: its exceptions are swallowed so that
                    // success is still reported.
                    ThreadUtils.runOnMainThread(() -> {
                        try {
                            //通知相册更新
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(insert);
                            AppContextHolder.getContext().sendBroadcast(intent);
                        } catch (Exception e) {
                        }
                        if (resultCallback != null) {
                            resultCallback.onSaveSuccess();
                        }
                    });
                } catch (Exception e) {
                    ThreadUtils.runOnMainThread(() -> {
                        if (resultCallback != null) {
                            resultCallback.onSaveFailed();
                        }
                    });
                }
            });

        } else {
            // Below Android 10, writing into DCIM needs storage permission. SavePicPermissionCheck
            // either copies the file at once or prompts first, and reports through the same
            // callback.
            PermissionHelper.INSTANCE.checkStoragePermission(activity,
                    new SavePicPermissionCheck(filePath, resultCallback, activity));
        }
    }

    /**
     * 上报分享唤起状态
     *
     * @param callback 唤起情况的回调
     */
    public static void reportShareActivation(ShareActivateCallback callback) {
        // 新用户不会唤起
        if (UserGrowthPrefs.INSTANCE.isNewUser()) {
            // New users are never reported; the callback is null-checked only in this branch.
            if (callback != null) {
                callback.onSkip();
            }
        } else {
            // For a returning user, the whole clipboard text is the token, and it is sent
            // unchanged with the marker prefix and suffix included.
            String uuid = AppUtils.getClipboardText();
            if (uuid != null) {
                // 判断是否为我们定义的uuid，防止其他字符串误入 规则 ##RJ**uuid**RJ##
                if (uuid.startsWith("##RJ**") && uuid.endsWith("**RJ##")) {
                    String apiUrl = ApiList.Companion.getHost();
                    apiUrl = apiUrl + "?c=Share&m=Activated";

                    // The request runs asynchronously, and every outcome below calls callback
                    // without a null check, so callers must pass a non-null callback once the user
                    // is not new.
                    ApiProvider.getApiList().reportShareActivated(uuid, apiUrl).enqueue(new Callback<Response<ShareActivatedEntity>>() {
                        @Override
                        public void onResponse(Call<Response<ShareActivatedEntity>> call, Response<ShareActivatedEntity> response) {
                            // On success, the clipboard is cleared so the same token is not read
                            // again later, and setNewUser is recorded before onReported receives
                            // the server data; a server-side failure or network error only skips.
                            if (HttpProxyFactory.isSuccess(response)) {
                                UserGrowthPrefs.INSTANCE.setNewUser();
                                AppUtils.clearClipboard();
                                callback.onReported(response.getData());
                            } else {
                                callback.onSkip();
                            }
                        }

                        @Override
                        public void onFailure(Call<Response<ShareActivatedEntity>> call, Throwable t) {
                            callback.onSkip();
                        }
                    });
                } else {
                    callback.onSkip();
                }
            } else {
                callback.onSkip();
            }
        }
    }

    /**
     * Deletes each direct entry of dir whose last-modified time is at least seven days
     * (7*24*60*60*1000 = 604,800,000 ms, which fits in an int) away from now. A missing path or a
     * non-directory does nothing. File.delete does not remove non-empty subfolders, and errors are
     * printed and ignored.
     */
    private static void clearOldFiles(String dir) {

        if (TextUtils.isEmpty(dir)) {
            return;
        }

        try {
            File oldFiles = new File(dir);
            Long currentTime = 0L;
            if (oldFiles.exists() && oldFiles.isDirectory()) {
                File[] files = oldFiles.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        currentTime = file.lastModified();
                        // 只拿绝对值 大于一周的删除
                        if (Math.abs(Calendar.getInstance().getTimeInMillis() - currentTime) >= 7 * 24 * 60 * 60 * 1000) {
                            file.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls saveBitmapOptional with recycling on, so the caller must not use the bitmap after this
     * returns.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, boolean isOnlyAddHeadLogo) {
        return saveBitmapOptional(context, bitmap, isOnlyAddHeadLogo, true);
    }

    /**
     * Gives up early only when both context and bitmap are null. With another present, BitmapUtils
     * stacks the two on a white background; without it, the share logo is added to bitmap. The
     * result is written as a new PNG in mediaFiles and its absolute path is returned, or null on
     * an exception. When isRecycle is set, bitmap and the composed image are recycled, but another
     * is left to the caller.
     */
    public static String saveComposedBitmap(Context context, Bitmap bitmap, Bitmap another, boolean isRecycle) {
        if (context == null && bitmap == null) return null;

        Bitmap logoBitmap = null;
        try {
            if (another != null) {
                logoBitmap = BitmapUtils.stackBitmapsOnWhite(context, bitmap, another);
            } else {
                logoBitmap = BitmapUtils.addShareLogo(context, bitmap);
            }
            File mediaFile = writeBitmapToFile(context, logoBitmap, getMediaDirectory("mediaFiles"));

            if (isRecycle) {
                BitmapUtils.recycleBitmap(bitmap);
                BitmapUtils.recycleBitmap(logoBitmap);
            }
            return mediaFile == null ? null : mediaFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * isOnlyAddHeadLogo chooses between adding the share logo and writing the bitmap as is.
     * isRecycle then passes both bitmaps to recycleBitmap, which in the as-is case means the same
     * object twice.
     */
    public static String saveBitmapOptional(Context context, Bitmap bitmap, boolean isOnlyAddHeadLogo, boolean isRecycle) {
        if (context == null && bitmap == null) return null;

        Bitmap logoBitmap = null;
        try {
            if (isOnlyAddHeadLogo) {
                logoBitmap = BitmapUtils.addShareLogo(context, bitmap);
            } else {
                logoBitmap = bitmap;
            }
            File mediaFile = writeBitmapToFile(context, logoBitmap, getMediaDirectory("mediaFiles"));

            if (isRecycle) {
                BitmapUtils.recycleBitmap(bitmap);
                BitmapUtils.recycleBitmap(logoBitmap);
            }
            // writeBitmapToFile returns null only for a null bitmap or an empty dir; if the PNG
            // write fails, the path of the empty or partial file is still returned.
            return mediaFile == null ? null : mediaFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns "<app directory>/<dir>", creating the folder and any parents on first use; the path
     * is returned whatever mkdirs reports.
     */
    public static String getMediaDirectory(String dir) {
        String mediaDir = AppUtils.getAppDirectory() + File.separator + dir;
        File file = new File(mediaDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return mediaDir;
    }

    /**
     * Joins the almanac fields into one labelled sentence that ends with a download prompt and
     * SHARE_URL, and returns an empty string for null data. Only the huangdao, chongsha, taishen,
     * pengzhu and xingxiu fields are passed through stripHtml. Any null getter value is appended
     * as the text "null" by StringBuffer.
     */
    public static String buildAlmanacText(HuangLiDetail data) {
        if (data == null) return "";
        StringBuffer sb = new StringBuffer();
        sb.append(data.getSolar())
                .append("，")
                .append(data.getLunar())
                .append(",")
                .append(data.getWeek())
                .append(",")
                .append("宜：")
                .append(data.getAppropriate())
                .append(",")
                .append("忌：")
                .append(data.getTaboo())
                .append("。")
                .append("财神位：")
                .append(data.getCaiShen())
                .append("，")
                .append("福神位：")
                .append(data.getFuShen())
                .append("，")
                .append("喜神位：")
                .append(data.getXiShen())
                .append("，")
                .append("生门位：")
                .append(data.getShengDoor())
                .append("，")
                .append("黄道吉日：")
                .append(CalendarUtils.stripHtml(data.getHuangDao()))
                .append("，")
                .append("冲煞：")
                .append(CalendarUtils.stripHtml(data.getChongSha()))
                .append("，")
                .append("五行：")
                .append(data.getWuXing())
                .append("，")
                .append("胎神：")
                .append(CalendarUtils.stripHtml(data.getTaiShen()))
                .append("，")
                .append("彭祖百忌：")
                .append(CalendarUtils.stripHtml(data.getPengZhu()))
                .append("，")
                .append("星宿：")
                .append(CalendarUtils.stripHtml(data.getXingXiu()))
                .append("。")
                .append("想要查看更多黄历信息，赶紧下载万年历：")
                .append(SHARE_URL);
        return sb.toString();
    }

    /**
     * Maps the four supported platforms to their ShareSDK names, and any other value, such as
     * SAVE, gives null. A null platform throws NullPointerException from the enum switch.
     */
    public static String getPlatformName(SharePlatform platform) {
        String platformName = null;
        switch (platform) {
            case WECHAT:
                platformName = Wechat.NAME;
                break;
            case WECHATMOMENTS:
                platformName = WechatMoments.NAME;
                break;
            case QQ:
                platformName = QQ.NAME;
                break;
            case QQZONE:
                platformName = QZone.NAME;
                break;

        }
        return platformName;
    }

    /**
     * Creates an empty file named "shareFile" + a random UUID + ".png" in dir, so each call gets a
     * fresh name. If creation throws, it falls back to a fixed "shareFile.png" in the app's
     * internal files directory, which repeated fallbacks overwrite. The File is returned even when
     * both attempts fail, and opening it for writing then reports the error.
     */
    private static File createShareFile(Context context, String dir) {
        String fileName = "shareFile" + UUID.randomUUID().toString() + ".png";
        File shareImgFile = new File(dir, fileName);
        if (!shareImgFile.exists()) {
            try {
                shareImgFile.createNewFile();
            } catch (IOException e) {
                if (context != null) {
                    File fileDir = context.getFilesDir();
                    shareImgFile = new File(fileDir, "shareFile.png");
                    try {
                        shareImgFile.createNewFile();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        return shareImgFile;
    }

    /**
     * Only eventType "webviewShare" does anything. It first pushes the result code to the
     * registered web bridge, and the instanceof test also skips a null bridge. Then, if name and
     * platform are both non-empty, it logs the matching template with PAGENAME and PLATFORM
     * replaced; for example, name "home", platform "P" and result 1 give "home-分享-P-成功". A result
     * other than 1, 2 or 3 updates the bridge but logs nothing.
     */
    public static void reportShareResult(String eventType, String name, int result, String platform) {
        if ("webviewShare".equals(eventType)) {
            ActivityWebBridge bridge = BridgeRegistry.INSTANCE.getWebBridge();
            if (bridge instanceof ActivityWebBridge) {
                bridge.sendShareResult(result);
            }
        }
        String msg = null;

        if ("webviewShare".equals(eventType) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(platform)) {
            switch (result) {
                case RESULT_SUCCESS:
                    msg = "PAGENAME-分享-PLATFORM-成功";
                    break;
                case RESULT_FAILED:
                    msg = "PAGENAME-分享-PLATFORM-失败";
                    break;
                case RESULT_CANCEL:
                    msg = "PAGENAME-分享-PLATFORM-取消";
                    break;
            }
            if (!TextUtils.isEmpty(msg)) {
                EventLogger.reportEvent(msg.replace("PAGENAME", name).replace("PLATFORM", platform));
            }
        }
    }

    /**
     * Tagging outcomes as "webviewShare" routes them to the web bridge and event log; url becomes
     * the image URL and clickUrl the link.
     */
    public static void shareWebPage(Activity activity, String title, String content,
                                    String url, String clickUrl,
                                    String apiName,
                                    String pageName) {
        showOneKeyShare(activity, title, content, url, clickUrl, apiName, "webviewShare", pageName);
    }

    /**
     * Does nothing for a null or finishing activity. Otherwise it shows a saving dialog, then
     * decodes the base64 image to a file on an io thread and saves it to the gallery. Success or
     * failure hides the dialog on the main thread, shows a toast and reports result 1 or 2 for the
     * page and platform.
     */
    public static void saveImageAsync(CalendarBaseActivity activity, String shareImg, String platform, String pageName) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        activity.showLoadingDialogDefault(activity.getString(R.string.calendar_saving), false);
        // observeOn moves the observer to the main thread, whichever thread the save callback
        // fired on, so hiding the dialog and showing toasts are done there.
        Completable.create((CompletableEmitter emitter) -> {
            try {
                String filePath = ShareHelper.saveBase64Image(activity, shareImg);
                // The emitter finishes from savePicToGallery's callbacks rather than on return,
                // because the save continues on another thread or after a permission prompt; the
                // Completable stays pending until one of them fires.
                savePicToGallery(activity, filePath, new ISavePicCallback() {
                    @Override
                    public void onSaveSuccess() {
                        emitter.onComplete();
                    }

                    @Override
                    public void onSaveFailed() {
                        // Save failure and permission denial are both reported as a plain error,
                        // so the user sees the same failure toast and result 2 is logged.
                        emitter.onError(new Exception());
                    }

                    @Override
                    public void onRejected() {
                        emitter.onError(new Exception());
                    }
                });
            } catch (Exception e) {
                emitter.onError(e);
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        ToastUtils.showResource(R.string.share_save_success);
                        // 1 is RESULT_SUCCESS: the web page and the event log see a saved image as
                        // a successful share.
                        reportShareResult("webviewShare", pageName, 1, platform);

                        activity.hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.hideLoadingDialog();
                        reportShareResult("webviewShare", pageName, 2, platform);
                        ToastUtils.showResource(R.string.user_save_fail);
                    }
                });

    }

    /**
     * Returns null only for a null bitmap or an empty targetDir. Otherwise it writes a PNG at
     * quality 100 into a newly created share file and always closes the stream. Write errors are
     * printed rather than thrown, so the returned file may be empty or partial.
     */
    private static File writeBitmapToFile(Context context, Bitmap bitmap, String targetDir) {
        if (bitmap == null || TextUtils.isEmpty(targetDir)) {
            return null;
        }

        // Pruning runs before the new file is created, so it never removes the file written in
        // this call.
        clearOldFiles(targetDir);

        File file = createShareFile(context, targetDir);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return file;
    }


    /**
     * Copies the file at mPath into the public DCIM folder on a background thread, adds a
     * MediaStore row for the copy and broadcasts a media scan. It reports onSaveFailed when
     * external storage is not mounted, when the copy fails, or when the insert or broadcast
     * throws. The callbacks run on that background thread, not the main thread.
     */
    public static void copyImageToGallery(final String mPath, ISavePicCallback resultCallback) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                //切换线程，不能放在主线程中进行
                File imageFilePath = new File(mPath);
                //首先判断是否有SDCARD
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    if (resultCallback != null) {
                        resultCallback.onSaveFailed();
                    }
                    return;
                }
                //获取SDCARD的DCIM目录
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
                //如果目录不存在，则创建该目录
                if (!dir.exists()) {
                    dir.mkdir();
                }
                //文件名是当前系统的秒数
                String fileName = "CalendarShare" + System.currentTimeMillis() / 1000 + ".png";

                //拷贝文件到新的目录
                if (AppUtils.copyFile(imageFilePath, dir, fileName)) {
                    try {
                        File saveImage = new File(dir, fileName);
                        //插入图库
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, saveImage.getName());
                        // The row points at the copied file by its absolute path, while the scan
                        // broadcast below uses a file Uri for the same copy.
                        values.put(MediaStore.Images.ImageColumns.DATA, saveImage.getAbsolutePath());
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        values.put(MediaStore.Images.Media.DESCRIPTION, "");
                        Uri uri = AppContextHolder.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        //通知相册更新
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(saveImage));
                        AppContextHolder.getContext().sendBroadcast(intent);
                        if (resultCallback != null) {
                            resultCallback.onSaveSuccess();
                        }
                    } catch (Throwable e) {
                        if (resultCallback != null) {
                            resultCallback.onSaveFailed();
                        }
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onSaveFailed();
                    }
                }
            }
        });
    }

    /**
     * Builds a OnekeyShare link share. title is both title and site name, and clickUrl fills the
     * title link, link and site link. url is the image URL and content the text. A null apiName
     * leaves the platform unset. Each outcome shows a toast and calls reportShareResult with 1, 2
     * or 3 and the platform's name, and any exception while building or showing is printed and
     * swallowed.
     */
    public static void showOneKeyShare(Context context,
                                       String title, String content,
                                       String url, String clickUrl,
                                       String apiName,
                                       final String eventType,
                                       final String pageName) {
        try {
            OnekeyShare oks = new OnekeyShare();
            if (apiName != null) {
                oks.setPlatform(apiName);
            }
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            // title标题
            oks.setTitle(title);
            // titleUrl是标题的网络链接
            oks.setTitleUrl(clickUrl);
            oks.setUrl(clickUrl);
            oks.setSite(title);
            oks.setText(content);
            // siteUrl是分享此内容的网站地址
            oks.setSiteUrl(clickUrl);
            oks.setImageUrl(url);
            // The empty customize callback leaves the parameters set above unchanged for every
            // platform.
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                }
            });

            oks.setCallback(new PlatformActionListener() {

                @Override
                public void onError(Platform platform, int action, Throwable throwable) {
                    // 分享失败的界面
                    ToastUtils.show(AppContextHolder.getContext().getString(R.string.share_failed));
                    // eventType and pageName are captured from the caller, so each outcome is
                    // reported against the page that started the share.
                    reportShareResult(eventType, pageName, 2, platform.getName());
                }

                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                    // 分享成功的界面
                    ToastUtils.show(AppContextHolder.getContext().getString(R.string.share_success));
                    reportShareResult(eventType, pageName, 1, platform.getName());
                }

                @Override
                public void onCancel(Platform platform, int action) {
                    ToastUtils.show(AppContextHolder.getContext().getString(R.string.share_cancel));
                    reportShareResult(eventType, pageName, 3, platform.getName());
                }
            });
            // 启动分享GUI
            oks.show(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares a local image by path to one named platform, and does nothing without a context, a
     * non-empty path and a platform name. For QQ it first asks ShareSDK whether the client is
     * valid and stops with a toast if it is not. Outcomes are toasted and reported with 1, 2 or 3,
     * and any exception is swallowed without output.
     */
    public static void shareImageToPlatform(final FragmentActivity context, final String url, String apiName, final String eventType, final String pageName) {
        try {
            if (context != null && !TextUtils.isEmpty(url) && apiName != null) {
                // QQ版本过低或者没有安装的情况下判断
                if (QQ.NAME.equals(apiName)) {
                    Platform qq = ShareSDK.getPlatform(apiName);
                    if (!qq.isClientValid()) {
                        ToastUtils.show("QQ版本过低或者没有安装，需要升级或安装QQ才能使用");
                        return;
                    }
                }
                OnekeyShare oks = new OnekeyShare();
                // 关闭静默分享
                oks.setSilent(false);
                oks.setTheme(OnekeyShareTheme.CLASSIC);
                oks.disableSSOWhenAuthorize();
                // 地点名称
                oks.setVenueName("天天老黄历");
                // 地点描述
                oks.setVenueDescription("天天老黄历");

                // The image is set by file path, not URL; shareImageAsync passes the path of the
                // PNG it has just written.
                oks.setImagePath(url);

                oks.setCallback(new PlatformActionListener() {

                    @Override
                    public void onError(Platform platform, int action, Throwable throwable) {
                        // 分享失败的界面
                        ToastUtils.show(AppContextHolder.getContext().getString(R.string.share_failed));
                        reportShareResult(eventType, pageName, 2, platform.getName());

                    }

                    @Override
                    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                        ToastUtils.show(AppContextHolder.getContext().getString(R.string.share_success));
                        reportShareResult(eventType, pageName, 1, platform.getName());

                    }

                    @Override
                    public void onCancel(Platform platform, int action) {
                        // 取消的界面
                        ToastUtils.show(AppContextHolder.getContext().getString(R.string.share_cancel));
                        reportShareResult(eventType, pageName, 3, platform.getName());

                    }
                });
                // 设置要分享的平台
                oks.setPlatform(apiName);
                // 启动分享界面
                oks.show(context);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Resolves the enum first; SAVE or any unmapped value gives a null name, and
     * shareImageToPlatform then does nothing.
     */
    public static void shareImageToSharePlatform(final FragmentActivity context, final String url, SharePlatform platform, final String eventType, final String pageName) {
        shareImageToPlatform(context, url, getPlatformName(platform), eventType, pageName);
    }

    /**
     * Does nothing for a null or finishing activity. It decodes and writes the base64 image on an
     * io thread, then on the main thread opens shareImageToPlatform with platform as the ShareSDK
     * name. The dialog is hidden in onComplete, right after the share sheet is opened rather than
     * when the share ends. A failed save hides the dialog, reports result 2 and shows a
     * load-failure toast.
     */
    public static void shareImageAsync(CalendarBaseActivity activity, String shareImg, String platform, String pageName) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.showLoadingDialogDefault(activity.getString(R.string.loading_tip), false);
        Observable
                .create((ObservableEmitter<String> e) -> {
                    // A null path becomes onError instead of an item, since RxJava 2 does not
                    // allow null values in onNext.
                    String filePath = saveBase64Image(activity, shareImg);
                    if (filePath != null) {
                        e.onNext(filePath);
                        e.onComplete();
                    } else {
                        e.onError(new Exception());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String path) {
                        ShareHelper.shareImageToPlatform(activity, path, platform, "webviewShare", pageName);
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.hideLoadingDialog();
                        reportShareResult("webviewShare", pageName, 2, platform);

                        ToastUtils.showResource(R.string.share_image_loading_fail);
                    }

                    @Override
                    public void onComplete() {
                        activity.hideLoadingDialog();
                    }
                });
    }

    /**
     * Shows a SharePickerDialog for platformList, and a tap shares the link through
     * shareToSelectedPlatform; cancelling the dialog does nothing here.
     */
    public static void showSharePicker(Context context, List<SharePlatform> platformList, String title, String content, String custTitle, String shareUrl) {
        SharePickerDialog dialog = new SharePickerDialog(context, platformList);
        dialog.setListener(new ShareView.OnEventListener() {
            @Override
            public void onPlatformClick(SharePlatform platform) {
                ShareHelper.shareToSelectedPlatform(context, title, content, custTitle, shareUrl, platform);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * Returns at once for SAVE, which has no share target. Otherwise it shares a link with name as
     * title and site, content as text and clickUrl in every link field. The image is the
     * configured share icon URL, or else the bundled default icon written to a PNG in mediaFiles.
     * No PlatformActionListener is set, so outcomes are neither toasted nor reported.
     */
    public static void shareToSelectedPlatform(Context context, String name, String content, String customTitle, String clickUrl, SharePlatform platform) {
        if (platform == SharePlatform.SAVE) {
            return;
        }
        try {
            OnekeyShare oks = new OnekeyShare();
            oks.setPlatform(getPlatformName(platform));
            //关闭sso授权
            oks.disableSSOWhenAuthorize();

            // title标题
            oks.setTitle(name);
            // text是分享文本
            String clickUrl1 = clickUrl;
            String shareContent = content;
            oks.setText(shareContent);
            // titleUrl是标题的网络链接
            oks.setTitleUrl(clickUrl1);
            oks.setUrl(clickUrl1);
            oks.setSite(name);
            // siteUrl是分享此内容的网站地址
            oks.setSiteUrl(clickUrl1);

            // 判断是否有配置分享图标
            String shareImgUrl = AppConfigStore.getShareIconUrl(context);
            if (!TextUtils.isEmpty(shareImgUrl)) {
                oks.setImageUrl(shareImgUrl);
            } else {
                // 否则使用默认图标
                Bitmap shareBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_default_icon);
                // The icon is written without the share logo and is then recycled by saveBitmap; a
                // null path from a failed save is passed on as is.
                String shareBmpPath = saveBitmap(context, shareBmp, false);
                oks.setImagePath(shareBmpPath);
            }


            // 各平台的自定义配置
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    // Runs for each platform before sending. Wechat and WechatMoments are switched
                    // to web-page type, and QZone and WechatMoments get customTitle as the title
                    // with empty text, replacing the name and content set above.
                    if (platform != null && paramsToShare != null) {
                        // 微信以网页类型分享
                        if (platform.getName().equals(Wechat.NAME)
                                || platform.getName().equals(WechatMoments.NAME)) {

                            paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                        }
                        //Qzone和朋友圈，统一处理
                        if (TextUtils.equals(platform.getName(), QZone.NAME)
                                || TextUtils.equals(platform.getName(), WechatMoments.NAME)) {
                            paramsToShare.setTitle(customTitle);
                            paramsToShare.setText("");
                        }
                    }
                }
            });

            // 启动分享GUI
            oks.show(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
