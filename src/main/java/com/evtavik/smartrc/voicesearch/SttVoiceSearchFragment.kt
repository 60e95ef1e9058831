/*
 * Runs a full-screen voice search on Android's SpeechRecognizer and returns the first recognized
 * text to the hosting activity. onResume either starts listening or shows a network error. The
 * RecognitionListener moves recognizerState and switches between the listening, loading and error
 * views. setResultAndFinish stores a PopupData and triggers back navigation, but the result only
 * reaches the activity in onDestroyView through onPopupResult, so result and resultCode must be
 * set before the view is torn down. A change in screen size rebuilds the layout, then either
 * restarts listening or shows the stored error again.
 */
package com.evtavik.smartrc.voicesearch

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.AbsBaseFragment
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.base.PopupData
import com.evtavik.smartrc.constants.NetworkType
import com.evtavik.smartrc.databinding.VoiceSearchBinding4
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt

class SttVoiceSearchFragment : AbsBaseFragment() {
    companion object {
        private const val STR_TAG = "SttVoiceSearchFragment"
    }

    /**
     * Created only when hasRequiredPermissions passes, so every later use checks isInitialized;
     * without the permissions, start, cancel and destroy are all skipped.
     */
    private lateinit var speechRecognizer: SpeechRecognizer
    /**
     * Stays null until a recognition succeeds; onDestroyView passes it to the activity, null or
     * not.
     */
    private var result: PopupData? = null
    /**
     * Cached from the views' backgrounds. Either may be null, so every start and stop checks them
     * first.
     */
    private var speechAnimation: AnimationDrawable? = null
    private var loadingAnimation: AnimationDrawable? = null
    /**
     * Last error text shown, so a screen-size change in the error state shows the same message
     * again.
     */
    private var errorMessage: String? = null
    private lateinit var binding: VoiceSearchBinding4
    /**
     * Holds only the SCREENLAYOUT_SIZE_MASK bits. It starts at 0, so the first configuration
     * change with any size bits set counts as a size change.
     */
    private var screenLayout = 0
    private var recognizerState = State.STATE_STARTED
    /**
     * Passed to onPopupResult as is unless setResultAndFinish sets it to Activity.RESULT_OK.
     */
    private var resultCode = -2

    /**
     * Lets onResults act once per utterance; onBeginningOfSpeech sets it back to true.
     */
    private var isListening: Boolean = true

    private val listener = object : RecognitionListener {
        override fun onReadyForSpeech(params: Bundle?) {
            AppLog.error(STR_TAG, "onReadyForSpeech()")
        }

        override fun onBeginningOfSpeech() {
            AppLog.error(STR_TAG, "onBeginningOfSpeech()")
            // Speech has started, so the prompt text is swapped for the loading animation.
            recognizerState = State.STATE_STARTED
            isListening = true
            showSpeakingState()
        }

        override fun onRmsChanged(rmsdB: Float) {
            AppLog.error(STR_TAG, "onRmsChanged()")
        }

        override fun onBufferReceived(buffer: ByteArray?) {
            AppLog.error(STR_TAG, "onBufferReceived()")
        }

        override fun onEndOfSpeech() {
            AppLog.error(STR_TAG, "onEndOfSpeech()")
        }

        override fun onError(errorCode: Int) {
            AppLog.error(STR_TAG, "onError(), error : $errorCode")

            // Animations are rewound before the error icon replaces the mic background.
            stopLoading()

            val error =
                when (errorCode) {
                    // Timeout, network and server codes get the network message; every other code
                    // gets the server message. With no context, both fall back to an empty string.
                    SpeechRecognizer.ERROR_NETWORK_TIMEOUT, SpeechRecognizer.ERROR_NETWORK, SpeechRecognizer.ERROR_SERVER,
                    -> context?.resources?.getString(R.string.voicesearch_err_network) ?: ""

                    else -> context?.resources?.getString(R.string.voicesearch_err_server) ?: ""
                }

            errorMessage = error
            // STATE_ERROR_STOP is one of the two states in which a mic tap restarts listening.
            recognizerState = State.STATE_ERROR_STOP
            showSpeechError(error)
        }

        override fun onResults(results: Bundle?) {
            AppLog.error(STR_TAG, "onResults() recognizerState : $recognizerState")

            // Results that arrive after cancelVoiceSearch (for example from onPause) are dropped.
            if (recognizerState == State.STATE_USER_STOP) return

            if (isListening) {
                isListening = false
                // NORMAL_STOP is not a state the mic tap restarts from.
                recognizerState = State.STATE_NORMAL_STOP

                // 음성인식 stop
                hideVoiceViews()

                // Only the first candidate is used, matching EXTRA_MAX_RESULTS of 1. A null bundle
                // or an empty list sets no result and does not close the screen.
                results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.let { texts ->
                    if (texts.isNotEmpty()) {
                        setResultAndFinish(texts[0])

                        texts.forEach { text ->
                            Log.e("GoogleActivity", "onResults text : $text")
                        }
                    }
                }
            }
        }

        override fun onPartialResults(partialResults: Bundle?) {
            AppLog.error(STR_TAG, "onPartialResults()")
        }

        override fun onEvent(eventType: Int, params: Bundle?) {
            AppLog.error(STR_TAG, "onEvent()")
        }
    }

    /**
     * Compares the new size bits with the stored ones and returns whether they differ. Example:
     * old 3 (LARGE), new 2 (NORMAL) gives isAreaChanged and isFromLargeToSmall true. The two
     * direction flags are only logged.
     */
    private fun refreshForScreenLayout(
        newConfig: Configuration,
    ): Boolean {
        val newScrLayout = newConfig.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        AppLog.debug(STR_TAG, "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$screenLayout, new:$newScrLayout")

        val isAreaChanged = screenLayout != newScrLayout
        val isFromLargeToSmall = isAreaChanged && screenLayout > newScrLayout
        val isFromSmallToLarge = isAreaChanged && screenLayout < newScrLayout

        AppLog.debug(STR_TAG, "applyScreenLayoutAndRefreshIfNeeded() isAreaChanged:$isAreaChanged, isFromLargeToSmall:$isFromLargeToSmall, isFromSmallToLarge:$isFromSmallToLarge")

        screenLayout = newScrLayout

        if (isAreaChanged) {
            // The tablet cache is cleared and queried again first, so every isTablet2 call in
            // updateLayoutForScreen reflects the new configuration.
            Utils2.resetTabletCache()
            Utils2.isTablet2()

            updateLayoutForScreen()

            // 녹음 중단 시점은 아닌 경우 위치를 리사이징 후에  녹음을 재시작한다.
            if (Global.getInstance().networkState2 != NetworkType.NONE && recognizerState != State.STATE_ERROR_STOP) {
                resetVoiceSearch2()
                startVoiceSearch2()
            } else {
                cancelVoiceSearch() // 종료 상태는 화면 회전 시에도 이전 상태로 복원되게 한다.
                val errMsg = errorMessage ?: getString(R.string.voicesearch_err_network)
                showSpeechError(errMsg)
            }
        }

        return isAreaChanged
    }

    private fun cancelVoiceSearch() {
        AppLog.debug(STR_TAG, "cancelVoiceSearch")
        // STATE_USER_STOP makes onResults ignore late results and lets a mic tap restart
        // listening.
        if (::speechRecognizer.isInitialized) speechRecognizer.cancel()
        recognizerState = State.STATE_USER_STOP
    }

    private fun hasRequiredPermissions(): Boolean {
        // On API 23–29, READ_PHONE_STATE and RECORD_AUDIO are required; on API 30 and up,
        // READ_PHONE_NUMBERS and RECORD_AUDIO. Below API 23 it always returns true. activity!!
        // requires the fragment to be attached.
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.M..Build.VERSION_CODES.Q) {
            if (activity!!.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            } else if (activity!!.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (activity!!.checkSelfPermission(Manifest.permission.READ_PHONE_NUMBERS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            } else if (activity!!.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }

        return true
    }

    private fun createSpeechRecognizer2() {
        AppLog.debug(STR_TAG, "createSpeechRecognizer()")
        // The listener is attached here, so it is in place before any startListening call.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
        speechRecognizer.setRecognitionListener(listener)
    }

    private fun resetVoiceSearch2() {
        AppLog.debug(STR_TAG, "resetVoiceSearch()")
        // showSpeechError replaces this background with a static icon, so the animated drawable is
        // set again and speechAnimation is re-read from it; if the cast fails, the field becomes
        // null.
        binding.ivSpeechingView.setBackgroundResource(R.drawable.voice_search_speeching_ani)
        speechAnimation = binding.ivSpeechingView.background as? AnimationDrawable
        // 음성인식 말하기...
        binding.voiceSearchState.text = resources.getString(R.string.voicesearch_text)
        binding.voiceSearchState.visibility = View.VISIBLE

        // 로딩...
        binding.ivRecognizingView.visibility = View.GONE
        // Rewinds both animations to their first frame while the idle prompt is visible.
        stopLoading()
    }

    /**
     * Applies tablet or phone sizes, margins and anchors to the close button, mic icon, title,
     * state text and loading icon. Each number goes through toRoundedIntAlt before it is used as a
     * pixel value.
     */
    private fun updateLayoutForScreen() {
        // A background that is not an AnimationDrawable (the error icon) leaves the field null. The
        // drawable is looked up only while the field is still null.
        if (speechAnimation == null) {
            speechAnimation = binding.ivSpeechingView.background as? AnimationDrawable
        }

        if (loadingAnimation == null) {
            // A hard cast: the recognizing view's background must be an AnimationDrawable, or this
            // throws.
            loadingAnimation = binding.ivRecognizingView.background as AnimationDrawable
        }

        // 닫기 버튼 영역
        val btnCloseLp = binding.btnClose.layoutParams as RelativeLayout.LayoutParams
        btnCloseLp.width = (if (Utils2.isTablet2()) 48 else 36).toRoundedIntAlt()
        btnCloseLp.height = (if (Utils2.isTablet2()) 48 else 36).toRoundedIntAlt()
        btnCloseLp.rightMargin = (if (Utils2.isTablet2()) 10 else 9).toRoundedIntAlt()
        binding.btnClose.layoutParams = btnCloseLp

        // 음성 듣고 있음 아이콘 영역
        val ivSpeechHeight = (if (Utils2.isTablet2()) 350 else 218).toRoundedIntAlt()
        val ivSpeechingViewLp = binding.ivSpeechingView.layoutParams as RelativeLayout.LayoutParams
        ivSpeechingViewLp.width = ivSpeechHeight
        ivSpeechingViewLp.height = ivSpeechHeight
        binding.ivSpeechingView.layoutParams = ivSpeechingViewLp

        // The guidelines are shown only on phones, where the title and state text anchor to them;
        // on tablets those views anchor to the mic icon.
        binding.topGuideline.visibility = if (Utils2.isTablet2()) View.GONE else View.VISIBLE
        binding.bottomGuideline.visibility = if (Utils2.isTablet2()) View.GONE else View.VISIBLE

        // '음성인식 검색' Text 영역
        val voiceSearchTitleLp = binding.voiceSearchTitle.layoutParams as RelativeLayout.LayoutParams
        // addRule with the same verb overwrites the earlier anchor, so repeated calls switch the
        // anchor cleanly between layouts.
        voiceSearchTitleLp.addRule(
            RelativeLayout.ALIGN_TOP,
            if (Utils2.isTablet2()) R.id.iv_speeching_view else R.id.top_guideline,
        )
        voiceSearchTitleLp.topMargin = if (Utils2.isTablet2()) 10.toRoundedIntAlt() else 0
        binding.voiceSearchTitle.layoutParams = voiceSearchTitleLp
        binding.voiceSearchTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (Utils2.isTablet2()) 32F else 20F)

        // '듣고있습니다.' Text 영역
        val voiceSearchStateLp = binding.voiceSearchState.layoutParams as RelativeLayout.LayoutParams
        voiceSearchStateLp.addRule(
            RelativeLayout.ALIGN_BOTTOM,
            if (Utils2.isTablet2()) R.id.iv_speeching_view else R.id.bottom_guideline,
        )
        voiceSearchStateLp.bottomMargin = if (Utils2.isTablet2()) 17.toRoundedIntAlt() else 0
        voiceSearchStateLp.topMargin = if (Utils2.isTablet2()) 0 else 15.toRoundedIntAlt()
        binding.voiceSearchState.layoutParams = voiceSearchStateLp
        binding.voiceSearchState.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (Utils2.isTablet2()) 32F else 20F)

        // 로딩 아이콘 영역
        val ivRecognizingViewLp = binding.ivRecognizingView.layoutParams as RelativeLayout.LayoutParams
        ivRecognizingViewLp.width = if (Utils2.isTablet2()) 185.toRoundedIntAlt() else RelativeLayout.LayoutParams.WRAP_CONTENT
        ivRecognizingViewLp.height = if (Utils2.isTablet2()) 55.toRoundedIntAlt() else RelativeLayout.LayoutParams.WRAP_CONTENT
        ivRecognizingViewLp.addRule(
            RelativeLayout.ALIGN_BOTTOM,
            if (Utils2.isTablet2()) R.id.iv_speeching_view else R.id.bottom_guideline,
        )
        ivRecognizingViewLp.bottomMargin = if (Utils2.isTablet2()) 17.toRoundedIntAlt() else 0
        ivRecognizingViewLp.topMargin = if (Utils2.isTablet2()) 0 else 15.toRoundedIntAlt()
        binding.ivRecognizingView.layoutParams = ivRecognizingViewLp
    }

    /**
     * Copies KEY_STR_TRANSACTIONID from the arguments (Bundle.getInt returns 0 if it is absent)
     * into a PopupData along with the text. It stores that as the result with RESULT_OK, then pops
     * the screen so onDestroyView can deliver it.
     */
    private fun setResultAndFinish(voiceResult: String) {
        AppLog.debug(STR_TAG, "setResultAndFinish : $voiceResult")

        recognizerState = State.STATE_SUCCESS

        val data = PopupData()

        arguments?.let { bundle ->
            data.putValue(
                "KEY_STR_TRANSACTIONID",
                bundle.getInt("KEY_STR_TRANSACTIONID"),
            )
        }

        data.defaultResult = voiceResult

        result = data
        resultCode = Activity.RESULT_OK

        // Set.Call Activity finish
        val parentActivity = activity as? MainContainerActivity
        parentActivity?.onBackPressed()
    }

    /**
     * Shows the message in place of the prompt and hides the loading icon. The mic background
     * becomes a static icon until resetVoiceSearch2 sets the animation again.
     */
    private fun showSpeechError(error: String) {
        AppLog.debug(STR_TAG, "setSpeechErrorState() $error")

        binding.voiceSearchState.text = error
        binding.voiceSearchState.visibility = View.VISIBLE

        binding.ivRecognizingView.visibility = View.GONE

        binding.ivSpeechingView.setBackgroundResource(R.drawable.ic_mic_error)
    }

    private fun showSpeakingState() {
        AppLog.error(STR_TAG, "onBeginningOfSpeech()")

        // Fills the animation caches only if they are still null. These casts are hard and throw
        // if a background is not an AnimationDrawable.
        if (speechAnimation == null) {
            speechAnimation = binding.ivSpeechingView.background as AnimationDrawable
        }

        if (loadingAnimation == null) {
            loadingAnimation = binding.ivRecognizingView.background as AnimationDrawable
        }

        // 로딩...
        binding.ivRecognizingView.visibility = View.VISIBLE

        // 음성인식 말하기...
        binding.voiceSearchState.visibility = View.GONE

        // Starts both the mic and loading animations now that the loading view is visible.
        startLoading2()
    }

    private fun hideVoiceViews() {
        binding.ivRecognizingView.visibility = View.GONE
        binding.voiceSearchState.visibility = View.GONE
        stopLoading()
    }

    private fun startVoiceSearch2() {
        AppLog.debug(STR_TAG, "startVoiceSearch()")

        // Asks for Korean, the web-search language model and a single result.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ko-KR")
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, Global.getInstance().packageName)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH)
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)

        // Without a recognizer, the intent is built but nothing listens; the state below is still
        // set.
        if (::speechRecognizer.isInitialized) speechRecognizer.startListening(intent)

        // STATE_NONE means listening is in progress; in this state mic taps do nothing.
        recognizerState = State.STATE_NONE
    }

    private fun startLoading2() {
        AppLog.error(STR_TAG, "startLoading()")
        // Each animation is started only if it was resolved from a background.
        if (speechAnimation != null) speechAnimation!!.start()
        if (loadingAnimation != null) loadingAnimation!!.start()
    }

    /**
     * Closes without setting a result, so unless a recognition already succeeded, onDestroyView
     * delivers a null result with resultCode -2.
     */
    private fun finish() {
        AppLog.debug(STR_TAG, "finish()")
        // Set.Call Activity finish
        val parentActivity = activity as? MainContainerActivity
        parentActivity?.onBackPressed()
    }

    private fun stopLoading() {
        AppLog.error(STR_TAG, "stopLoading()")
        if (speechAnimation != null) {
            speechAnimation!!.stop()
            // selectDrawable(0) rewinds to the first frame, so a stopped animation does not stay
            // on a middle frame.
            speechAnimation!!.selectDrawable(0)
        }

        if (loadingAnimation != null) {
            loadingAnimation!!.stop()
            loadingAnimation!!.selectDrawable(0)
        }
    }

    /**
     * These overrides only write a log line.
     */
    override fun onQueryChanged(query: String?) {
        AppLog.debug(STR_TAG, "onWebViewResume()")
    }

    override fun onFocused() {
        AppLog.debug(STR_TAG, "requestScrollTopPosition()")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AppLog.debug(STR_TAG, "onActivityCreated()")

        (activity as? BaseActivity)?.run {
            setAppBarStyle(2)
            setBottomContainerVisibility(View.GONE)
        }

        // Without the permissions no recognizer is created, and every later start or cancel is
        // skipped through the isInitialized checks.
        if (hasRequiredPermissions()) {
            createSpeechRecognizer2()
        }

        binding.ivSpeechingView.setOnClickListener {
            MenuNaviBuilder()
                .setPageId("/search")
                .setActionId(
                    "click.contents.voice",
                ).send()

            // A mic tap restarts listening only when a network is present and the state is
            // user-stopped or error-stopped; any other state ignores the tap.
            if (Global.getInstance().getNetworkState2() != NetworkType.NONE) {
                if (recognizerState == State.STATE_USER_STOP || recognizerState == State.STATE_ERROR_STOP) {
                    resetVoiceSearch2()
                    startVoiceSearch2()
                }
            }
        }

        binding.btnClose.setOnClickListener {
            finish()
        }
    }

    override fun onBackPressed(): Boolean {
        AppLog.debug(STR_TAG, "onBackPressed()")
        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppLog.debug(STR_TAG, "onConfigurationChanged() " + refreshForScreenLayout(newConfig))
        refreshForScreenLayout(newConfig)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        AppLog.debug(STR_TAG, "onCreateView()")

        // binding must be inflated here before onActivityCreated and onResume use it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_voice_search, container, false)
        return binding.root
    }

    /**
     * Stops the animations and destroys the recognizer. Then, on every teardown, it sends
     * resultCode and result to the activity and shows its bottom container again.
     */
    override fun onDestroyView() {
        AppLog.debug(STR_TAG, "onDestroyView()")
        stopLoading()
        if (::speechRecognizer.isInitialized) speechRecognizer.destroy()

        (activity as? BaseActivity)?.let { bActivity ->
            bActivity.onPopupResult(100, resultCode, result)

            bActivity.setAppBarStyle(2)
            bActivity.setBottomContainerVisibility(View.VISIBLE)
        }

        super.onDestroyView()
    }

    override fun onPause() {
        AppLog.debug(STR_TAG, "onPause()")
        // Cancelling on pause stops the microphone while the screen is hidden; onResume starts a
        // fresh listen.
        cancelVoiceSearch()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        AppLog.debug(STR_TAG, "onResume()")

        // With no network, the screen goes straight to the error state so a mic tap can retry
        // later; otherwise the views are reset and listening starts.
        if (Global.getInstance().getNetworkState2() == NetworkType.NONE) {
            val error = context?.resources?.getString(R.string.voicesearch_err_network) ?: ""

            errorMessage = error
            recognizerState = State.STATE_ERROR_STOP

            showSpeechError(error)
        } else {
            resetVoiceSearch2()
            startVoiceSearch2()
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        AppLog.debug(STR_TAG, "notifyMediaAccessoryState()")
    }

    override fun refresh() {
        AppLog.debug(STR_TAG, "onMyFragmentResume()")
    }

    override fun reload() {
        AppLog.debug(STR_TAG, "onRotationChanged()")
    }

    // Values of recognizerState
    object State {
        const val STATE_NONE: Int = 100
        const val STATE_STARTED: Int = 101
        const val STATE_NORMAL_STOP: Int = 102
        const val STATE_SUCCESS: Int = 103
        const val STATE_USER_STOP: Int = 104
        const val STATE_ERROR_STOP: Int = 106
    }
}
