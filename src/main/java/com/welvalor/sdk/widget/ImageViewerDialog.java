/*
 * Shows a list of image URLs as a full-screen, swipeable pager inside a dialog, with a "current of
 * total" text indicator. The constructor inflates the layout and builds the dialog, but the pager
 * adapter, indicator and starting page are only set up in the dialog's onCreate, which runs on the
 * first show(). So setImageUrls and setInitialPosition must be called before that first show().
 * Page changes come back through onPageSelected to refresh the indicator, and tapping any page or
 * pressing back closes the dialog.
 */
package com.welvalor.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvalor.sdk.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the pager's page-change listener so the indicator follows swipes.
 */
public class ImageViewerDialog implements ViewPager.OnPageChangeListener {

    private Context context;
    private Dialog dialog;
    private ViewPager viewPager;
    private List<String> imageUrls;
    private View contentView;
    // 当前显示的 position
    private int initialPosition;

    // page 分页指示器 view
    private TextView indicatorView;

    public ImageViewerDialog(Context context) {

        this.context = context;
        // The anonymous subclass reads contentView and viewPager, which are assigned after this
        // statement; this works because onCreate only runs when the dialog is first shown.
        dialog = new Dialog(context, R.style.FeedbackPopupDialog) {

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(contentView);
                getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                this.setCanceledOnTouchOutside(false);
                // The indicator starts at page 0. If setCurrentItem below moves to another page,
                // onPageSelected fires and rewrites it.
                updateIndicator(0);
                viewPager.setOnPageChangeListener(ImageViewerDialog.this);
                ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(ImageViewerDialog.this.context,
                        ImageViewerDialog.this);
                viewPager.setAdapter(imagePagerAdapter);
                // For example, with 4 URLs, an initialPosition of 4 or -1 is skipped and the
                // viewer opens on the first image.
                if (imageUrls != null && initialPosition >= 0 && initialPosition < imageUrls.size()) {
                    viewPager.setCurrentItem(initialPosition);
                }

            }

            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                // Consumes the back key so it closes the dialog here instead of reaching the
                // default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // 按back键关闭弹窗
                    dismiss();
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
        };
        contentView = LayoutInflater.from(context).inflate(R.layout.feedback_image_view_layout, null);

        viewPager = contentView.findViewById(R.id.feedback_image_view_view_pager);
        indicatorView = contentView.findViewById(R.id.feedback_image_view_indicator);
    }

    /**
     * Fills the indicator's format string with a 1-based position and the URL count. For example,
     * position 2 of 5 images is formatted with 3 and 5. With no URLs, the count is 0.
     */
    private void updateIndicator(int position) {
        if (indicatorView != null) {
            int count = imageUrls == null ? 0 : imageUrls.size();
            indicatorView.setText(String.format(Locale.getDefault(),
                    context.getString(R.string.feedback_image_view_count_text), position + 1, count));

        }
    }

    /**
     * Called from a page tap through the adapter's weak reference.
     */
    public void dismiss3() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Null or empty lists are ignored, so a previously set list is kept.
     */
    public void setImageUrls(List<String> imageUrls) {
        if (imageUrls != null && imageUrls.size() > 0) {
            this.imageUrls = imageUrls;
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void setInitialPosition(int initialPosition) {
        this.initialPosition = initialPosition;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Builds one page view per URL, reading the outer imageUrls list directly for both the count
     * and each page's address.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private Context context;
        /**
         * 防内存泄漏
         */
        private WeakReference<ImageViewerDialog> ownerRef;

        ImagePagerAdapter(Context context, ImageViewerDialog dialog) {
            this.context = context;
            ownerRef = new WeakReference<>(dialog);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key object is the page view itself, as returned by instantiateItem, so it can be
            // removed directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {

            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity match works because instantiateItem uses the inflated view as its own key.
            return view.equals(object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflates without attaching (false) because the view is added to the container
            // explicitly below.
            View pageItemView = LayoutInflater.from(context).inflate(R.layout.feedback_image_view_page_item, container,
                    false);
            NetworkImageView imageView = pageItemView.findViewById(R.id.feedback_image_view_page_image_view);
            // The loading and failed views must be registered before setImageUrl, since that call
            // toggles them at once.
            imageView.setLoadingAndFailedViews(pageItemView.findViewById(R.id.feedback_image_view_page_loading_bar),
                    pageItemView.findViewById(R.id.feedback_image_view_page_failed_view));
            imageView.setImageUrl(imageUrls.get(position));
            pageItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ownerRef != null) {
                        ImageViewerDialog dialog = ownerRef.get();
                        if (dialog != null) {
                            dialog.dismiss3();
                        }
                    }
                }
            });
            container.addView(pageItemView);
            return pageItemView;
        }
    }
}
