package com.bellerio.home.calendar.view.appropriate;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerio.databinding.ItemAppropriateBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal row of "appropriate" keywords above the calendar. At most one keyword is selected: a
 * tap selects it (or clears it when it already was) and tells the listener.
 */
public class ApprAdapter extends RecyclerView.Adapter<ApprAdapter.ApprHolder> {

    public interface OnAppropriateSelectListener {
        void onSelect(String appropriate, boolean isSelected);
    }

    private final OnAppropriateSelectListener listener;
    private final Activity activity;
    private final List<AppropriateItem> items = new ArrayList<>();
    /**
     * When set, unselected keywords are drawn white rather than dark grey.
     */
    private boolean springFestivalStyle;

    public ApprAdapter(OnAppropriateSelectListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * The row keeps its own list, but the items are shared, so selection changes write through to
     * the caller's items. A null list empties the row.
     */
    public void setData(List<AppropriateItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setSpringFestivalStyle(boolean springFestivalStyle) {
        this.springFestivalStyle = springFestivalStyle;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ApprHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ApprHolder(ItemAppropriateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ApprHolder holder, int position) {
        AppropriateItem item = items.get(position);
        CheckedTextView view = holder.binding.appropriateView;
        view.setText(item.getText());
        view.setChecked(item.getSuitable());
        // Selected: white on red; otherwise dark text, or white on the red spring festival row.
        if (item.getSuitable()) {
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.parseColor("#c3272b"));
        } else {
            view.setTextColor(springFestivalStyle ? Color.WHITE : Color.parseColor("#333333"));
            view.setBackgroundColor(Color.TRANSPARENT);
        }
        // The position is read at click time, because the position passed to this bind may be
        // stale after later changes.
        view.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
    }

    private void onItemClick(int position) {
        // A holder no longer in the adapter reports a negative position, so such a click is
        // ignored.
        if (position < 0 || position >= items.size()) {
            return;
        }
        AppropriateItem clicked = items.get(position);
        // All items are cleared first and then the tapped one is set, so at most one stays
        // selected. Tapping the selected one leaves none selected.
        boolean select = !clicked.getSuitable();
        for (AppropriateItem item : items) {
            item.setSuitable(false);
        }
        clicked.setSuitable(select);
        notifyDataSetChanged();
        if (listener != null) {
            // The listener gets the keyword and whether it is now selected; the flag is false when
            // the tap cleared it.
            listener.onSelect(clicked.getText(), select);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ApprHolder extends RecyclerView.ViewHolder {
        final ItemAppropriateBinding binding;

        ApprHolder(ItemAppropriateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
