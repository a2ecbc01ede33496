/*
 * Bridges a WebView file-chooser request to the system content picker and hands the picked image
 * back to the page. openFileChooser stores the WebView callback and launches an ACTION_GET_CONTENT
 * intent limited to openable images. The host activity must forward its onActivityResult here.
 * That method checks the request code, rejects files over the size limit with a toast, and
 * delivers either the Uri or null. The stored callback is cleared after each result.
 */
package com.bellerio.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import com.bellerio.R
import com.rj.util.ToastUtils

class FileChooser {

    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private fun clearCallback() {
        val callback = filePathCallback
        // Answering null tells the WebView the selection ended, so a later chooser can open.
        callback?.onReceiveValue(null)
        filePathCallback = null
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            clearCallback()
            return
        }
        // If no callback is pending, the result is ignored.
        val callback = filePathCallback ?: return
        val uri = data.data
        if (uri != null) {
            // getFileSize returns 0 when the path cannot be resolved, so such a Uri passes the
            // limit check.
            val fileSize = UriUtils.getFileSize(uri)
            if (fileSize > MAX_FILE_SIZE) {
                // 图片过大
                ToastUtils.showResource(R.string.h5_image_upload_size_limit)
                callback.onReceiveValue(null)
            } else {
                callback.onReceiveValue(arrayOf(uri))
            }
        } else {
            callback.onReceiveValue(null)
        }
        filePathCallback = null
    }

    fun openFileChooser(activity: Activity?, callback: ValueCallback<Array<Uri>>?) {
        if (activity == null || callback == null) {
            return
        }
        this.filePathCallback = callback
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("image/*")
        activity.startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE)
    }

    companion object {
        /**
         * 最大允许图片大小为5M
         */
        private const val MAX_FILE_SIZE = 5L * 1024 * 1024

        /**
         * onActivityResult must see this same code, or it treats the result as a cancel.
         */
        private const val FILE_CHOOSER_REQUEST_CODE = 888
    }

}
