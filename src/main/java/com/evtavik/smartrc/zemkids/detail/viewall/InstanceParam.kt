/*
 * A Serializable set of a menu's id, name and two display flags.
 */
package com.evtavik.smartrc.zemkids.detail.viewall

import java.io.Serializable

data class InstanceParam(
    val menuId: String?,
    val menuNm: String?,
    val isThumbnail: Boolean,
    val isRecentWatched: Boolean
) : Serializable
