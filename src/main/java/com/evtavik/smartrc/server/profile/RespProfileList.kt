/*
 * Gson-mapped profile list response whose computed getters derive values from its profiles,
 * pairProfileList and pairNpsList. Each getter recomputes on every read, so results follow the
 * current lists. Profiles are tied to pair NPS entries through pairId and pairingId.
 */
package com.evtavik.smartrc.server.profile

import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.profile.lms.DefaultResponse
import com.evtavik.smartrc.util.AppLog

/*
pair 프로파일 목록 = pair_profile_list 목록 profiles 필드에서 같은 값 필터링
내 프로파일을 추출 = pair 프로파일 중에서 stb id 와 device id 가 같은 것
 */
class RespProfileList : DefaultResponse() {
    @SerializedName("reg_device_cd")
    var regDeviceCd: String? = null

    @SerializedName("profiles")
    var profiles: List<DtoProfile>? = null

    @SerializedName("pair_profile_list")
    var pairProfileList: List<String>? = null

    @SerializedName("pair_nps_list")
    var pairNpsList: List<DtoPairNPS>? = null


    /**
     * Null when pairProfileList is null or empty; otherwise takes the first profile listing
     * NPSManager's STB id with deviceId equal to Global.deviceId2, and keeps it only if its
     * profileId appears in pairProfileList.
     */
    var pairingMyProfile: DtoProfile? = null
        get() = if (pairProfileList.isNullOrEmpty()) {
            null
        } else {
            profiles?.find {
                it.stbIdList?.any { stbId ->
                    stbId == NPSManager.getStbId() && it.deviceId == Global.deviceId2
                          } ?: false
            }?.let {
                if (pairProfileList?.any { id ->
                        id == it.profileId
                    } == true) {
                    it
                } else {
                    null
                }
            }
        }

    /**
     * Starts at the pairNpsList size and subtracts one for each NPS entry and profile with equal
     * ids; with 3 entries, one of which matches 2 profiles, the result is 1, and it can drop below
     * zero.
     */
    var getSizePairNpsOldProfile: Int = 0
        get() {
            var pairNewProfileSize = pairNpsList?.size ?: 0

            // 프로파일을 제외시킨다.
            pairNpsList?.forEach { nps ->
                profiles?.forEach { profile ->
                    if(nps.pairingId == profile.pairId) {
                        pairNewProfileSize--
                    }
                }
            }
            AppLog.info(
                TAG,
                "getSizePairNpsListWithoutPorfile pairNpsList: ${pairNpsList?.size}, pairNewProfileSize: $pairNewProfileSize"
            )

            return pairNewProfileSize
        }


    /**
     * Keeps profiles not flagged "Y" (null counts as not flagged) whose pairId equals some entry's
     * pairingId; a profile is added once per matching entry, so it can repeat.
     */
    var getPairNewProfileListWithoutDefaultProfile: MutableList<DtoProfile>? = null
        get() {
            val pairNewProfileList = mutableListOf<DtoProfile>()

            (profiles?.filter { it.stbDefaultYn != "Y" })?.forEach {
                it.stbDefaultYn
            }.also {
                AppLog.debug(TAG, "test: $it")
            }


            profiles?.filter { it.stbDefaultYn != "Y" }
                ?.forEach { pofile ->
                    pairNpsList?.forEach {
                        // Null or blank pair ids are skipped, so they never match.
                        if (pofile.pairId.isNullOrBlank() == false) {
                            if (pofile.pairId == it.pairingId) {
                                pairNewProfileList.add(pofile)
                            }
                        }
                    }
                }

            return pairNewProfileList
        }


    /**
     * If several profiles are flagged, the first in list order wins.
     */
    var defaultStbProfileId: String? = null
        // profiles 에서 defaultYn == "Y" 인 list asso id 반환한다.
        get() = profiles?.filter {
            it.stbDefaultYn == "Y"
        }?.getOrNull(0)?.profileId


    private val TAG = "RespProfileList"


}
