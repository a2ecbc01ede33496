/*
 * Sends feedback traffic from the app to a remote service, using OkGo POST requests to report
 * problems, list submitted feedback, change a problem's status and upload images. Every public
 * call first checks the shared FeedbackSettings singleton. It then builds a JSON object, encodes
 * it with the configured secret key through CommonUtil2.xorBase64Encode, and posts it as the
 * "post" form field alongside appid, platform and sdk_version. Results come back asynchronously
 * through the caller's Reporter, keyed by the caller-chosen requestId so that several requests in
 * flight can be told apart. buildFeedbackBundle produces the Bundle that addFeedback and
 * addFeedbackProblem read back using the same KEY_ constants.
 */
package com.welvalor.sdk.feedback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.welvalor.sdk.FeedbackSettings;
import com.welvalor.sdk.util.CommonUtil2;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;

import org.json.JSONObject;

/**
 * feedback related requests
 */
public class FeedbackRequests {

    /**
     * Base URL for every endpoint, including the image upload path that uploadImage builds inline
     * rather than through a constant.
     */
    private static final String HOST = "https://feedback.service.example";

    private static final String PATH_FEEDBACK_ADD = HOST + "/feedback/add";
    /**
     * Shared by getFeedbackList, which posts to it as is, and getMyFeedbackList, which appends
     * "/my".
     */
    private static final String PATH_FEEDBACK_LIST = HOST + "/feedback/list";

    /**
     * Endpoints for the problem-report flow, kept apart from the plain feedback paths above.
     */
    private static final String PATH_FEEDBACK_PROBLEM_GET_TYPE_LIST = HOST + "/FeedbackProblem/GetProblemTypeList";
    private static final String PATH_FEEDBACK_PROBLEM_ADD = HOST + "/FeedbackProblem/addFeedback";
    private static final String PATH_FEEDBACK_PROBLEM_LIST = HOST + "/FeedbackProblem/List";
    private static final String PATH_FEEDBACK_PROBLEM_UPDATE_STATUS = HOST + "/FeedbackProblem/UpdateStatus";

    /**
     * Bundle keys written by buildFeedbackBundle and read by addFeedback and addFeedbackProblem;
     * changing one side without the other silently drops that field, because getString then
     * returns null and the JSON gets an empty string.
     */
    public static final String KEY_FEEDBACK_CONTACT = "feedback_contact";
    public static final String KEY_FEEDBACK_CONTENT = "feedback_content";
    public static final String KEY_FEEDBACK_MEMO = "feedback_memo";
    public static final String KEY_FEEDBACK_IMGID = "feedback_imageid";
    public static final String KEY_FEEDBACK_FROM = "feedback_from";

    /**
     * Posts only the mobile id and hands the raw response body string to the reporter; this class
     * does not parse it.
     */
    public static void getProblemTypeList(final Context context, final long requestId, final Reporter reporter) {
        final FeedbackSettings setting = FeedbackSettings.getInstance();
        // 1.config setting
        if (!setting.isConfigured()) {
            // A missing configuration is reported synchronously, on the caller's thread, and no
            // request is sent.
            if (reporter != null) {
                reporter.reportError(requestId, new RuntimeException("FeedbackConfig is invalid! Please check!"));
            }
            return;
        }
        // 2.init post
        String post = null;
        // If building or encoding the JSON throws, the stack trace is printed and post stays null,
        // so the request still goes out without a "post" field.
        try {
            JSONObject jObj = new JSONObject();
            jObj.put("mobileid", DeviceInfo.getMobileId(context));
            post = CommonUtil2.xorBase64Encode(jObj.toString(), setting.getSecretKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 3.do confirm post
        final PostRequest request = OkGo
            .post(FeedbackRequests.PATH_FEEDBACK_PROBLEM_GET_TYPE_LIST)
            .params("appid", setting.getAppId(), true)
            .params("platform", DeviceInfo.getPlatform(), true)
            .params("sdk_version", DeviceInfo.getSdkVersion(), true);
        // An empty or null encoded body is left out rather than sent as an empty parameter.
        if (!TextUtils.isEmpty(post)) {
            request.params("post", post, true);
        }
        // Each anonymous callback captures requestId and reporter, so the async result is matched
        // to the call that made it.
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                if (reporter != null) {
                    // A null response yields reportError with a null throwable, so Reporter
                    // implementations must accept a null error.
                    reporter.reportError(requestId, response != null ? response.getException() : null);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                // A success with a null response object is still treated as an error; a non-null
                // response passes its body on, which may itself be null.
                if (response != null) {
                    if (reporter != null) {
                        reporter.report(requestId, response.body());
                    }
                } else {
                    if (reporter != null) {
                        reporter.reportError(requestId, null);
                    }
                }

            }
        });
    }

    /**
     * Same paging request as the feedback lists, only aimed at the problem list endpoint.
     */
    public static void getProblemList(final Context context, final int startIndex, final int reqNum,
                                      final long requestId, final Reporter reporter) {
        requestFeedbackList(context, startIndex, reqNum, requestId, reporter,
            PATH_FEEDBACK_PROBLEM_LIST);
    }

    /**
     * A null bundle is rejected up front with a "params error" report; missing individual keys are
     * allowed and become empty strings later.
     */
    public static void addFeedback(final Context context, final long requestId, Bundle bundle,
                                   final Reporter reporter) {
        if (null == bundle) {
            if (reporter != null) {
                reporter.reportError(requestId, new RuntimeException("params error"));
            }
            return;
        }
        // Passes -1 as the problem type, the sentinel that makes postFeedback leave
        // problem_type_id out of the JSON.
        postFeedback(context, requestId, bundle.getString(KEY_FEEDBACK_CONTENT), bundle
            .getString(KEY_FEEDBACK_CONTACT), -1, bundle.getString(KEY_FEEDBACK_MEMO), bundle
            .getString(KEY_FEEDBACK_IMGID), bundle.getString(KEY_FEEDBACK_FROM), reporter, PATH_FEEDBACK_ADD);
    }

    /**
     * Like addFeedback, but it forwards problemType, so any value except -1 is sent, for example
     * problemType 3 becomes "problem_type_id":3.
     */
    public static void addFeedbackProblem(final Context context, final long requestId, int problemType, Bundle bundle,
                                          final Reporter reporter) {
        if (null == bundle) {
            if (reporter != null) {
                reporter.reportError(requestId, new RuntimeException("params error"));
            }
            return;
        }
        postFeedback(context, requestId, bundle.getString(KEY_FEEDBACK_CONTENT), bundle
            .getString(KEY_FEEDBACK_CONTACT), problemType, bundle.getString(KEY_FEEDBACK_MEMO), bundle
            .getString(KEY_FEEDBACK_IMGID), bundle.getString(KEY_FEEDBACK_FROM), reporter,
            PATH_FEEDBACK_PROBLEM_ADD);
    }

    /**
     * Sends the problem id together with the status; id is passed through as is and is not checked
     * here.
     */
    public static void updateProblemStatus(final Context context, final long requestId, final String id, int status,
                                           final Reporter reporter) {
        final FeedbackSettings setting = FeedbackSettings.getInstance();
        // 1.config setting
        if (!setting.isConfigured()) {
            if (reporter != null) {
                reporter.reportError(requestId, new RuntimeException("FeedbackConfig is invalid! Please check!"));
            }
            return;
        }
        // 2.init post
        String post = null;
        try {
            JSONObject jObj = new JSONObject();
            jObj.put("mobileid", DeviceInfo.getMobileId(context));
            jObj.put("id", id);
            // The status goes out as a string, so status 1 is encoded as "isHelp":"1" rather than
            // a JSON number.
            jObj.put("isHelp", String.valueOf(status));
            post = CommonUtil2.xorBase64Encode(jObj.toString(), setting.getSecretKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 3.do confirm post
        final PostRequest request = OkGo
            .post(FeedbackRequests.PATH_FEEDBACK_PROBLEM_UPDATE_STATUS)
            .params("appid", setting.getAppId(), true)
            .params("platform", DeviceInfo.getPlatform(), true)
            .params("sdk_version", DeviceInfo.getSdkVersion(), true);
        if (!TextUtils.isEmpty(post)) {
            request.params("post", post, true);
        }
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                if (reporter != null) {
                    reporter.reportError(requestId, response != null ? response.getException() : null);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    if (reporter != null) {
                        reporter.report(requestId, response.body());
                    }
                } else {
                    if (reporter != null) {
                        reporter.reportError(requestId, null);
                    }
                }
            }
        });
    }

    /**
     * Builds the full device and app snapshot sent with both plain feedback and problem reports;
     * url picks the endpoint and problemType -1 means plain feedback.
     */
    private static void postFeedback(final Context context, final long requestId, final String content,
                                     final String contact, int problemType, final String memo, String img_ids,
                                     String from, final Reporter reporter, final String url) {
        final FeedbackSettings setting = FeedbackSettings.getInstance();
        // 1.config setting
        if (!setting.isConfigured() || TextUtils.isEmpty(url)) {
            if (reporter != null) {
                reporter.reportError(requestId, new RuntimeException("error"));
            }
            return;
        }
        // 2.init post
        String post = null;
        try {
            JSONObject jObj = new JSONObject();
            jObj.put("mobileid", DeviceInfo.getMobileId(context));
            // Null text fields are replaced with "" so the JSON always carries these keys;
            // buildFeedbackBundle leaves empty strings out, and they come back here as "".
            jObj.put("feedback", content == null ? "" : content);
            jObj.put("ver", DeviceInfo.getVersionName(context));
            jObj.put("brand", DeviceInfo.getBrand());
            jObj.put("model", DeviceInfo.getModel());
            jObj.put("operator", DeviceInfo.getOperator(context)); // 运营商
            jObj.put("network", DeviceInfo.getNetwork(context)); // 联网方式
            jObj.put("network_type", DeviceInfo.getNetworkType(context)); // 网络类型
            jObj.put("sys", DeviceInfo.getSys());
            jObj.put("contact", contact == null ? "" : contact);
            jObj.put("memo", memo == null ? "" : memo);
            jObj.put("gps", DeviceInfo.getGps(context));
            jObj.put("gps_area", DeviceInfo.getGpsArea(context));
            jObj.put("img_ids", img_ids == null ? "" : img_ids); // 反馈图片
            jObj.put("from", from == null ? "" : from);
            // passid is added only when the settings hold one, so anonymous users send no passid
            // key at all.
            if (null != setting.getPassId()) {
                jObj.put("passid", setting.getPassId());
            }
            // With -1 the key is left out entirely, so the server can tell plain feedback apart
            // from a problem report with a type.
            if (-1 != problemType) {
                jObj.put("problem_type_id", problemType);
            }


            // Null values from the settings become "" so these keys stay present; the three time
            // fields are written from whatever the getters return, without a null check.
            jObj.put("channel", setting.getSecretKey() == null ? "" : setting.getSecretKey());
            jObj.put("deviceId", setting.getToken() == null ? "" : setting.getToken());
            jObj.put("thisVersionFirstStartTime", setting.getCreateTime());
            jObj.put("firstInstallTime", setting.getExtraValue());
            jObj.put("lastUpdateTime", setting.getStartTime());
            // Encoding uses the same secret key that is checked by isConfigured above; the URL and
            // the form fields are added in the request built below.
            post = CommonUtil2.xorBase64Encode(jObj.toString(), setting.getSecretKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 3.do confirm post
        final PostRequest request = OkGo
            .post(url)
            .params("appid", setting.getAppId(), true)
            .params("platform", DeviceInfo.getPlatform(), true)
            .params("sdk_version", DeviceInfo.getSdkVersion(), true);
        if (!TextUtils.isEmpty(post)) {
            request.params("post", post, true);
        }
        // The callback handling matches the other requests: errors and null responses go to
        // reportError, and bodies go to report.
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                if (reporter != null) {
                    reporter.reportError(requestId, response != null ? response.getException() : null);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    if (reporter != null) {
                        reporter.report(requestId, response.body());
                    }
                } else {
                    if (reporter != null) {
                        reporter.reportError(requestId, null);
                    }
                }

            }
        });
    }

    /**
     * Posts to HOST + "/feedback/list/my", the list endpoint with the "/my" suffix appended.
     */
    public static void getMyFeedbackList(final Context context, final int startIndex, final int reqNum,
                                         final long requestId, final Reporter reporter) {
        requestFeedbackList(context, startIndex, reqNum, requestId, reporter,
            PATH_FEEDBACK_LIST + "/my");
    }

    public static void getFeedbackList(final Context context, final int startIndex, final int reqNum,
                                       final long requestId, final Reporter reporter) {
        requestFeedbackList(context, startIndex, reqNum, requestId, reporter, PATH_FEEDBACK_LIST);
    }

    /**
     * Shared by the three list calls, which differ only in url; startIndex and reqNum are sent
     * through unchanged, with no range check.
     */
    private static void requestFeedbackList(final Context context, final int startIndex, final int reqNum,
                                            final long requestId, final Reporter reporter, final String url) {
        final FeedbackSettings setting = FeedbackSettings.getInstance();

        // 1.config setting And url is not valid
        if (!setting.isConfigured() || TextUtils.isEmpty(url)) {
            if (reporter != null) {
                reporter.reportError(requestId, new RuntimeException("request feedback list error"));
            }
            return;
        }

        // 2.init post
        String post = null;
        try {
            JSONObject jObj = new JSONObject();
            // Paging values are sent as strings, for example startIndex 0 and reqNum 20 become
            // "startindex":"0" and "reqnum":"20".
            jObj.put("reqnum", String.valueOf(reqNum));
            jObj.put("startindex", String.valueOf(startIndex));
            jObj.put("mobileid", DeviceInfo.getMobileId(context));
            // As in postFeedback, passid is included only when the settings hold one.
            if (null != setting.getPassId()) {
                jObj.put("passid", setting.getPassId());
            }
            post = CommonUtil2.xorBase64Encode(jObj.toString(), setting.getSecretKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 3.do confirm post
        final PostRequest request = OkGo
            .post(url)
            .params("appid", setting.getAppId(), true)
            .params("platform", DeviceInfo.getPlatform(), true)
            .params("sdk_version", DeviceInfo.getSdkVersion(), true);
        // A failed encoding sends the page request without "post", which drops the paging values
        // along with it.
        if (!TextUtils.isEmpty(post)) {
            request.params("post", post, true);
        }
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                if (reporter != null) {
                    reporter.reportError(requestId, response != null ? response.getException() : null);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    if (reporter != null) {
                        reporter.report(requestId, response.body());
                    }
                } else {
                    if (reporter != null) {
                        reporter.reportError(requestId, null);
                    }
                }

            }
        });
    }

    /**
     * upload image
     *
     * @param localPath local path of image
     * @param reporter  callback
     */
    public static void uploadImage(final Context context, final String localPath, final boolean isFromProblem, final long requestId,
                                   final Reporter reporter) {
        // localPath must not be null, because the File built for the "big" part below would throw
        // from its constructor before any callback runs.
        final FeedbackSettings setting = FeedbackSettings.getInstance();
        // 1.config setting
        if (!setting.isConfigured()) {
            if (reporter != null) {
                reporter.reportError(requestId, new RuntimeException("FeedbackConfig is invalid! Please check!"));
            }
            return;
        }
        // 2.init post to encrypt
        String post = null;
        try {
            JSONObject jObj = new JSONObject();
            jObj.put("mobileid", DeviceInfo.getMobileId(context));
            // The flag is sent as an int, 1 when the image belongs to a problem report and 0
            // otherwise.
            jObj.put("isFromProblem", isFromProblem ? 1 : 0);
            post = CommonUtil2.xorBase64Encode(jObj.toString(), setting.getSecretKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 3.do upload
        final PostRequest request = OkGo
            .post(HOST + "/feedback/uploadImage")
            .params("appid", setting.getAppId(), true)
            .params("platform", DeviceInfo.getPlatform(), true)
            .params("sdk_version", DeviceInfo.getSdkVersion(), true)
            .params("big", new File(localPath));
        // If post params error,it should be upload successfully,so post params must be optional.
        if (!TextUtils.isEmpty(post)) {
            // The encoded body is attached after the file part, and only when encoding worked.
            request.params("post", post, true);
        }
        // The response body is passed to the reporter as is; the caller is expected to pull out
        // any image id and pass it back in the bundle under KEY_FEEDBACK_IMGID.
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                if (reporter != null) {
                    reporter.reportError(requestId, response != null ? response.getException() : null);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    if (reporter != null) {
                        reporter.report(requestId, response.body());
                    }
                } else {
                    if (reporter != null) {
                        reporter.reportError(requestId, null);
                    }
                }
            }
        });
    }


    /**
     * build feedbackBundle
     */
    public static Bundle buildFeedbackBundle(final String content,
                                             final String contact, final String memo,
                                             final String imgIds, final String from) {
        // Only non-empty values are stored, so both null and "" leave the key absent; for example
        // buildFeedbackBundle("hi", "", null, null, "app") holds just the content and from keys.
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(content)) {
            bundle.putString(KEY_FEEDBACK_CONTENT, content);
        }
        if (!TextUtils.isEmpty(contact)) {
            bundle.putString(KEY_FEEDBACK_CONTACT, contact);
        }
        if (!TextUtils.isEmpty(memo)) {
            bundle.putString(KEY_FEEDBACK_MEMO, memo);
        }
        if (!TextUtils.isEmpty(imgIds)) {
            bundle.putString(KEY_FEEDBACK_IMGID, imgIds);
        }
        if (!TextUtils.isEmpty(from)) {
            bundle.putString(KEY_FEEDBACK_FROM, from);
        }
        // The bundle is always non-null, even when every argument is empty, so addFeedback never
        // takes its null-bundle branch for a bundle built here.
        return bundle;
    }


}
