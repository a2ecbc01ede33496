/*
 * Holds a tag, a label and three int fields, but its ordering ignores all of them.
 */
package com.jd.ad.sdk.model;

import androidx.annotation.NonNull;

public class SortableItem implements Comparable<Object> {
    public String tag;
    public String label;
    public int priority;
    public int weight;
    public int order;

    // All items rank equal
    @Override
    public int compareTo(@NonNull Object o) {
        // Sorting a list of these keeps the input order whenever the sort is stable.
        return 0;
    }
}
