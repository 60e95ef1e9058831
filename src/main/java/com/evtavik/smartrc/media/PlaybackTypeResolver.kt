/*
 * Maps optional UpdateParams to a playback type code from its seeingPath.
 */
@file:JvmName("PlaybackTypeResolver")

package com.evtavik.smartrc.media

// seeingPath 98 이면 2, 1027 이면 3, 그 외에는 1
fun resolve(params: UpdateParams?): Int {
    // Null params fall through to 1; the 98 check runs before the 1027 check.
    return when {
        params?.isSeeingPath98 == true -> 2
        params?.isSeeingPath1027 == true -> 3
        else -> 1
    }
}
