/*
 * Serializable row that bundles a title cell, a content cell and a list of type strings, plus a
 * hasTb flag that starts true.
 */
package com.dx168.efsmobile.stock.finance;

import java.io.Serializable;
import java.util.ArrayList;

public class FinanceDetailContentItem implements Serializable {
	private static final long serialVersionUID = 5550734612451826123L;

	private FinanceDetailItem mDetailTitle;
	private FinanceDetailItem mDetailContent;
	private ArrayList<String> mDetailTypeList;
	/**
	 * Stays true unless setHasTb(false) is called.
	 */
	private boolean hasTb = true;

	public FinanceDetailItem getDetailTitle() {
		return mDetailTitle;
	}
	public void setDetailTitle(FinanceDetailItem detailTitle) {
		this.mDetailTitle = detailTitle;
	}

	public FinanceDetailItem getDetailContent() {
		return mDetailContent;
	}
	public void setDetailContent(FinanceDetailItem mDetailContent) {
		this.mDetailContent = mDetailContent;
	}

	/**
	 * Returns the same list instance given to setDetailType, so changes made through either
	 * reference are seen by both.
	 */
	public ArrayList<String> getDetailType() {
		return mDetailTypeList;
	}
	public void setDetailType(ArrayList<String> mDetailType) {
		this.mDetailTypeList = mDetailType;
	}

	public boolean isHasTb() {
		return hasTb;
	}
	public void setHasTb(boolean hasTb) {
		this.hasTb = hasTb;
	}
}
