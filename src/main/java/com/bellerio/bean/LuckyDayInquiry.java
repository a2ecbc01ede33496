/*
 * Carries one date with a set of text fields and counters as a serializable bean with no logic.
 * Several int fields start at sentinel values so that unset can be told apart from real data.
 */
package com.bellerio.bean;

import java.io.Serializable;
import java.util.Calendar;

public class LuckyDayInquiry implements Serializable{
	/**
	 * The Calendar is kept and returned by reference, so mutating it through the getter shifts
	 * this object's date.
	 */
	private Calendar calendar;
	private boolean start;
	/**
	 * Starts at -1 rather than 0, so an unset distance differs from a distance of zero.
	 */
	private int daysAway = -1;
	private String ganzhi;
	private String xingxiu;
	private String xingshen;
	private String shiershen;
	/**
	 * Starts at Integer.MIN_VALUE, so any value set later compares greater than or equal to the
	 * unset default.
	 */
	private int jiLevel = Integer.MIN_VALUE;
	/**
	 * -1 is a third state beside 1 and 0 and means the state has not been set.
	 */
	private int isCollected = -1;//1：已收藏。0：未收藏
	/**
	 * Also -1 until set.
	 */
	private int collectDBId = -1;
	private int matchCount;

	public Calendar getCalendar() {
		return calendar;
	}
	public int getCollectDBId() {
		return collectDBId;
	}
	public int getDaysAway() {
		return daysAway;
	}
	public String getGanzhi() {
		return ganzhi;
	}
	public int getIsCollected() {
		return isCollected;
	}
	public int getJiLevel() {
		return jiLevel;
	}
	public int getMatchCount() {
		return matchCount;
	}
	public String getShiershen() {
		return shiershen;
	}
	public String getXingshen() {
		return xingshen;
	}
	public String getXingxiu() {
		return xingxiu;
	}
	public boolean isStart() {
		return start;
	}
	public void setCalendar(Calendar calendar) {
		this.calendar = calendar;
	}
	public void setCollectDBId(int collectDBId) {
		this.collectDBId = collectDBId;
	}
	public void setDaysAway(int daysAway) {
		this.daysAway = daysAway;
	}
	public void setGanzhi(String ganzhi) {
		this.ganzhi = ganzhi;
	}
	public void setIsCollected(int isCollected) {
		this.isCollected = isCollected;
	}
	public void setJiLevel(int jiLevel) {
		this.jiLevel = jiLevel;
	}
	public void setMatchCount(int matchCount) {
		this.matchCount = matchCount;
	}
	public void setShiershen(String shiershen) {
		this.shiershen = shiershen;
	}
	public void setStart(boolean start) {
		this.start = start;
	}
	public void setXingshen(String xingshen) {
		this.xingshen = xingshen;
	}
	public void setXingxiu(String xingxiu) {
		this.xingxiu = xingxiu;
	}
}
