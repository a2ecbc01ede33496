/*
 * Renders, combines, scales, encodes and decodes Android bitmaps, mostly to produce shareable
 * snapshots of views. The capture paths measure how tall the content is (summing the children of a
 * ScrollView or NestedScrollView, or using a list adapter's rows), draw the view into an offscreen
 * canvas, then optionally copy the result into a bitmap of a different height. The combining
 * helpers scale one bitmap to match another's width and stack them vertically or overlay them.
 * Many helpers recycle the bitmaps they were given once drawn, so callers must not reuse inputs
 * they hand over. Most failures are caught and reported as a null result rather than thrown.
 */
package com.bellerio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import com.bellerio.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stateless static helpers; every method works only on its arguments plus the app resources and
 * screen size it reads.
 */
public class BitmapUtils {

    /**
     * Captures the whole view with no header, no background fill and no height clamping; for
     * scroll containers the bitmap covers the full content height, not just the visible part.
     */
    public static Bitmap captureView(View view) {
        return captureScrollableView(view, null, 0, false);
    }

    /**
     * Returns the boolean from compress, or false on null arguments or any exception; quality 100
     * gives the largest JPEG, and the stream is closed in the finally block even when compress
     * throws.
     */
    public static boolean saveBitmapAsJpeg(Bitmap bitmap, File jpegFile) {
        if (bitmap == null || jpegFile == null) {
            return false;
        }
        FileOutputStream fileOutputStream = null;
        boolean success;
        try {
            fileOutputStream = new FileOutputStream(jpegFile);
            success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        } finally {
            AppUtils.closeQuietly(fileOutputStream);
        }
        return success;
    }

    /**
     * Picks a decode sample size so the image fits within maxWidth x maxHeight, using the larger
     * of the two rounded-up ratios. Example: raw 1920x1080 with limits 480x800 gives ceil(4.0)=4
     * and ceil(1.35)=2, so 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        if (options == null) {
            return 1;
        }
        int sampleSize = 1;
        int rawWidth = options.outWidth;
        int rawHeight = options.outHeight;
        // Both dimensions must exceed their limits; an image too wide but not too tall keeps
        // sample size 1.
        if (rawWidth > maxWidth && rawHeight > maxHeight) {
            int widthScale = (int) Math.ceil((float) rawWidth / (float) maxWidth);
            int heightScale = (int) Math.ceil((float) rawHeight / (float) maxHeight);
            sampleSize = widthScale > heightScale ? widthScale : heightScale;
        }
        return sampleSize;
    }

    /**
     * The compress result is not checked, so a failed encode yields whatever bytes were written,
     * possibly an empty array; PNG is lossless, so the quality value has no effect.
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Returns null both for null input and for bytes the decoder cannot read; catching Throwable
     * also turns an OutOfMemoryError during decode into null.
     */
    public static Bitmap bytesToBitmap(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Throwable ignored) {
        }
        return bitmap;
    }

    /**
     * Appends bottomBitmap below topBitmap on a white background, scaling the bottom to the top's
     * width while keeping its aspect ratio. The bottom bitmap is recycled in the finally block
     * whether or not the merge succeeds; the top bitmap is left to the caller.
     */
    public static Bitmap stackBitmapsOnWhite(Context context, Bitmap topBitmap, Bitmap bottomBitmap) {
        if (context == null || topBitmap == null) {
            return null;
        }
        Bitmap resultBitmap = null;
        Bitmap scaledBottomBitmap = null;
        try {
            int topWidth = topBitmap.getWidth();
            int topHeight = topBitmap.getHeight();
            int bottomWidth = bottomBitmap.getWidth();
            int bottomHeight = bottomBitmap.getHeight();
            // Example: top 1080 wide, bottom 540x300 gives scale 2.0 and a new bottom height of
            // 300*1080/540 = 600.
            if (topWidth != bottomWidth) {
                float widthScale = (float) topWidth / (float) bottomWidth;
                Matrix matrix = new Matrix();
                matrix.postScale(widthScale, widthScale);
                int newBottomWidth = topWidth;
                // Integer arithmetic multiplies before dividing, so the height is truncated only
                // once at the end.
                int newBottomHeight = bottomBitmap.getHeight() * newBottomWidth / bottomBitmap.getWidth();
                scaledBottomBitmap = Bitmap.createBitmap(
                        bottomBitmap,
                        0, 0,
                        bottomBitmap.getWidth(), bottomBitmap.getHeight(),
                        matrix,
                        true);
                bottomHeight = newBottomHeight;
            } else {
                scaledBottomBitmap = bottomBitmap;
            }
            int resultHeight = bottomHeight + topHeight;
            resultBitmap = Bitmap.createBitmap(topWidth, resultHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            // The white fill shows through any transparent pixels in either bitmap.
            canvas.drawColor(context.getResources().getColor(R.color.white));
            canvas.drawBitmap(topBitmap, 0, 0, null);
            canvas.drawBitmap(scaledBottomBitmap, 0, topHeight, null);
        } catch (Exception e) {
            e.printStackTrace();
            resultBitmap = null;
        } finally {
            recycleBitmap(scaledBottomBitmap);
            recycleBitmap(bottomBitmap);
        }
        return resultBitmap;
    }

    /**
     * Adds the share logo resource below sourceBitmap, scaled to the source's width, on a white
     * background. The decoded logo and its scaled copy are recycled afterwards; sourceBitmap is
     * not touched.
     */
    public static Bitmap addShareLogo(Context context, Bitmap sourceBitmap) {
        if (context == null || sourceBitmap == null) {
            return null;
        }
        Bitmap resultBitmap = null;
        Bitmap scaledLogoBitmap = null;
        Bitmap logoBitmap = null;
        try {
            int sourceWidth = sourceBitmap.getWidth();
            int sourceHeight = sourceBitmap.getHeight();
            logoBitmap = BitmapFactory.decodeResource(
                    context.getResources(),
                    R.drawable.ic_share_logo_normal);
            int logoWidth = logoBitmap.getWidth();
            int logoHeight = logoBitmap.getHeight();
            // When the logo already matches the source width it is drawn unscaled, so
            // scaledLogoBitmap and logoBitmap are the same object.
            if (sourceWidth != logoWidth) {
                float widthScale = (float) sourceWidth / (float) logoWidth;
                Matrix matrix = new Matrix();
                matrix.postScale(widthScale, widthScale);
                int newLogoWidth = sourceWidth;
                int newLogoHeight = logoBitmap.getHeight() * newLogoWidth / logoBitmap.getWidth();
                scaledLogoBitmap = Bitmap.createBitmap(
                        logoBitmap,
                        0, 0,
                        logoBitmap.getWidth(), logoBitmap.getHeight(),
                        matrix,
                        true);
                logoHeight = newLogoHeight;
            } else {
                scaledLogoBitmap = logoBitmap;
            }
            // The result is exactly the source height plus the scaled logo height, so the logo
            // fills the bottom strip edge to edge.
            int resultHeight = logoHeight + sourceHeight;
            resultBitmap = Bitmap.createBitmap(sourceWidth, resultHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            canvas.drawColor(context.getResources().getColor(R.color.white));
            canvas.drawBitmap(sourceBitmap, 0, 0, null);
            canvas.drawBitmap(scaledLogoBitmap, 0, sourceHeight, null);
        } catch (Exception e) {
            e.printStackTrace();
            resultBitmap = null;
        } finally {
            recycleBitmap(scaledLogoBitmap);
            recycleBitmap(logoBitmap);
        }
        return resultBitmap;
    }

    /**
     * Rasterizes the drawable at its intrinsic size, which must be positive because createBitmap
     * rejects non-positive dimensions. Opaque drawables use RGB_565, which stores no alpha and
     * takes half the memory of ARGB_8888.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        Bitmap.Config bitmapConfig =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(drawableWidth, drawableHeight, bitmapConfig);
        Canvas canvas = new Canvas(bitmap);
        // setBounds is needed because a drawable draws into its current bounds, which may be empty
        // or sized for some other view.
        drawable.setBounds(0, 0, drawableWidth, drawableHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Renders adapter rows startIndex..endIndex, each inflated fresh and laid out at the list's
     * width, into one tall bitmap, with the header bitmap above them. Header and footer bitmaps
     * are recycled after drawing. Any failure, including an out-of-memory error for very long
     * lists, returns null.
     */
    public static Bitmap captureListView(
            ListView listView,
            int startIndex,
            int endIndex,
            Bitmap header,
            Bitmap footer) {
        if (listView == null) {
            return null;
        }
        try {
            int maxHeight = 0;
            ListAdapter adapter = listView.getAdapter();
            int adapterCount = adapter.getCount();
            // Negative start clamps to the first row; an endIndex of -1 or past the end means the
            // last row, so passing 0 and -1 captures the whole adapter.
            if (startIndex < 0) {
                startIndex = 0;
            }
            if (endIndex == -1 || endIndex > adapterCount - 1) {
                endIndex = adapterCount - 1;
            }
            int maxWidth = listView.getWidth();
            View itemView = null;

            int headerHeight = 0;
            if (header != null) {
                headerHeight = header.getHeight();
                maxHeight += headerHeight;
            }

            // Rows are measured before the bitmap is allocated because the total height must be
            // known first; each view is kept so the same measured instance is later drawn.
            List<View> childViews = new ArrayList<View>(adapterCount);
            for (int index = startIndex; index <= endIndex; index++) {
                // Passing null as convertView makes the adapter build a new view per row, so rows
                // never share a recycled view.
                itemView = adapter.getView(index, null, listView);
                // EXACTLY pins each row to the list width while UNSPECIFIED lets it report its
                // full natural height.
                itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                childViews.add(itemView);
                maxHeight += itemView.getMeasuredHeight();
            }

            // With no header and no rows the height is 0, createBitmap throws, and the catch
            // returns null. ARGB_4444 halves memory against ARGB_8888 at reduced color depth.
            Bitmap result = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(result);

            int childViewTop = 0;
            if (footer != null) {
                canvas.drawBitmap(
                        footer,
                        new Rect(0, 0, footer.getWidth(), footer.getHeight()),
                        new Rect(0, 0, maxWidth, maxHeight),
                        null);
                recycleBitmap(footer);
            }
            if (header != null) {
                canvas.drawBitmap(header, 0, 0, null);
                recycleBitmap(header);
                childViewTop += headerHeight;
            }

            // childViewTop starts below the header and advances by each row's measured height,
            // matching the sum used to size the bitmap.
            for (int index = 0; index < childViews.size(); index++) {
                itemView = childViews.get(index);
                int childHeight = itemView.getMeasuredHeight();
                Bitmap childBitmap = viewToBitmap(itemView, maxWidth, childHeight);
                if (childBitmap != null) {
                    canvas.drawBitmap(childBitmap, 0, childViewTop, null);
                }
                childViewTop += childHeight;
            }

            canvas.save();
            canvas.restore();

            return result;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * Captures the view cropped or padded to targetHeight, with no header and no background fill,
     * so any padding stays transparent.
     */
    public static Bitmap captureViewToHeight(View view, int targetHeight) {
        return captureViewWithHeader(view, null, 0, targetHeight);
    }

    /**
     * A pageColorValue of 0 means no background fill, since 0 is fully transparent black.
     */
    public static Bitmap captureViewWithColor(View view, int pageColorValue, boolean clampHeight) {
        return captureScrollableView(view, null, pageColorValue, clampHeight);
    }

    /**
     * Draws the full content into a bitmap, then copies it into one exactly targetHeight tall:
     * taller content is cropped at the bottom and shorter content leaves the rest filled with
     * pageColorValue, or transparent when it is 0. A view not yet laid out, with zero width or
     * height, yields null.
     */
    public static Bitmap captureViewWithHeader(
            View view,
            Bitmap header,
            int pageColorValue,
            int targetHeight) {
        Bitmap bitmap = null;
        Bitmap screenBitmap = null;
        int maxWidth;
        int maxHeight;
        if (view == null
                || view.getWidth() == 0
                || view.getHeight() == 0) {
            return null;
        }
        try {
            maxWidth = view.getWidth();
            // For scroll containers the sum of the children's heights is used so content scrolled
            // out of sight is captured too, not only the visible viewport.
            if (view instanceof ScrollView) {
                ScrollView scrollView = (ScrollView) view;
                int tempHeight = 0;
                int childCount = scrollView.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View childView = scrollView.getChildAt(index);
                    tempHeight += childView.getHeight();
                }
                maxHeight = tempHeight;
            } else if (view instanceof NestedScrollView) {
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                int tempHeight = 0;
                int childCount = nestedScrollView.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View childView = nestedScrollView.getChildAt(index);
                    tempHeight += childView.getHeight();
                }
                maxHeight = tempHeight;
            } else {
                maxHeight = view.getHeight();
            }

            screenBitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_4444);
            Canvas screenCanvas = new Canvas(screenBitmap);
            if (header != null) {
                screenCanvas.drawBitmap(header, 0, 0, null);
                recycleBitmap(header);
            }
            if (pageColorValue != 0) {
                screenCanvas.drawColor(pageColorValue);
            }
            // view.draw paints the whole view hierarchy into the offscreen canvas without touching
            // what is on screen.
            view.draw(screenCanvas);

            bitmap = Bitmap.createBitmap(maxWidth, targetHeight, Bitmap.Config.ARGB_4444);
            Canvas bitmapCanvas = new Canvas(bitmap);
            if (pageColorValue != 0) {
                bitmapCanvas.drawColor(pageColorValue);
            }
            bitmapCanvas.drawBitmap(screenBitmap, 0, 0, null);
            recycleBitmap(screenBitmap);
        } catch (Throwable t) {
            t.printStackTrace();
            return screenBitmap;
        }
        return bitmap;
    }

    /**
     * Fetches and decodes an image over HTTP with a 5 second connect timeout. Only a 200 response
     * is decoded; any other status, a malformed URL or any error gives null.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setDoInput(true);
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(inputStream);
            }
        } catch (Throwable ignored) {
        } finally {
            AppUtils.closeQuietly(inputStream);
        }
        return bitmap;
    }

    /**
     * Captures the full content like captureViewWithHeader, then with clampHeight keeps the result
     * between two thirds of and twice the screen height. Heights already in range return the
     * unclamped capture. After an exception the partially built bitmap, or null, is returned.
     */
    public static Bitmap captureScrollableView(
            View view,
            Bitmap header,
            int pageColorValue,
            boolean clampHeight) {
        Bitmap screenBitmap = null;
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        try {
            int maxWidth = view.getWidth();
            int maxHeight;
            if (view instanceof ScrollView) {
                ScrollView scrollView = (ScrollView) view;
                int tempHeight = 0;
                int childCount = scrollView.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View childView = scrollView.getChildAt(index);
                    tempHeight += childView.getHeight();
                }
                maxHeight = tempHeight;
            } else if (view instanceof NestedScrollView) {
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                int tempHeight = 0;
                int childCount = nestedScrollView.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View childView = nestedScrollView.getChildAt(index);
                    tempHeight += childView.getHeight();
                }
                maxHeight = tempHeight;
            } else {
                maxHeight = view.getHeight();
            }
            screenBitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_4444);
            Canvas screenBitmapCanvas = new Canvas(screenBitmap);
            if (header != null) {
                screenBitmapCanvas.drawBitmap(header, 0, 0, null);
                recycleBitmap(header);
            }
            if (pageColorValue != 0) {
                screenBitmapCanvas.drawColor(pageColorValue);
            }
            view.draw(screenBitmapCanvas);
            if (clampHeight) {
                // Keep the height between two thirds of and twice the screen height
                int MIN_CAPTURE_HEIGHT = DimenUtils.getScreenHeight() * 2 / 3;
                int CAPTURE_HEIGHT = DimenUtils.getScreenHeight() * 2;
                // Example: with a 1920 screen the range is 1280..3840; content 5000 tall is
                // cropped to 3840, content 900 tall is padded to 1280 with the page color.
                if (maxHeight > CAPTURE_HEIGHT || maxHeight < MIN_CAPTURE_HEIGHT) {
                    if (maxHeight < MIN_CAPTURE_HEIGHT) {
                        maxHeight = MIN_CAPTURE_HEIGHT;
                    } else if (maxHeight > CAPTURE_HEIGHT) {
                        maxHeight = CAPTURE_HEIGHT;
                    }
                    Bitmap bitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_4444);
                    Canvas bitmapCanvas = new Canvas(bitmap);
                    if (pageColorValue != 0) {
                        bitmapCanvas.drawColor(pageColorValue);
                    }
                    bitmapCanvas.drawBitmap(screenBitmap, 0, 0, null);
                    // The full capture is recycled once copied, so only the clamped bitmap stays
                    // alive.
                    recycleBitmap(screenBitmap);
                    return bitmap;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return screenBitmap;
    }

    /**
     * Scales down proportionally to fit within maxWidth x maxHeight, using the smaller ratio so
     * both limits hold. Example: 1000x500 into 400x400 gives ratios 0.4 and 0.8, so 0.4 and a
     * 400x200 result. Images that already fit are returned as the same object, never enlarged.
     */
    public static Bitmap scaleBitmapToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Bitmap scaledBitmap = null;
        int rawWidth = bitmap.getWidth();
        int rawHeight = bitmap.getHeight();
        // Guards against dividing by a zero width or height below.
        if (rawWidth <= 0 || rawHeight <= 0) {
            return null;
        }
        try {
            Matrix matrix = new Matrix();
            float widthScale = (float) maxWidth / rawWidth;
            float heightScale = (float) maxHeight / rawHeight;
            float maxScale = widthScale < heightScale ? widthScale : heightScale;
            if (maxScale >= 1) {
                return bitmap;
            }
            matrix.postScale(maxScale, maxScale);
            Bitmap result = Bitmap.createBitmap(
                    bitmap,
                    0, 0,
                    rawWidth, rawHeight,
                    matrix,
                    true);
            scaledBitmap = result;
        } catch (Throwable ignored) {
        }
        return scaledBitmap;
    }

    /**
     * Two-pass decode: the first pass reads only the dimensions (no pixels are allocated), the
     * second decodes pixels sampled down to roughly fit 480x800.
     */
    public static Bitmap decodeSampledBitmap(String imageFilePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFilePath, options);
        options.inSampleSize = BitmapUtils.calculateInSampleSize(
                options,
                480,
                800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imageFilePath, options);
    }

    /**
     * Stacks topBitmap over bottomBitmap at a common width: the wider of the two when adjustToMax
     * is true, otherwise the narrower, scaling the other while keeping its aspect ratio. Both
     * inputs and any scaled copies are recycled after drawing, so the caller gives up both
     * bitmaps.
     */
    public static Bitmap stackBitmapsVertically(
            Bitmap topBitmap,
            Bitmap bottomBitmap,
            boolean adjustToMax) {
        Bitmap resultBitmap = null;
        Bitmap adjustedTopBitmap = null;
        Bitmap adjustedBottomBitmap = null;
        if (topBitmap == null || topBitmap.isRecycled()
                || bottomBitmap == null || bottomBitmap.isRecycled()) {
            return null;
        }
        try {
            adjustedTopBitmap = topBitmap;
            adjustedBottomBitmap = bottomBitmap;
            int adjustedWidth = 0;
            if (adjustToMax) {
                if (topBitmap.getWidth() > bottomBitmap.getWidth()) {
                    adjustedWidth = topBitmap.getWidth();
                } else {
                    adjustedWidth = bottomBitmap.getWidth();
                }
            } else {
                if (topBitmap.getWidth() < bottomBitmap.getWidth()) {
                    adjustedWidth = topBitmap.getWidth();
                } else {
                    adjustedWidth = bottomBitmap.getWidth();
                }
            }
            // Only one bitmap can differ from adjustedWidth, since it equals one of the two
            // widths. Example: top 1080x200, bottom 720x600 with adjustToMax false gives width
            // 720, top scaled to 720x133 (200/1080*720 = 133.3, truncated), result 720x733.
            if (topBitmap.getWidth() != adjustedWidth) {
                adjustedTopBitmap = Bitmap.createScaledBitmap(
                        adjustedTopBitmap,
                        adjustedWidth,
                        (int) (topBitmap.getHeight() * 1.0f / topBitmap.getWidth() * adjustedWidth),
                        false);
                adjustedBottomBitmap = bottomBitmap;
            } else if (bottomBitmap.getWidth() != adjustedWidth) {
                adjustedBottomBitmap = Bitmap.createScaledBitmap(
                        adjustedBottomBitmap,
                        adjustedWidth,
                        (int) (bottomBitmap.getHeight() * 1.0f / bottomBitmap.getWidth() * adjustedWidth),
                        false);
                adjustedTopBitmap = topBitmap;
            }

            int adjustedHeight = adjustedTopBitmap.getHeight() + adjustedBottomBitmap.getHeight();
            resultBitmap = Bitmap.createBitmap(adjustedWidth, adjustedHeight, Bitmap.Config.ARGB_4444);
            Canvas resultCanvas = new Canvas(resultBitmap);
            Rect topRect = new Rect(0, 0, adjustedTopBitmap.getWidth(), adjustedTopBitmap.getHeight());
            Rect bottomRect = new Rect(0, 0, adjustedBottomBitmap.getWidth(), adjustedBottomBitmap.getHeight());
            // The bottom's destination starts right where the top ends and spans the rest of the
            // result, so no gap or overlap remains.
            Rect recycleRect = new Rect(
                    0,
                    adjustedTopBitmap.getHeight(),
                    adjustedWidth,
                    adjustedHeight);
            resultCanvas.drawBitmap(adjustedTopBitmap, topRect, topRect, null);
            resultCanvas.drawBitmap(adjustedBottomBitmap, bottomRect, recycleRect, null);

            recycleBitmap(adjustedBottomBitmap);
            recycleBitmap(adjustedTopBitmap);
            recycleBitmap(topBitmap);
            recycleBitmap(bottomBitmap);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return resultBitmap;
    }

    /**
     * Draws frontBitmap over backBitmap, stretching the front to the back's full size regardless
     * of its aspect ratio. Both inputs are recycled after drawing; the result is a new ARGB_4444
     * bitmap the size of the back.
     */
    public static Bitmap overlayBitmaps(Bitmap backBitmap, Bitmap frontBitmap) {
        if (backBitmap == null
                || backBitmap.isRecycled()
                || frontBitmap == null
                || frontBitmap.isRecycled()) {
            return null;
        }
        Bitmap resultBitmap = null;
        try {
            resultBitmap = Bitmap.createBitmap(
                    backBitmap.getWidth(),
                    backBitmap.getHeight(),
                    Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(resultBitmap);
            Rect backBitmapRect = new Rect(0, 0, backBitmap.getWidth(), backBitmap.getHeight());
            Rect frontBitmapRect = new Rect(0, 0, frontBitmap.getWidth(), frontBitmap.getHeight());
            canvas.drawBitmap(backBitmap, backBitmapRect, backBitmapRect, null);
            canvas.drawBitmap(frontBitmap, frontBitmapRect, backBitmapRect, null);

            recycleBitmap(backBitmap);
            recycleBitmap(frontBitmap);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return resultBitmap;
    }

    /**
     * Null-safe recycle that swallows exceptions, so it can be called from finally blocks on
     * bitmaps that may be absent.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forces a layout at the given size, then returns the view's drawing cache. The returned
     * bitmap belongs to the view's cache rather than being a standalone copy, so it should be
     * drawn right away rather than kept.
     */
    public static Bitmap viewToBitmap(View view, int viewWidth, int viewHeigth) {
        if (null == view) {
            return null;
        }
        view.layout(0, 0, viewWidth, viewHeigth);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

}
