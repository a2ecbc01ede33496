/*
 * Base for list item binders that carries page context (activity, page name, cache type, key
 * prefix, data source) set through chainable setters, and filters holder attach and detach events
 * before passing them on. The window callbacks are final, so subclasses react only through
 * onHolderAttached and onHolderDetached, and only for holders whose attach callback is enabled.
 * Keys are built by joining the prefix and a per-item value with an underscore.
 */
package com.bellerio.home.base.binder;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerio.widget.multitype.BaseViewHolder;
import com.bellerio.widget.multitype.MultiTypeBinderBase;

public abstract class BaseItemBinder<T, VH extends BaseViewHolder>
        extends MultiTypeBinderBase<T, RecyclerView.ViewHolder, VH> {

    protected Activity activity;

    protected String pageName;

    protected int cacheType;

    protected String prefix;

    protected String sourceTag;

    /**
     * Returns null whenever thisKey is null or empty, whatever parentKey is; otherwise ("home",
     * "banner") gives "home_banner" and (null, "banner") gives "banner".
     */
    public static String joinKey(String parentKey, String thisKey) {
        if (TextUtils.isEmpty(thisKey)) {
            return null;
        }

        return (TextUtils.isEmpty(parentKey)) ? thisKey : parentKey + "_" + thisKey;
    }

    /**
     * Until setPrefix is called the prefix is null, so a non-empty value comes back unchanged and
     * an empty one gives null.
     */
    protected String buildKey(String thisValue) {
        return joinKey(prefix, thisValue);
    }

    @Override
    protected final void onViewAttachedToWindow(@NonNull VH holder) {
        if (holder.isAttachCallbackEnabled()) {
            onHolderAttached(holder);
        }
    }

    /**
     * holder对应Itemview出现在屏幕上时回调
     * 注意:onHolderAttached回调和onHolderDetached回调不一定成对出现，因为这里{@link BaseViewHolder#isAttachCallbackEnabled()}为{@code true}时才会回调
     *
     * @param holder 对应的holder
     */
    protected void onHolderAttached(@NonNull VH holder) {}

    @Override
    protected final void onViewDetachedFromWindow(@NonNull VH holder) {
        if (holder.isAttachCallbackEnabled()) {
            onHolderDetached(holder);
        }
    }

    /**
     * holder对应Itemview从屏幕中消失时回调
     * 注意:onHolderAttached回调和onHolderDetached回调不一定成对出现，因为这里{@link BaseViewHolder#isAttachCallbackEnabled()}为{@code true}时才会回调
     *
     * @param holder 对应的holder
     */
    protected void onHolderDetached(@NonNull VH holder) {}

    /**
     * 设置activity
     *
     * @param activity activity
     * @return this
     */
    public BaseItemBinder<T, VH> setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * 设置页面名称
     *
     * @param pageName 页面名称
     * @return this
     */
    public BaseItemBinder<T, VH> setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    /**
     * 设置数据的缓存类型
     *
     * @param cacheType 缓存类型
     * @return this
     */
    public BaseItemBinder<T, VH> setCacheType(int cacheType) {
        this.cacheType = cacheType;
        return this;
    }

    /**
     * 设置key前缀
     *
     * @param prefix 前缀
     * @return this
     */
    public BaseItemBinder<T, VH> setPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    /**
     * 设置数据来源
     *
     * @param sourceTag 数据来源
     * @return this
     */
    public BaseItemBinder<T, VH> setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
        return this;
    }
}
