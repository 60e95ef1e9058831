/*
 * Builds share links for episodes and web events, shortens them through Firebase Dynamic Links,
 * and opens the system share chooser with the resulting text. Each public send method builds a
 * long URL and passes it to shortenUrl. In the asynchronous callback, it falls back to the long
 * URL when shortening yields null, then starts the chooser from the held context. shortenUrl
 * reports back through the success and failure helpers, both of which invoke the caller's
 * callback.
 */
package com.evtavik.smartrc.media.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.evtavik.smartrc.R
import com.evtavik.smartrc.server.data.RCURL
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ShareHelper(val context: Context) {
    companion object

    /**
     * The share text is prefixText followed directly by url with no separator; the chooser title
     * falls back to the default only when the argument is omitted, not when null is passed.
     */
    private fun makeChooserIntent(
            url: String,
            prefixText: String,
            chooserTitle: String? = "공유하기",
    ): Intent {
        AppLog.info("ShareAction", "makeChooserIntent() $url")
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, prefixText + url)
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return Intent.createChooser(sendIntent, chooserTitle)
    }



    private fun onShortLinkSuccess(
            callback: (String?) -> Unit,
            shortLink: ShortDynamicLink
    ) {
        AppLog.debug("ShareAction", "result : ${shortLink.shortLink}")
        AppLog.debug("ShareAction", "result path : ${shortLink.shortLink?.path}")
        // A missing or blank path yields null; otherwise, for example, path "/abc" gives
        // CONFIG_WEB_HOST + "/s/abc".
        val result = shortLink.shortLink?.path?.takeIf { it.isNotBlank() }?.let {
            "${RCURL.CONFIG_WEB_HOST}/s$it"
        }
        callback(result)
    }

    /**
     * Any failure is reported as null, so callers use the unshortened URL.
     */
    private fun onShortLinkFailure(callback: (String?) -> Unit, exception: Exception) {
        exception.printStackTrace()
        callback(null)
    }

    private fun shortenUrl(url: String, callback: (String?) -> Unit) {
        AppLog.debug("ShareAction", "makeShortUrl()")
        // The callback runs later from the task's listeners, after this method has already
        // returned.
        Firebase.dynamicLinks.shortLinkAsync {
            link = Uri.parse(url)
            domainUriPrefix = "https://links.example"
        }.addOnSuccessListener {
            onShortLinkSuccess(callback, it)
        }.addOnFailureListener {
            onShortLinkFailure(callback, it)
        }
    }



    fun requestSendFromWeb(jsonParams: String) {
        AppLog.debug("ShareAction", "requestSendFromWebInterface()")
        AppLog.debug("ShareAction", jsonParams)
        // Expects the JSON keys title, descript and url; the url value is used as the event id.
        val param = Gson().fromJson(jsonParams, ShareSourceFromWeb::class.java)
        // Without a url field, nothing is shared.
        param.url?.let { id ->
            val shortenSource = RCURL.CONFIG_APP_LINK_URL + "?type=event_url&id=" + id + "&path=event"
            shortenUrl(shortenSource) { url ->
                val resultUrl = url ?: shortenSource
                val descript = param.description ?: ""
                // A missing title passes null explicitly, so the default chooser title is not
                // used.
                val intent = makeChooserIntent(resultUrl, descript, param.title)
                context.startActivity(intent)
            }
        }
    }

    data class ShareSourceFromWeb(
        @SerializedName("title") val title: String? = null,
        @SerializedName("descript") val description: String? = null,
        @SerializedName("url") val url: String? = null
    )

    fun sendMgmRecommendIntent(seriesId: String, episodeId: String, mgmId: String) {
        // 추천 공유하기
        val format = SimpleDateFormat("yyyyMMddHHmm", Locale.KOREAN)
        val time = format.format(Date())
        var sName = ""
        /**
         * The user name is URL-encoded for the query string; if encoding throws, the nickname is
         * left empty.
         */
        sName = try {
            URLEncoder.encode(NPSManager.getUserName(), "UTF-8")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val url = "${RCURL.CONFIG_SYNOPSIS_SHARE_URL}$seriesId/$episodeId?from=mgm&created=$time&rcmd_id=$mgmId&rcmd_nickname=$sName&path=synoprecomm"
        AppLog.debug("ShareAction", "sendMgmRecommendIntent() webUrl : $url")


        shortenUrl(url) {
            val resultUrl = it ?: url
            val prefixText = context.getString(R.string.recommendation_text)
            val intent = makeChooserIntent(resultUrl, prefixText)

            context.startActivity(intent)
        }
    }

    fun sendShareIntent(seriesId: String, episodeId: String, recommendTheme: Boolean) {
        // 공유하기
        val url = "${RCURL.CONFIG_SYNOPSIS_SHARE_URL}$seriesId/$episodeId?from=share&path=${if (recommendTheme) "synoprecomm" else "synopshare"}"
        AppLog.debug("ShareAction", "sendShareIntent() webUrl : ${url}")

        shortenUrl(url) {
            val shortenedUrl = it ?: url
            val prefixText = context.getString(R.string.just_share_text)
            val intent = makeChooserIntent(shortenedUrl, prefixText)

            context.startActivity(intent)
        }
    }
}
