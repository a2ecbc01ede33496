/*
 * Holds one day's almanac results as a mutable, serializable bean with no logic of its own. The
 * default constructor leaves every field null or 0, callers fill it through setters, and the
 * getters return the stored values unchanged. Nothing here computes or checks values, so keeping
 * related fields consistent, such as the hour position and the hour array, is up to whoever fills
 * the object.
 */
package com.bellerio.bean;

import java.io.Serializable;

/**
 * Java serialization of an instance also writes the two DateInfo fields, so writing fails with
 * NotSerializableException unless DateInfo is itself serializable or those fields are null.
 */
public class HuangLiDetail implements Serializable {

	/**
	 * solar and cyclical hold their DateInfo objects by reference, and the getters hand back those
	 * same objects, so changes made through them show up here.
	 */
	private DateInfo solar;
	private DateInfo cyclical;
	/**
	 * The String fields have no format rules in this class, and any field whose setter never ran
	 * stays null, so readers must handle null.
	 */
	private String lunar;
	private String appropriate;
	private String taboo;
	private String festival;
	private String solarTerm;
	private String huangDiJiYuan;
	private String shiChen;
	private String wuXing;
	private String yangGui;
	private String shengDoor;
	private String huangDao;
	private String pengZhu;
	private String jianChuShiErShen;
	private String zhiShen;
	private String taiShen;
	private String xingXiu;
	private String xiShen;
	private String fuShen;
	private String caiShen;
	private String chongSha;
	private String zodiac;
	private String xiongShenYiJi;// 凶神宜忌
	private String jiShenYiQu;// 吉神宜趋
	private String week;//周几
	/**
	 * Defaults to 0 when never set, which cannot be told apart from a real first position. Nothing
	 * checks it against the length of hourJiXiongString.
	 */
	private int currentHourPosition;//时辰所在的position
	/**
	 * The setter stores and the getter returns this same array without a copy, so editing an
	 * element through either end changes this object.
	 */
	private String[] hourJiXiongString;//吉凶时辰

	public String[] getHourJiXiongString() {
		return hourJiXiongString;
	}
	public void setHourJiXiongString(String[] hourJiXiongString) {
		this.hourJiXiongString = hourJiXiongString;
	}
	public int getCurrentHourPosition() {
		return currentHourPosition;
	}
	public void setCurrentHourPosition(int currentHourPosition) {
		this.currentHourPosition = currentHourPosition;
	}
	public String getWeek() {
		return week;
	}
	public void setWeek(String week) {
		this.week = week;
	}
	public DateInfo getSolar() {
		return solar;
	}

	public void setSolar(DateInfo solar) {
		this.solar = solar;
	}

	public DateInfo getCyclical() {
		return cyclical;
	}

	public void setCyclical(DateInfo cyclical) {
		this.cyclical = cyclical;
	}

	public String getLunar() {
		return lunar;
	}

	public void setLunar(String lunar) {
		this.lunar = lunar;
	}

	public String getAppropriate() {
		return appropriate;
	}

	public void setAppropriate(String appropriate) {
		this.appropriate = appropriate;
	}

	public String getTaboo() {
		return taboo;
	}

	public void setTaboo(String taboo) {
		this.taboo = taboo;
	}

	public String getFestival() {
		return festival;
	}

	public void setFestival(String festival) {
		this.festival = festival;
	}

	public String getSolarTerm() {
		return solarTerm;
	}

	public void setSolarTerm(String solarTerm) {
		this.solarTerm = solarTerm;
	}

	public String getHuangDiJiYuan() {
		return huangDiJiYuan;
	}

	public void setHuangDiJiYuan(String huangDiJiYuan) {
		this.huangDiJiYuan = huangDiJiYuan;
	}

	public String getShiChen() {
		return shiChen;
	}

	public void setShiChen(String shiChen) {
		this.shiChen = shiChen;
	}

	public String getWuXing() {
		return wuXing;
	}

	public void setWuXing(String wuXing) {
		this.wuXing = wuXing;
	}

	public String getYangGui() {
		return yangGui;
	}

	public void setYangGui(String yangGui) {
		this.yangGui = yangGui;
	}

	public String getShengDoor() {
		return shengDoor;
	}

	public void setShengDoor(String shengDoor) {
		this.shengDoor = shengDoor;
	}

	public String getHuangDao() {
		return huangDao;
	}

	public void setHuangDao(String huangDao) {
		this.huangDao = huangDao;
	}

	public String getPengZhu() {
		return pengZhu;
	}

	public void setPengZhu(String pengZhu) {
		this.pengZhu = pengZhu;
	}

	public String getJianChuShiErShen() {
		return jianChuShiErShen;
	}

	public void setJianChuShiErShen(String jianChuShiErShen) {
		this.jianChuShiErShen = jianChuShiErShen;
	}


	public String getZhiShen() {
		return zhiShen;
	}

	public void setZhiShen(String zhiShen) {
		this.zhiShen = zhiShen;
	}

	public String getTaiShen() {
		return taiShen;
	}

	public void setTaiShen(String taiShen) {
		this.taiShen = taiShen;
	}

	public String getXingXiu() {
		return xingXiu;
	}

	public void setXingXiu(String xingXiu) {
		this.xingXiu = xingXiu;
	}

	public String getXiShen() {
		return xiShen;
	}

	public void setXiShen(String xiShen) {
		this.xiShen = xiShen;
	}

	public String getFuShen() {
		return fuShen;
	}

	public void setFuShen(String fuShen) {
		this.fuShen = fuShen;
	}

	public String getCaiShen() {
		return caiShen;
	}

	public void setCaiShen(String caiShen) {
		this.caiShen = caiShen;
	}

	public String getChongSha() {
		return chongSha;
	}

	public void setChongSha(String chongSha) {
		this.chongSha = chongSha;
	}

	public String getZodiac() {
		return zodiac;
	}

	public void setZodiac(String zodiac) {
		this.zodiac = zodiac;
	}

	public String getXiongShenYiJi() {
		return xiongShenYiJi;
	}

	public void setXiongShenYiJi(String xiongShenYiJi) {
		this.xiongShenYiJi = xiongShenYiJi;
	}

	public String getJiShenYiQu() {
		return jiShenYiQu;
	}

	public void setJiShenYiQu(String jiShenYiQu) {
		this.jiShenYiQu = jiShenYiQu;
	}
}
