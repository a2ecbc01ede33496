/*
 * Extends a picker value with a type flag. The two-argument constructor leaves it at TYPE_NORMAL,
 * and the three-argument one sets any int without checking it.
 */
package com.bellerio.bean;

public class TinyPickerDValue extends TinyPickerValue {

	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_LEAPM  = 1;

	private int type = TYPE_NORMAL;

	public TinyPickerDValue(String text, int value) {
		super(text, value);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public TinyPickerDValue(String text, int value, int type) {
		super(text, value);
		this.type = type;
	}
}
