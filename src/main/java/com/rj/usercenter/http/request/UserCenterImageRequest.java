/*
 * Loads an image over GET and shows it in the given ImageView. invokeAsyn builds the request
 * through prepareInvoked, enqueues it directly on the shared OkHttp client, and decodes the body
 * stream into a Bitmap on the OkHttp callback thread. Each view update is posted through the
 * manager's delivery instead of touching the view on that thread. The wrapped ResultCallback hears
 * the outcome after the view update has been posted.
 */
package com.rj.usercenter.http.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.rj.usercenter.http.callback.ResultCallback;
import com.rj.usercenter.http.callback.ResultCallbackDelegate;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UserCenterImageRequest extends UserCenterGetRequest {
    private ImageView imageview;
    /**
     * Drawable resource shown on failure; the Builder passes -1 unless errResId was called.
     */
    private int errorResId;

    public UserCenterImageRequest(String url, String tag, Map<String, String> params, Map<String, String> headers,
                                 ImageView imageview, int errorResId) {
        super(url, tag, params, headers);
        this.imageview = imageview;
        this.errorResId = errorResId;
    }

    /**
     * OkHttp calls back on a worker thread, so the view change is handed to delivery rather than
     * done here.
     */
    private void setErrorResId() {
        mOKHttpClientManager.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                imageview.setImageResource(errorResId);
            }
        });
    }

    @Override
    public void invokeAsyn(final ResultCallback callback) {
        final ResultCallbackDelegate mDelegateCallack = new ResultCallbackDelegate(callback);
        prepareInvoked();
        mOKHttpClient.newCall(mRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The error image is posted before the caller is told of the failure.
                setErrorResId();
                mDelegateCallack.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                try {
                    is = response.body().byteStream();
                    // The whole body is read and decoded here, on the worker thread.
                    final Bitmap bitmap = BitmapFactory.decodeStream(is);
                    mOKHttpClientManager.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            imageview.setImageBitmap(bitmap);
                        }
                    });
                    mDelegateCallack.onResponse(call, response);
                } catch (IOException e) {
                    setErrorResId();
                    mDelegateCallack.onFailure(call, e);
                } finally {
                    // The stream is closed on every path, and a close error is ignored because the
                    // result was already delivered.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                }

            }
        });
    }
}
