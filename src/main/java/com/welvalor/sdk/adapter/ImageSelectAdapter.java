/*
 * Backs a selectable image grid in which position 0 can be a camera tile that holds no image, so
 * each image sits at its list index plus one. Clicking an image tile toggles it in a selection
 * list capped at maxSelect. The tile's check mark and mask are redrawn, and the listener is told
 * of the change. Views for image tiles are recycled through a ViewHolder stored as the view's tag.
 * Each picture is loaded through ImageLoader, with one drawable used both as the placeholder and
 * as the error image.
 */
package com.welvalor.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.welvalor.sdk.R;
import com.welvalor.sdk.model.ImageItem;
import com.welvalor.sdk.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectAdapter extends BaseAdapter {

    /**
     * Callbacks fire from the tile click handler. onItemClick gets the adapter position, which
     * counts the camera tile.
     */
    public interface OnItemSelectListener {
        void onItemClick(int position,ImageItem item);
        void onMaxSelectReached();
    }

    private Context context;

    private boolean cameraEnabled = true;
    private boolean checkVisible = true;

    private List<ImageItem> images = new ArrayList<>();
    private List<ImageItem> selectedImages = new ArrayList<>();
    private OnItemSelectListener listener;

    private int maxSelect = 4;

    /**
     * Holds the tile's child views once per inflated view and stores itself as the view's tag, so
     * a recycled convertView skips the lookups.
     */
    class ViewHolder {
        ViewHolder(View view) {
            itemLayout = (FrameLayout) view.findViewById(R.id.select_item_layout);
            imageView = (ImageView) view.findViewById(R.id.feedback_select_item_image_view);
            checkView = (ImageView) view.findViewById(R.id.feedback_select_item_image_check);
            maskView = view.findViewById(R.id.feedback_select_item_image_mask);
            view.setTag(this);
        }

        FrameLayout itemLayout;
        ImageView imageView;
        ImageView checkView;
        View maskView;
    }

    @SuppressWarnings("unused")
    public ImageSelectAdapter(Context context, boolean cameraEnabled, int maxImgCount) {
        this.context = context;
        this.cameraEnabled = cameraEnabled;
        this.maxSelect = maxImgCount;
    }

    /**
     * A null item (the camera slot) binds nothing. The click handler captures this holder,
     * position and item, and each rebind replaces it.
     */
    private void bindItem(final ViewHolder holder, final int position, final ImageItem item) {
        if (item == null) {
            return;
        }

        updateCheckState(holder, item);

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matching relies on List.contains and remove, so it depends on ImageItem's
                // equality. A selected item can always be deselected, even at the cap.
                if (selectedImages.contains(item)) {
                    selectedImages.remove(item);
                } else {
                    // With maxSelect 4 and four items chosen, a fifth click reports
                    // onMaxSelectReached and returns, so the selection, the check mark and
                    // onItemClick are all left unchanged.
                    if (selectedImages.size() >= maxSelect) {
                        if (listener != null) {
                            listener.onMaxSelectReached();
                        }
                        return;
                    }
                    selectedImages.add(item);
                }
                updateCheckState(holder, item);

                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        });
        RequestOptions requestOptions = RequestOptions.placeholderOf(R.drawable.feedback_select_image_default_error)
                .error(R.drawable.feedback_select_image_default_error);
        ImageLoader.loadImage(context, item.getPath(), requestOptions, holder.imageView);
    }

    /**
     * When check marks are hidden, the mask visibility is left as it was. It is only toggled while
     * the check mark is shown.
     */
    private void updateCheckState(final ViewHolder holder, final ImageItem item) {
        if (checkVisible) {
            holder.checkView.setVisibility(View.VISIBLE);
            if (selectedImages.contains(item)) {
                holder.checkView.setImageResource(R.drawable.feedback_select_image_check_selected);
                holder.maskView.setVisibility(View.VISIBLE);
            } else {
                holder.checkView.setImageResource(R.drawable.feedback_select_image_check_unselected);
                holder.maskView.setVisibility(View.GONE);
            }
        } else {
            holder.checkView.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unused")
    public void setCheckVisible(boolean visible) {
        this.checkVisible = visible;
    }

    @Override
    public ImageItem getItem(int i) {
        // with the camera entry enabled, position 0 holds no image
        if (cameraEnabled) {
            if (i == 0) {
                return null;
            } else {
                return images.get(i - 1);
            }
        } else {
            return images.get(i);
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * A null argument keeps the current selection. The views are not refreshed here, so marks
     * change only when tiles are next bound.
     */
    public void setSelectedImages(ArrayList<ImageItem> images) {
        if (images != null) {
            selectedImages.clear();
            selectedImages.addAll(images);
        }
    }

    /**
     * A non-empty list is kept by reference rather than copied. A null or empty one clears the
     * current list instead.
     */
    public void setImages(List<ImageItem> images) {
        if (images != null && images.size() > 0) {
            this.images = images;
        } else {
            this.images.clear();
        }
        notifyDataSetChanged();
    }

    public boolean isCameraEnabled() {
        return cameraEnabled;
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    @Override
    public int getCount() {
        // With the camera enabled and 5 images, the count is 6.
        return cameraEnabled ? images.size() + 1 : images.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (cameraEnabled && position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // The camera tile is inflated anew on every call and ignores convertView. Only image tiles
        // are recycled.
        if (type == 0) {
            return View.inflate(context, R.layout.feedback_select_image_item_camera, null);
        } else {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.feedback_select_image_item_image, null);
                holder = new ViewHolder(convertView);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (holder != null) {
                ImageItem item = getItem(position);
                bindItem(holder, position, item);
            }
        }
        return convertView;
    }

}
