/*
 * Adapter for a RecyclerView list of DTOEnvItem rows. setItems copies the given list and records
 * which index is selected. getItemViewType uses each item's own viewType to choose between two
 * layouts. onBindViewHolder passes the item, the shared click listener and the item's selected
 * flag to the holder. selectedPosition is kept apart from the items' flags: setSelectedPosition
 * changes only the stored index, neither touching the items nor refreshing the list.
 */
package app.env;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.recycler.BaseViewHolder;

import com.galdetix.env.R;
import com.galdetix.env.framework.recyclerview.IItemClick;
import com.galdetix.env.repository.model.DTOEnvItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the env dialog: a checkbox row for each env, and the custom row (view type 1) with a text box.
 */
public class EnvAdapter extends RecyclerView.Adapter<BaseViewHolder<DTOEnvItem>> {
    private final LayoutInflater inflater;
    private final List<DTOEnvItem> items = new ArrayList<>();
    private IItemClick<DTOEnvItem> itemClickListener;
    /**
     * -1 means no item is selected.
     */
    private int selectedPosition = -1;

    public EnvAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * The selected position starts at the item marked selected.
     */
    public void setItems(List<DTOEnvItem> envItems) {
        items.clear();
        selectedPosition = -1;
        // A null list leaves the adapter empty. If several items are marked, the loop keeps
        // overwriting, so the last one wins: items 1 and 3 marked gives 3.
        if (envItems != null) {
            items.addAll(envItems);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null && items.get(i).selected) {
                    selectedPosition = i;
                }
            }
        }
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setItemClickListener(IItemClick<DTOEnvItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the data itself. 1 chooses the custom layout with the text box;
        // any other value chooses the check layout.
        return items.get(position).viewType;
    }

    @NonNull
    @Override
    public BaseViewHolder<DTOEnvItem> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new EnvItemViewHolder(inflater.inflate(R.layout.layout_dialog_custom_selecter, parent, false));
        }
        return new EnvCheckViewHolder(inflater.inflate(R.layout.layout_dialog_selecter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<DTOEnvItem> holder, int position) {
        DTOEnvItem item = items.get(position);
        // setData runs before bindData so the holder's click handler sees this row's item. The
        // listener is set again on every bind because holders are reused across positions.
        holder.setData(item);
        holder.setItemClickListener(itemClickListener);
        holder.bindData(item);
        // The checked state drawn comes from item.selected, not from selectedPosition.
        holder.setSelected(item.selected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
