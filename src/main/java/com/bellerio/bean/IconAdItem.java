/*
 * Adds a display position, a priority and a display time to an advertising item, and orders items
 * so that sorting puts the highest priority first.
 */
package com.bellerio.bean;

import androidx.annotation.NonNull;

public class IconAdItem extends BaseAdverItem implements Comparable<IconAdItem>{
	//广告位置 1：农历下方  2：节气文字(带横幅的) 3：日期浮动
	public static final String ICON_ADVER_POSITION_NONGLI  = "1";
	public static final String ICON_ADVER_POSITION_MAINTITLE  = "2";
	public static final String ICON_ADVER_POSITION_MAINFLOAT  = "3";

	//优先级，数字越大优先级越高
	private int priority;
	private String pos;
	private long duration;

	public String getPos() {
		return pos;
	}
	public int getPriority() {
		return priority;
	}
	/**
	 * The stored value is multiplied by 1000 on read, so setShowDuration(5) makes
	 * getShowDuration() return 5000.
	 */
	public long getShowDuration() {
		return duration * 1000;
	}
	public void setPos(String pos) {
		this.pos = pos;
	}
	public void setPriority(int priority) {
		this.priority = priority;
	}
	public void setShowDuration(long duration) {
		this.duration = duration;
	}

	// 降序排序
	@Override
	public int compareTo(@NonNull IconAdItem another) {
		// With this item at priority 5 and another at 2, the result is -3, so the higher priority
		// sorts first.
		return another.getPriority() - getPriority();
	}
}
