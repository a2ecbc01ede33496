/*
 * Keeps a most-recent-first list of at most four tool card items in memory. The list is loaded
 * lazily from the disk cache and written back on a background thread after each addition. In
 * addRecentItem, a null or empty list is reloaded, then one earlier match is dropped, the item is
 * inserted at the front and the list is trimmed. It then optionally posts EmptyMarkerD and
 * schedules the save. getRecentItems hands out the field's list itself. LOCK serializes the disk
 * read and write, but not changes to the list.
 */
package com.bellerio.data;

import app.init.AppContextHolder;

import android.text.TextUtils;

import com.bellerio.event2.EmptyMarkerD;
import com.bellerio.cache.InfoDiskCache;
import com.bellerio.home.CacheHelper;
import com.bellerio.http.entity.card.CardCommon;
import com.bellerio.utils.ListUtils;
import com.rj.util.GsonUtil;
import com.rj.util.ParameterizedTypeImpl;
import com.rj.util.runtime.ThreadUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecentToolsCache {

    private static final String RECENT_TOOLS_KEY = "cache_key_recent_use_tools";

    /**
     * Upper bound on stored items; the oldest are cut off after each insertion.
     */
    private static final int MAX_SIZE = 4;

    private static final Object LOCK = new Object();

    /**
     * Null until first loaded; after readRecentItems runs it holds a list, possibly empty.
     */
    private static List<CardCommon.CardItem> recentItems;

    public static void addRecentItem(
            String category,
            CardCommon.CardItem item,
            boolean needNotify
    ) {
        if (item == null) {
            return;
        }

        item.setCategory(category);

        // An empty or null list triggers a reread from disk, so saved items are picked up before
        // the new one is added.
        if (ListUtils.safeSize(recentItems) <= 0) {
            readRecentItems();
        }

        if (recentItems == null) {
            return;
        }

        // Removes at most one earlier match, so re-adding a tool moves it to the front instead of
        // listing it twice.
        removeDuplicate(
                recentItems,
                item
        );

        recentItems.add(0, item);
        if (recentItems.size() > MAX_SIZE) {
            // subList keeps indices 0 to 3 as a view over the previous list. For example, five
            // items after insertion lose the last, oldest one.
            recentItems = recentItems.subList(0, MAX_SIZE);
        }

        if (needNotify) {
            EventBus.getDefault().post(new EmptyMarkerD());
        }

        // The save runs off the calling thread. It serializes whatever recentItems holds when it
        // runs, under LOCK.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                writeRecentItems();
            }
        });
    }

    public static List<CardCommon.CardItem> getRecentItems() {

        // A non-empty list is returned directly. An empty but non-null list is returned without
        // rereading, so disk is read here only while the field is null.
        if (ListUtils.safeSize(recentItems) > 0) {
            return recentItems;
        }

        if (recentItems == null) {
            readRecentItems();
        }

        return recentItems;
    }

    public static boolean isSameItem(
            CardCommon.CardItem item,
            CardCommon.CardItem tmpItem
    ) {
        if (item == null || tmpItem == null) {
            return false;
        }

        // Items match when both id and title are equal, or when both carry the same tag and that
        // tag is wish or lamp. For example, two lamp items with different ids still count as the
        // same.
        return (
                item.getId() == tmpItem.getId()
                        && TextUtils.equals(item.getTitle(), tmpItem.getTitle())
        )
                || (
                        TextUtils.equals(item.getTag(), tmpItem.getTag())
                                && (
                                "wish".equals(item.getTag())
                                        || "lamp".equals(item.getTag())
                        )
        );
    }

    private static void removeDuplicate(
            List<CardCommon.CardItem> list,
            CardCommon.CardItem item
    ) {

        if (item == null || ListUtils.safeSize(list) <= 0) {
            return;
        }

        Iterator<CardCommon.CardItem> iterator = list.iterator();
        while (iterator.hasNext()) {
            CardCommon.CardItem next = iterator.next();
            if (isSameItem(next, item)) {
                // Removing through the iterator keeps the loop valid. Returning right away means
                // only the first match is removed.
                iterator.remove();
                return;
            }
        }
    }

    private static void readRecentItems() {
        if (recentItems == null) {
            recentItems = new ArrayList<>();
        }

        synchronized (LOCK) {
            String content = InfoDiskCache.readString(AppContextHolder.getContext(), RECENT_TOOLS_KEY);
            List<CardCommon.CardItem> items = GsonUtil.parseType(
                    content,
                    new ParameterizedTypeImpl(List.class, new Class[]{CardCommon.CardItem.class})
            );

            // When parsing yields null, the entries already in memory are kept unchanged.
            if (items != null) {
                recentItems.clear();
                recentItems.addAll(items);
            }
        }
    }

    private static void writeRecentItems() {
        synchronized (LOCK) {
            // Writes the whole list through CacheHelper under the same key that readRecentItems
            // reads with InfoDiskCache.
            CacheHelper.putCache(RECENT_TOOLS_KEY, recentItems);
        }
    }
}
