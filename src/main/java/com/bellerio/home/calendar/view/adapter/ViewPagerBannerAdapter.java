package com.bellerio.home.calendar.view.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bellerio.databinding.ItemRecyclerBannerBinding;

/**
 * Pages of the add-widget dialog, one per widget, in the order the dialog's confirm button reads
 * the page index: huangli, weather, full calendar, simple calendar, mix, fortune.
 */
public class ViewPagerBannerAdapter extends PagerAdapter {

    /**
     * TITLES and COLORS are read with the same page position, so both arrays must keep the same
     * length and order.
     */
    private static final String[] TITLES = {"黄历", "天气", "月历", "日历", "综合", "运势"};
    private static final int[] COLORS = {0xFFC3272B, 0xFF3A8EE6, 0xFFE6883A, 0xFF4CAF50, 0xFF8E5BD6, 0xFFD6A23A};

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page root itself, so an identity check matches a page to its
        // view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ItemRecyclerBannerBinding binding = ItemRecyclerBannerBinding.inflate(
                LayoutInflater.from(container.getContext()), container, false);
        binding.iconImage.setImageDrawable(null);
        binding.iconImage.setBackgroundColor(COLORS[position]);
        binding.iconImage.setMinimumWidth(200);
        binding.iconImage.setMinimumHeight(120);
        binding.bannerText.setText(TITLES[position] + "小组件");
        binding.bannerText.setTextColor(Color.parseColor("#333333"));
        // The page is added to the container here and removed in destroyItem, so each page is
        // attached only while the pager keeps it.
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
