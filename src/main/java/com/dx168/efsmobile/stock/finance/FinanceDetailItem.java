/*
 * Serializable cell holding display text, an integer type code, and a separate string exposed
 * through getZdf and setZdf.
 */
package com.dx168.efsmobile.stock.finance;

import java.io.Serializable;

public class FinanceDetailItem implements Serializable {
	private static final long serialVersionUID = -5301847282475863842L;
	
	private String mTitle;		//内容
    /**
     * Stays 0 until setTitleType is called.
     */
    private int mTitleType;
    private String mZDF;
    
	public String getTitle() {
		return mTitle;
	}
	/**
	 * 设置内容
	 * @param title 内容  
	 */
	public void setTitle(String title) {
		this.mTitle = title;
	}
	public int getTitleType() {
		return mTitleType;
	}
	public void setTitleType(int titleType) {
		this.mTitleType = titleType;
	}

	public String getZdf() {
		return mZDF;
	}
	public void setZdf(String zdf) {
		this.mZDF = zdf;
	}
}
