/*
 * Lets the user rate content as good or bad and sends the choice to a server. setSynopsis copies
 * the identifying fields into RatingParams, and userChoiceGood must be set before the dialog is
 * created so the matching icon starts selected. Tapping the icon that is already selected sends
 * null to clear the rating; tapping the other sends true or false. The listener hears of the
 * rating only when the response body reports success, and the dialog closes after any response or
 * failure.
 */
package com.evtavik.smartrc.media.synopsis

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.SynopsisFeedbackBinding
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.smd.RespRegisterGoodOrBad
import com.evtavik.smartrc.server.smd.SMDService
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RatingDialog(context: Context) : Dialog(context) {
    private lateinit var binding: SynopsisFeedbackBinding
    private var synopsis: RespEuxpSynopsis? = null
    /**
     * When null, requestRegisterGoodOrBad sends nothing and the dialog stays open.
     */
    var params: RatingParams? = null
    var listener: RatingListener? = null
    var userChoiceGood: Boolean? = null

    interface RatingListener {
        /**
         * An empty default lets implementers skip cancel handling.
         */
        fun onCanceled() {}
        /**
         * Receives null when the user cleared an existing rating.
         */
        fun onRatingSelected(isGood: Boolean?)
    }

    inner class RatingParams {
        var seriesId: String? = null
        var title: String? = null
        var sessionId: String? = null
        var trackId: String? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.debug("RatingDialog", "onCreate() isUserChoiceGood:$userChoiceGood")

        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_rating, null, false)
        binding.setSynopsis(this)
        setContentView(binding.root)

        // With null, neither icon is preselected.
        when (userChoiceGood) {
            true -> binding.iconGood.isSelected = true
            false -> binding.iconBad.isSelected = true
            null -> Unit
        }
    }

    /**
     * A null synopsis leaves params as they were; otherwise a fresh RatingParams replaces the old
     * one.
     */
    fun setSynopsis(synopsis: RespEuxpSynopsis?) {
        this.synopsis = synopsis
        synopsis?.run {
            params = RatingParams()
            params?.run {
                seriesId = synopsis.content?.seriesId
                title = synopsis.content?.title
                sessionId = synopsis.content?.sessionId
                trackId = synopsis.content?.trackId
            }
        }
    }

    fun onCancelClicked() {
        listener?.onCanceled()
        dismiss()
    }

    fun onGoodClicked() {
        // Example: if good is already selected, isNewChoice is false and null is sent to clear it;
        // otherwise true is sent.
        val isNewChoice = if (binding.iconGood.isSelected) false else true
        requestRegisterGoodOrBad(if (isNewChoice) true else null)
    }

    fun onBadClicked() {
        val isNewChoice = if (binding.iconBad.isSelected) false else true
        requestRegisterGoodOrBad(if (isNewChoice) false else null)
    }

    /**
     * Null keeps the current text. Calling this before onCreate touches the uninitialized lateinit
     * binding and throws.
     */
    fun setTitle(title: String?) {
        if (title != null) binding.tvGood.text = title
    }

    fun setSubtitle(subtitle: String?) {
        if (subtitle != null) binding.tvTitle.text = subtitle
    }

    /**
     * Sends the rating: true for good, false for bad, null to clear the current choice.
     */
    private fun requestRegisterGoodOrBad(isGood: Boolean?) {
        AppLog.debug("RatingDialog", "requestRegisterGoodOrBad() isGood:$isGood")
        params?.run {
            // A missing seriesId is sent as an empty string; the other fields pass through as they
            // are, null included.
            val param = SMDService.getQueryMap4RegisterGoodOrBad(
                seriesId ?: "",
                isGood,
                title,
                trackId,
                sessionId
            )
            RestApi.smdService.requestRegisterGoodOrBad(param).enqueue(object : Callback<RespRegisterGoodOrBad> {
                override fun onResponse(call: Call<RespRegisterGoodOrBad>, response: Response<RespRegisterGoodOrBad>) {
                    // A null body or an unsuccessful result skips the listener, but the dialog is
                    // still dismissed below.
                    response.body()?.run {
                        if (isSuccess()) {
                            listener?.onRatingSelected(isGood)
                        }
                    }
                    dismiss()
                }

                override fun onFailure(call: Call<RespRegisterGoodOrBad>, t: Throwable) {
                    // On a network failure the listener is not told anything; the dialog only
                    // closes.
                    t.printStackTrace()
                    dismiss()
                }
            })
        }
    }
}
