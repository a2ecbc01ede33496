/*
 * Describes one time slot of a day as a serializable bean that setters fill and getters read, with
 * no logic of its own; every field has exactly one getter and one setter.
 */
package com.bellerio.bean;

import java.io.Serializable;

public class HuangLiTimeItem implements Serializable {
	/**
	 * The String fields start as null and stay null until their setters run.
	 */
	private String timeSection;
	private String timeString;
	private String dirShengMen;
	private String dirCaiShen;
	private String dirFuShen;
	private String dirXiShen;
	private String timeYiString;
	private String timeJiString;
	private String chongShaString;
	/**
	 * Defaults to false, so a slot whose setter was never called reads as not good.
	 */
	private boolean goodTime;// 一天中时刻吉凶
	private String organ;
	/**
	 * An int that defaults to 0 when unset; nothing here limits its range.
	 */
	private int cyclicalHour;

	public String getChongShaString() {
		return chongShaString;
	}

	public void setChongShaString(String chongShaString) {
		this.chongShaString = chongShaString;
	}

	public int getCyclicalHour() {
		return cyclicalHour;
	}

	public void setCyclicalHour(int cyclicalHour) {
		this.cyclicalHour = cyclicalHour;
	}

	public String getOrgan() {
		return organ;
	}

	public void setOrgan(String organ) {
		this.organ = organ;
	}

	/**
	 * The boolean getter uses the is prefix, so bean tools that read properties see it as
	 * goodTime.
	 */
	public boolean isGoodTime() {
		return goodTime;
	}

	public void setGoodTime(boolean goodTime) {
		this.goodTime = goodTime;
	}

	public String getTimeSection() {
		return timeSection;
	}

	public void setTimeSection(String timeSection) {
		this.timeSection = timeSection;
	}

	public String getTimeString() {
		return timeString;
	}

	public void setTimeString(String timeString) {
		this.timeString = timeString;
	}

	public String getDirShengMen() {
		return dirShengMen;
	}

	public void setDirShengMen(String dirShengMen) {
		this.dirShengMen = dirShengMen;
	}

	public String getDirCaiShen() {
		return dirCaiShen;
	}

	public void setDirCaiShen(String dirCaiShen) {
		this.dirCaiShen = dirCaiShen;
	}

	public String getDirFuShen() {
		return dirFuShen;
	}

	public void setDirFuShen(String dirFuShen) {
		this.dirFuShen = dirFuShen;
	}

	public String getDirXiShen() {
		return dirXiShen;
	}

	public void setDirXiShen(String dirXiShen) {
		this.dirXiShen = dirXiShen;
	}

	public String getTimeYiString() {
		return timeYiString;
	}

	public void setTimeYiString(String timeYiString) {
		this.timeYiString = timeYiString;
	}

	public String getTimeJiString() {
		return timeJiString;
	}

	public void setTimeJiString(String timeJiString) {
		this.timeJiString = timeJiString;
	}
}
