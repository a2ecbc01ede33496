/*
 * Resolves a file or content Uri to a filesystem path and reports the size of that file.
 * getFileSize calls getPath, which picks a strategy by document-provider authority or by Uri
 * scheme. Most of these strategies read the _data column through queryDataPath. Any failed lookup,
 * missing file or caught exception yields a null path or a size of 0 instead of an error.
 */
package com.bellerio.utils

import app.init.AppContextHolder
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.File

object UriUtils {
    /**
     * 根据URI获取文件大小
     */
    fun getFileSize(uri: Uri?): Long {
        if (uri == null) {
            return 0L
        }
        val path = getPath(uri)
        // A size of 0 is returned both for an empty file and for a path that cannot be resolved,
        // and callers cannot tell these apart.
        if (path.isNullOrBlank()) {
            return 0L
        }
        val file = File(path)
        // A directory or a missing file also gives 0.
        return if (file.exists() && file.isFile) file.length() else 0L
    }

    /**
     * 根据URI获取文件的本地路径
     */
    private fun getPath(uri: Uri?): String? {
        if (uri == null) {
            return null
        }
        // Malformed document ids end up returning null, because the catch below handles a split
        // without an index 1 or a non-numeric id passed to toLong.
        try {
            val context = AppContextHolder.getContext()
            // DocumentProvider
            if (DocumentsContract.isDocumentUri(context, uri)) {
                val documentId = DocumentsContract.getDocumentId(uri)
                if (documentId.isNullOrBlank()) {
                    return null
                }
                val authority = uri.authority
                if (authority.equals("com.android.externalstorage.documents", ignoreCase = true)) {
                    // ExternalStorageProvider
                    val split = documentId.split(":")
                    // Ids take the form volume:relative path. For example, primary:DCIM/a.jpg
                    // becomes the external storage directory plus /DCIM/a.jpg. Other volumes fall
                    // through to return null.
                    if (split[0].equals("primary", ignoreCase = true)) {
                        return "${Environment.getExternalStorageDirectory()}/${split[1]}"
                    }
                } else if (authority.equals("com.android.providers.downloads.documents", ignoreCase = true)) {
                    // DownloadsProvider
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        documentId.toLong(),
                    )
                    return queryDataPath(contentUri, null, null)
                } else if (authority.equals("com.android.providers.media.documents", ignoreCase = true)) {
                    // MediaProvider
                    val split = documentId.split(":")
                    val type = split[0]
                    // An id such as image:123 selects the images table and queries _id=123. An
                    // unknown type gives a null Uri, and queryDataPath then returns null.
                    val contentUri = when {
                        "image".equals(type, ignoreCase = true) -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video".equals(type, ignoreCase = true) -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio".equals(type, ignoreCase = true) -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }
                    return queryDataPath(contentUri, "_id=?", arrayOf(split[1]))
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                // Other content Uris are queried directly for their _data column.
                return queryDataPath(uri, null, null)
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                // A file Uri already carries the path.
                return uri.path
            }
        } catch (e: Exception) {
            // 解析失败时返回 null
        }
        return null
    }

    private fun queryDataPath(uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        if (uri == null) {
            return null
        }
        val projection = arrayOf(MediaStore.Images.ImageColumns.DATA)
        var cursor: Cursor? = null
        return try {
            val context = AppContextHolder.getContext()
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the column is absent, and the catch turns that
                // into null.
                val index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
                if (index > -1) {
                    cursor.getString(index)
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            null
        } finally {
            // The cursor is closed on every path, including after an exception.
            cursor?.close()
        }
    }
}
