package com.welvalor.sdk.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.welvalor.sdk.R;
import com.welvalor.sdk.adapter.ImageSelectAdapter;
import com.welvalor.sdk.base.BaseActivity;
import com.welvalor.sdk.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture picker over the device's images (MediaStore), started by ImageSelectBuilder. Returns
 * RESULT_OK with "select_result": the images chosen before plus the ones picked here.
 */
public class ImageSelectActivity extends BaseActivity {

    private ImageSelectAdapter adapter;
    /**
     * Starts with the images passed in and ends up as the returned result.
     */
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private boolean singleSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_image_select);

        Intent intent = getIntent();
        boolean showCamera = intent.getBooleanExtra(ImageSelectBuilder.EXTRA_SHOW_CAMERA, false);
        // Falls back to 4 when the caller gives no limit.
        int maxSelect = intent.getIntExtra(ImageSelectBuilder.EXTRA_MAX_SELECT, 4);
        singleSelect = intent.getBooleanExtra(ImageSelectBuilder.EXTRA_SINGLE_SELECT, false);
        ArrayList<ImageItem> origin = intent.getParcelableArrayListExtra(ImageSelectBuilder.EXTRA_ORIGIN_LIST);
        if (origin != null) {
            selected.addAll(origin);
        }

        adapter = new ImageSelectAdapter(this, showCamera, maxSelect);
        adapter.setMaxSelect(maxSelect);
        adapter.setSelectedImages(selected);
        adapter.setOnItemSelectListener(new ImageSelectAdapter.OnItemSelectListener() {
            @Override
            public void onItemClick(int position, ImageItem item) {
                // A click toggles: a chosen image is removed and any other image is added.
                if (selected.contains(item)) {
                    selected.remove(item);
                } else {
                    selected.add(item);
                }
                // In single-select mode every click returns at once, even a click that removed an
                // image.
                if (singleSelect) {
                    finishWithResult();
                }
            }

            @Override
            public void onMaxSelectReached() {
                showToast(getString(R.string.feedback_select_image_max_tips));
            }
        });
        GridView gridView = findViewById(R.id.feedback_select_image_grid_view);
        gridView.setAdapter(adapter);

        findViewById(R.id.feedback_top_title_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View doneView = findViewById(R.id.feedback_select_image_done);
        // In single-select mode a click already returns, so no done button is shown.
        doneView.setVisibility(singleSelect ? View.GONE : View.VISIBLE);
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });

        // Images load after the listeners are set, on the main thread.
        adapter.setImages(queryImages());
    }

    private void finishWithResult() {
        Intent data = new Intent();
        // A copy is returned, so later changes to the selected list cannot reach the result.
        data.putParcelableArrayListExtra("select_result", new ArrayList<>(selected));
        setResult(RESULT_OK, data);
        finish();
    }

    private List<ImageItem> queryImages() {
        List<ImageItem> images = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE};
        // try-with-resources closes the cursor, and it skips the close when the query returns
        // null.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows without a file path are skipped.
                    if (!TextUtils.isEmpty(path)) {
                        images.add(new ImageItem(path, cursor.getString(1), cursor.getLong(2), null));
                    }
                }
            }
        } catch (Exception e) {
            // On an exception, the images read so far are still returned.
            e.printStackTrace();
        }
        return images;
    }
}
