/*
 * Runs a one-shot speech recognition screen: it asks the platform SpeechRecognizer for a single
 * result, shows listening, error and result views through a bound layout, and hands the trimmed
 * text back to the caller through setResult. initBinding builds the views and creates the
 * recognizer only when the permission check passes. onResume resets the UI and starts listening,
 * onPause cancels, and onDestroy releases the recognizer. The RecognitionListener callbacks and
 * the lifecycle methods share recognizerState and resultsEnabled, which decide whether late
 * callbacks are ignored and whether a mike tap restarts recognition. Layout sizes and drawables
 * switch between phone and tablet variants, and a change of screen size class reapplies them and
 * then either restarts listening or redraws the error view.
 */
package com.evtavik.smartrc.zemkids.search.android.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.constants.NetworkType
import com.evtavik.smartrc.databinding.ZemSttVoiceSearchBinding
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.base.BaseActivity2
import com.evtavik.smartrc.zemkids.common.ZemNavigator

class ZemSttVoiceSearchActivity : BaseActivity2() {
    companion object {
        private val TAG2 = "ZemSttVoiceSearchActivity"
        /**
         * Phases stored in recognizerState: STATE_CANCEL makes onError and onResults return early,
         * and STATE_CANCEL or STATE_ERROR is the only case in which a mike tap restarts listening.
         */
        private const val STATE_READY = 100
        private const val STATE_SPEECH = 101
        private const val STATE_PROCESS = 102
        private const val STATE_COMPLETE = 103
        private const val STATE_CANCEL = 104
        private const val STATE_ERROR = 106
    }

    private lateinit var mBinding: ZemSttVoiceSearchBinding
    private var loadingAnimation: AnimationDrawable? = null
    /**
     * Holds only the size-class bits of screenLayout, so changes to other bits such as the
     * long/notlong flags never count as an area change.
     */
    private var lastScreenLayout = 0
    private var errorMessage: String? = null
    /**
     * Starts as STATE_SPEECH; startVoiceSearch sets STATE_READY once onResume runs.
     */
    private var recognizerState = STATE_SPEECH

    private lateinit var speechRecognizer: SpeechRecognizer
    /**
     * Set back to true at each beginning of speech and cleared by the first accepted onResults, so
     * at most one result per utterance reaches setResultAndFinish.
     */
    private var resultsEnabled = true

    override fun initBinding() {
        AppLog.debug(TAG2, "initLayout()")
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_zemkids_stt_voice_search, null, false)
        super.setContentWithView(mBinding.root)
        mBinding.setActivity(this)
        // Ignored while offline. Otherwise listening restarts only after a cancel or an error, so
        // taps while listening or processing only refresh the accessibility description.
        mBinding.ivMike.setOnClickListener {
            if (Global.getInstance().networkState == NetworkType.NONE) {
                return@setOnClickListener
            }

            if (recognizerState == STATE_CANCEL || recognizerState == STATE_ERROR) {
                resetVoiceSearch()
                startVoiceSearch()
            }
            mBinding.ivMike.contentDescription = getString(R.string.zem_access_voice_search)
        }

        setIndicatorVisible(false)
        getBinding().layoutTopContainer.visibility = View.GONE

        mBinding.ivBack.setOnClickListener {
            mBinding.ivBack.contentDescription = getString(R.string.zem_access_back_button)
            finish()
        }

        applyLayoutOnUiThread()
        // Seeding lastScreenLayout before the call below means that call compares the same
        // configuration and finds no area change, so startup does not cancel or start recognition
        // here; onResume starts it.
        lastScreenLayout = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        resources?.configuration?.let { config ->
            applyScreenLayoutAndRefreshIfNeeded(config)
            lastScreenLayout = config.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            AppLog.debug(TAG2, "screenLayout:${config.screenLayout}")
            AppLog.debug(TAG2, "masked screenLayout:${lastScreenLayout}")
        }

        // This is the only place speechRecognizer is assigned. Without the permissions it stays
        // unassigned, and the later startListening, cancel and destroy calls are skipped.
        if (checkPermissions()) {
            initializeVoiceSearch()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_zemkids_stt_voice_search
    }

    override fun finishScreen() {
    }

    /**
     * Most callbacks only log; onBeginningOfSpeech, onError and onResults are the ones that move
     * the screen between states.
     */
    private val recognitionListener = object : RecognitionListener {
        override fun onBeginningOfSpeech() {
            AppLog.error(TAG2, "onBeginningOfSpeech()")
            recognizerState = STATE_SPEECH
            resultsEnabled = true
            setSpeechStart()
        }

        override fun onBufferReceived(buffer: ByteArray?) {
            AppLog.error(TAG2, "onBufferReceived()")
        }

        override fun onEndOfSpeech() {
            AppLog.error(TAG2, "onEndOfSpeech()")
        }

        override fun onError(error: Int) {
            AppLog.error(TAG2, "onError(), error : $error")
            // Errors that arrive after cancelVoiceSearch are dropped so they do not replace
            // whatever view is currently shown.
            if (recognizerState == STATE_CANCEL) {
                return
            }

            stopLoading()
            var _errorMessage = ""
            when (error) {
                // Network, network-timeout and server errors show the network message; every other
                // code, including no-match and speech timeout, shows the other message.
                SpeechRecognizer.ERROR_NETWORK, SpeechRecognizer.ERROR_NETWORK_TIMEOUT, SpeechRecognizer.ERROR_SERVER -> {
                    _errorMessage = applicationContext?.resources?.getString(R.string.voicesearch_err_network) ?: ""
                }
                else -> {
                    _errorMessage = applicationContext?.resources?.getString(R.string.voicesearch_err_server) ?: ""
                }
            }

            // Kept so that applyScreenLayoutAndRefreshIfNeeded can redraw the same message after a
            // relayout.
            errorMessage = _errorMessage
            recognizerState = STATE_ERROR
            setSpeechErrorState(_errorMessage)
        }

        override fun onEvent(eventType: Int, params: Bundle?) {
            AppLog.error(TAG2, "onEvent()")
        }

        override fun onPartialResults(partialResults: Bundle?) {
            AppLog.error(TAG2, "onPartialResults()")
        }

        override fun onReadyForSpeech(params: Bundle?) {
            AppLog.error(TAG2, "onReadyForSpeech()")
        }

        override fun onResults(results: Bundle?) {
            AppLog.error(TAG2, "onResults() recognizerState : $recognizerState")
            if (recognizerState == STATE_CANCEL) {
                return
            }

            // Guards against a second onResults for the same utterance; the flag is only set again
            // in onBeginningOfSpeech.
            if (resultsEnabled) {
                resultsEnabled = false
                recognizerState = STATE_PROCESS
                setSpeechStop()
                val matches = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)

                // Only the first match is returned and the rest are just logged. A null or empty
                // list leaves the screen in STATE_PROCESS with the animation stopped.
                if (matches?.isNotEmpty() == true) {
                    val size = matches.size
                    setResultAndFinish(matches[0])
                    for (i in 0..size - 1) {
                        AppLog.error("GoogleActivity", "onResults text : " + matches[i])
                    }
                }
            }
        }

        override fun onRmsChanged(rmsdB: Float) {
            AppLog.error(TAG2, "onRmsChanged()")
        }
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        val changed = applyScreenLayoutAndRefreshIfNeeded(newConfig)
        AppLog.debug(TAG2, "onConfigurationChanged() $changed")
        if (applyScreenLayoutAndRefreshIfNeeded(newConfig)) {
        }
    }

    /**
     * Compares size classes numerically and returns whether the class changed. For example, going
     * from SCREENLAYOUT_SIZE_LARGE (3) to SCREENLAYOUT_SIZE_NORMAL (2) gives isAreaChanged and
     * isFromLargeToSmall. lastScreenLayout is always overwritten, so a second call with the same
     * configuration returns false.
     */
    private fun applyScreenLayoutAndRefreshIfNeeded(newConfig: android.content.res.Configuration): Boolean {
        val newScreenLayout= newConfig.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        AppLog.debug(TAG2, "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$lastScreenLayout, new:$newScreenLayout")

        val isAreaChanged = lastScreenLayout != newScreenLayout
        val isFromLargeToSmall = isAreaChanged && lastScreenLayout > newScreenLayout
        val isFromSmallToLarge = isAreaChanged && lastScreenLayout < newScreenLayout

        AppLog.debug(TAG2, "applyScreenLayoutAndRefreshIfNeeded() isAreaChanged:$isAreaChanged, isFromLargeToSmall:$isFromLargeToSmall, isFromSmallToLarge:$isFromSmallToLarge")

        // screenLayout 업데이트
        lastScreenLayout= newScreenLayout

        // 화면 영역이 변경된 경우 리소스 캐시 초기화 및 레이아웃 재적용
        if (isAreaChanged) {
            Utils2.resetTabletCache()
            Utils2.isTablet()
            applyLayoutOnUiThread()
            // Offline or already in error: recognition is cancelled, which leaves STATE_CANCEL so
            // a mike tap can retry. The error view is then redrawn with the stored message, or
            // with the network message if none was stored. Otherwise the UI is reset and listening
            // restarts.
            if (Global.getInstance().networkState == NetworkType.NONE || recognizerState == STATE_ERROR) {
                cancelVoiceSearch()
                setSpeechErrorState(errorMessage ?: getString(R.string.voicesearch_err_network))
            } else {
                cancelVoiceSearch()
                resetVoiceSearch()
                startVoiceSearch()
            }
        }

        return isAreaChanged
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        AppLog.debug(TAG2, "onPause()")
        // Cancelling sets STATE_CANCEL, so results or errors delivered after the pause are
        // ignored; onResume then starts a new session.
        cancelVoiceSearch()
        super.onPause()
    }

    override fun onResume() {
        AppLog.debug(TAG2, "onResume()")
        super.onResume()

        // When offline, listening is never started; the network error view is shown directly and a
        // mike tap stays ignored until the network returns.
        if (Global.getInstance().networkState == NetworkType.NONE) {
            errorMessage = applicationContext?.resources?.getString(R.string.voicesearch_err_network) ?: ""
            recognizerState = STATE_ERROR
            setSpeechErrorState(errorMessage!!)
        } else {
            resetVoiceSearch()
            startVoiceSearch()
        }
    }

    override fun onDestroy() {
        AppLog.debug(TAG2, "onDestroy()")
        if (::speechRecognizer.isInitialized) {
            speechRecognizer.cancel()
            speechRecognizer.destroy()
        }
        // Stops and rewinds the loading animation on the UI thread before the activity is torn
        // down.
        runOnUiThread {
            stopLoading()
        }
        super.onDestroy()
    }

    private fun setSpeechStart() {
        AppLog.debug(TAG2, "setSpeechStart()")

        ZemNavigator.asTextView(mBinding.tvGuide).setText(getString(R.string.zem_voice_search_text_recognition))
        mBinding.ivCharacter.setBackgroundResource(resolveDrawableId(R.drawable.zemkids_m_voice_character_1))
        mBinding.ivProgress.setBackgroundResource(resolveDrawableId(R.drawable.zemkids_waiting_ani))

        // The cast requires the waiting-animation drawable, phone or tablet variant, to inflate as
        // an AnimationDrawable; any other drawable type throws here.
        loadingAnimation = mBinding.ivProgress.background as AnimationDrawable
        startLoading()
    }

    private fun setSpeechStop() {
        AppLog.debug(TAG2, "setSpeechStop()")
        stopLoading()
    }

    /**
     * Stops the animation, hides the progress view and shows the mike again, so the mike acts as
     * the retry button.
     */
    private fun setSpeechErrorState(errorStr: String) {
        AppLog.debug(TAG2, "setSpeechErrorState() errorStr: $errorStr")

        setSpeechStop()

        ZemNavigator.asTextView(mBinding.tvGuide).setText(errorStr)

        mBinding.ivProgress.visibility = View.GONE
        mBinding.ivMike.visibility = View.VISIBLE
        mBinding.ivCharacter.setBackgroundResource(resolveDrawableId(R.drawable.zemkids_m_voice_character_network))
    }

    private fun setResultAndFinish(result: String) {
        var _result = result.trim()

        // Example: a 60-character transcript keeps its first 50 characters after trimming; shorter
        // text passes through unchanged.
        if (_result.length > 50) {
            _result = _result.substring(0,50)
        }

        ZemNavigator.asTextView(mBinding.tvGuide).setText(String.format(getString(R.string.zem_voice_search_recognition_result),_result))
        mBinding.ivMike.visibility = View.GONE
        mBinding.ivProgress.visibility = View.VISIBLE
        mBinding.ivProgress.setBackgroundResource(resolveDrawableId(R.drawable.zemkids_m_voice_play_nnn))
        mBinding.ivCharacter.setBackgroundResource(resolveDrawableId(R.drawable.zemkids_m_voice_character_2))

        AppLog.debug(TAG2, "setResultAndFinish : $_result")
        // STATE_COMPLETE is neither cancel nor error, so a mike tap between here and the finish
        // cannot restart listening.
        recognizerState = STATE_COMPLETE
        val intent = Intent()
        intent.putExtra("searchResultStr", _result)
        // Echoes the caller's transaction id back with the result, or 0 when the launching intent
        // did not carry one.
        intent.putExtra("KEY_STR_TRANSACTIONID", getIntent().getIntExtra("KEY_STR_TRANSACTIONID", 0))
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Requests Korean recognition with the web-search language model and at most one result.
     * Without a recognizer nothing listens, but the state still becomes STATE_READY.
     */
    private fun startVoiceSearch() {
        AppLog.debug(TAG2, "startVoiceSearch()")
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ko-KR")
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, Global.getInstance().packageName)
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "web_search")
        intent.putExtra("android.speech.extra.MAX_RESULTS", 1)

        if (::speechRecognizer.isInitialized) {
            speechRecognizer.startListening(intent)
        }
        recognizerState = STATE_READY
    }

    /**
     * Restores the listening text and the first character frame, and leaves the animation stopped
     * on its first frame. recognizerState is not changed here; startVoiceSearch sets it.
     */
    private fun resetVoiceSearch() {
        AppLog.debug(TAG2, "resetVoiceSearch()")
        ZemNavigator.asTextView(mBinding.tvGuide).setText(resources.getString(R.string.zem_voice_search_text_listening))
        mBinding.ivCharacter.setBackgroundResource(resolveDrawableId(R.drawable.zemkids_m_voice_character_1))
        mBinding.ivProgress.setBackgroundResource(resolveDrawableId(R.drawable.zemkids_waiting_ani))
        loadingAnimation = mBinding.ivProgress.background as AnimationDrawable


        stopLoading()
    }

    private fun cancelVoiceSearch() {
        AppLog.debug(TAG2, "cancelVoiceSearch()")
        if (::speechRecognizer.isInitialized) {
            speechRecognizer.cancel()
        }
        recognizerState = STATE_CANCEL
    }

    /**
     * Below M no check is made and the result is true. From M up to but not including R, both
     * READ_PHONE_STATE and RECORD_AUDIO must be granted; from R on, READ_PHONE_NUMBERS and
     * RECORD_AUDIO must be granted.
     */
    private fun checkPermissions(): Boolean {
        val isGranted = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return false
            } else if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED) {
                return false
            } else if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }

        AppLog.debug(TAG2, "checkPermissions()  isGranted : $isGranted")

        return isGranted
    }

    private fun initializeVoiceSearch() {
        AppLog.debug(TAG2, "initializeVoiceSearch() createSpeechRecognizer()")
        // Uses the application context, and the recognizer is released in onDestroy with cancel
        // and then destroy.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(applicationContext)
        speechRecognizer.setRecognitionListener(recognitionListener)
    }

    /**
     * Tablets get text size 38 and margins from dpToScaledPx; phones get text size 20 and margins
     * from dpToPx. The work is posted with runOnUiThread, so it may run after the caller returns.
     */
    private fun applyLayoutOnUiThread() {
        runOnUiThread {
            mBinding.ivBack.setBackgroundResource(resolveDrawableId(R.drawable.selector_zemkids_m_back_btn))
            mBinding.ivCharacter.setBackgroundResource(resolveDrawableId(R.drawable.zemkids_m_voice_character_1))
            mBinding.ivProgress.setBackgroundResource(resolveDrawableId(R.drawable.zemkids_waiting_ani))
            mBinding.ivMike.setBackgroundResource(resolveDrawableId(R.drawable.zemkids_m_voice_btn_retry_pre))

            // An existing animation reference is kept, so a relayout does not replace the one that
            // startLoading and stopLoading act on.
            if (loadingAnimation == null) {
                loadingAnimation = mBinding.ivProgress.background as AnimationDrawable
            }

            if (Utils2.isTablet()) {
                ZemNavigator.asTextView(mBinding.tvGuide).textSize = 38f
                var layoutParams = mBinding.tvGuide.layoutParams as MarginLayoutParams
                layoutParams.topMargin = Utils2.dpToScaledPx(this, 80)
                mBinding.tvGuide.layoutParams = layoutParams

                layoutParams = mBinding.ivMike.layoutParams as MarginLayoutParams
                layoutParams.topMargin = Utils2.dpToScaledPx(this, 50)
                mBinding.ivMike.layoutParams = layoutParams

                layoutParams = mBinding.ivProgress.layoutParams as MarginLayoutParams
                layoutParams.topMargin = Utils2.dpToScaledPx(this, 120)
                mBinding.ivProgress.layoutParams = layoutParams

                layoutParams = mBinding.ivBack.layoutParams as MarginLayoutParams
                layoutParams.setMarginStart(Utils2.dpToScaledPx(this, 41))
                layoutParams.topMargin = Utils2.dpToScaledPx(this, 48)
                mBinding.ivBack.layoutParams = layoutParams
            } else {
                ZemNavigator.asTextView(mBinding.tvGuide).textSize = 20f
                var layoutParams = mBinding.tvGuide.layoutParams as MarginLayoutParams
                layoutParams.topMargin = Utils2.dpToPx(this, 9)
                mBinding.tvGuide.layoutParams = layoutParams

                layoutParams = mBinding.ivMike.layoutParams as MarginLayoutParams
                layoutParams.topMargin = Utils2.dpToPx(this, 38)
                mBinding.ivMike.layoutParams = layoutParams

                layoutParams = mBinding.ivProgress.layoutParams as MarginLayoutParams
                layoutParams.topMargin = Utils2.dpToPx(this, 50)
                mBinding.ivProgress.layoutParams = layoutParams

                layoutParams = mBinding.ivBack.layoutParams as MarginLayoutParams
                layoutParams.setMarginStart(Utils2.dpToPx(this, 21))
                layoutParams.topMargin = Utils2.dpToPx(this, 25)
                mBinding.ivBack.layoutParams = layoutParams
            }
        }
    }

    /**
     * On tablets, each listed phone drawable maps to its tablet counterpart; the pressed phone
     * retry button maps to the normal tablet one. Unlisted ids, and all ids on phones, come back
     * unchanged.
     */
    fun resolveDrawableId(tabletResId: Int): Int {
        if (Utils2.isTablet()) {
            return when (tabletResId) {
                R.drawable.zemkids_m_voice_character_1 -> R.drawable.zemkids_t_voice_character_1
                R.drawable.zemkids_m_voice_character_2 -> R.drawable.zemkids_t_voice_character_2
                R.drawable.zemkids_waiting_ani -> R.drawable.zemkids_t_waiting_ani
                R.drawable.zemkids_m_voice_play_nnn -> R.drawable.zemkids_t_voice_play_nnn
                R.drawable.zemkids_m_voice_character_network -> R.drawable.zemkids_t_voice_character_network
                R.drawable.zemkids_m_voice_btn_retry_pre -> R.drawable.zemkids_t_voice_btn_retry_nor
                R.drawable.selector_zemkids_m_back_btn -> R.drawable.selector_zemkids_t_back_btn
                else -> tabletResId
            }
        }
        return tabletResId
    }

    /**
     * Does nothing to the animation if none has been assigned yet, but still swaps the mike for
     * the progress view.
     */
    fun startLoading() {
        AppLog.debug(TAG2, "startLoading()")
        loadingAnimation?.start()
        mBinding.ivProgress.visibility = View.VISIBLE
        mBinding.ivMike.visibility = View.GONE
    }

    /**
     * Rewinds to frame 0 so the next start begins from the first frame; view visibility is left to
     * the caller.
     */
    fun stopLoading() {
        AppLog.debug(TAG2, "stopLoading()")
        loadingAnimation?.let {
            it.stop()
            it.selectDrawable(0)
        }
    }
}
