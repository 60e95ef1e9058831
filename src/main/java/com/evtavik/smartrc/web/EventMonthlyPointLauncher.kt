/*
 * Replaces any earlier event fragment with a new one that carries the target JSON. The old
 * instance under the tag is removed before the new one is added, and both commits allow state
 * loss.
 */
package com.evtavik.smartrc.web

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

object EventMonthlyPointLauncher {
    fun showFragment(eventTargetJsonStr:String, activity:AppCompatActivity){
        val fragmentTag = "com.evtavik.smartrc.web.EventMonthlyPointFragment"

        // The lookup string must equal fragmentTag, or an earlier instance is never found and
        // removed.
        activity.supportFragmentManager
            .findFragmentByTag("com.evtavik.smartrc.web.EventMonthlyPointFragment")
            ?.let {
                activity.supportFragmentManager.beginTransaction()
                    .remove(it).commitAllowingStateLoss()
            }
        val fragmentInstance = EventMonthlyPointFragment()
        fragmentInstance.arguments = Bundle().apply {
            putString("eventTargetJsonStr", eventTargetJsonStr)
        }

        // Adding without a container gives the fragment no place in the layout, so it acts only
        // through dialogs.
        activity.supportFragmentManager.beginTransaction()
            .add(fragmentInstance, fragmentTag)
            .commitAllowingStateLoss()
    }
}
