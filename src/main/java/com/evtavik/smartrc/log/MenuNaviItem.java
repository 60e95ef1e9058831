/*
 * Holds one menu-navigation log record as a flat set of fields, all filled by a single
 * constructor. The constructor first gives every field an empty string, null or an empty item. It
 * then overwrites the app, OS and device fields from the MenuNaviData singleton and the build.
 * Finally it attaches a member block built from NPSManager pairing state and ProfileManager
 * profile state. The enable flag decides which device-identity and session fields start as empty
 * strings and which start as null.
 */
package com.evtavik.smartrc.log;

import android.os.Build;

import com.evtavik.smartrc.server.npsv5.NPSManager;
import com.evtavik.smartrc.server.profile.ProfileManager;
import com.evtavik.smartrc.util.Utils2;

import java.util.ArrayList;

public class MenuNaviItem {
    String service_name; // 서비스명
    String device_base_time; // 디바이스 시간
    String server_received_time; // 서버 수신 시간
    String log_type;
    String poc_type;
    String page_id; // 로그분석 시 필요한 고유값
    String menu_id; // 메뉴 이동시마다 달라지는 unique 값
    String page_path; // 로그 분석시 필요한 page 경로값
    String action_id;
    MenuNaviEmptyItem action_body;
    MenuNaviEmptyItem race;
    String vod_watch_type; // VOD 타입
    MenuNaviEmptyItem contents_body;
    String stb_onead_id;
    String pcid;
    String stb_id;
    String stb_mac;
    String session_id; // app 실행시마다 랜덤한 unique 키
    String page_type; // 메뉴 그룹
    String app_release_version; // 앱 버전
    String web_page_version;
    String os_name;
    String os_version; // OS 버전
    String browser_name;
    String browser_version;
    String stb_fw_version; // STB 버전
    String device_model; // 모델명
    String manufacturer; // 폰 제조사
    String edid; // HDMI 연결시 단말과 tv의 정보를 수신하여 얻어야 하는 데이타
    String deep_link; // navigate_to할 deep link 값
    String thirdparty_app; // 제 3자 앱에서 jmp_run 실행 시 해당 app명
    String rcu_key; // 호출한 버튼명
    String nugu_voice_text; // Voice Query
    ArrayList<MenuNaviAbTestItem> ab_test;
    MenuNaviRemoteControlItem remote_control;
    String gaid;
    String idfa; // 광고 식별자
    String url;
    String client_ip;
    String app_build_version; // Version Code
    MenuNaviEmptyItem member; // pairing, nickname, profile_id, gender, birthyear

    /**
     * Per-event fields are left unfilled here: page_id and action_id stay empty strings, and
     * menu_id and page_path stay null.
     */
    public MenuNaviItem(boolean enable) {
        service_name = "";
        device_base_time = "";
        server_received_time = null;
        log_type = "";
        poc_type = "";
        page_id = "";
        menu_id = null;
        page_path = null;
        action_id = "";
        action_body = null;
        race = null;
        vod_watch_type = "";
        contents_body = new MenuNaviEmptyItem();
        stb_onead_id = null;

        // When enable is true, pcid, stb_id, stb_mac, session_id, url and client_ip become empty
        // strings, action_body becomes an empty item, and gaid and idfa stay null; when false,
        // each of these takes the opposite choice.
        if (enable) {
            pcid = "";
            stb_id = "";
            stb_mac = "";
            session_id = "";
            gaid = null;
            idfa = null;
            url = "";
            client_ip = "";
            action_body = new MenuNaviEmptyItem();
        } else {
            pcid = null;
            stb_id = null;
            stb_mac = null;
            session_id = null;
            gaid = "";
            idfa = "";
            url = null;
            client_ip = null;
            action_body = null;
        }

        page_type = "";
        app_release_version = "";
        web_page_version = "";
        stb_fw_version = null;
        os_name = "";
        os_version = "";
        browser_name = "";
        browser_version = "";
        device_model = "";
        manufacturer = "";

        edid = null;
        deep_link = null;
        thirdparty_app = null;
        rcu_key = null;
        nugu_voice_text = null;

        ab_test = null;
        remote_control = null;

        app_build_version = "";
        member = null;

        // race always ends as an empty item, so it is never null after construction despite the
        // earlier null assignment.
        race = new MenuNaviEmptyItem();

        // The values read below replace the empty defaults set above, so those defaults survive
        // only for untouched fields such as browser_name and browser_version.
        MenuNaviData menuNaviData = MenuNaviData.getInstance();

        log_type = menuNaviData.getLogType();
        poc_type = menuNaviData.getNewLogPocType();
        page_type = menuNaviData.getPageTypeValue();
        app_release_version = "4.7.1";
        web_page_version = menuNaviData.getWebPageVersion();
        os_name = menuNaviData.getOsNameValue();
        // os_version comes from the running Android release string, not from MenuNaviData.
        os_version = Build.VERSION.RELEASE;
        device_model = menuNaviData.getDeviceModel();
        manufacturer = menuNaviData.getManufacturer();
        // The numeric version code is stored as its decimal string.
        app_build_version = String.valueOf(Utils2.getAppVersionCode());

        // member is always a fresh non-null object, but its fields stay null unless a check below
        // fills them.
        MenuNaviMemberItem memberItem = new MenuNaviMemberItem();

        // Pairing and profile are checked independently: a paired device fills nickname,
        // birthyear, gender and pairing, and a connected profile fills profile_id, so either, both
        // or neither may be set.
        if(NPSManager.INSTANCE.isPaired()){
            memberItem.nickname = NPSManager.INSTANCE.getUserNameAfterPairing();
            memberItem.birthyear = NPSManager.INSTANCE.getUserBirthString();
            memberItem.gender = NPSManager.INSTANCE.getUserGenderString();
            memberItem.pairing = NPSManager.INSTANCE.getPairingId();
        }

        if(ProfileManager.INSTANCE.isProfileConnected()){
            memberItem.profile_id = ProfileManager.INSTANCE.getProfileId();
        }

        member = memberItem;
    }
}
