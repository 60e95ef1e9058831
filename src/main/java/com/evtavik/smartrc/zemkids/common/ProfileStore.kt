/*
 * Keeps the selected child profile both in companion fields and in SharedPreferences, and picks
 * character drawables from separate tablet and phone resource arrays. selectProfile reconciles a
 * server profile list with the stored id, saves the chosen profile and returns a state code.
 * checkProfileState computes a similar code without saving anything. The load functions refresh
 * the companion fields from preferences, and a blank or "0" id means no profile is selected. The
 * list getters hand back TypedArrays that the caller must recycle, and the ResId helpers do this
 * through use.
 */
package com.evtavik.smartrc.zemkids.common

import android.content.Context
import android.content.res.TypedArray
import androidx.core.content.res.use
import com.evtavik.smartrc.R
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.server.kes.RespProfileList.Profile
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2

class ProfileStore {

    companion object {

        /**
         * These are the preference keys that saveProfile writes and the load functions read.
         */
        private const val PROFILE_ID = "TYPE_STRING_REPRESENTATION_PROFILE_ID"
        private const val PROFILE_NAME = "TYPE_STRING_REPRESENTATION_PROFILE_NM"
        private const val PROFILE_IMAGE = "TYPE_STRING_REPRESENTATION_PROFILE_IMG"
        private const val PROFILE_AGE = "TYPE_STRING_REPRESENTATION_PROFILE_AGE"

        /**
         * These are in-memory copies of the selected profile. They stay blank until a load
         * function or saveProfile runs, and saveProfile with null sets the id to "0".
         */
        var profileId = ""
        var profileName = ""
        var profileAge = ""
        var profileImage = ""

        /**
         * The returned TypedArray is not recycled here; the caller owns it and should close it, as
         * the ResId helpers do with use.
         */
        fun getCharacterDescriptionList(context: Context) : TypedArray {
            return context.resources.obtainTypedArray(R.array.zem_character_description_list)
        }

        /**
         * Utils2.isTablet2 is checked on each call, so the array follows the current device type
         * rather than a cached choice.
         */
        fun getProfileImageIconList(context: Context) : TypedArray {
            return if (Utils2.isTablet2())
                context.resources.obtainTypedArray(R.array.zem_my_t_profile_image_icon_list)
            else
                context.resources.obtainTypedArray(R.array.zem_my_m_profile_image_icon_list)
        }

        fun getRecommendProfileIconList(context: Context) : TypedArray {
            return if (Utils2.isTablet2())
                context.resources.obtainTypedArray(R.array.zem_main_t_recommend_profile_icon_list)
            else
                context.resources.obtainTypedArray(R.array.zem_main_recommend_profile_icon_list)
        }

        /**
         * Reads the resource at index id and falls back to the girl image when that slot holds no
         * resource. use recycles the array afterwards. The tablet check picks only the fallback,
         * because getProfileImageIconList makes its own check.
         */
        fun getProfileImageResId(context: Context, id: Int) : Int {
            return if (Utils2.isTablet2())
                getProfileImageIconList(context).use { it.getResourceId(id, R.drawable.zemkids_t_img_kidsprofile_girl) }
            else
                getProfileImageIconList(context).use { it.getResourceId(id, R.drawable.zemkids_m_img_kidsprofile_girl) }
        }

        /**
         * Home-screen icon array, used only by getMainProfileIconResId.
         */
        private fun obtainProfileIconList(context: Context) : TypedArray {
            return if (Utils2.isTablet2())
                context.resources.obtainTypedArray(R.array.zem_main_t_home_profile_icon_list)
            else
                context.resources.obtainTypedArray(R.array.zem_main_home_profile_icon_list)
        }

        /**
         * Works like getProfileImageResId over the home icon array, with a main-screen fallback.
         */
        fun getMainProfileIconResId(context: Context, id: Int) : Int {
            return if (Utils2.isTablet2())
                obtainProfileIconList(context).use { it.getResourceId(id, R.drawable.zemkids_t_img_kidsprofile_girl_01_main) }
            else
                obtainProfileIconList(context).use { it.getResourceId(id, R.drawable.zemkids_m_img_kidsprofile_girl_01_main) }
        }

        /**
         * Works the same way over the recommend icon array, with a pose image as fallback.
         */
        fun getRecommendProfileResId(context: Context, id: Int) : Int {
            return if (Utils2.isTablet2())
                getRecommendProfileIconList(context).use { it.getResourceId(id, R.drawable.zemkids_t_img_kidsprofile_girl_01_pose) }
            else
                getRecommendProfileIconList(context).use { it.getResourceId(id, R.drawable.zemkids_m_img_kidsprofile_girl_01_pose) }
        }

        /**
         * Works the same way over the first graph icon array.
         */
        fun getGraphProfileResId(context: Context, id: Int) : Int {
            return if (Utils2.isTablet2())
                getProfileGraphIconList(context).use { it.getResourceId(id, R.drawable.zemkids_t_graph_img_profile_girl_01) }
            else
                getProfileGraphIconList(context).use { it.getResourceId(id, R.drawable.zemkids_m_graph_img_profile_girl_01) }
        }

        /**
         * Works the same way over the second graph icon array.
         */
        fun getGraph2ProfileResId(context: Context, id: Int) : Int {
            return if (Utils2.isTablet2())
                getProfileGraphIconList2(context).use { it.getResourceId(id, R.drawable.zemkids_t_graph_img_profile_2_girl_01) }
            else
                getProfileGraphIconList2(context).use { it.getResourceId(id, R.drawable.zemkids_m_graph_img_profile_2_girl_01) }
        }

        fun getProfileGraphIconList(context: Context) : TypedArray {
            return if (Utils2.isTablet2())
                context.resources.obtainTypedArray(R.array.zem_my_t_profile_graph_icon_list)
            else
                context.resources.obtainTypedArray(R.array.zem_my_m_profile_graph_icon_list)
        }

        fun getProfileGraphIconList2(context: Context) : TypedArray {
            return if (Utils2.isTablet2())
                context.resources.obtainTypedArray(R.array.zem_my_t_profile_graph_icon_list_2)
            else
                context.resources.obtainTypedArray(R.array.zem_my_m_profile_graph_icon_list_2)
        }

        /**
         * Reloads the id from preferences only when the in-memory id is blank, so a value set by
         * saveProfile is used without reading storage. Global.getInstance supplies the Context.
         * The result is true only for a non-blank id other than "0".
         */
        fun hasProfile(): Boolean   {
            if (profileId.isBlank() == true)
                loadProfileId(Global.getInstance())
            if (profileId.isNotBlank() && profileId != "0")
                return true
            return false
        }

        /**
         * Returns 0 when the stored id is found in the list, and 1 when the lowest-id profile was
         * picked or nothing could be kept. It returns 2 when nothing was stored and the user isn't
         * subscribed. The chosen profile, or null, is always saved before returning.
         */
        fun selectProfile(context: Context, profiles: List<Profile>?) : Int {
            var profileState = 1
            var lastProfile : Profile? = null
            val localProfileId = loadProfileId(context)
            // With no profiles, lastProfile is always null. Only the case of nothing stored and
            // not subscribed changes the state, to 2.
            if (profiles.isNullOrEmpty()) {
                if (localProfileId.isNullOrEmpty() == true || localProfileId == "0") {
                    // isSubscribed acts as a one-shot flag: both branches that see it true reset
                    // it to false, so the next call takes the unsubscribed path.
                    if (ZemHomeCommon.isSubscribed) {
                        ZemHomeCommon.isSubscribed = false
                        lastProfile = null
                    } else {
                        profileState = 2
                        lastProfile = null
                    }
                } else {
                    lastProfile = null
                }
            } else {
                if (localProfileId.isNullOrEmpty() == true || localProfileId == "0")  {
                    if (ZemHomeCommon.isSubscribed == false) {
                        // Ids are compared as integers, so between "3" and "12" the profile "12"
                        // is chosen, where a string comparison would pick "3".
                        val maxProfile = profiles.maxByOrNull {
                            it.profileId.toInt()
                        }
                        profileState = 2
                        lastProfile = maxProfile
                    } else {
                        // 본등록 후에는 무조건 첫번째 프로파일을 자동으로 선택함
                        ZemHomeCommon.isSubscribed = false
                        val minProfile = profiles.minByOrNull {
                            it.profileId.toInt()
                        }
                        profileState = 1
                        lastProfile = minProfile
                    }
                } else {
                    // 프로파일 리스트에서 이전에 선택한 프로파일을 찾음
                    val selProfile = findProfileById(localProfileId, profiles)
                    if (selProfile != null) {
                        profileState = 0
                        lastProfile = selProfile
                    } else {
                        // The stored id is no longer in the list, so this falls back to the lowest
                        // numeric id and reports 1.
                        val minProfile = profiles.minByOrNull {
                            it.profileId.toInt()
                        }
                        profileState = 1
                        lastProfile = minProfile
                    }
                }
            }

            // This runs on every path. A null lastProfile clears all four preference keys and sets
            // profileId to "0".
            saveProfile(context, lastProfile)
            return profileState
        }

        /**
         * Writes the same four values to memory and to preferences, with age converted to a
         * string. A null profile writes null to each key and resets memory, with the id set to
         * "0".
         */
        fun saveProfile(context: Context, profile: Profile?) {
            if (profile != null)    {
                Companion.profileId = profile.profileId
                Companion.profileName = profile.profileNm
                Companion.profileImage = profile.chrterImgId
                Companion.profileAge = profile.ageY.toString()

                SharedPrefUtil.putValue(context, PROFILE_ID, profile.profileId)
                SharedPrefUtil.putValue(context, PROFILE_NAME, profile.profileNm)
                SharedPrefUtil.putValue(context, PROFILE_IMAGE, profile.chrterImgId)
                SharedPrefUtil.putValue(context, PROFILE_AGE, profile.ageY.toString())
            } else {
                SharedPrefUtil.putValue(context, PROFILE_ID, null)
                SharedPrefUtil.putValue(context, PROFILE_NAME, null)
                SharedPrefUtil.putValue(context, PROFILE_IMAGE, null)
                SharedPrefUtil.putValue(context, PROFILE_AGE, null)

                Companion.profileId = "0"
                Companion.profileName = ""
                Companion.profileImage = ""
                Companion.profileAge = ""

            }

        }

        // 0: stored profile found, 1: stored profile missing, 2: nothing stored, 3: no profiles and nothing stored
        fun checkProfileState(context: Context, profiles: List<Profile>?) : Int {
            // Unlike selectProfile, this neither saves nor touches isSubscribed. loadProfileId
            // still overwrites the in-memory id as a side effect.
            val localProfileId = loadProfileId(context)
            if (profiles.isNullOrEmpty()) {
                if (localProfileId.isNullOrEmpty() == true || localProfileId == "0") {
                    return 3
                } else  {
                    return 1
                }
            } else  {
                if (localProfileId.isNullOrEmpty() == true || localProfileId == "0") {
                    return 2
                } else  {
                    val selProfile = findProfileById(localProfileId, profiles)
                    if (selProfile != null) {
                        return 0
                    }
                }
            }

            // Reached only when a stored id is missing from a non-empty list, giving 1.
            return 1
        }

        /**
         * Returns the first exact match. An empty id returns null without scanning.
         */
        fun findProfileById(id: String, profileList: List<Profile>) : Profile? {
            if (id.length > 0)  {
                profileList.forEach {
                    if (it.profileId == id) {
                        return it
                    }
                }
            }
            return null
        }

        /**
         * Matches names exactly and returns the first hit, so duplicate names resolve to the
         * earlier profile.
         */
        fun findProfileByName(name: String, profileList: List<Profile>) : Profile? {
            if (name.length > 0)  {
                profileList.forEach {
                    if (it.profileNm == name) {
                        return it
                    }
                }
            }
            return null
        }

        /**
         * Also overwrites the in-memory profileId. The "0" default makes a missing key read as no
         * profile, which matches what hasProfile and the state checks test for.
         */
        fun loadProfileId(context: Context) : String    {
            profileId = SharedPrefUtil.getValueOrDefault(context, PROFILE_ID, "0").toString()
            return profileId
        }

        /**
         * Also overwrites the in-memory profileAge, defaulting to an empty string when nothing is
         * stored.
         */
        fun loadProfileAge(context: Context) : String   {
            profileAge = SharedPrefUtil.getValueOrDefault(context, PROFILE_AGE, "").toString()
            return profileAge
        }

        fun loadProfileImage(context: Context) : String   {
            profileImage = SharedPrefUtil.getValueOrDefault(context, PROFILE_IMAGE, "").toString()
            return profileImage
        }

        /**
         * Unlike the other loaders, this one leaves the profileName field unchanged and only
         * returns the stored value.
         */
        fun loadProfileName(context: Context) : String  {
            return SharedPrefUtil.getValueOrDefault(context, PROFILE_NAME, "").toString()
        }

    }
}
