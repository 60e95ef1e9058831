/*
 * Runs a question-by-question test whose state is the loaded contents and the current step.
 * onCreate either shows the level picker or starts a request, and the presenter's answer comes
 * back to onResult. A good question set resets step to 0, and showStep draws it. Each answer is
 * written into the question item itself, so the same contents object is what the store request
 * finally sends. The store reply then opens the end popup.
 */
package com.evtavik.smartrc.zemkids.my.diagnostic

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ZemDiagnosticBinding
import com.evtavik.smartrc.server.DefaultAGWResponse
import com.evtavik.smartrc.server.kes.RespContents
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.popup.DiagnosticEndPopup

/**
 * Diagnostic test screen. svc_prop_id picks the test: "513" English (a level is chosen first),
 * "514" reading (questions handed in as diagnostic_data), "516" series evaluation
 * (diagnostic_series_no), anything else the idea diagnosis. The answers are stored after the last
 * question, the end popup shows, and the screen closes with it.
 */
class ZemDiagnosticActivity : AppCompatActivity(), DiagnosticView {
    companion object {
        private const val TAG = "ZemDiagnosticActivity"
    }

    private lateinit var binding: ZemDiagnosticBinding
    private lateinit var presenter: DiagnosticPresenter
    /**
     * Stays empty when the intent has no profile_id, and it is still sent that way.
     */
    private var profileId = ""
    private var svcPropId: String? = null
    private var contents: RespContents? = null
    /**
     * Index into contents.contents.qItems. It only moves between 0 and size - 1 through the next
     * and previous buttons.
     */
    private var step = 0
    private var player: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_zem_diagnostic)
        binding.setActivity(this)
        presenter = DiagnosticPresenter(this)

        profileId = intent.getStringExtra("profile_id") ?: ""
        svcPropId = intent.getStringExtra("svc_prop_id")
        AppLog.debug(TAG, "onCreate() profile : $profileId, svc_prop_id : $svcPropId")

        binding.engLevSelectContainer.visibility = View.GONE
        when (svcPropId) {
            "513" -> binding.engLevSelectContainer.visibility = View.VISIBLE
            "514" -> onResult(intent.getSerializableExtra("diagnostic_data"))
            "516" -> presenter.requestSeriesEvaluationList(profileId, intent.getStringExtra("diagnostic_series_no") ?: "")
            else -> presenter.requestDiagnosticIdeaList(profileId)
        }
    }

    override fun getContext(): Context = this

    override fun onResult(result: Any?) {
        when (result) {
            is RespContents -> {
                // Only result code "0000" with at least one question loads the test. Any other
                // reply is logged and the screen closes.
                if (result.result == "0000" && result.contents.qItems.isNotEmpty()) {
                    contents = result
                    step = 0
                    showStep()
                } else {
                    AppLog.debug(TAG, "onResult() ${result.result} : ${result.reason}")
                    finish()
                }
            }
            // A store request answered: the test is over; its end popup closes the screen.
            is DefaultAGWResponse -> DiagnosticEndPopup.DiagnosticEndPopupBuilder(this).setResultCode(svcPropId ?: "")
                .setMessage(contents?.contents?.epTiTNm ?: "").showAndPlay().setOnDismissListener { finish() }
            else -> ZemNavigator.showNetworkErrorPopup(this, true)
        }
    }

    private fun showStep() {
        val items = contents?.contents?.qItems ?: return
        val item = items[step]
        // The step is shown 1-based, for example step 0 of 5 questions reads "1/5".
        ZemNavigator.asTextView(binding.tvCurrStep).text = "${step + 1}/${items.size}"
        ZemNavigator.asTextView(binding.tvTitle).text = item.qCansCn
        Glide.with(this).load(item.qImgUrl).into(ZemNavigator.asImageView(binding.imgQuestion))
        val answers = listOf(binding.layoutAnswer1, binding.layoutAnswer2, binding.layoutAnswer3)
        // An answer row is highlighted when the stored answer equals its 1-based number. With no
        // answer yet, none is.
        answers.forEachIndexed { index, view -> view.isSelected = item.submAnsrCn == "${index + 1}" }
        // INVISIBLE rather than GONE keeps the layout in place on the first question.
        binding.imgPreStep.visibility = if (step > 0) View.VISIBLE else View.INVISIBLE
    }

    /** Level choice (English), its back button and answer choice. */
    fun onClick(v: View) {
        // The three level buttons send "1", "2" and "3". The back button closes the screen, and
        // any other view falls through to the answer check.
        val level = when (v) {
            binding.tvLevel12 -> "1"
            binding.tvLevel34 -> "2"
            binding.tvLevel56 -> "3"
            binding.enImgTitleBack -> return finish()
            else -> null
        }
        if (level != null) {
            // The picker is hidden at once, and the questions arrive later through onResult.
            binding.engLevSelectContainer.visibility = View.GONE
            presenter.requestDiagnosticEnglishList(profileId, level)
            return
        }
        val answer = when (v) {
            binding.layoutAnswer1 -> "1"
            binding.layoutAnswer2 -> "2"
            binding.layoutAnswer3 -> "3"
            else -> return
        }
        // The answer is stored on the current item, then showStep redraws it so the highlight
        // moves.
        contents?.contents?.qItems?.getOrNull(step)?.submAnsrCn = answer
        showStep()
    }

    fun onNextStepClicked(v: View) {
        val data = contents ?: return
        val items = data.contents.qItems
        // No answer chosen yet: stay on this question.
        if (items[step].submAnsrCn.isNullOrEmpty()) return
        // With 5 questions, steps 0 to 3 advance. At step 4 the whole contents, answers included,
        // go to the store request that matches svcPropId.
        if (step < items.size - 1) {
            step++
            showStep()
            return
        }
        when (svcPropId) {
            "513" -> presenter.requestStoreDiagnosticEnglish(profileId, data)
            "514" -> presenter.requestStoreDiagnosticReading(profileId, data)
            "516" -> presenter.requestStoreSeriesEvaluation(profileId, data)
            else -> presenter.requestStoreDiagnosticIdea(profileId, data)
        }
    }

    fun onPreStepClicked(v: View) {
        if (step > 0) {
            step--
            showStep()
        }
    }

    fun onPlayClicked(v: View) {
        val url = contents?.contents?.qItems?.getOrNull(step)?.qAudUrl ?: return
        // The previous player is released first, so only one clip plays. Playback starts once
        // asynchronous preparation finishes.
        player?.release()
        player = MediaPlayer().apply {
            setDataSource(url)
            setOnPreparedListener { it.start() }
            prepareAsync()
        }
    }

    fun onExitClicked(v: View) {
        finish()
    }

    /**
     * Like exit, this closes the screen without any store request.
     */
    fun onTestStopClicked(v: View) {
        finish()
    }

    override fun onDestroy() {
        // Releases a player still preparing or playing when the screen goes away.
        player?.release()
        player = null
        super.onDestroy()
    }
}
