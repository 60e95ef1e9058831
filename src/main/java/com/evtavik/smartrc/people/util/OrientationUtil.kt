/*
 * Reports whether the context's current resource configuration is portrait; landscape and any
 * other orientation value count as not portrait.
 */
package com.evtavik.smartrc.people.util

import android.content.Context
import android.content.res.Configuration

class OrientationUtil {

    companion object {
        fun isPortrait(context: Context): Boolean {
            return getOrientation(context) == Configuration.ORIENTATION_PORTRAIT
        }

        private fun getOrientation(context: Context): Int {
            return context.resources.configuration.orientation
        }
    }
}
