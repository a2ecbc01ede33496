/*
 * Base RecyclerView holder for typed rows. The constructor calls initViews, then installs one
 * click listener on the item view. That listener runs onBindClick and forwards the current data to
 * the IItemClick listener. An adapter must call setData on every bind, as EnvAdapter does, so a
 * click reports the row's current item. bindData draws that item.
 */
package app.ui.base.recycler;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetix.env.framework.recyclerview.IItemClick;
import com.galdetix.env.framework.recyclerview.Selectable;

/**
 * Base holder that stores the bound item and forwards item clicks; subclasses find their views in
 * initViews.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements Selectable<T> {
    public View rootView;
    public IItemClick<T> itemClickListener;
    /**
     * Public, so the adapter and subclasses can read the bound item directly.
     */
    public T data;

    public BaseViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        // initViews runs inside the super constructor chain, before subclass field initializers,
        // so subclass fields assigned there must not also have initializers.
        initViews();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the data last passed to setData; before that it is null.
                onBindClick(itemView, data);
                // Without a listener only onBindClick runs.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(data);
                }
            }
        });
    }

    public final View getRootView() {
        return rootView;
    }

    /**
     * The return type is inferred at the call site, so asking for the wrong view class fails with
     * a ClassCastException in the caller. An id that is not found gives null.
     */
    public <V extends View> V findView(@IdRes int id) {
        return rootView.findViewById(id);
    }

    public abstract void initViews();

    public abstract void bindData(T data);

    /**
     * @param view 根 view
     * @param data 数据
     */
    public abstract void onBindClick(View view, T data);

    public void setItemClickListener(IItemClick<T> clickListener) {
        this.itemClickListener = clickListener;
    }

    public void setData(T data) {
        this.data = data;
    }
}
