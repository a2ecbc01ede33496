package com.bellerio.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.collection.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.bellerio.utils.CityNameUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The image cache of Volley's ImageLoader: recent bitmaps in memory, all of them as PNG files in
 * the given folder (named by the MD5 of the cache key).
 */
public class BitmapDiskCache implements ImageLoader.ImageCache {

    private final File dir;

    /**
     * Capacity is in bytes because sizeOf returns the byte count. 4 MiB is 4,194,304 bytes, so one
     * 512x512 ARGB_8888 bitmap (1,048,576 bytes) takes a quarter.
     */
    private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public BitmapDiskCache(File dir) {
        this.dir = dir;
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    public Bitmap getBitmap(String url) {
        Bitmap bitmap = memory.get(url);
        // Without a folder the cache is memory-only.
        if (bitmap != null || dir == null) {
            return bitmap;
        }
        // Naming by hash turns any URL into a valid file name.
        File file = new File(dir, CityNameUtils.hashString(url));
        if (!file.isFile()) {
            return null;
        }
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null) {
            // A bitmap decoded from disk goes back into memory, so the next read skips decoding.
            memory.put(url, bitmap);
        }
        return bitmap;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        // LruCache throws on a null key or value, so these are dropped.
        if (url == null || bitmap == null) {
            return;
        }
        memory.put(url, bitmap);
        if (dir == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(new File(dir, CityNameUtils.hashString(url)))) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed disk write still leaves the memory copy.
            e.printStackTrace();
        }
    }
}
