/*
 * Adapts OkHttp's Callback to a ResultCallback. Transport failures and HTTP error statuses are
 * sent as errors. Other responses are parsed and sent as success or failure, depending on the
 * UserCenterResponse code. All dispatch goes through OKHttpClientManager.
 */
package com.rj.usercenter.http.callback;

import com.rj.usercenter.http.OKHttpClientManager;
import com.rj.usercenter.http.entity.UserCenterResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;

public class ResultCallbackDelegate implements Callback{
    public ResultCallback mCallback;
    public ResultCallbackDelegate(ResultCallback mCallback) {
        this.mCallback = mCallback;
    }
    private ResultCallbackDelegate() {
    }

    public void onFailure(Call call, IOException e) {
        OKHttpClientManager.getInstance().sendErrorResultCallback(e, mCallback);
    }

    public void onResponse(Call call, Response response) throws IOException {
        // Statuses from 400 through 599 count as errors: 200 or 304 is parsed, while 404 or 500
        // takes the error branch.
        if (response.code() < 400 || response.code() > 599) {
            try {
                Object object = mCallback.parseNetworkResponse(response);
                // Only a UserCenterResponse is checked for the business code. A body with code 401
                // goes to the failed callback, while null or any other type goes straight to
                // success.
                if (object instanceof UserCenterResponse) {
                    UserCenterResponse result = (UserCenterResponse) object;
                    if (result.code == 200) {
                        OKHttpClientManager.getInstance().sendSuccessResultCallback(object, mCallback);
                    } else {
                        OKHttpClientManager.getInstance().sendFailedResultCallback(result, mCallback);
                    }
                } else {
                    OKHttpClientManager.getInstance().sendSuccessResultCallback(object, mCallback);
                }
            } catch (IOException e) {
                OKHttpClientManager.getInstance().sendErrorResultCallback(e, mCallback);
            } catch (JSONException e) {
                OKHttpClientManager.getInstance().sendErrorResultCallback(e, mCallback);
            } catch (Exception e) {
                // Catches runtime errors from parsing or mapping, so they also reach the error
                // callback.
                OKHttpClientManager.getInstance().sendErrorResultCallback(e, mCallback);
            }
        } else {
            try {
                // The raw error body becomes the exception message passed to the callback.
                String errorStr = response.body().string();
                RuntimeException e = new RuntimeException(errorStr);
                OKHttpClientManager.getInstance().sendErrorResultCallback(e, mCallback);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
