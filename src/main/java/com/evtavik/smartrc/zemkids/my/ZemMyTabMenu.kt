/*
 * Holds one My-tab entry's nullable menu id and display name.
 */
package com.evtavik.smartrc.zemkids.my

data class ZemMyTabMenu(val menuId: String?,
                        val menuName :String?)
