/*
 * Builds two navigation-log payloads and sends them: one carries device and session identifiers
 * (pcid, stb_id, stb_mac, session_id, client_ip), and the other carries only gaid. Both are seeded
 * from the MenuNaviData singleton when the builder is created, and their time fields are derived
 * from the builder's creation time. Chained setters write most values into both payloads and
 * return the builder; setActionBody and mergeMemberFieldsExceptNull touch only the first. send()
 * enqueues the two payloads to separate URLs with shared headers. jsonObjectCommonData is an
 * independent read that builds its JSON straight from the singleton.
 */
package com.evtavik.smartrc.log

import android.os.Build
import com.google.gson.JsonObject
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.data.RCURL
import com.evtavik.smartrc.server.mnlog.MNLogService
import com.evtavik.smartrc.server.mnlog.RespLog
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 실명, 비실명 NaviLog 항목을 구성하고 전송하는 빌더.
 */
class MenuNaviBuilder() {
    // 실명, 비실명 둘다 먼저 생성해 놓음.
    private val menuNaviItem = MenuNaviItem(true)
    /**
     * The two items are filled in separately, so a field present on only one side stays only there
     * unless a setter writes both.
     */
    private val menuNaviItemNonRealName = MenuNaviItem(false)

    // 해당 빌더를 생성 할때 그 기준이 되는 시간.
    private val creationTime = System.currentTimeMillis()

    // device point 여부를 판별하는 용도의 flag
    var devPointFlag = false

    init {
        AppLog.info(LOGD, "MenuNaviBuilder()")
        // init 기본 정보들 세팅
        try {
            // This init block must stay below the creationTime declaration, because Kotlin runs
            // initializers in order and an earlier placement would read creationTime as 0. The
            // time is copied once here, while the getters recompute it on every access.
            menuNaviItem.device_base_time = deviceBasedTime
            menuNaviItemNonRealName.device_base_time = deviceBasedTimeForNonRealName

            menuNaviItem.service_name =
                MenuNaviData.getInstance().newLogServiceName
            menuNaviItemNonRealName.service_name =
                MenuNaviData.getInstance().newLogServiceNameNonRealName

            menuNaviItem.pcid = MenuNaviData.getInstance().pcid
            menuNaviItem.stb_id = MenuNaviData.getInstance().stbId
            menuNaviItem.stb_mac = MenuNaviData.getInstance().stbMac
            menuNaviItem.session_id = MenuNaviData.getInstance().sessionId

            menuNaviItemNonRealName.gaid = MenuNaviData.getInstance().gaid

            menuNaviItem.client_ip = MenuNaviData.getInstance().clientIp
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 빌더 생성 시간(creationTime)을 기준으로 현재 시간을 리턴한다.
     */
    private val deviceBasedTime: String
        get() = MenuNaviData.getInstance().getCurrentTime(creationTime)

    /**
     * This is the same creation-time basis as deviceBasedTime, but it is formatted through the
     * non-real-name variant used for the second payload.
     */
    private val deviceBasedTimeForNonRealName: String
        get() = MenuNaviData.getInstance().getCurrentTimeForNonRealName(creationTime)

    /**
     * getActionBody
     *
     * @return MenuNaviEmptyItem
     */
    val actionBody: MenuNaviEmptyItem
        get() = menuNaviItem.action_body

    /**
     * getContentsBody
     *
     * @return MenuNaviEmptyItem
     */
    val contentsBody: MenuNaviEmptyItem
        get() = menuNaviItem.contents_body

    /**
     * getRace
     *
     * @return MenuNaviEmptyItem
     */
    val race: MenuNaviEmptyItem
        get() = menuNaviItem.race

    /**
     * The property returns a new object on every access and reads only the singleton. Values given
     * to this builder's setters never appear in it.
     */
    val jsonObjectCommonData: JsonObject
        get() {
            val jsonObjectCommonData = JsonObject()
            val instance: MenuNaviData = MenuNaviData.getInstance()
            try {
                jsonObjectCommonData.addProperty("log_type", instance.convertNullToBlack(instance.logType))
                jsonObjectCommonData.addProperty("pcid", instance.pcid)
                jsonObjectCommonData.addProperty("stb_id", instance.stbId)
                jsonObjectCommonData.addProperty("stb_mac", instance.stbMac)
                jsonObjectCommonData.addProperty("session_id", instance.sessionId)
                jsonObjectCommonData.addProperty("app_release_version", "4.7.1")
                jsonObjectCommonData.addProperty("os_name", instance.osNameValue)
                jsonObjectCommonData.addProperty("os_version", Build.VERSION.RELEASE)
                jsonObjectCommonData.addProperty("device_model", instance.convertNullToBlack(instance.deviceModel))
                jsonObjectCommonData.addProperty("manufacturer", instance.convertNullToBlack(instance.manufacturer))
                jsonObjectCommonData.addProperty("gaid", instance.gaid)
                // Casting null to String? selects Gson's String overload, which stores the key
                // with a JSON null value rather than leaving it out.
                jsonObjectCommonData.addProperty("idfa", null as String?)
                jsonObjectCommonData.addProperty("client_ip", instance.clientIp)
                jsonObjectCommonData.addProperty("pi_url", RCURL.CONFIG_NAVILOG_SERVER_URL)
                jsonObjectCommonData.addProperty("npi_url", RCURL.CONFIG_NAVILOG_NPI_SERVER_URL)
                jsonObjectCommonData.addProperty("app_build_version", Utils2.getAppVersionCode().toString())
            } catch (e: java.lang.Exception) {
                // After an exception the object is still returned, holding only the properties
                // added before the failing line.
                AppLog.info(LOGD, "getJsonObjectCommonData exception, e : $e")
            }
            return jsonObjectCommonData
        }

    /**
     * A null argument changes nothing and returns the builder. Only the first payload's member is
     * affected; the gaid-only payload never receives member data.
     */
    fun mergeMemberFieldsExceptNull(memberItem: MenuNaviMemberItem?): MenuNaviBuilder {
        if (memberItem == null) {
            return this
        }

        // member 상태 파악.
        val member = menuNaviItem.member
        // 1) 아직 member 값이 set되지 않은 경우 => 현재 값을 그대로 적용
        if (member !is MenuNaviMemberItem) {
            // The caller's object is stored by reference, so a later merge writes its non-null
            // values into that same instance.
            menuNaviItem.member = memberItem
            // 2) 이미 set된 member값이 존재하는 경우 => null이 아닌 값만 merge 처리.
        } else {
            // For example, with an existing nickname "a" and gender "M", an incoming nickname of
            // null and gender "F" produce nickname "a" and gender "F".
            if (memberItem.nickname != null) {
                member.nickname = memberItem.nickname
            }
            if (memberItem.birthyear != null) {
                member.birthyear = memberItem.birthyear
            }
            if (memberItem.gender != null) {
                member.gender = memberItem.gender
            }
            if (memberItem.pairing != null) {
                member.pairing = memberItem.pairing
            }
            if (memberItem.profile_id != null) {
                member.profile_id = memberItem.profile_id
            }
        }
        return this
    }

    /**
     * 내부적으로 생성되고 유지되고 있는 MenuNaviItem 객체를 기반으로 실제 log를 전송함.
     */
    fun send() {
        AppLog.info(LOGD, "send()")

        // Device point 인 경우 전송하지 않음
        if (devPointFlag) {
            AppLog.info(LOGD, "send() TODO...")
            return
        }

        val mnlogService = RestApi.mnlogService

        // setting : Retrofit2 callback //
        val headers = MNLogService.getRequestHeaderMap()
        // One callback instance serves both requests and ignores both success and failure, so a
        // lost log is neither reported nor retried.
        val callback: Callback<RespLog?> = object : Callback<RespLog?> {
            override fun onResponse(call: Call<RespLog?>, response: Response<RespLog?>) {}
            override fun onFailure(call: Call<RespLog?>, t: Throwable) {}
        }

        // 1) 실명 전송
        mnlogService.requestNavigationLog(MNLogService.requestUrl, headers, menuNaviItem)
            .enqueue(callback)

        // 2) 비실명 전송
        mnlogService.requestNavigationLog(
            MNLogService.npiRequestUrl,
            headers,
            menuNaviItemNonRealName
        ).enqueue(callback)
    }

    /**
     * The same list instance goes into both payloads, so changing the list afterwards changes
     * both.
     */
    fun setAbTest(abTest: ArrayList<MenuNaviAbTestItem>?): MenuNaviBuilder {
        menuNaviItem.ab_test = abTest
        menuNaviItemNonRealName.ab_test = abTest
        return this
    }

    /**
     * Unlike most setters, this one writes only the first payload, so the gaid-only log has no
     * action body.
     */
    fun setActionBody(actionBody: MenuNaviActionBodyItem?): MenuNaviBuilder {
        menuNaviItem.action_body = actionBody
        return this
    }

    /**
     * A null action leaves any earlier value in place, whereas setters such as setDeepLink
     * overwrite with null.
     */
    fun setActionId(action: String?): MenuNaviBuilder {
        if (action != null) {
            menuNaviItem.action_id = action
            menuNaviItemNonRealName.action_id = action
        }
        return this
    }

    /**
     * One contents object is shared by both payloads, so a mutation through either one appears in
     * both.
     */
    fun setContentsBody(contentsBody: MenuNaviContentsBodyItem?): MenuNaviBuilder {
        menuNaviItem.contents_body = contentsBody
        menuNaviItemNonRealName.contents_body = contentsBody
        return this
    }

    fun setDeepLink(deepLink: String?): MenuNaviBuilder {
        menuNaviItem.deep_link = deepLink
        menuNaviItemNonRealName.deep_link = deepLink
        return this
    }

    fun setEdid(edid: String?): MenuNaviBuilder {
        menuNaviItem.edid = edid
        menuNaviItemNonRealName.edid = edid
        return this
    }

    fun setMenuId(menuId: String?): MenuNaviBuilder {
        menuNaviItem.menu_id = menuId
        menuNaviItemNonRealName.menu_id = menuId
        return this
    }

    fun setNuguVoiceText(nuguVoiceText: String?): MenuNaviBuilder {
        menuNaviItem.nugu_voice_text = nuguVoiceText
        menuNaviItemNonRealName.nugu_voice_text = nuguVoiceText
        return this
    }

    /**
     * A null page is ignored, so an earlier page_id survives.
     */
    fun setPageId(page: String?): MenuNaviBuilder {
        if (page != null) {
            menuNaviItem.page_id = page
            menuNaviItemNonRealName.page_id = page
        }
        return this
    }

    fun setPagePath(pagePath: String?): MenuNaviBuilder {
        menuNaviItem.page_path = pagePath
        menuNaviItemNonRealName.page_path = pagePath
        return this
    }

    fun setRace(race: MenuNaviRaceItem?): MenuNaviBuilder {
        // A null race becomes an empty MenuNaviRaceItem. Each payload gets its own new instance,
        // but a non-null race is shared by both.
        menuNaviItem.race = race ?: MenuNaviRaceItem()
        menuNaviItemNonRealName.race = race ?: MenuNaviRaceItem()
        return this
    }

    fun setRcuKey(rcuKey: String?): MenuNaviBuilder {
        menuNaviItem.rcu_key = rcuKey
        menuNaviItemNonRealName.rcu_key = rcuKey
        return this
    }

    /**
     * Passing null clears remote_control in both payloads.
     */
    fun setRemoteControl(remoteControl: MenuNaviRemoteControlItem?): MenuNaviBuilder {
        menuNaviItem.remote_control = remoteControl
        menuNaviItemNonRealName.remote_control = remoteControl
        return this
    }

    fun setThirdPartyApp(thirdPartyApp: String?): MenuNaviBuilder {
        menuNaviItem.thirdparty_app = thirdPartyApp
        menuNaviItemNonRealName.thirdparty_app = thirdPartyApp
        return this
    }

    fun setUrl(url: String?): MenuNaviBuilder {
        menuNaviItem.url = url
        menuNaviItemNonRealName.url = url
        return this
    }

    fun setVodWatchType(vodWatchType: String?): MenuNaviBuilder {
        // A null value is skipped, as in setActionId and setPageId, so an earlier watch type is
        // kept.
        if (vodWatchType != null) {
            menuNaviItem.vod_watch_type = vodWatchType
            menuNaviItemNonRealName.vod_watch_type = vodWatchType
        }
        return this
    }

    companion object {
        /**
         * This tag labels every AppLog line written by this class.
         */
        private const val LOGD = "MenuNaviBuilder"
    }
}
