package com.bellerio.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class ByteLengthFilter implements InputFilter {
    private int maxLength;

    /**
     * No counted cap: the text is kept whole (the note editor limits its text by height instead).
     */
    public ByteLengthFilter() {
        this(Integer.MAX_VALUE);
    }

    /**
     * Create length filter that counts each Chinese character as two.
     *
     * @param maxLength max counted length
     */
    public ByteLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Counted length: each Chinese character as two, others as one. For example "ab中" gives 2 - 1
     * + 1 * 2 = 4.
     */
    private int calcLength(CharSequence sequence) {
        if (TextUtils.isEmpty(sequence)) {
            return 0;
        }

        int totalLength = sequence.length();
        int chineseLength = CalendarUtils.countChineseChars(sequence);

        // each Chinese character counts as two.
        return totalLength - chineseLength + chineseLength * 2;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
            int dend) {
        if (source == null || dest == null) {
            return "";
        }

        // Counted length of the text that stays after the replaced range dstart..dend is removed.
        int restLength = calcLength(dest) - calcLength(dest.subSequence(dstart, dend));
        int keepEnd = end;

        // Trim the inserted text from the end until it fits; if nothing fits, reject the whole
        // insertion.
        while (calcLength(source.subSequence(start, keepEnd)) + restLength > maxLength) {
            if (--keepEnd == start) {
                return "";
            }
        }

        if (keepEnd == start) {
            return "";
        }

        // Null tells the framework to accept the source unchanged.
        if (keepEnd >= end - start) {
            return null;
        }

        // Don't split a surrogate pair.
        if (Character.isHighSurrogate(source.charAt(keepEnd - 1))) {
            keepEnd--;
            if (keepEnd == start) {
                return "";
            }
        }
        return source.subSequence(start, keepEnd);
    }

}
