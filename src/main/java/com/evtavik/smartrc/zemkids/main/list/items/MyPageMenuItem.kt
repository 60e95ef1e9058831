/*
 * Holds a My Page cell's data: view type 6 by default, profile image path, name, age and an
 * empty-profile flag.
 */
package com.evtavik.smartrc.zemkids.main.list.items

import com.evtavik.smartrc.zemkids.main.list.ListItem

data class MyPageMenuItem(
    override val id: String,
    override val viewType: Int = 6,
    var imagePath: String? = null,
    var name: String? = null,
    var age: String? = null,
    var isProfileEmpty: Boolean = false
    ) : ListItem
