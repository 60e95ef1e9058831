/*
 * Nested enums used as typed codes by the server data and utility classes. RCUtils, for example,
 * maps eSELECT_SCOPE, eALLIANCE_CODE and eSERVICE_TYPE to and from server strings. Most of them
 * declare a NONE-style constant first as their default. The ordinal of each constant follows
 * declaration order, so inserting or reordering constants changes ordinal() values for any code
 * that stores or compares them.
 */
package com.evtavik.smartrc.server.data;

public class RCEnumData {

	
	public enum eEventType {
		EVENT_TYPE_NONE, 
		EVENT_TYPE_PLAY, 
		EVENT_TYPE_PLAY_BASE, 
		EVENT_TYPE_STOP, 
		EVENT_TYPE_BUFFERING, 
		EVENT_TYPE_PLAY_80,
		EVENT_TYPE_STOP_AD
	}
	
	public enum eTransType {
		TRANS_TYPE_NONE, 
		TRANS_TYPE_DNP, 
		TRANS_TYPE_RTSP, 
		TRANS_TYPE_HLS
	}
	
	public enum eAppType {
		APP_TYPE_NONE, 
		APP_TYPE_STB, 
		APP_TYPE_MOBILE
	}
	
	
	public enum eUPDATE_FLAG {
		UPDATE_FLAG_NONE, 
		UPDATE_FLAG_FORCE, 
		UPDATE_FLAG_RECOMMEND,
		UPDATE_FLAG_EMERGENCY,
		UPDATE_FLAG_ADVANCE
	}
	
	/**
	 * The longest enum here, so appending new constants at the end keeps the ordinal of every
	 * existing constant unchanged.
	 */
	public enum eDTYPE {
	    NONE, 
	    SECOND_STAGE_LIST,          // 두번째 단계리스트 
	    NEWS,   
	    ONE_STAGE_LIST,             // 첫번째 단계 리스트 
	    HELP,     
	    WATCH_CHANNEL,
	    RESEVATION_CHANNEL,
	    IMAGE_NOTICE_TYPE1,         // 이미지형태 공지 
	    IMAGE_NOTICE_TYPE2,         // 이미지형태 공지
	    LIMIT_WATCH,
	    TOTAL_MENU,
	    SETTING_UPGRADE,
	    SETTING_AUTHENTICATION,
	    PRIVATE_MENU,
	    SETTING_SERVICE,
	    SETTING_INTERNET,
	    SETTING_CHANNEL,
	    DEVICE_INFORMATION,
	    PURCHASE_LIST,
	    PPV_LIST,					// PPV 목록
	    JOY,
	    STAR_PICTURE_BOOK,
	    MY_CHANNEL,
	    REALTIME_LOCAL_BROADCASTING,
	    MENU_POPUP,
	    SYMBOL_IMAGE_POPUP,
	    IPTV,
	    ONLINE_ATTRIBUTE,
	    WATCH_GUIDE,
	    SWITCH_MENU,
	    RECORD_PROGRAM_LIST,        // 녹화 목록
	    SETTING_IPTV,
	    COUPON,
	    VOD_PURCHASE_LIST,          // VOD 구매목록
	    IPTV_PURCHASE_LIST,         // IPTV 구매목록 
	    CHANNEL_EPG,
	    FULL_EPG,					// NORMAL FULL EPG   
	    DUMMY_LIST_TYPE,
	    MOSAIC_TYPE,
	    SHOPPING_GUIDE,
	    USE_TERMS,
	    BIG_IMAGE_TYPE,
	    SORT_BY_STRING,
	    IPTV_BROADCASTING,
	    MY_PAGE,
	    SHOPPING_PURCHASE_LIST,
	    FAVORITE_PRODUCT,			// 관심상품
	    MODIFY_MY_INFORMATION,
	    MENU_TO_SYNOPSIS,          // 메뉴별 시놉시스
		MENU_TO_TEXT_GRID, 			// 메뉴별 폼(텍스트그리드) 
		MENU_TO_IMAGE_GRID,          // 메뉴별 폼(이미지그리드) 
		BEST_PRODUCT,				// 베스트 상품
		TV_SHOPPING,
		IPTV_FOR_SCHOOL,			// 스쿨패키지
		SEARCH, 					//  검색
		RECOMMEND_SYSTEM,
		B2B
	}
	
	public enum eSVSTYLE {
	    NONE, 
	    FOCUS_PICTURE,              // 대형이미지 
	    WOMAM_STYLE,
	    TRAVEL,
	    GAME,                       // 게임이미지  
	    SHOPPING,
	    OPTIONAL_SERVICE,
	    BSTORE,                     // B-store키(메뉴별 폼의) 
	    TV_AND_BRAND,
	    GROUND_WAVE,
	    SUB_ITEM,
	    PROMOTION_MENU,
	    SCHOOL_IPTV	
	}
	
	public enum eCOMMAND {
		NONE, 
		CREATE, 
		MODIFY
	}
	
	public enum eIPTVPACK {
		NONE,
		SUBSCRIPTION,
		UNSUBSCRIPTION
	}
	
	public enum eCALLTYPE {
		NONE,
		XPG_POPUP,
		BROWSE, 
		REALTIME_LOCAL_BROADCASTING, 
		LOCAL_PATH, 
		HTTP, 
		LOCAL_FIXED, 
		CHANNEL_MANAGER, 
		REMOTE_UI_APPLICATION, 
		ACAP, 
		LIVE_BROADCASTING, 
		EXCUTE_JAVA, 
		LUA, 
		TWOWAY_XPG, 
		SMART_REMOCON, 
		SKB_SSAM
	}
	
	/**
	 * Has the same constants as eORDER, but the two are distinct types, so a value of one cannot
	 * be passed where the other is expected without converting it.
	 */
	public enum ORDER {
		NONE, 
		ASC, 
		DESC
	}
	
	/**
	 * A separate type from eSELECT_SCOPE, with a NONE constant and only ALL and PQ scopes.
	 */
	public enum eRES_SELECT_SCOPE {
		RES_SELECT_SCOPE_NONE, 
		RES_SELECT_SCOPE_ALL, 
		RES_SELECT_SCOPE_PQ
	}
	
	public enum eDATA_TYPE {
		NONE, 
		STRING, 
		INTEGER
	}
	
	public enum eCATEGORY {
		NONE, 
		TITLE,
		HITS
	}
	
	public enum eICON_IMAGE {
		ICON_IMAGE_NONE, 
		ICON_IMAGE_UP, 
		ICON_IMAGE_NEW
	}
	
	public enum eGROUP_CODE {
		NONE, 
		RATING,
		CHANNEL_GENRE,
		PROGRAM_GENRE,
		BLACK_OUT
	}
	
	/**
	 * Has no NONE constant; RCUtils.getAllianceCode uses ALLIANCE_CODE_BTV as its fallback for
	 * empty or unknown input.
	 */
	public enum eALLIANCE_CODE {
		ALLIANCE_CODE_BTV, 
		ALLIANCE_CODE_POOQ
	};
	
	public enum eSERVICE_POC_CODE {
		SERVICE_POC_CODE_NONE, 
		SERVICE_POC_CODE_NSCREEN, 
		SERVICE_POC_CODE_STB, 
		SERVICE_POC_CODE_MOBILE, 
		SERVICE_POC_CODE_ETC	
	};
	
	/**
	 * In getAllianceServiceStatus, IPTV selects the EPG status setter and VOD the XPG one; NONE
	 * leaves ServerGlobal untouched.
	 */
	public enum eSERVICE_TYPE {
		NONE, 
		VOD, 
		IPTV
	};
	
	/**
	 * getSelectScope turns these into "BTVM", "PQ" and "ALL" in that order; there is no NONE
	 * constant.
	 */
	public enum eSELECT_SCOPE {
		SELECT_SCOPE_BTVM,
		SELECT_SCOPE_POOQ,
		SELECT_SCOPE_ALL
	};
	
	public enum eRATING_CODE {
		NONE, 
		ALL, 
		PG13, 
		R, 
		NR, 
		AGE12, 
		AGE15, 
		AGE19
	};
	
	public enum eACTION_TYPE {
		ACTION_TYPE_NONE,		
		ACTION_TYPE_RECEIVE,	
		ACTION_TYPE_CLOSE, 
		ACTION_TYPE_VIEW
	};
	
	public enum eORDER {
		NONE, 
		ASC, 
		DESC
	};
	
	public enum eRVS_SORT {
		NONE, 
		START_TIME, 
		RESERVED_DATE
	};

}
