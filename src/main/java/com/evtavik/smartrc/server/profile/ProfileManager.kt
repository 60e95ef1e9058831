/*
 * Keeps the current viewing profile in memory and wraps every profile REST call made by the app.
 * Each request method builds the common header from ProfileService, fills a request body or query
 * map, and queues the call with the inherited enqueueCancelable. Each call gets its own callback
 * object, which receives the caller's IProfileCallback. When no profile id is passed, a method
 * falls back to the id cached in shared preferences under TYPE_STRING_PROFILE_ID, which
 * saveMyProfile writes from the in-memory profile. The getters derive their answers from that
 * profile, from NPSManager's pairing state and from TidManager's user info. initProfile is the
 * startup entry that decides which request loads the profile.
 */
package com.evtavik.smartrc.server.profile

import android.content.Context
import com.evtavik.smartrc.R
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.global.TidManager
import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.profile.lms.LmsService
import com.evtavik.smartrc.util.AgreementPrefs
import com.evtavik.smartrc.util.AppLog.debug
import com.evtavik.smartrc.util.AppLog.info
import com.evtavik.smartrc.util.SharedPrefUtil
import java.net.URLEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * As a Kotlin object, its fields are a single instance for the whole process: myProfile, the popup
 * flag and the default STB profile id are read and written by every caller.
 */
object ProfileManager : CancelableCallManager(){
    private const val TAG = "ProfileManager"

    //프로파일 추가 생성 갯수가 초과되었습니다.
    const val PROFILE_CREATE_MAX_COUNT = "9930"

    //이미 S60 정보가 PROFILE 정보와 매핑되었습니다.
    const val ALREADY_MAPPING_CI_OTHER_PORIFLE = "9935"

    //이미 S60 Profile 등록 이력이 있어 연결할 수 없습니다.
    private const val ALREADY_MAPPING_RESULT_CODE = "9937"

    //이미 매핑된 TID 정보가 있습니다.
    const val ALREADY_MAPPING_T_ID = "9961"

    //T ID 알림수신동의정보가 이전 프로파일 데이터와 일치하지 않음
    const val NOT_MATCH_CI = "9959"

    //이미 TID 정보가 PROFILE 정보와 매핑되었습니다.
    const val ALREADY_T_ID_MAPPING_PROFILE = "9957"

    //T ID 알림수신동의정보가 이전 프로파일 데이터와 일치하지 않음
    const val NOT_MATCH_T_ID_CI = "9955"

    //동일 닉네임의 프로파일은 사용할 수 없습니다.
    const val STB_NICKNAME_DUPLICATE = "9928"

    /**
     * Starts as true, so the popup counts as already shown until
     * getProfileDataFromSharedPreference replaces it with the stored flag, or with false when
     * nothing is stored.
     */
    private var isAlreadyShownPushAgreementPopup = true
    /**
     * Held only in memory and set through setDefaultStbProfileId; getDefaultStbProfileId hides it
     * while no STB is paired.
     */
    private var defaultStbProfileId: String = ""

    /**
     * Current profile; being private, only saveMyProfile assigns it, and the getters below return
     * null, false or an empty value while it is null.
     */
    private var myProfile: DtoProfile? = null

    /**
     * Queues the unmapping request keyed by this device's id with option "D"; a null device id is
     * sent as an empty string.
     */
    fun deleteMappingProfileByDeviceId(callback: IProfileCallback? = null) {
        debug(TAG, "deleteMappingProfileByDeviceId()")

        val header = ProfileService.getRequestCommonHeaderMap()
        var body: ProfileService.DeleteMappingByPairIdBody? = null
        body = ProfileService.DeleteMappingByPairIdBody()
        body.optionKey = "D"
        body.deviceId = Global.getDeviceId2() ?: ""

        enqueueCancelable(RestApi.profileService.requestDeleteMappingByPairId(headerMap = header, body = body), DeleteMappingProfileByDeviceIdCallback(callback), false)
    }

    /**
     * Uses the same endpoint as deleteMappingProfileByDeviceId, but keyed by profile id with
     * option "F". The callback receives requestProfileId as given, possibly null, not the resolved
     * id; most methods below follow this pattern.
     */
    fun deleteMappingProfileByProfileId(callback: IProfileCallback? = null, requestProfileId: String? = null) {
        debug(TAG, "deleteMappingProfileByProfileId()")

        val header = ProfileService.getRequestCommonHeaderMap()
        var body: ProfileService.DeleteMappingByPairIdBody? = null
        body = ProfileService.DeleteMappingByPairIdBody()
        body.optionKey = "F"
        // An explicit requestProfileId wins; otherwise the cached id is read. Global.instance!!
        // throws NullPointerException if the global instance is not set, and the nullable cast
        // accepts a missing value.
        body.profileId = requestProfileId ?: SharedPrefUtil.getValue(Global.instance!!, "TYPE_STRING_PROFILE_ID") as String?

        enqueueCancelable(RestApi.profileService.requestDeleteMappingByPairId(headerMap = header, body = body), DeleteMappingProfileByProfileIdCallback(requestProfileId, callback), false)
    }

    /**
     * Sends the given profile id together with NPSManager's current stbId; no cached-id fallback
     * applies here because profileId is required.
     */
    fun changeOwnerStbProfile(profileId: String, callback: IProfileCallback? = null) {
        debug(TAG, "changeOwnerStbProfile()")

        val header = ProfileService.getRequestCommonHeaderMap()
        var body: ProfileService.ChangeProfileOwnerStbBody? = null
        body = ProfileService.ChangeProfileOwnerStbBody()
        body.stbId = NPSManager.stbId
        body.profileId = profileId

        enqueueCancelable(RestApi.profileService.requestChangeProfileOwnerStb(headerMap = header, body = body), ChangeOwnerStbProfileCallback(callback), false)
    }

    /**
     * Profile side of the TID match used by getSnsId, getSnsName and getSnsMaskingName.
     */
    private fun getProfileSnsSubCode(): String? {
        debug(TAG, "getProfileSnsSubCode(): ${myProfile?.sns_sub_code}")
        return myProfile?.sns_sub_code
    }

    /**
     * isLock is not put in the request body; it only reaches the callback together with
     * requestProfileId. The phone number goes through getHypenPhoneNumber, so the default empty
     * number, or any number it cannot format, is sent as an empty string.
     */
    fun changeProfileLockProperty(isLock: Boolean, phoneNumber: String = "", password: String = "", callback: IProfileCallback? = null, requestProfileId: String? = null) {
        debug(TAG, "changeProfileLockProperty()")

        val header = ProfileService.getRequestCommonHeaderMap()
        var body: ProfileService.ChangeProfileLockAndPasswordBody? = null
        body = ProfileService.ChangeProfileLockAndPasswordBody()
        body.profileId = requestProfileId ?: SharedPrefUtil.getValue(Global.instance!!, "TYPE_STRING_PROFILE_ID") as String?
        body.lockCellNum = getHypenPhoneNumber(phoneNumber) ?: ""
        body.lockPassword = password

        enqueueCancelable(RestApi.profileService.requestChangeProfileLockAndPassword(headerMap = header, body = body), ChangeProfileLockPropertyCallback(isLock, requestProfileId, callback), false)
    }

    /**
     * Renames the profile and sets its image type code in one request.
     */
    fun changeProfileNameImage(name: String, imageCode: String, callback: IProfileCallback? = null, requestProfileId: String? = null) {
        debug(TAG, "changeProfileNameImage()")

        val header = ProfileService.getRequestCommonHeaderMap()
        var body: ProfileService.ChangeProfileNameImageBody? = null
        body = ProfileService.ChangeProfileNameImageBody()
        body.profileId = requestProfileId ?: SharedPrefUtil.getValue(Global.instance!!, "TYPE_STRING_PROFILE_ID") as String?
        body.profileName = name
        body.profileImgType = imageCode

        enqueueCancelable(RestApi.profileService.requestChangeProfileNameImage(headerMap = header, body = body), ChangeProfileNameImageCallback(requestProfileId, callback), false)
    }

    /**
     * The boolean is sent as "Y" or "N" and is also handed unchanged to the callback.
     */
    fun changeProfilePurchaseAuth(isPurchaseAuth: Boolean, callback: IProfileCallback? = null, requestProfileId: String? = null) {
        debug(TAG, "changeProfilePurchaseAuth()")

        val header = ProfileService.getRequestCommonHeaderMap()
        var body: ProfileService.ChangeProfilePurchaseAuthYNBody? = null
        body = ProfileService.ChangeProfilePurchaseAuthYNBody()
        body.profileId = requestProfileId ?: SharedPrefUtil.getValue(Global.instance!!, "TYPE_STRING_PROFILE_ID") as String?
        body.purcAuthYn = if (isPurchaseAuth) "Y" else "N"

        enqueueCancelable(RestApi.profileService.requestChangeProfilePurchaseAuthYN(headerMap = header, body = body), ChangeProfilePurchaseAuthCallback(isPurchaseAuth, requestProfileId, callback), false)
    }

    /**
     * watchAge is sent unchanged as the watch level code; saveMyProfile later stores that code as
     * an Int.
     */
    fun changeProfileWatchAge(watchAge: String, callback: IProfileCallback? = null, requestProfileId: String? = null) {
        debug(TAG, "changeProfileWatchAge()")

        val header = ProfileService.getRequestCommonHeaderMap()
        var body: ProfileService.ChangeProfileRestirctWatchAgeBody? = null
        body = ProfileService.ChangeProfileRestirctWatchAgeBody()
        body.profileId = requestProfileId ?: SharedPrefUtil.getValue(Global.instance!!, "TYPE_STRING_PROFILE_ID") as String?
        body.watLvlCd = watchAge

        enqueueCancelable(RestApi.profileService.requestChangeProfileRestirctWatchAge(headerMap = header, body = body), ChangeProfileWatchAgeCallback(requestProfileId, callback), false)
    }

    /**
     * Reuses the name/image endpoint, but addresses the paired STB by stbId instead of a profile
     * id and leaves the image type unset.
     */
    fun changeStbNickname(name: String, callback: IProfileCallback? = null) {
        debug(TAG, "changeStbNickname()")

        val header = ProfileService.getRequestCommonHeaderMap()
        var body: ProfileService.ChangeProfileNameImageBody? = null
        body = ProfileService.ChangeProfileNameImageBody()
        body.stbId = NPSManager.stbId
        body.profileName = name

        enqueueCancelable(RestApi.profileService.requestChangeProfileNameImage(headerMap = header, body = body), ChangeStbNicknameCallback(callback), false)
    }

    /**
     * Rewrites lockCellNum into hyphenated form before sending; this mutates the caller's
     * profileData object.
     */
    fun createProfile(profileData: ProfileService.CreateProfileBody, callback: IProfileCallback? = null) {
        debug(TAG, "createProfile()")

        val header = ProfileService.getRequestCommonHeaderMap()
        // Hyphens are stripped first. One hyphen is then inserted after the third digit and one
        // after the seventh, so 11 digits give 3-4-4 groups and 10 digits give 3-4-3. With fewer
        // than 7 digits an insert index passes the end and throws, so the result is null.
        val phoneNumberHyphen = if(profileData.lockCellNum != null){
            val phoneNumber = profileData.lockCellNum!!.replace("-","")
            try{
                val builder = StringBuilder(phoneNumber)
                builder.insert(3, "-");
                builder.insert(8, "-");

                debug(TAG, "phoneNumberHyphen: "+builder.toString())
                builder.toString()
            } catch (e: Exception){
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        // Only a successful reformat replaces the field, so a number that failed to format is sent
        // exactly as the caller gave it, hyphens included.
        if(phoneNumberHyphen.isNullOrEmpty().not()){
            profileData.lockCellNum = phoneNumberHyphen
        }

        enqueueCancelable(RestApi.profileService.requestCreateProfile(headerMap = header, body = profileData), CreateProfileCallback(callback), false)
    }

    /**
     * The lock password is set only when one is given, so a null password leaves the body's
     * default value; onSimple is always "N".
     */
    fun deleteProfile(password: String? = null, callback: IProfileCallback? = null, requestProfileId: String? = null) {
        debug(TAG, "deleteProfile()")

        val header = ProfileService.getRequestCommonHeaderMap()
        var body: ProfileService.DeleteProfileBody? = null
        body = ProfileService.DeleteProfileBody()
        body.profileId = requestProfileId ?: SharedPrefUtil.getValue(Global.instance!!, "TYPE_STRING_PROFILE_ID") as String?
        if (password != null) body.lockPassword = password
        body.onSimple = "N"

        enqueueCancelable(RestApi.profileService.requestDeleteProfile(headerMap = header, body = body), DeleteProfileCallback(requestProfileId, callback), false)
    }

    /**
     * Removes the adult authentication record of the given or cached profile.
     */
    fun deleteProfileAdultAuth(callback: IProfileCallback? = null, requestProfileId: String? = null) {
        debug(TAG, "deleteProfileAdultAuth()")

        val header = ProfileService.getRequestCommonHeaderMap()
        var body: ProfileService.DeleteProfileAuthInfoBody? = null
        body = ProfileService.DeleteProfileAuthInfoBody()
        body.profileId = requestProfileId ?: SharedPrefUtil.getValue(Global.instance!!, "TYPE_STRING_PROFILE_ID") as String?

        enqueueCancelable(RestApi.profileService.requestDeleteProfileAuthInfo(headerMap = header, body = body), DeleteProfileAdultAuthCallback(requestProfileId, callback), false)
    }

    /**
     * Clears the registered taste contents of the given or cached profile.
     */
    fun deleteProfileTasteContent(callback: IProfileCallback? = null, requestProfileId: String? = null) {
        debug(TAG, "deleteProfileTasteContent()")

        val header = ProfileService.getRequestCommonHeaderMap()
        var body: ProfileService.DeletePersonalContentsBody? = null
        body = ProfileService.DeletePersonalContentsBody()
        body.profileId = requestProfileId ?: SharedPrefUtil.getValue(Global.instance!!, "TYPE_STRING_PROFILE_ID") as String?

        enqueueCancelable(RestApi.profileService.requestDeletePersonalContents(headerMap = header, body = body), DeleteProfileTasteContentCallback(requestProfileId, callback), false)
    }

    /**
     * Removes the SNS link of the given or cached profile; requestTidLogoutAndUnmaping reuses this
     * with a wrapped callback.
     */
    fun deleteSnsMappingProfile(callback: IProfileCallback? = null, requestProfileId: String? = null) {
        debug(TAG, "deleteSnsMappingProfile()")

        val header = ProfileService.getRequestCommonHeaderMap()
        var body: ProfileService.DeleteSnsMappingBody? = null
        body = ProfileService.DeleteSnsMappingBody()
        body.profileId = requestProfileId ?: SharedPrefUtil.getValue(Global.instance!!, "TYPE_STRING_PROFILE_ID") as String?

        enqueueCancelable(RestApi.profileService.requestDeleteSnsMapping(headerMap = header, body = body), DeleteSnsMappingProfileCallback(requestProfileId, callback), false)
    }

    /**
     * Reads the cached id through Global.instance; the context argument is not used.
     */
    fun getCachedProfileId(context: Context): String? {
        info(TAG, "getCachedProfileId()")

        return SharedPrefUtil.getValue(Global.instance!!, "TYPE_STRING_PROFILE_ID") as String?
    }

    /**
     * Returns an empty string while unpaired, even if a value was set earlier.
     */
    fun getDefaultStbProfileId(): String {
        return if(NPSManager.isPaired()) defaultStbProfileId else ""
    }

    fun getMyProfile(): DtoProfile? {
        return myProfile
    }

    /**
     * A property getter, so each read logs and then returns the pairing id of the in-memory
     * profile.
     */
    val pairingId: String? get() {
        debug(TAG, "getPairingId()")

        return myProfile?.pairId
    }

    /**
     * Uses profileImgServer as a format template filled with "100" twice, then appends
     * profileImgPath. If String.format rejects the template, the exception is caught and the
     * method returns null.
     */
    fun getProfileCharacterImagePath(): String? {
        val imgServer = myProfile?.profileImgServer?.format("100", "100")
        debug(TAG, "getProfileChacterImagePath() server: $imgServer")
        debug(TAG, "getProfileChacterImagePath() path: ${myProfile?.profileImgPath}")

        return try {
            "${myProfile?.profileImgServer?.format("100", "100")}${myProfile?.profileImgPath}"
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Maps profileImgType to a drawable named img_profile_ plus the type zero-padded to two
     * digits, so type "3" resolves img_profile_03. A non-numeric type throws inside the try and
     * falls back to img_profile_01. A name with no matching drawable yields 0, which getIdentifier
     * returns for an absent resource.
     */
    public fun getProfileCharacterImageResourceId(): Int {
        debug(TAG, "getProfileCharacterImageResourceId() characterCode: ${myProfile?.profileImgType}")
        return try {
            // resName is only logged. The lookup below uses the zero-padded name, so "3" logs as
            // img_profile_3 but resolves img_profile_03.
            val resName = "img_profile_${myProfile?.profileImgType?.toInt().toString()}"
            debug(TAG, "getProfileCharacterImageResourceId() resName: ${resName}")

            val stringId = String.format("%02d", myProfile?.profileImgType?.toInt())
            Global.instance!!.getResources().getIdentifier("img_profile_${stringId}", "drawable", Global.instance!!.getPackageName())
        } catch (e: Exception) {
            R.drawable.img_profile_01
        }
    }

    public fun getProfileCharacterImageTypeCode(): String? {
        debug(TAG, "getProfileCharacterImageTypeCode: ${myProfile?.profileImgType}")

        return myProfile?.profileImgType
    }

    @get:JvmName("profileId")
    val profileId: String get() = getProfileId()
    /**
     * Returns an empty string, not null, when no profile is loaded.
     */
    fun getProfileId(): String {
        return myProfile?.profileId ?: ""
    }

    fun getProfileLockPhoneNumber(): String? {
        return myProfile?.phoneNumber
    }

    fun getProfileName(): String? {
        debug(TAG, "getProfileName() ${myProfile?.profileName}")
        return myProfile?.profileName
    }

    /**
     * The resolved id can still be null when nothing is cached, and it is passed to the query
     * builder as is.
     */
    fun getProfileTermsInfo(callback: IProfileCallback? = null, requestProfileId: String? = null) {
        debug(TAG, "getProfileTermsInfo()")

        val pId = requestProfileId ?: SharedPrefUtil.getValue(Global.instance!!, "TYPE_STRING_PROFILE_ID") as String?

        val header = ProfileService.getRequestCommonHeaderMap()
        val query = ProfileService.getQueryMap4GetProfileTerms(profileId = pId)

        enqueueCancelable(RestApi.profileService.getProfileTerms(headerMap = header, query = query), GetProfileTermsInfoCallback(callback), false)
    }

    /**
     * Only "Y" counts as agreed; a missing profile or any other value returns false.
     */
    fun getPushAgreementState(): Boolean {
        info(TAG, "getPushAgreementState()")

        return myProfile?.notiRcvCstYn == "Y"
    }

    /**
     * Counts whole days until tobeDelDt, including today. The first eight characters are parsed as
     * yyyyMMdd at local midnight, the gap from now in milliseconds is divided by 86,400,000 with
     * integer truncation, and 1 is added. A deletion midnight 36 hours away gives 1 + 1 = 2; one
     * 10 hours away gives 0 + 1 = 1. A missing date gives 0, and a date that is too short or
     * cannot be parsed is caught and also gives 0.
     */
    public fun getRestDeleteDay(): Int{
        info(TAG, "getRestDeleteDay()")

        return try {
            myProfile?.tobeDelDt?.let { real ->
                val tobeDelDay = SimpleDateFormat("yyyyMMdd").parse(real.substring(0, 8))
                val today = Date(System.currentTimeMillis())
                val different = tobeDelDay.time - today.time
                ((different / (24 * 60 * 60 * 1000)) + 1).toInt()
            } ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Returns the TID subscriber id only when the logged-in TID user's sub equals this profile's
     * sns_sub_code; otherwise, or with no TID user, it returns null.
     */
    fun getSnsId(): String? {
        debug(TAG, "getSnsId()")

        TidManager.userInfo?.sub?.let {
            if(it == this.getProfileSnsSubCode()) return TidManager.userInfo?.subsId
        }
        return null
    }

    /**
     * Uses the same TID match as getSnsId. A name of one or two characters gets only its last
     * character replaced, so "AB" becomes "A*". Longer names keep only the first and last
     * characters, so "ABCDE" becomes "A***E".
     */
    fun getSnsMaskingName(): String? {
        debug(TAG, "getSnsMaskingName()")

        TidManager.userInfo?.sub?.let {
            if(it == this.getProfileSnsSubCode()) {
                return TidManager.userInfo?.name?.let {
                    val charArray = it.toCharArray()
                    val maskingName: CharArray = if(charArray.size<=2){
                        charArray[charArray.lastIndex] = '*'
                        charArray
                    } else {
                        val first = charArray.first()
                        val last = charArray.last()
                        charArray.fill('*')
                        charArray[0] = first
                        charArray[charArray.lastIndex] = last
                        charArray
                    }

                    String(maskingName)
                }
            }
        }
        return null
    }

    /**
     * Returns the unmasked TID name under the same sub match as getSnsId.
     */
    fun getSnsName(): String? {
        debug(TAG, "getSnsName()")

        TidManager.userInfo?.sub?.let {
            if(it == this.getProfileSnsSubCode()) return TidManager.userInfo?.name
        }
        return null
    }

    /**
     * The JvmName keeps this getter from clashing with the getStbId() function below.
     */
    @get:JvmName("stbId")
    val stbId: String? get() = getStbId()
    /**
     * Returns the first STB id in the profile's list; it is null when the list is absent or empty.
     */
    public fun getStbId(): String? {
        debug(TAG, "getStbId()")

        return myProfile?.stbIdList?.firstOrNull()
    }

    /**
     * The order of the branches matters. The method first restores the popup flag, then runs the
     * one-time migration guarded by TYPE_BOOLEAN_IS_FIRST_EXECUTE_AFTER_470. After that, a paired
     * device loads the profile list for its STB and an unpaired one fetches the cached profile by
     * id. Each path ends either in callback.onFailure() or in a queued request that carries the
     * same IProfileCallback.
     */
    fun initProfile(context: Context, isFirstExecute: Boolean = false, callback: IProfileCallback) {
        info(TAG, "initProfile()")

        getProfileDataFromSharedPreference(context)
        // A first-ever run clears the migration flag up front, so a fresh install skips the
        // migration branch below.
        if(isFirstExecute){
            SharedPrefUtil.putValue(context, "TYPE_BOOLEAN_IS_FIRST_EXECUTE_AFTER_470", false)
        }
        // Defaults to true, so only an installation that has never written the flag enters the
        // migration.
        val isFirstExecuteAfter470 = SharedPrefUtil.getValueOrDefault(context, "TYPE_BOOLEAN_IS_FIRST_EXECUTE_AFTER_470", true) as Boolean
        if(isFirstExecuteAfter470){
            info(TAG, "initProfile() - first execute after v4.7.0")

            // The flag is cleared before any request is made, so the migration is tried at most
            // once, even when it fails or the device is unpaired.
            SharedPrefUtil.putValue(context, "TYPE_BOOLEAN_IS_FIRST_EXECUTE_AFTER_470", false)
            if(NPSManager.isPaired().not()){
                callback.onFailure()
                return
            }
            // Turns the stored legacy character index into a four-digit image code. The resource
            // name at that index is split on "_" and its last segment is parsed, so a name ending
            // in "_7" yields "0007". Any failure keeps "0001", and the TypedArray is recycled
            // afterwards.
            val imageCodeArray = context.resources.obtainTypedArray(R.array.my_profile_image_icon_list_legacy)
            val imageIndex = SharedPrefUtil.getValueOrDefault(context, "TYPE_INTEGER_USER_CHARACTER", 0) as Int

            var imageCode: String = "0001"
            try {
                imageCode = String.format("%04d", context.resources.getResourceName(imageCodeArray.getResourceId(imageIndex, 0)).split("_").last().toInt())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            imageCodeArray.recycle()

            // Creates and maps a profile named after the NPS user, carrying over both stored
            // agreement flags.
            requestMappingProfile(
                profileName = NPSManager.userName,
                imageCode = imageCode,
                isNotiReceive = AgreementPrefs.isPushInfoAgreed(context),
                isMarketingNotiReceive = AgreementPrefs.isMarketInfoAgreed(context),
                callback = callback
            )
            return
        }

        // A paired device loads every profile of its STB; the null stbId and the default
        // includeNPS are handed to the query builder.
        if(NPSManager.isPaired()) {
            requestProfileListByStbId(callback = callback)
            return
        }

        info(TAG, "initProfile() - get cached profile")
        // requestProfileByProfileId reads the cached id again itself; this check only avoids
        // sending a request when nothing is cached.
        val profileId = getCachedProfileId(context)
        if(profileId.isNullOrBlank()) {
            info(TAG, "initProfile() - get cached profile is null")
            callback.onFailure()
            return
        }
        requestProfileByProfileId(callback)
    }

    /**
     * Resets the lock with a hyphenated phone number; a null or unformattable number is sent as an
     * empty string.
     */
    fun initProfileLock(phoneNumber: String?, callback: IProfileCallback? = null, requestProfileId: String? = null) {
        debug(TAG, "initProfileLock()")

        val header = ProfileService.getRequestCommonHeaderMap()
        var body: ProfileService.InitializeProfileLockBody? = null
        body = ProfileService.InitializeProfileLockBody()
        body.profileId = requestProfileId ?: SharedPrefUtil.getValue(Global.instance!!, "TYPE_STRING_PROFILE_ID") as String?
        body.phoneNum = getHypenPhoneNumber(phoneNumber) ?: ""

        enqueueCancelable(RestApi.profileService.requestInitializeProfileLock(headerMap = header, body = body), InitProfileLockCallback(requestProfileId, callback), false)
    }

    /**
     * Returns the in-memory flag, which holds the stored value only after initProfile has run.
     */
    fun isAlreadyShownPushAgreementPopup(): Boolean {
        return isAlreadyShownPushAgreementPopup
    }

    /**
     * True only when stbActiveYn is "Y".
     */
    fun isBtvStartProfile(): Boolean {
        debug(TAG, "isBtvStartProfile()")

        return myProfile?.stbActiveYn == "Y"
    }

    /**
     * Never shows the notice for a paired device with a loaded profile, or when there is no
     * deletion date. Otherwise the remaining days pick a window, and the stored last-notice day (0
     * means none) decides. In 21–30 days the notice shows only if it has never been shown; in
     * 11–20 days, if never shown or last shown above 20; in 1–10 days, if never shown or last
     * shown above 10. With 15 days left, a stored 25 shows it and a stored 18 does not. More than
     * 30 days, or fewer than 1, never shows it.
     */
    fun isNeedShowDeleteNotiPopup(): Boolean {
        info(TAG, "isNeedShowDeleteNotiPopup()")

        if(NPSManager.isPaired() && isProfileConnected()) return false
        if(myProfile?.tobeDelDt.isNullOrEmpty()) return false

        val restDeleteDay = getRestDeleteDay()
        // A missing or non-Int stored value is read as 0.
        val showedDeleteNotiPopupLatestDay = SharedPrefUtil.getValue(Global.instance!!, "TYPE_INTEGER_PROFILE_DELETE_NOTI_POPUP_LASTEST_DAY") as? Int ?: 0
        when {
            restDeleteDay in 21..30 -> {
                return showedDeleteNotiPopupLatestDay == 0
            }
            restDeleteDay in 11..20 -> {
                return showedDeleteNotiPopupLatestDay > 20 || showedDeleteNotiPopupLatestDay == 0
            }
            restDeleteDay in 1..10 -> {
                return showedDeleteNotiPopupLatestDay > 10 || showedDeleteNotiPopupLatestDay == 0
            }
            else -> return false
        }
    }

    /**
     * The JvmName keeps this getter apart from the isProfileConnected() function below.
     */
    @get:JvmName("isProfileConnectedValue")
    val isProfileConnected: Boolean get() = isProfileConnected()
    /**
     * A profile counts as connected when the in-memory profile has a non-blank id.
     */
    fun isProfileConnected(): Boolean {
        debug(TAG, "isProfileConnected() myProfile?.profileId.isNullOrBlank : ${myProfile?.profileId.isNullOrBlank()}")
        return myProfile?.profileId.isNullOrBlank().not()
    }

    /**
     * True only when lockPasswordYn is "Y".
     */
    fun isProfileHasPassword(): Boolean {
        debug(TAG, "isProfileHasPassword()")

        return myProfile?.lockPasswordYn == "Y"
    }

    /**
     * True only when lockUseYn is "Y".
     */
    fun isProfileLockMode(): Boolean {
        return myProfile?.lockUseYn == "Y"
    }

    /**
     * Needs both a non-null SNS type code and a non-empty sub code.
     */
    fun isSnsMappingProfile(): Boolean {
        debug(TAG, "getSnsId()")

        if(myProfile?.snsTypCd == null) return false
        return myProfile?.sns_sub_code.isNullOrEmpty().not()
    }

    fun isTasteRegistered(): Boolean {
        return myProfile?.tstRegYn == "Y"
    }

    /**
     * The birthday may come with or without hyphens: it is stripped, parsed as yyyyMMdd and
     * written back as yyyy-MM-dd. An unparseable value throws ParseException to the caller before
     * any request is made. A null birthday is sent as an empty string.
     */
    @Throws(ParseException::class)
    fun registerProfileAdultAuth(ci: String, birthday: String?, callback: IProfileCallback? = null, requestProfileId: String? = null) {
        debug(TAG, "registerProfileAdultAuth()")
        val birthdayHypen = birthday?.replace("-", "")?.let {
            val old = SimpleDateFormat("yyyyMMdd").parse(it)
            SimpleDateFormat("yyyy-MM-dd").format(old)
        }
        info(TAG, "registerProfileAdultAuth() birthdayHypen: $birthdayHypen")

        val header = ProfileService.getRequestCommonHeaderMap()
        var body: ProfileService.UpdateAuthInfoBody? = null
        body = ProfileService.UpdateAuthInfoBody()
        body.profileId = requestProfileId ?: SharedPrefUtil.getValue(Global.instance!!, "TYPE_STRING_PROFILE_ID") as String?
        body.selfAuthCi = ci
        body.selfAuthBirthYMD = birthdayHypen ?: ""

        enqueueCancelable(RestApi.profileService.requestUpdateAuthInfo(headerMap = header, body = body), RegisterProfileAdultAuthCallback(requestProfileId, callback), false)
    }

    /**
     * The list is flattened into comma-separated text with no spaces or brackets, so the list of
     * "a" and "b" becomes "a,b". Elements that themselves contain ", " or brackets are changed by
     * the same replacements.
     */
    fun registerProfileTasteContent(contentList: List<String>, callback: IProfileCallback? = null, requestProfileId: String? = null) {
        debug(TAG, "registerProfileTasteContent()")

        val header = ProfileService.getRequestCommonHeaderMap()
        var body: ProfileService.RegistPersonalContentsBody? = null
        body = ProfileService.RegistPersonalContentsBody()
        body.profileId = requestProfileId ?: SharedPrefUtil.getValue(Global.instance!!, "TYPE_STRING_PROFILE_ID") as String?
        body.tasteContents = contentList.toString().replace(", ", ",").replace("[", "").replace("]", "")
        debug(TAG, "registerProfileTasteContent() contentList: $contentList")

        enqueueCancelable(RestApi.profileService.requestRegistPersonalContents(headerMap = header, body = body), RegisterProfileTasteContentCallback(requestProfileId, callback), false)
    }

    /**
     * Maps the given or cached profile to the paired STB and pairing id, sending both agreement
     * flags as Y/N terms. needProfileSave and isAlreadyMapRequest are used only by passing them to
     * the callback.
     */
    fun requestAutoMappingProfileByPairingId(
        isNotiReceive: Boolean,
        isMarketingNotiReceive: Boolean,
        needProfileSave: Boolean = false,
        callback: IProfileCallback? = null,
        requestProfileId: String? = null,
        isAlreadyMapRequest: Boolean? = false
    ) {
        debug(TAG, "requestAutoMappingProfileByPairingId() stb_id: ${NPSManager.stbId}")

        val header = ProfileService.getRequestCommonHeaderMap()
        var body: ProfileService.MappingProfileByPairingIdBody? = null
        body = ProfileService.MappingProfileByPairingIdBody()
        body.stbId = NPSManager.stbId
        body.profileId = requestProfileId ?: SharedPrefUtil.getValue(Global.instance!!, "TYPE_STRING_PROFILE_ID") as String?
        body.pairId = NPSManager.pairingId
        var terms: ProfileService.MappingProfileByPairingIdBody.Terms? = null
        terms = ProfileService.MappingProfileByPairingIdBody.Terms()
        terms.notiRcvCstYn = if (isNotiReceive) "Y" else "N"
        terms.maktRcvCstYn = if (isMarketingNotiReceive) "Y" else "N"
        body.terms = terms

        enqueueCancelable(RestApi.profileService.requestMappingProfileByPairingId(headerMap = header, body = body),
            AutoMappingProfileByPairingIdCallback(
                isNotiReceive = isNotiReceive,
                isMarketingNotiReceive =  isMarketingNotiReceive,
                requestProfileId =  requestProfileId,
                isAlreadyMapRequest =  isAlreadyMapRequest,
                needProfileSave =  needProfileSave,
                callback = callback), false)
    }


    /**
     * The password check is a profile fetch by password; the caller's callback is handed only to
     * the CheckLockPasswordCallback wrapper.
     */
    fun requestCheckLockPassword(password: String, callback: IProfileCallback? = null, requestProfileId: String? = null) {
        info(TAG, "requestCheckLockPassword()")

        requestProfileInfoByPassword(password = password, callback = CheckLockPasswordCallback(callback), requestProfileId = requestProfileId)
    }

    /**
     * Uses the same endpoint and body type as requestAutoMappingProfileByPairingId, but sends a
     * name and image code instead of a profile id. A null name is sent as an empty string.
     */
    fun requestMappingProfile(
        profileName: String?,
        imageCode: String,
        isNotiReceive: Boolean,
        isMarketingNotiReceive: Boolean,
        callback: IProfileCallback? = null,
        isAlreadyMapRequest: Boolean? = false
        ) {
        debug(TAG, "requestMappingProfile()")

        val header = ProfileService.getRequestCommonHeaderMap()
        var body: ProfileService.MappingProfileByPairingIdBody? = null
        body = ProfileService.MappingProfileByPairingIdBody()
        body.stbId = NPSManager.stbId
        body.pairId = NPSManager.pairingId
        body.profileName = profileName ?: ""
        body.profileImgType = imageCode
        var terms: ProfileService.MappingProfileByPairingIdBody.Terms? = null
        terms = ProfileService.MappingProfileByPairingIdBody.Terms()
        terms.notiRcvCstYn = if (isNotiReceive) "Y" else "N"
        terms.maktRcvCstYn = if (isMarketingNotiReceive) "Y" else "N"
        body.terms = terms

        enqueueCancelable(RestApi.profileService.requestMappingProfileByPairingId(headerMap = header, body = body),
            MappingProfileCallback(
                isNotiReceive = isNotiReceive,
                isMarketingNotiReceive = isMarketingNotiReceive,
                callback = callback,
                isAlreadyMapRequest = isAlreadyMapRequest,
                profileName = profileName,
                imageCode = imageCode
            ),
            false
        )
    }

    /**
     * Copies the TID user's identity fields into the privacy block, with phoneNumberId sent as mdn
     * and gender sent as sex.
     */
    fun requestMappingProfileBySnsId(snsUserInfo: TidManager.DtoTidUserInfo, callback: IProfileCallback? = null, requestProfileId: String? = null) {
        debug(TAG, "requestMappingProfileBySnsId()")

        val header = ProfileService.getRequestCommonHeaderMap()
        var body: ProfileService.MappingTIDBody? = null
        body = ProfileService.MappingTIDBody()
        body.profileId = requestProfileId ?: SharedPrefUtil.getValue(Global.instance!!, "TYPE_STRING_PROFILE_ID") as String?
        var snsTidPrivacy: ProfileService.MappingTIDBody.SnsTidPrivacy? = null
        snsTidPrivacy = ProfileService.MappingTIDBody.SnsTidPrivacy()
        snsTidPrivacy.sub = snsUserInfo.sub
        snsTidPrivacy.mdn = snsUserInfo.phoneNumberId
        snsTidPrivacy.name = snsUserInfo.name
        snsTidPrivacy.ci = snsUserInfo.ci
        snsTidPrivacy.sex = snsUserInfo.gender
        snsTidPrivacy.birth = snsUserInfo.birthDate
        body.snsTidPrivacy = snsTidPrivacy

        enqueueCancelable(RestApi.profileService.requestMappingTID(headerMap = header, body = body), MappingProfileBySnsIdCallback(requestProfileId, callback), false)
    }

    /**
     * Asks for the pairing count; the query map needs no arguments from here.
     */
    fun requestPairingCountByProfileId(callback: IProfileCallback? = null) {
        debug(TAG, "requestPairingCountByProfileId()")

        val header = ProfileService.getRequestCommonHeaderMap()
        val query = ProfileService.getQueryMap4RequestPairingCount()

        enqueueCancelable(RestApi.profileService.requestPairingCount(headerMap = header, query = query), PairingCountCallback(callback), false)
    }

    /**
     * A null profile id becomes an empty query value here, unlike getProfileTermsInfo, which
     * passes null through.
     */
    fun requestPairingInfoByProfileId(callback: IProfileCallback? = null, requestProfileId: String? = null) {
        debug(TAG, "requestPairingInfoByProfileId()")

        val pId = requestProfileId ?: SharedPrefUtil.getValue(Global.instance!!, "TYPE_STRING_PROFILE_ID") as String?

        val header = ProfileService.getRequestCommonHeaderMap()
        val query = ProfileService.getQueryMap4RequestPairingInfoByProfileId(profileId = pId ?: "")

        enqueueCancelable(RestApi.profileService.requestPairingInfoByProfileId(headerMap = header, query = query), PairingInfoCallback(callback), false)
    }

    /**
     * Activates the given or cached profile on the STB currently paired in NPSManager.
     */
    fun requestProfileActivate(callback: IProfileCallback? = null, requestProfileId: String? = null) {
        debug(TAG, "requestProfileActivate()")

        val header = ProfileService.getRequestCommonHeaderMap()
        var body: ProfileService.ProfileActivateBody? = null
        body = ProfileService.ProfileActivateBody()
        body.stbId = NPSManager.stbId
        body.profileId = requestProfileId ?: SharedPrefUtil.getValue(Global.instance!!, "TYPE_STRING_PROFILE_ID") as String?
        enqueueCancelable(RestApi.profileService.requestProfileActivate(headerMap = header, body = body), ProfileActivateCallback(requestProfileId, callback), false)
    }

    /**
     * Fetches by profile id through the ProfileAndUpdateCallback wrapper around the caller's
     * callback.
     */
    fun requestProfileAndUpdateByProfileId(callback: IProfileCallback? = null, requestProfileId: String? = null) {
        debug(TAG, "requestProfileAndUpdateByProfileId()")

        requestProfileByProfileId(ProfileAndUpdateCallback(callback), requestProfileId)
    }

    fun requestProfileByProfileId(callback: IProfileCallback? = null, requestProfileId: String? = null) {
        debug(TAG, "requestProfileByProfileId()")

        val pId = requestProfileId ?: SharedPrefUtil.getValue(Global.instance!!, "TYPE_STRING_PROFILE_ID") as String?

        val header = ProfileService.getRequestCommonHeaderMap()
        // Built with the profile id, an empty second value and "F"; requestProfileBySnsId calls
        // the same endpoint with no profile id, the TID sub and "S".
        val query = ProfileService.getQueryMap4RequestProfileByProfileId(pId, "", "F")

        enqueueCancelable(RestApi.profileService.requestProfileByProfileId(headerMap = header, query = query), RequestProfileByProfileIdCallback(callback), false)
    }

    fun requestProfileBySnsId(callback: IProfileCallback? = null) {
        debug(TAG, "requestProfileListBySnsId()")

        val header = ProfileService.getRequestCommonHeaderMap()
        // With no TID user, the sub passed here is null.
        val query = ProfileService.getQueryMap4RequestProfileByProfileId(null, TidManager.userInfo?.sub, "S")

        enqueueCancelable(RestApi.profileService.requestProfileByProfileId(headerMap = header, query = query), RequestProfileBySnsIdCallback(callback), false)
    }

    /**
     * Requests the list of available profile images.
     */
    fun requestProfileImageList(callback: IProfileCallback? = null) {
        debug(TAG, "requestProfileImageList()")

        val header = ProfileService.getRequestCommonHeaderMap()
        val query = ProfileService.getQueryMap4RequestProfileImageList()

        enqueueCancelable(RestApi.profileService.requestProfileImageList(headerMap = header, query = query), RequestProfileImageListCallback(callback), false)
    }

    /**
     * Sends the lock password for the given or cached profile; requestCheckLockPassword routes its
     * check through here.
     */
    fun requestProfileInfoByPassword(password: String, callback: IProfileCallback? = null, requestProfileId: String? = null) {
        debug(TAG, "requestProfileInfoByPassword()")

        val header = ProfileService.getRequestCommonHeaderMap()
        var body: ProfileService.ProfileByPasswordBody? = null
        body = ProfileService.ProfileByPasswordBody()
        body.profileId = requestProfileId ?: SharedPrefUtil.getValue(Global.instance!!, "TYPE_STRING_PROFILE_ID") as String?
        body.lockPassword = password

        enqueueCancelable(RestApi.profileService.requestProfileByPassword(headerMap = header, body = body), RequestProfileInfoByPasswordCallback(callback), false)
    }

    /**
     * A null stbId is passed straight to the query builder, and includeNPS becomes its onNpsPair
     * argument.
     */
    fun requestProfileListByStbId(stbId: String? = null, includeNPS: Boolean = false, callback: IProfileCallback? = null) {
        debug(TAG, "requestProfileListByStbId()")

        val header = ProfileService.getRequestCommonHeaderMap()
        val query = ProfileService.getQueryMap4RequestProfileList(stbId, onNpsPair = includeNPS)

        enqueueCancelable(RestApi.profileService.requestProfileList(headerMap = header, query = query), RequestProfileListByStbIdCallback(callback), false)
    }

    /**
     * Only switches lock use on or off as "Y"/"N"; the password is changed through
     * requestProfileLockPasswordChange.
     */
    fun requestProfileLockModeChange(isLock: Boolean, callback: IProfileCallback? = null, requestProfileId: String? = null) {
        debug(TAG, "requestProfileLockModeChange()")

        val header = ProfileService.getRequestCommonHeaderMap()
        var body: ProfileService.ProfileLockModeChange? = null
        body = ProfileService.ProfileLockModeChange()
        body.profileId = requestProfileId ?: SharedPrefUtil.getValue(Global.instance!!, "TYPE_STRING_PROFILE_ID") as String?
        body.lockUseYn = if (isLock) "Y" else "N"

        enqueueCancelable(RestApi.profileService.requestProfileLockModeChange(headerMap = header, body = body), RequestProfileLockModeChangeCallback(requestProfileId, callback), false)
    }

    /**
     * Changes only the lock password; the phone number is not sent.
     */
    fun requestProfileLockPasswordChange(password: String, callback: IProfileCallback? = null, requestProfileId: String? = null) {
        debug(TAG, "requestProfileLockPasswordChange()")

        val header = ProfileService.getRequestCommonHeaderMap()
        var body: ProfileService.ProfileLockPasswordChange? = null
        body = ProfileService.ProfileLockPasswordChange()
        body.profileId = requestProfileId ?: SharedPrefUtil.getValue(Global.instance!!, "TYPE_STRING_PROFILE_ID") as String?
        body.lockPassword = password

        enqueueCancelable(RestApi.profileService.requestProfileLockPasswordChange(headerMap = header, body = body), RequestProfileLockPasswordChangeCallback(requestProfileId, callback), false)
    }

    /**
     * Stops with onFailure and sends no request when neither a given nor a cached profile id is
     * available.
     */
    fun requestProfileTasteInfo(callback: IProfileCallback? = null, requestProfileId: String? = null) {
        debug(TAG, "requestProfileTasteInfo()")

        val profileId = requestProfileId ?: SharedPrefUtil.getValue(Global.instance!!, "TYPE_STRING_PROFILE_ID") as String?
        if (profileId.isNullOrEmpty()) {
            callback?.onFailure()
            return
        }

        val header = ProfileService.getRequestCommonHeaderMap()
        var query = ProfileService.getQueryMap4RequestPersonalContents(profileId = profileId)

        enqueueCancelable(RestApi.profileService.requestPersonalContents(headerMap = header, query = query), RequestProfileTasteInfoCallback(callback), false)
    }

    /**
     * The only request made is deleteSnsMappingProfile on the cached profile; the caller's
     * callback is handed only to RequestTidLogoutAndUnmapingCallback.
     */
    fun requestTidLogoutAndUnmaping(callback: IProfileCallback? = null) {
        debug(TAG, "requestTidLogoutAndUnmaping()")

        deleteSnsMappingProfile(RequestTidLogoutAndUnmapingCallback(callback))
    }

    /**
     * Sets the in-memory profile and mirrors it to shared preferences. The cached id written here
     * is the fallback used by every request method above.
     */
    fun saveMyProfile(profile: DtoProfile?) {
        info(TAG, "saveMyProfile()")

        myProfile = profile
        // A null profile clears the cached id and marks the push popup as shown; the other stored
        // keys keep their last values.
        if(myProfile == null) {
            SharedPrefUtil.putValue(Global.instance!!, "TYPE_STRING_PROFILE_ID", null)
            setIsAlreadyShownPushAgreementPopup(true)
            return
        }

        SharedPrefUtil.putValue(Global.instance!!, "TYPE_STRING_PROFILE_ID", myProfile?.profileId)
        // The watch level is stored as an Int, 19 when the code is absent; adult status is stored
        // as true only for "Y".
        SharedPrefUtil.putValue(Global.instance!!, "TYPE_INTEGER_RESTRICTED_AGE", myProfile?.watLvlCd?.toInt() ?: 19)
        SharedPrefUtil.putValue(Global.instance!!, "TYPE_BOOLEAN_IS_IDENTIFY_ADULT", myProfile?.adultAuthYn == "Y")
    }

    /**
     * Sends the verification SMS through the LMS service. The title and message are URL-encoded as
     * EUC-KR, and the phone number is sent without hyphens.
     */
    fun sendProfileVerifyCode(phoneNumber: String, verifyCode: String, callback: IProfileCallback? = null) {
        debug(TAG, "sendProfileVerifyCode()")

        val header = LmsService.getRequestCommonHeaderMap()
        val title = URLEncoder.encode("", "EUC-KR")
        val message = URLEncoder.encode("[모바일 B tv] 인증번호는 [${verifyCode}]입니다. 휴대폰 번호 인증 화면에 정확히 입력해 주세요.", "EUC-KR")
        // the message carries the verification code, so it is not logged
        info(TAG, "sendProfileVerifyCode(): title: $title")

        val query = LmsService.getQueryMap4sendProfileVerifyCode(
            phoneNumber = phoneNumber.replace("-", ""),
            title = title,
            message = message
        )

        enqueueCancelable(RestApi.lmsService.sendProfileVerifyCode(headerMap = header, queryMap = query), SendProfileVerifyCodeCallback(callback), false)
    }

    /**
     * Kept only in memory, so the value is lost when the process ends.
     */
    fun setDefaultStbProfileId(defaultStbProfileId: String) {
        this.defaultStbProfileId = defaultStbProfileId
    }

    /**
     * Writes the flag both to shared preferences and to the field, so
     * getProfileDataFromSharedPreference restores the same value on the next initProfile.
     */
    fun setIsAlreadyShownPushAgreementPopup(isShown: Boolean) {
        SharedPrefUtil.putValue(Global.instance!!, "TYPE_BOOLEAN_IS_ALREADY_SHOWN_PUSH_AGREEMENT_POPUP", isShown)
        isAlreadyShownPushAgreementPopup = isShown
    }

    /**
     * Routes through updateNotiPropertyProfile, wrapping the caller's callback together with the
     * agreement values.
     */
    fun upatePushAgreementState(agreementDto: ProfileAgreementDto, callback: IProfileCallback? = null, requestProfileId: String? = null) {
        info(TAG, "setPushAgreementState()")

        updateNotiPropertyProfile(agreementDto, UpatePushAgreementStateCallback(agreementDto, callback), requestProfileId)
    }

    //region internal functions
    internal fun proceedAfterMappingComplete() {
        // Resets the stored last-notice day to 0, which isNeedShowDeleteNotiPopup reads as never
        // shown.
        SharedPrefUtil.putValue(Global.instance!!, "TYPE_INTEGER_PROFILE_DELETE_NOTI_POPUP_LASTEST_DAY", 0)
    }

    /**
     * initProfile calls this first; with no stored flag, the field becomes false.
     */
    private fun getProfileDataFromSharedPreference(context: Context) {
        info(TAG, "getProfileDataFromSharedPreference()")

        isAlreadyShownPushAgreementPopup = SharedPrefUtil.getValue(context, "TYPE_BOOLEAN_IS_ALREADY_SHOWN_PUSH_AGREEMENT_POPUP") as Boolean? ?: false
    }

    /**
     * Applies the same hyphenation as createProfile, with inserts after the third and seventh
     * digit. It returns null on failure, and each caller substitutes an empty string.
     */
    private fun getHypenPhoneNumber(phoneNumber: String?): String? {
        debug(TAG, "getHypenPhoneNumber() $phoneNumber")

        return if(phoneNumber != null){
            val phoneNumber = phoneNumber!!.replace("-","")
            try{
                val builder = StringBuilder(phoneNumber)
                builder.insert(3, "-");
                builder.insert(8, "-");

                debug(TAG, "phoneNumberHyphen: "+builder.toString())
                builder.toString()
            } catch (e: Exception){
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }

    /**
     * "회원" 또는 큰 그림의 "프로파일" 정보를 얻는다.
     */
    internal fun updateMyProfileInfo(callback: IProfileCallback?, response: Any?, requestProfileId: String? = null) {
        // Fetches the given or cached profile and hands the caller's callback, together with the
        // earlier response, to UpdateMyProfileInfoCallback.
        requestProfileByProfileId(UpdateMyProfileInfoCallback(callback, response), requestProfileId)
    }

    /**
     * Updates the push and marketing terms of the given or cached profile; upatePushAgreementState
     * is the public route into it.
     */
    private fun updateNotiPropertyProfile(agreementDto: ProfileAgreementDto, callback: IProfileCallback? = null, requestProfileId: String? = null) {
        debug(TAG, "deleteSnsMappingProfile()")

        val header = ProfileService.getRequestCommonHeaderMap()
        var body: ProfileService.UpdatePushAndTermsBody? = null
        body = ProfileService.UpdatePushAndTermsBody()
        body.profileId = requestProfileId ?: SharedPrefUtil.getValue(Global.instance!!, "TYPE_STRING_PROFILE_ID") as String?
        var terms: ProfileService.UpdatePushAndTermsBody.Terms? = null
        terms = ProfileService.UpdatePushAndTermsBody.Terms()
        // "1" becomes "Y", and any other value, null included, becomes "N".
        terms.notiRcvCstYn = if(agreementDto.push == "1") "Y" else "N"
        terms.maktRcvCstYn = if(agreementDto.market == "1") "Y" else "N"
        body.terms = terms

        enqueueCancelable(RestApi.profileService.requestUpdatePushAndTerms(headerMap = header, body = body), UpdateNotiPropertyProfileCallback(requestProfileId, callback), false)
    }
    //endregion

}
