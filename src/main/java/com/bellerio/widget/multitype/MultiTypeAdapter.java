package com.bellerio.widget.multitype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView adapter whose rows are drawn by the binder registered for each item's class,
 * below a list of header views.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View types below this one are headers: HEADER_TYPE_BASE - index. */
    private static final int HEADER_TYPE_BASE = -1000;

    private final List<HeaderProvider> headers = new ArrayList<>();
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<MultiTypeBinderBase<?, ?, ?>> binders = new ArrayList<>();
    private final List<ClassLinker<?>> linkers = new ArrayList<>();
    // Holds the list as given, without a copy.
    private List<?> items = Collections.emptyList();

    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull MultiTypeBinderBase<T, ?, ?> binder) {
        // A null linker means this class has exactly this one binder.
        register(clazz, binder, null);
    }

    /**
     * One item class drawn by several binders: {@code register(C.class).to(a, b).withClassLinker(...)}.
     */
    @NonNull
    public <T> OneToManyFlow<T> register(@NonNull Class<? extends T> clazz) {
        return new OneToManyFlow<>(clazz);
    }

    private void register(Class<?> clazz, MultiTypeBinderBase<?, ?, ?> binder, ClassLinker<?> linker) {
        classes.add(clazz);
        binders.add(binder);
        // Each binder points back to the adapter; one binder registered with two adapters keeps
        // the last one.
        binder.adapter = this;
        linkers.add(linker);
    }

    public void addHeaderProvider(@NonNull HeaderProvider provider) {
        headers.add(provider);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void setItems(@NonNull List<?> items) {
        // Keeps the caller's list and does not notify; the caller must notify after changing it.
        this.items = items;
    }

    @NonNull
    public List<?> getItems() {
        return items;
    }

    public int getDataCount() {
        return items.size();
    }

    @Override
    public int getItemCount() {
        return headers.size() + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // Header 0 gets -1000 and header 2 gets -1002. Binder indexes are 0 and up, so the two
            // ranges never meet.
            return HEADER_TYPE_BASE - position;
        }
        return indexOfBinder(items.get(position - headers.size()));
    }

    private int indexOfBinder(Object item) {
        Class<?> itemClass = item.getClass();
        // An exact class match comes first. Otherwise the first registered superclass wins, so the
        // order of registration matters.
        int index = classes.indexOf(itemClass);
        if (index < 0) {
            for (int i = 0; i < classes.size(); i++) {
                if (classes.get(i).isAssignableFrom(itemClass)) {
                    index = i;
                    break;
                }
            }
        }
        if (index < 0) {
            throw new IllegalStateException("No binder registered for " + itemClass.getName());
        }
        // With a linker the class has one entry per binder, all sharing that linker, starting at
        // index.
        ClassLinker linker = linkers.get(index);
        if (linker == null) {
            return index;
        }
        Class<?> binderClass = linker.index(item);
        Class<?> registered = classes.get(index);
        for (int i = index; i < classes.size(); i++) {
            // When the linker's binder class appears twice under this item class, the first entry
            // is used.
            if (classes.get(i) == registered && binders.get(i).getClass() == binderClass) {
                return i;
            }
        }
        throw new IllegalStateException(binderClass.getName() + " is not registered for " + registered.getName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType <= HEADER_TYPE_BASE) {
            // The header index comes from the view type: -1002 gives header 2.
            View view = headers.get(HEADER_TYPE_BASE - viewType).onCreateHeaderView(inflater, parent);
            // A view can have only one parent, so a reused header view is detached before it is
            // handed out again.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Headers get a plain holder. binderOf gives null for their negative types, so headers
            // are never bound or told of attach and detach.
            return new BaseViewHolder(view);
        }
        return binders.get(viewType).onCreateViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        MultiTypeBinderBase binder = binderOf(holder);
        if (binder != null) {
            // Item positions exclude headers: with 2 headers, adapter position 5 is item 3.
            int dataPosition = position - headers.size();
            binder.onBindViewHolder(holder, dataPosition, items.get(dataPosition), payloads);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        MultiTypeBinderBase binder = binderOf(holder);
        if (binder != null) {
            binder.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        MultiTypeBinderBase binder = binderOf(holder);
        if (binder != null) {
            binder.onViewDetachedFromWindow(holder);
        }
    }

    private MultiTypeBinderBase binderOf(RecyclerView.ViewHolder holder) {
        int viewType = holder.getItemViewType();
        return viewType >= 0 && viewType < binders.size() ? binders.get(viewType) : null;
    }

    public class OneToManyFlow<T> {
        private final Class<? extends T> clazz;

        OneToManyFlow(Class<? extends T> clazz) {
            this.clazz = clazz;
        }

        @SafeVarargs
        @NonNull
        public final OneToManyEndpoint<T> to(@NonNull MultiTypeBinderBase<? super T, ?, ?>... binders) {
            // Nothing is registered yet; only withClassLinker registers the binders.
            return new OneToManyEndpoint<>(clazz, binders);
        }
    }

    public class OneToManyEndpoint<T> {
        private final Class<? extends T> clazz;
        private final MultiTypeBinderBase<? super T, ?, ?>[] binders;

        OneToManyEndpoint(Class<? extends T> clazz, MultiTypeBinderBase<? super T, ?, ?>[] binders) {
            this.clazz = clazz;
            this.binders = binders;
        }

        public void withClassLinker(@NonNull ClassLinker<T> linker) {
            for (MultiTypeBinderBase<? super T, ?, ?> binder : binders) {
                // Every binder is added under the same class with the same linker, in the order
                // given to to().
                register(clazz, binder, linker);
            }
        }
    }
}
