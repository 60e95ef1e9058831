package com.evtavik.smartrc.constants;

/**
 * DEFAULT is what PopupData.getButtonType returns when no type was set.
 */
public enum PopupButtonType{
	/**
	 * default value
	 */
	DEFAULT,
	/**
	 * 타이틀 없는 2개버튼
	 */
	NOTITLE_2_BTN,
	/**
	 * 타이틀 없는 1개버튼
	 */
	NOTITLE_1_BTN,
	/**
	 * 타이틀 있는 2개버튼
	 */
	TITLE_2_BTN,
	/**
	 * 타이틀 있는 1개버튼
	 */
	TITLE_1_BTN,
	/**
	 * 버튼없음
	 */
	TITLE_NOBTN
}
