/*
 * Parses a response body by reading it as text, AES-decrypting it and mapping the JSON to the
 * callback's generic type. A missing body, empty text, empty decrypted text or a mapping error
 * each yields null rather than an exception.
 */
package com.rj.usercenter.http.callback;

import android.text.TextUtils;

import com.rj.usercenter.utils.AesEncrypter;
import com.rj.usercenter.utils.JsonUtils;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;

public class AbsResultCallback<T> extends ResultCallback<T> {

    @Override
    public T parseNetworkResponse(Response response) throws IOException, JSONException {
        if (response != null && response.body() != null) {
            // An OkHttp body can be read only once, so the text is kept and reused here.
            String result = response.body().string();
            if (TextUtils.isEmpty(result)) {
                return null;
            }
            String decryptStr = AesEncrypter.decrypt(result);
            if (TextUtils.isEmpty(decryptStr)) {
                return null;
            }
            try {
                // Uses responseType() to find the target class from the subclass's generic
                // argument.
                return JsonUtils.toObj(decryptStr, responseType());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }
}
