/*
 * Bundles a title, its description and two numbered title and content pairs as a serializable bean
 * filled by setters. transTitle1 goes with transContent1 and transTitle2 with transContent2, but
 * the class does not require both members of a pair to be set.
 */
package com.bellerio.bean;

import java.io.Serializable;

public class HuangliTrans implements Serializable{
	private String title;
	private String transTitle1;
	private String transTitle2;
	private String transContent1;
	private String transContent2;
	private String titleDesc;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitleDesc() {
		return titleDesc;
	}

	public void setTitleDesc(String titleDesc) {
		this.titleDesc = titleDesc;
	}

	public String getTransTitle1() {
		return transTitle1;
	}

	public void setTransTitle1(String transTitle1) {
		this.transTitle1 = transTitle1;
	}

	public String getTransTitle2() {
		return transTitle2;
	}

	public void setTransTitle2(String transTitle2) {
		this.transTitle2 = transTitle2;
	}

	public String getTransContent1() {
		return transContent1;
	}

	public void setTransContent1(String transContent1) {
		this.transContent1 = transContent1;
	}

	public String getTransContent2() {
		return transContent2;
	}

	public void setTransContent2(String transContent2) {
		this.transContent2 = transContent2;
	}
}
