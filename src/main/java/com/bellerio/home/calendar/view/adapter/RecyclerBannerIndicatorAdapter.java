package com.bellerio.home.calendar.view.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerio.databinding.ItemRecyclerBannerIndicatorBinding;
import com.bellerio.utils.DimenUtils;

/**
 * Dots under the add-widget pager, one per page of {@link ViewPagerBannerAdapter}; the selected
 * page's dot is red, the others grey.
 */
public class RecyclerBannerIndicatorAdapter extends RecyclerView.Adapter<RecyclerBannerIndicatorAdapter.DotHolder> {

    /**
     * Index of the pager page whose dot is red; it starts at 0, the first page.
     */
    private int selectedPosition;

    /**
     * Rebinds every dot, because both the old and the new selected dot change colour.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DotHolder(ItemRecyclerBannerIndicatorBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DotHolder holder, int position) {
        // Each dot is a 6 dp circle with 3 dp of padding on each side, so neighbouring dots sit 6
        // dp apart.
        int size = DimenUtils.dpToPx(6f);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setSize(size, size);
        dot.setColor(position == selectedPosition ? 0xFFC3272B : 0xFFCCCCCC);
        holder.binding.dotImage.setImageDrawable(dot);
        holder.binding.dotImage.setPadding(size / 2, 0, size / 2, 0);
    }

    @Override
    public int getItemCount() {
        // One dot per pager page, so the count follows the length of the pager's TITLES.
        return new ViewPagerBannerAdapter().getCount();
    }

    static class DotHolder extends RecyclerView.ViewHolder {
        final ItemRecyclerBannerIndicatorBinding binding;

        DotHolder(ItemRecyclerBannerIndicatorBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
