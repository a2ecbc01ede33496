package com.alratec.group.tool;

/**
 * The SDK's hidden message texts, looked up by table position. The table itself is not part of
 * this source, and is not rebuilt here: every position reads as empty text.
 */
public class StringTable {
    /**
     * Every start and end give the same text; nothing is looked up.
     */
    public static String get(int start, int end) {
        return "";
    }
}
