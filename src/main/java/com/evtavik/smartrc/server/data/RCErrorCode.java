package com.evtavik.smartrc.server.data;

/**
 * 
 * 오류 코드 정의 클래스
 *
 */
public class RCErrorCode
{
	/**
	 * Success is 0 and every error below is a distinct positive number. These are compile-time
	 * constants, so Java copies their values into the classes that use them, and changing a value
	 * needs those classes recompiled.
	 */
	public static final int STATUS_OK = 0; 

    /**
     * HTTP errors use 200 to 212. The common block resumes at 250, so new HTTP codes have room
     * only up to 249.
     */
    public static final int HTTP_ERROR_INVALID_INPUT_PARAMETER = 200;      	//	Invalid HTTP input parameter error
    public static final int HTTP_ERROR_HTTP_ERROR_BY_CLIENT = 201;          //	HTTP Error by client
    public static final int HTTP_ERROR_HTTP_ERROR_BY_SERVER = 202;          //	HTTP Error by server
    public static final int HTTP_ERROR_HTTP_ERROR_ETC = 203;                //	HTTP Error etc.
    public static final int HTTP_ERROR_INVALID_CONTENT_TYPE = 204;          //	Invalid HTTP Content Type
    public static final int HTTP_ERROR_NOT_SUPPORTED_RECEIVE_CONTENT_TYPE = 205;    //	Unsupported Receive Content Type
    public static final int HTTP_ERROR_FAILED_CREATE_HTTP_CLIENT = 206;                //	Failed to create HttpClient
    public static final int HTTP_ERROR_MISSING_CONTENT_TYPE = 207;          //	Missing Content Type 
    public static final int HTTP_ERROR_NOT_SUPPORTED_SEND_CONTENT_TYPE = 208;           //	Unsupported Send Content Type
    public static final int HTTP_ERROR_FAILED_GET_JSON_OBJECT = 209;                   //	Failed to get json object
    public static final int HTTP_ERROR_FAILED_GET_BSON_OBJECT = 210;                   //	Failed to get bson object
    public static final int HTTP_ERROR_FAILED_GET_IMAGE_OBJECT = 211;               //	Failed to get image object
    public static final int HTTP_ERROR_FAILED_GET_HTML_OBJECT = 212;              	//	Failed to get html object
 
   /**
    * 400 and 401 stand alone, one XML code and one AMS code. A new code in either group can take
    * 402 onward without clashing with another block.
    */
   public static final int XML_ERROR_INVALID_START_DOCUMENT = 400;
 
   public static final int AMS_ERROR_FAILED_CREATE_CONTROL_MESSAGE = 401;
 
   /* 
    *  Common Errors
    */
   public static final int COMMON_ERROR_INVALID_INPUT_PARAMETER = 100;       //  Error 100 : Invalid input parameter error
 
   public static final int COMMON_ERROR_FAILED_CREATE_REQUEST_URL = 101;       //  Error 101 : Failed to create request url
 
   public static final int COMMON_ERROR_FAILED_CREATE_BSON_OBJECT = 102;       //  Error 102 : Failed to create bsonObject
 
   public static final int COMMON_ERROR_FAILED_CREATE_JSON_OBJECT = 103;       //  Error 103 : Failed to create jsonObject
 
   public static final int COMMON_ERROR_FAILED_UPZIP = 104;       //  Error 104 : Failed to upzip
 
   public static final int COMMON_ERROR_FAILED_CREATE_XML_OBJECT = 105;       //  Error 105 : Failed to create xmlObject
   
   /**
    * The common errors come in two runs, 100 to 105 and 250 to 254. The gap between them holds the
    * exception codes at 150 and the HTTP codes at 200.
    */
   public static final int COMMON_ERROR_INVALID_FORMAT = 250;					//  Error 250 : Invalid format
   
   public static final int COMMON_ERROR_INVALID_INTERFACE = 251;				//  Error 251 : Invalid interface
   
   public static final int COMMON_ERROR_INVALID_PROTOCOL_VERSION = 252;			//  Error 252 : Invalid protocol version
   
   public static final int COMMON_ERROR_INVALID_VARIABLE = 253;					//  Error 253 : Invalid variable
   
   public static final int COMMON_ERROR_NOT_SUPPORTED_FORMAT = 254;			//  Error 254 : Unsupported format
   
   /* 
    * Exception Errors 
    */
   public static final int EXCEPTION_ERROR_SOCKET_TIMEOUT = 150;       //  Error 150 : SocketTimeoutException
   public static final int EXCEPTION_ERROR_CLIENT_PROTOCOL = 151;       //  Error 151 : ClientProtocolException
   public static final int EXCEPTION_ERROR_IO = 152;       //  Error 152 : IOException
   /**
    * The catch-all 153 sits in the middle of the exception range, and the specific codes continue
    * from 154 to 165. The next free exception code is therefore 166, not 154.
    */
   public static final int EXCEPTION_ERROR_DEFAULT = 153;       //  Error 153 : Exception
   
   /**
    * From here on the exception codes carry no text comment. Each name follows the exception type
    * it reports, in the same way as 150 to 153 above.
    */
   public static final int EXCEPTION_ERROR_JSON = 154;
   
   public static final int EXCEPTION_ERROR_ILLEGALSTATE = 155;
   
   public static final int EXCEPTION_ERROR_BSON = 156;
   
   public static final int EXCEPTION_ERROR_UNSUPPORTED_ENCODING = 157;
   
   public static final int EXCEPTION_ERROR_INDEX_OUT_OF_BOUNDS = 158; 
   
   public static final int EXCEPTION_ERROR_NUMBER_FORMAT = 159;
   
   public static final int EXCEPTION_ERROR_CONNECTION = 160;
   
   public static final int EXCEPTION_ERROR_CONNECTION_TIMEOUT = 161;
   
   public static final int EXCEPTION_ERROR_SOCKET = 162;
   
   public static final int EXCEPTION_ERROR_ILLEGALARGUMENT = 163;
   
   public static final int EXCEPTION_ERROR_INVALID_BSON_OBJECT_CLASS = 164;
   
   public static final int EXCEPTION_ERROR_XML_PARSER = 165;
   /* 
    *  NSXPG Errors
    */
   public static final int NSXPG_ERROR_FAILED_GET_MENU_LIST = 700;                //  Error 700 : Failed to Get Menu List
   
   public static final int NSXPG_ERROR_FAILED_GET_MENU_ITEM = 701;                //  Error 701 : Failed to Get Menu Item
   
   public static final int NSXPG_ERROR_FAILED_GET_COMMAND = 702;                //  Error 702 : Failed to Get Command
  
   public static final int NSXPG_ERROR_FAILED_GET_GRID_LIST = 703;                //  Error 703 : Failed to Get Grid List
    
   /**
    * 704 has the same wording as RVS 602. The two stay separate numbers, so the code alone tells
    * which block failed.
    */
   public static final int NSXPG_ERROR_FAILED_GET_TOTAL_COUNT = 704;                //  Error 704 : Failed to Get Total Count
 
   public static final int NSXPG_ERROR_FAILED_GET_GRID_ITEM = 705;                //  Error 705 : Failed to Get Grid Item
 
   /**
    * 706 has the same wording as NSEPG 366, and 707 below has the same wording as NSEPG 363. Each
    * pair keeps its own number.
    */
   public static final int NSXPG_ERROR_FAILED_GET_VERSION_INFORMATION = 706;                //  Error 706 : Failed to Get Version Information
   
   public static final int NSXPG_ERROR_FAILED_GET_LATEST_VERSION = 707;                //  Error 707 : Failed to Get Latest version
   
   public static final int NSXPG_ERROR_FAILED_GET_GRID_IMAGE = 708;                //  Error 708 : Failed to Get Grid Image
   
   public static final int NSXPG_ERROR_FAILED_GET_CONTENT_INFORMATION = 709;                //  Error 709 : Failed to Get Content Information
    
   public static final int NSXPG_ERROR_FAILED_GET_SERIES2_ITEM = 710;                //  Error 710 : Failed to Get Series2 item
   
   public static final int NSXPG_ERROR_FAILED_GET_EPISODE_ITEM = 711;                //  Error 711 : Failed to Get Episode item
   
   public static final int NSXPG_ERROR_FAILED_GET_LINK_LIST_ITEM = 712;               	//  Error 712 : Failed to Get linkListItem
   
   public static final int NSXPG_ERROR_FAILED_GET_VALUE_LIST = 713;					//  Error 713 : Failed to Get valueList
   
   public static final int NSXPG_ERROR_FAILED_GET_VALUE_LIST_ITEM = 714;			//  Error 714 : Failed to Get valueListItem
   
   public static final int NSXPG_ERROR_FAILED_GET_RELATED_STAFF_ITEMS = 715;		//  Error 715 : Failed to Get relatedStaffItems
   
   public static final int NSXPG_ERROR_FAILED_GET_RELATED_CONTENT_ITEM = 716;		//  Error 716 : Failed to Get relatedContentItem
   
   public static final int NSXPG_ERROR_FAILED_GET_C_INFO_ITEM = 717;				//  Error 717 : Failed to Get cInfoItem
   
   public static final int NSXPG_ERROR_FAILED_GET_STAFF_INFORMATION = 718;			//  Error 718 : Failed to Get Staff Information
      
   public static final int NSXPG_ERROR_FAILED_GET_ROOT_MENU = 719;                 	//  Error 719 : Failed to Get Root Menu
   
   public static final int NSXPG_ERROR_FAILED_GET_POSTER_LIST = 720;               	//  Error 720 : Failed to Get Poster List
   
   public static final int NSXPG_ERROR_FAILED_GET_POSTER_ITEM = 721;               	//  Error 721 : Failed to Get Poster Item
   
   public static final int NSXPG_ERROR_FAILED_GET_CONTENT_ID = 722;                	//  Error 722 : Failed to Get Content ID
  
   /* 
    *  VMS Errors
    */
   public static final int VMS_ERROR_FAILED_GET_UPDATE_FLAG = 800;              // Error 800 : Failed to get update flag
   
   /**
    * VMS codes run from 800 to 804, the highest block in this class.
    */
   public static final int VMS_ERROR_FAILED_GET_RELEASE_NOTE = 801;             // Error 801 : Failed to get release note
    
   public static final int VMS_ERROR_FAILED_GET_SERVER_CONF = 802;             // Error 802 : Failed to get server configuration info.
   
   public static final int VMS_ERROR_FAILED_GET_TSTORE = 803;             // Error 803 : Failed to get t-store info.
   
   public static final int VMS_ERROR_FAILED_GET_UPDATE_URL = 804;             // Error 804 : Failed to get update url
   
   /*
    * RVS Errors
    */
   public static final int RVS_ERROR_INVALID_RESPONSE_NAME = 600;              	//  Error 600 : invalid response Name
   
   /**
    * RVS codes run from 600 to 606. NSPNR takes 650 and 651 below, which limits new RVS codes to
    * 607 through 649.
    */
   public static final int RVS_ERROR_FAILED_GET_COUNT = 601;               	//  Error 601 : Failed to Get Count
   
   public static final int RVS_ERROR_FAILED_GET_TOTAL_COUNT = 602;               	//  Error 602 : Failed to Get Total Count
   
   public static final int RVS_ERROR_INVALID_RESERVATION_LIST_COUNT = 603;              	//  Error 603 : Invalid reservation list count
   
   public static final int RVS_ERROR_FAILED_GET_CONTENTS = 604;               	//  Error 604 : Failed to Get Contents

   public static final int RVS_ERROR_FAILED_GET_RESERVATION_ITEM_LIST = 605;               	//  Error 605 : Failed to Get Reservation item List

   public static final int RVS_ERROR_FAILED_GET_RESERVATION_ITEM = 606;               	//  Error 606 : Failed to Get Reservation item
   
   /* 
    *  NSPNR Errors
    */
   public static final int NSPNR_ERROR_INVALID_ACTION_TYPE = 650;                //  Error 650 : Invalid Action Type
   
   /**
    * 651 has the same wording as NSEPG 354 but is a different number. Callers that test for a
    * time-format error must check each code on its own.
    */
   public static final int NSPNR_ERROR_INVALID_TIME_FORMAT = 651;                //  Error 651 : Invalid Input Time Format
   
   /* 
    *  NSEPG Errors
    */
   public static final int NSEPG_ERROR_FAILED_GET_CHANNEL_ITEM = 350;                //  Error 350 : Failed to Get Channel Item
   
   public static final int NSEPG_ERROR_FAILED_GET_PROGRAM_LIST = 351;                //  Error 351 : Failed to Get Program List
   
   public static final int NSEPG_ERROR_FAILED_GET_PROGRAM_ITEM = 352;                //  Error 352 : Failed to Get Program Item
   
   public static final int NSEPG_ERROR_FAILED_GET_CHANNEL_LIST = 353;                //  Error 353 : Failed to Get Channel List
      
   /**
    * NSEPG codes run without a gap from 350 to 376, so the next free one is 377. 354 rejects the
    * format of a time, and 355 rejects its value.
    */
   public static final int NSEPG_ERROR_INVALID_TIME_FORMAT = 354;             //  Error 354 : Invalid input time format
   
   public static final int NSEPG_ERROR_INVALID_TIME_VALUE = 355;             //  Error 355 : Invalid input time value
   
   public static final int NSEPG_ERROR_FAILED_GET_COMMON_CODE_LIST = 356;             //  Error 356 : Failed to get common code list
   
   public static final int NSEPG_ERROR_FAILED_GET_COMMON_CODE_ITEM = 357;             //  Error 357 : Failed to get common code item
   
   public static final int NSEPG_ERROR_FAILED_GET_BLACK_OUT_CHANNEL_LIST = 358;             //  Error 358 : Failed to get blackout channel list
   
   public static final int NSEPG_ERROR_FAILED_GET_BLACK_OUT_CHANNEL_ITEM = 359;             //  Error 359 : Failed to get blackout channel item
   
   public static final int NSEPG_ERROR_FAILED_GET_BLACK_OUT_PROGRAM_LIST = 360;             //  Error 360 : Failed to get blackout program list
   
   public static final int NSEPG_ERROR_FAILED_GET_BLACK_OUT_PROGRAM_ITEM = 361;             //  Error 361 : Failed to get blackout program item
   
   public static final int NSEPG_ERROR_FAILED_GET_GROUP_CODE = 362;             //  Error 362 : Failed to get group code
   
   public static final int NSEPG_ERROR_FAILED_GET_LATEST_VERSION = 363;             //  Error 363 : Failed to get latest version
   
   public static final int NSEPG_ERROR_FAILED_GET_PACKAGE_TYPE = 364;             	//  Error 364 : Failed to get package type
   
   public static final int NSEPG_ERROR_FAILED_GET_DOWNLOAD_URL = 365;             	//  Error 365 : Failed to get download URL 
   
   public static final int NSEPG_ERROR_FAILED_GET_VERSION_INFORMATION = 366;             //  Error 366 : Failed to get Version Information
   
   public static final int NSEPG_ERROR_FAILED_GET_HOTSPOT_YES_OR_NO = 367;              	//  Error 367 : Failed to get hotspot yes/no
   
   public static final int NSEPG_ERROR_INVALID_HOTSPOT_YES_OR_NO = 368;                //  Error 368 : Invalid hotspot yes/no
   
   public static final int NSEPG_ERROR_FAILED_GET_POC_CODE = 369;             //  Error 369 : Failed to get POC code
   
   public static final int NSEPG_ERROR_FAILED_GET_RATING_CODE = 370;             //  Error 370 : Failed to get rating code
   
   public static final int NSEPG_ERROR_UNSUPPORTED_PACKAGE_TYPE = 371;             //  Error 371 : Unsupported package type
   
   public static final int NSEPG_ERROR_FAILED_GET_CHANNEL_IMAGE = 372;             	//  Error 372 : Failed to get channel image
   
   /**
    * 373 has the same wording as the common 104. This NSEPG code is a separate number, so a
    * failure here does not compare equal to the common one.
    */
   public static final int NSEPG_ERROR_FAILED_UPZIP = 373;             //  Error 373 : Failed to upzip
   
   public static final int NSEPG_ERROR_FAILED_GET_DEFAULT_FILE_PATH = 374;             //  Error 374 : Failed to get default file path
   
   /**
    * The constant name and its text comment do not use the same verb. The name is given as it
    * stands, because callers refer to it by that spelling.
    */
   public static final int NSEPG_ERROR_FAILED_GET_APPNEDS_BSON_OBJECT = 375;             //  Error 375 : Failed to append bson object
   
   public static final int NSEPG_ERROR_FAILED_GET_CHANNEL_RANK = 376; 				//  Error 376 : Failed to get channel rank
}
