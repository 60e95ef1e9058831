/*
 * Builds the app's HTTP User-Agent from a fixed prefix plus device, set-top-box and store
 * segments.
 */
package com.evtavik.smartrc.constants

import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.Utils2

object UserAgent {
    fun getUserAgent() : String {
        // A phone with neither box type, installed from com.android.vending, gives
        // "BtvPlusApp/1.54/BtvPhone/BtvGstore".
        return "BtvPlusApp/1.54/" +
                getDeviceModel() +
                getStbPathSuffix() +
                getStoreSuffix()
    }

   private fun getDeviceModel() = if (Utils2.isTablet2()) "BtvTablet" else "BtvPhone"

   /**
    * Atlanta is checked first, so when both checks are true only "/Atlanta" is added.
    */
   private fun getStbPathSuffix()  = if (NPSManager.isAtlantaSTB()) "/Atlanta" else if (NPSManager.isBtvAir()) "/iptvAir" else ""

   /**
    * Only com.android.vending maps to "/BtvGstore", and every other value, listed or not, gives
    * "/BtvOstore".
    */
   private fun getStoreSuffix() = when(Global.storedPackageName) {
       "com.kt.olleh.storefront",
       "com.lguplus.appstore",
       "android.lgt.appstore",
       "com.skt.skaf.A000Z00040" -> "/BtvOstore"
       "com.android.vending" -> "/BtvGstore"
       else -> "/BtvOstore"
   }
}
