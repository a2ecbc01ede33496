package com.alratec.group.channel;

/**
 * Maps a buyer id of the slot config to the key of its channel's record in the worker pool.
 */
public class SlotIdMapper {
    /**
     * Null stays null; otherwise only surrounding whitespace is dropped, so " a " and "a" share
     * one record.
     */
    public static String map(String buyerId) {
        return buyerId == null ? null : buyerId.trim();
    }
}
