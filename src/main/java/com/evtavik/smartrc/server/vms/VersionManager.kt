/*
 * Decides whether the app should offer an update, and stores server addresses taken from the
 * version service's response. checkUpdateFlag asks compareVersion to compare a server-reported
 * version with Global.appVersion. compareVersion parses both versions with getVersion into three
 * integers and compares them field by field. setupConfigUrl copies each non-null address into
 * shared fields on service objects, RCURL and ZeroConfHelper, and each later call overwrites what
 * an earlier one set. The object keeps no state of its own apart from its log tag.
 */
package com.evtavik.smartrc.server.vms

import android.content.Context

import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.media.advertisement.ZeroConfHelper
import com.evtavik.smartrc.server.data.RCURL
import com.evtavik.smartrc.server.idps.IDPSService
import com.evtavik.smartrc.server.lgs.LGSService
import com.evtavik.smartrc.server.me.MEService
import com.evtavik.smartrc.server.metv.METVService
import com.evtavik.smartrc.server.mgmrps.MGMRPSService
import com.evtavik.smartrc.server.mnlog.MNLogService
import com.evtavik.smartrc.server.profile.ProfileService
import com.evtavik.smartrc.server.pss.PSSService
import com.evtavik.smartrc.server.pucr.PUCRService
import com.evtavik.smartrc.server.push.PushService
import com.evtavik.smartrc.server.rvs.RVSService
import com.evtavik.smartrc.server.scs.SCSService
import com.evtavik.smartrc.server.uorps.UORPSService
import com.evtavik.smartrc.server.web.WebService
import com.evtavik.smartrc.server.wepg.WEPGService
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.util.AppLog

object VersionManager
{
    private val TAG = VersionManager::class.java.simpleName



    // Returns 1 if svcInfo is newer than the app version, -1 if older, 0 if equal or not comparable.
    private fun compareVersion(svcInfo: String? = null): Int
    {
        var ret = 0

        // The app version gets the same prefix as server values so that it passes the prefix check
        // in getVersion; if the app version is not three numbers, the result is 0 whatever svcInfo
        // holds.
        val hhtplusVersionArray = getVersion("$VMS_STRING_PREFIX_VERSION_NAME/${ Global.appVersion }")
        val svcInfoVersionArray = svcInfo?.let{ getVersion("$VMS_STRING_PREFIX_VERSION_NAME/$it") } ?: null

        // If either side could not be parsed, or svcInfo is null, ret stays 0, and checkUpdateFlag
        // treats that as no newer version.
        if(hhtplusVersionArray != null && svcInfoVersionArray != null)
        {
            val appMajorVersion = hhtplusVersionArray[VMS_MAJOR_VERSION_INDEX]
            val appMinorVersion = hhtplusVersionArray[VMS_MINOR_VERSION_INDEX]
            val appRevisionVersion = hhtplusVersionArray[VMS_REVISION_VERSION_INDEX]
            val spMajorVersion = svcInfoVersionArray[VMS_MAJOR_VERSION_INDEX]
            val spMinorVersion = svcInfoVersionArray[VMS_MINOR_VERSION_INDEX]
            val spRevisionVersion = svcInfoVersionArray[VMS_REVISION_VERSION_INDEX]

            // Major decides first, then minor, then revision. With app 4.2.10, server 4.3.0 gives
            // 1 at the minor step and server 4.2.9 gives -1 at the revision step. Parts compare as
            // integers, so 4.2.10 counts as newer than 4.2.9.
            ret = if (spMajorVersion > appMajorVersion) { 1 }
            else if (spMajorVersion < appMajorVersion) { -1 }
            else
            {
                if (spMinorVersion > appMinorVersion) { 1 }
                else if (spMinorVersion < appMinorVersion) { -1 }
                else
                {
                    if (spRevisionVersion > appRevisionVersion) { 1 }
                    else if (spRevisionVersion < appRevisionVersion) { -1 }
                    else { 0 }
                }
            }
        }

        return ret
    }



    private fun getVersion(version: String): ArrayList<Int>?
    {
        val ret = ArrayList<Int>()

        // Trailing empty pieces are dropped, so a trailing slash still leaves two parts; an extra
        // slash inside the string leaves three parts, and the string is rejected.
        val versionArray = version.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // The prefix match ignores case, so "BTVPLUS/4.2.10" is accepted.
        if (versionArray.size != 2 || !versionArray[0].equals(VMS_STRING_PREFIX_VERSION_NAME, true))
        {
            return null
        }

        val majorVersionStr = versionArray[1]
        // A trailing dot as in "4.2.10." still leaves three parts; an empty inner part as in
        // "4..10" is kept and then fails toIntOrNull.
        val subVersionArray = majorVersionStr.split("\\.".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()

        if (subVersionArray.size != 3)
        {
            return null
        }
        else
        {
            for (verison in subVersionArray)
            {
                // A non-numeric part such as "4.2.a" makes the whole version unparsable, so null
                // is returned.
                ret.add(verison.toIntOrNull() ?: return null)
            }
        }

        return ret
    }



    // Returns the update mode to act on. "force" and "recommend" pass through only when
    // lastVersion is newer than the app, and otherwise become "none". Any other flag string is
    // returned unchanged, and a null flag becomes "none". For example, with app 4.2.10 and flag
    // "force", lastVersion 4.3.0 gives "force" but 4.2.10 gives "none".
    fun checkUpdateFlag(lastVersion: String? = null, xUpdateFlag: String? = null): String?
    {
        var ret = "none"
        var org: String = xUpdateFlag ?: "none"
        val compare: Int = compareVersion(lastVersion)

        if ("force" == xUpdateFlag )
        {
            if(compare == 1)
            {
                ret = org
            }
        }
        else if("recommend" == xUpdateFlag)
        {
            if(compare == 1)
            {
                ret = org
            }
        }
        else
        {
            ret = org
        }

        return ret
    }



    // A null serverListObj changes nothing. Each null field leaves the address stored before it
    // unchanged, so a partial list updates only the entries it contains.
    fun setupConfigUrl(serverListObj: RespVersionUpdateInfo.ServerListObject?, context: Context)
    {
        AppLog.debug(TAG, "setupConfigUrl : " + AppConfig.serverUrl)

        serverListObj?.let {
            serverListObj.rvs2?.let {
                RVSService.vmsUrl = it
                AppLog.debug(TAG, "rvs2 = " + RVSService.vmsUrl)
            }

            serverListObj.metv2?.let {
                METVService.vmsUrl = it
                AppLog.debug(TAG, "metv2 = " + METVService.vmsUrl)
            }

            serverListObj.lgs?.let {
                LGSService.vmsUrl = it
                AppLog.debug(TAG, "lgs = " + LGSService.vmsUrl)
            }

            serverListObj.btvplus?.let {
                MEService.vmsUrl = it
                AppLog.debug(TAG, "btvplus = " + MEService.vmsUrl)
            }

            // This single value sets both WebService's web URL and RCURL's web server setting.
            serverListObj.mBtvAOS?.let {
                WebService.webUrl = it
                RCURL.CONFIG_WEB_SERVER_URL = it
                AppLog.debug(TAG, "mBtvAOS = " + WebService.webUrl)
            }

            serverListObj.pss?.let {
                PSSService.vmsUrl = it
                AppLog.debug(TAG, "pss = " + PSSService.vmsUrl)
            }

            serverListObj.scs2?.let {
                SCSService.vmsUrl = it
                AppLog.debug(TAG, "scs2 = " + SCSService.vmsUrl)
            }

            serverListObj.euxp?.let {
                EUXPService.vmsUrl = it
                AppLog.debug(TAG, "euxp = " + EUXPService.vmsUrl)
            }

            serverListObj.wepg?.let {
                WEPGService.vmsUrl = it
                AppLog.debug(TAG, "wepg = " + WEPGService.vmsUrl)
            }

            serverListObj.navilog?.let {
                MNLogService.requestUrlFromVms = it
                AppLog.debug(TAG, "navilog = " + MNLogService.requestUrlFromVms)
            }

            serverListObj.navilognpi?.let {
                MNLogService.npiRequestUrlFromVms = it
                AppLog.debug(TAG, "navilognpi = " + MNLogService.npiRequestUrlFromVms)
            }

            serverListObj.event?.let {
                RCURL.CONFIG_EVENT_SERVER_URL = it
                AppLog.debug(TAG, "event = $it")
            }

            serverListObj.upmc?.let {
                RCURL.CONFIG_PUSH_RECEIVER_SERVER_URL = it
                AppLog.debug(TAG, "upmc = $it")
            }

            serverListObj.nps?.let {
                RCURL.CONFIG_NPS_SERVER_URL = it
                AppLog.debug(TAG, "nps = $it")
            }

            serverListObj.npsv5?.let {
                RCURL.CONFIG_NPS_V5_SERVER_URL = it
                AppLog.debug(TAG, "npsv5 = $it")
            }

            serverListObj.stimage?.let {
                RCURL.CONFIG_IMAGE_SERVER_URL = it
                AppLog.debug(TAG, "stimage = $it")
            }

            serverListObj.kms?.let {
                RCURL.CONFIG_KMS_SERVER_URL = it
                AppLog.debug(TAG, "kms = $it")
            }

            serverListObj.pucr?.let {
                // The push core base path is appended, so PUCRService.vmsUrl holds the host value
                // plus that path rather than the raw value.
                PUCRService.vmsUrl = it + RCURL.CONFIG_PUSH_CORE_BASE
                AppLog.debug(TAG, "pucr = " + PUCRService.vmsUrl)
            }

            serverListObj.push?.let {
                PushService.vmsUrl = it
                AppLog.debug(TAG, "push = " + PushService.vmsUrl)
            }

            serverListObj.uorps?.let {
                UORPSService.vmsUrl = it
                AppLog.debug(TAG, "uorps = " + UORPSService.vmsUrl)
            }

            serverListObj.mgmrps?.let {
                MGMRPSService.vmsUrl = it
                AppLog.debug(TAG, "mgmrps = " + MGMRPSService.vmsUrl)
            }

            serverListObj.zeroconf?.let {
                // Unlike the other entries, this value is not assigned to a URL field but passed
                // to the helper; the log line reports adId after that call.
                ZeroConfHelper.setIpAndPortFromVms(it)
                AppLog.debug(TAG, "zeroconf = " + ZeroConfHelper.adId)
            }

            serverListObj.idps?.let {
                IDPSService.vmsUrl = it
                AppLog.debug(TAG, "idps = " + IDPSService.vmsUrl)
            }

            serverListObj.profile?.let {
                ProfileService.vmsUrl = it
                AppLog.debug(TAG, "profile = " + ProfileService.vmsUrl)
            }
        }
    }
}
