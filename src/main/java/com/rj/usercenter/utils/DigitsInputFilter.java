package com.rj.usercenter.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts digits only, up to maxLength characters in all.
 */
public class DigitsInputFilter implements InputFilter {

    private final int maxLength;

    public DigitsInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder digits = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        // Free space once the replaced range is gone. For example, maxLength 6, dest "1234" with
        // one character replaced gives 6 - (4 - 1) = 3.
        int room = maxLength - (dest.length() - (dend - dstart));
        if (room <= 0) {
            return "";
        }
        if (digits.length() > room) {
            digits.setLength(room);
        }
        // null keeps the typed text unchanged, spans included. A deletion has no characters and is
        // always kept while room is positive.
        if (digits.length() == end - start) {
            return null;
        }
        return digits.toString();
    }
}
