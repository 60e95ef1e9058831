/*
 * initCategory sets up from a Bundle and Context; openCategory opens a category from a Context
 * plus eight positional options, one of them an Int.
 */
package com.evtavik.smartrc.zemkids.main.category

import android.content.Context
import android.os.Bundle

interface CategoryNavigator {
    fun initCategory(intent: Bundle, context: Context)
    /**
     * Every option accepts null.
     */
    fun openCategory(
        activity: Context,
        opt1: String?,
        opt2: String?,
        opt3: String?,
        opt4: String?,
        opt5: Int?,
        opt6: String?,
        opt7: String?,
        opt8: String?
    )
}
