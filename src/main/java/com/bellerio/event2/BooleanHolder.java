/*
 * Mutable wrapper for one boolean, set by constructor, writable through value.
 */
package com.bellerio.event2;

public class BooleanHolder {

    public boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }
}
