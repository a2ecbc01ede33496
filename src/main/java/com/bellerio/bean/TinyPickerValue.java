package com.bellerio.bean;

/**
 * A row of a wheel picker: the text shown and the value it stands for.
 */
public class TinyPickerValue {

    private String name;
    /**
     * The value is what the picker returns; name is only shown.
     */
    private int value;

    public TinyPickerValue(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
