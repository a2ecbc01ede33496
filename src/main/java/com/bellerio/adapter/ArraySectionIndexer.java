/*
 * SectionIndexer over an array of section objects and a parallel array of item counts. The
 * constructor turns the counts into start positions. getPositionForSection reads a start, and
 * getSectionForPosition binary-searches the starts.
 */
package com.bellerio.adapter;

import android.widget.SectionIndexer;

import java.util.Arrays;

/**
 * Maps flat item positions to sections, using section i's start = sum of counts[0..i-1].
 */
public class ArraySectionIndexer<T> implements SectionIndexer {
    private final T[] sections;

    private final int[] sectionStarts;

    private final int totalCount;

    public ArraySectionIndexer(T[] sections, int[] counts) {
        if (sections == null || counts == null) {
            // Either null array fails with a NullPointerException before the lengths are compared.
            throw new NullPointerException();
        }

        if (sections.length != counts.length) {
            throw new IllegalArgumentException("The sections and counts arrays must have the same length");
        }

        // The array is kept by reference, so later changes to the caller's array show in getItem
        // and getSections. counts is read only in this constructor.
        this.sections = sections;

        // Running sum, e.g. counts {2,0,3} gives starts {0,2,2} and totalCount 5.
        this.sectionStarts = new int[counts.length];
        int start = 0;
        for (int i = 0; i < counts.length; i++) {
            sectionStarts[i] = start;
            start += counts[i];
        }

        // Counts must be non-negative so the starts stay sorted, which Arrays.binarySearch needs.
        this.totalCount = start;
    }

    /**
     * position is a section index here, not an item position; out-of-range values give null.
     */
    public T getItem(int position) {
        if (position < 0 || position >= sections.length) {
            return null;
        }

        return sections[position];
    }

    public int getSectionCount() {
        return sections.length;
    }

    @Override
    public int getPositionForSection(int section) {
        if (section < 0 || section >= sections.length) {
            return -1;
        }

        return sectionStarts[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        // With totalCount 5, positions 0 to 4 are valid, and 5 or -1 give -1.
        if (position < 0 || position >= totalCount) {
            return -1;
        }

        // A miss returns -(insertionPoint)-1; -index-2 turns that into insertionPoint-1, the last
        // section starting before position. With equal starts, a hit moves on to the last section
        // with that start, which is the one holding the item.
        int index = Arrays.binarySearch(sectionStarts, position);

        // With starts {0,2,2}, position 3 misses with -4, giving index 2. Position 1 misses with
        // -2, giving index 0.
        if (index < 0) {
            index = -index - 2;
        } else {
            // Position 2 may hit index 1 or 2. The loop ends at 2, skipping section 1, which holds
            // no items.
            while (index + 1 < sectionStarts.length && sectionStarts[index + 1] == position) {
                index++;
            }
        }

        return index;
    }

    @Override
    public T[] getSections() {
        // Returns the array itself, not a copy.
        return sections;
    }

}
