/*
 * Public-field record of a clipboard history entry: source type, keyword and source id.
 */
package com.quasalor.ugphone.ui.bean;

public class PasteHistoryBean {
	/**
	 * 粘贴板对象来源类型
	 */
	public int type;
	/**
	 * 粘贴板对象关键字
	 */
	public String keyWord;

	public int sourceId;
}
