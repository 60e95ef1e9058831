/*
 * Carries one action or push entry as public, serializable fields. Two static switch tables map
 * the numeric actionType and pushType codes to label strings, and getActionLabel and getPushLabel
 * apply them to this object's own fields. isPushEnabled tests the push code directly.
 */
package com.evtavik.smartrc.constants;

import java.io.Serializable;

public class ActionInfo implements Serializable {

	private static final long serialVersionUID = 1618459925935924228L;
	public int menuId;
	public String packageName;
	public String tag;
	public String actionName;
	public String actionUrl;
	public int pageNo;
	public int pushType;
	public int sortOrder;
	public int actionType;
	public String parameter;
	public String linkUrl;
	public String token;
	public String title;
	public String subtitle;
	public String imageUrl;
	public String notice;
	public long timestamp;
	public boolean enabled;
	public String message;
	public String detail;
	public String extraData;
	
	public String getActionLabel() {
		return actionTypeLabel(actionType);
	}
	
	public String getPushLabel() {
		return pushTypeLabel(pushType);
	}
	
	public boolean isPushEnabled(){
		// Push types 0, 4 and 5 (labelled market, inform and kids market) count as disabled; any
		// other value counts as enabled, including codes with no label.
		if(pushType == 0 || pushType == 5 || pushType == 4) return false;
		else return true;
	}
	
	public static String actionTypeLabel(int actionType) {
		// Several codes share one label: 1, 2 and 4 all give B1.WEBINAPP, 6 and 8 give B4.MENU,
		// and 3 and 9 give B2.SYNOP. An unlisted code returns an empty string.
		switch (actionType) {
		case 1:
		case 2:
		case 4:
			return "B1.WEBINAPP";
		case 5:
			return "B3.WEB";
		case 6:
		case 8:
			return "B4.MENU";
		case 7:
			return "B5.CONTENT";
		case 10:
			return "B6.SEASON";
		case 11:
			return "B7.MONTH";
		case 12:
			return "B8.RESERVATION";
		case 13:
			return "B9.POINT";
		case 14:
			return "B10.COUPON";
		case 15:
			return "B11.NEWBPOINT";
		case 3: //synopsis
		case 9:
			return "B2.SYNOP";
		default:
			return "";

		}

	}

	public static String pushTypeLabel(int pushType) {
		// Codes 0 to 5 each map to one label; any other value returns an empty string.
		switch (pushType) {
		case 0:
			return "A1.market";
		case 1:
			return "A2.content";
		case 2:
			return "A3.reservation";
		case 3:
			return "A4.service";
		case 4:
			return "A5.inform";
		case 5:
			return "A6.market_kids";
		default:
			return "";

		}
	}
}
