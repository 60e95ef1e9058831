/*
 * Builds display text for a profile: applyProfile sets age and name from a profile, and refresh
 * reapplies the stored one, skipping a null profile.
 */
package com.evtavik.smartrc.zemkids.data

import com.evtavik.smartrc.server.kes.RespProfileList

data class GnbProfileInfo (
    var resId       : Int? = 0,
    var name        : String? = null,
    var age         : String? = null,
    var profile     : RespProfileList.Profile? = null,
    var isChanged   : Boolean? = false
){

    // Quotes the name, cutting it to its first 3 characters when longer
    private fun quoteName(s: String):String
    {
        var fileName:String? = if (s.length > 3) s else null
        fileName?.let {
            // For example, "Alexander" gives "'Ale...'홈", while a 3-character name skips this and
            // becomes "'Amy'홈".
            fileName = "'" + s.subSequence(0, 3).toString() + "...'홈"
        }

        return fileName ?: "'" + s + "'홈"
    }

    fun refresh()
    {
        profile?.let { applyProfile(it) }
    }

    fun applyProfile(profile: RespProfileList.Profile)
    {
        // A null ageY gives "0세", and a null profileNm gives just "홈".
        age = (profile.ageY?.toInt() ?: 0).toString() + "세"
        name = profile.profileNm?.let{ quoteName(it)} ?: "홈"
    }
}
