/*
 * List item for the add-profile entry, carrying an id, an optional profile list response and a
 * view type.
 */
package com.evtavik.smartrc.zemkids.my.list.items

import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.zemkids.my.list.Item

data class MyProfileAddItem(override val id: String, val list: RespProfileList?, override val viewType:Int) : Item {

    /**
     * True only when other is a MyProfileAddItem whose id, list and viewType all match; list is
     * compared with its own equals, so two nulls match.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other !is MyProfileAddItem -> {
                false
            }
            id != other.id -> {
                false
            }
            list != other.list -> {
                false
            }
            viewType != other.viewType -> {
                false
            }
            else -> {
                true
            }
        }
    }
}
