/*
 * Runs one voice search and hands the recognized text back to the caller through setResult, while
 * showing listening, recognizing and error states with a character image, a progress animation and
 * a mic retry button. initBinding builds the views, applies the layout for the current screen size
 * and creates the recognizer only when permissions are granted. onResume then starts listening and
 * onPause cancels it. Recognizer callbacks go through RecognizerListener, which moves each one
 * onto the UI thread and updates the shared recognizerState, userCanceled and resultMessage
 * fields. Screen-size changes rebuild the drawables and margins, then either restart listening or
 * show an error.
 */
package com.evtavik.smartrc.zemkids.search.web

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.constants.NetworkType
import com.evtavik.smartrc.databinding.VoiceSearchBinding
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.base.BaseActivity2
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.weldano.tyche.RecognitionListener
import com.weldano.tyche.SpeechRecognizer

/**
 * Extends BaseActivity2. getLayoutResId names the same layout that initBinding inflates itself and
 * passes to setContentWithView.
 */
class ZemVoiceSearchActivity : BaseActivity2() {
    private lateinit var mBinding: VoiceSearchBinding
    /**
     * The AnimationDrawable behind ivProgress. Every method that replaces ivProgress's background
     * takes it again, so start and stop act on the frames currently shown. It is null until first
     * taken, and then startLoading only toggles visibility.
     */
    private var loadingAnimation: AnimationDrawable? = null
    /**
     * Null until initSpeechRecognizer runs, which happens only when checkPermissions passes, and
     * null again after onDestroy. Every start, cancel and result path checks for null first.
     */
    private var speechRecognizer: SpeechRecognizer? = null
    // 100 listening, 101 speech started, 102 speech ended, 103 result sent, 104 canceled, 106 error
    private var recognizerState = 101
    /**
     * Set to true right before cancel() by cancelVoiceSearch and onDestroy. handleCancel reads it
     * to decide whether to restart listening, then clears it.
     */
    private var userCanceled = false
    /**
     * Last error text chosen by handleError. applyScreenLayout reuses it when it shows the error
     * state after a size change and falls back to the network error string while it is null.
     */
    private var resultMessage: String? = null
    /**
     * Size bits of the last applied configuration, starting at 0. applyScreenLayout compares the
     * new bits against it to detect a change of size class.
     */
    private var screenLayoutMask: Int = 0
    /**
     * The single listener instance passed to createSpeechRecognizer.
     */
    private val recognitionListener = RecognizerListener()

    override fun getLayoutResId(): Int {
        return R.layout.activity_zemkids_voice_search
    }

    /**
     * Returns true only when the size class differs from screenLayoutMask. For example, going from
     * SCREENLAYOUT_SIZE_NORMAL (2) to SCREENLAYOUT_SIZE_LARGE (3) gives isAreaChanged and
     * isFromSmaller true. The two direction flags are only logged.
     */
    private fun applyScreenLayout(newConfiguration: Configuration): Boolean {
        val newMaskedLayout = newConfiguration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        AppLog.debug("ZemVoiceSearchActivity", "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$screenLayoutMask, new:$newMaskedLayout")

        val oldScreenLayout = screenLayoutMask
        val isAreaChanged: Boolean = (oldScreenLayout != newMaskedLayout)
        val isFromSmaller: Boolean = (isAreaChanged && oldScreenLayout < newMaskedLayout)
        val isFromLarge: Boolean = (isAreaChanged && oldScreenLayout > newMaskedLayout)
        AppLog.debug("ZemVoiceSearchActivity", "applyScreenLayoutAndRefreshIfNeeded() isAreaChanged:$isAreaChanged, isFromLargeToSmall:$isFromLarge, isFromSmallToLarge:$isFromSmaller")

        // The mask is stored before any refresh, so a repeated call with the same configuration
        // returns false and changes nothing.
        screenLayoutMask = newMaskedLayout

        if (isAreaChanged) {
            // The cache reset comes first, so the isTablet2 calls that follow, here and inside
            // refreshLayout and getDrawableForScreen, all run after it.
            Utils2.resetTabletCache()
            Utils2.isTablet2()
            refreshLayoutOnUiThread()
            // Listening restarts only with a network and when the last state is not error 106.
            // Otherwise cancelVoiceSearch sets userCanceled, so the resulting onCancel does not
            // restart listening, and the error text is shown.
            if (Global.getInstance().networkState2 != NetworkType.NONE && recognizerState != 106) {
                resetVoiceSearch()
                startVoiceSearch()
            } else {
                cancelVoiceSearch()
                setSpeechErrorState(resultMessage ?: getString(R.string.voicesearch_err_network))
            }
        }
        return isAreaChanged
    }

    /**
     * Overrides BaseActivity2's hook with an empty body. This screen closes through finish() in
     * onBackClick and sendResult.
     */
    override fun finishScreen() {
    }

    /**
     * Does nothing with no network. Otherwise it resets the UI to the listening state before
     * asking the recognizer to listen again.
     */
    private fun onMicClick(activity: ZemVoiceSearchActivity, view: View) {
        if (Global.getInstance().networkState2 == NetworkType.NONE) return
        mBinding.ivMike.contentDescription = getString(R.string.zem_access_voice_search)
        resetVoiceSearch()
        startVoiceSearch()
    }

    private fun onBackClick(activity: ZemVoiceSearchActivity, view: View) {
        mBinding.ivBack.contentDescription = getString(R.string.zem_access_back_button)
        finish()
    }

    /**
     * userCanceled is set before cancel() so that handleCancel treats the cancel as deliberate and
     * does not start listening again. With no recognizer, neither the flag nor the state changes.
     */
    private fun cancelVoiceSearch() {
        AppLog.debug("ZemVoiceSearchActivity", "cancelVoiceSearch()")
        val recognizer = speechRecognizer
        if (recognizer == null) {
            AppLog.debug("ZemVoiceSearchActivity", "cancelVoiceSearch() SpeechRecognizer is null")
            return
        }
        userCanceled = true
        recognizer.cancel()
        recognizerState = 104
    }

    // Result text starts with a code word: "0000" keeps the text after it, "0001" keeps the last word
    private fun parseResult(text: String): String {
        // Example: "0000 hello world" splits into three parts, and substring(5) drops the code and
        // its single space, giving "hello world". "0001 red ball" gives "ball". A single word or
        // any other code gives "". So does "0001 red " because its last split part is empty.
        val parts = text.split(" ")
        var result = ""
        if (parts.size > 1) {
            if ("0000".equals(parts[0], ignoreCase = true)) {
                result = text.substring(5)
            } else if ("0001".equals(parts[0], ignoreCase = true)) {
                val lastWord = parts[parts.size - 1]
                if (!TextUtils.isEmpty(lastWord)) {
                    result = lastWord
                }
            }
        }
        AppLog.debug("ZemVoiceSearchActivity", "onResult() result: $result")
        return result
    }

    /**
     * Unlike resetVoiceSearch, this keeps the current ivProgress background and only takes its
     * animation if none is held yet.
     */
    private fun readyVoiceSearch() {
        AppLog.debug("ZemVoiceSearchActivity", "readyVoiceSearch()")
        ZemNavigator.asTextView(mBinding.tvGuide).text =
            resources.getString(R.string.zem_voice_search_text_listening)
        mBinding.ivCharacter.setBackgroundResource(getDrawableForScreen(R.drawable.zemkids_m_voice_character_1))
        if (loadingAnimation == null) {
            loadingAnimation = mBinding.ivProgress.background as AnimationDrawable
        }
        startLoading()
    }

    /**
     * Puts back the waiting animation for the current screen size and takes its new drawable.
     * startLoading then shows progress in place of the mic.
     */
    private fun resetVoiceSearch() {
        AppLog.debug("ZemVoiceSearchActivity", "resetVoiceSearch()")
        ZemNavigator.asTextView(mBinding.tvGuide).text =
            resources.getString(R.string.zem_voice_search_text_listening)
        mBinding.ivCharacter.setBackgroundResource(getDrawableForScreen(R.drawable.zemkids_m_voice_character_1))
        mBinding.ivProgress.setBackgroundResource(getDrawableForScreen(R.drawable.zemkids_waiting_ani))
        loadingAnimation = mBinding.ivProgress.background as AnimationDrawable
        startLoading()
    }

    /**
     * State 103 is set before the UI changes. The parsed text may be empty and is still returned
     * with RESULT_OK.
     */
    private fun sendResult(text: String) {
        recognizerState = 103
        val result = parseResult(text)
        AppLog.debug("ZemVoiceSearchActivity", "sendResult()  result : $result, recognizerState = $recognizerState")
        // The recognition result template from resources is filled with the parsed text.
        ZemNavigator.asTextView(mBinding.tvGuide).text =
            String.format(getString(R.string.zem_voice_search_recognition_result), result)
        mBinding.ivMike.visibility = View.GONE
        mBinding.ivProgress.visibility = View.VISIBLE
        mBinding.ivProgress.setBackgroundResource(getDrawableForScreen(R.drawable.zemkids_m_voice_play_nnn))
        mBinding.ivCharacter.setBackgroundResource(getDrawableForScreen(R.drawable.zemkids_m_voice_character_2))
        val resultIntent = Intent()
        resultIntent.putExtra("searchResultStr", result)
        // Echoes the caller's transaction id from the launching intent, or 0 if the caller sent
        // none.
        resultIntent.putExtra("KEY_STR_TRANSACTIONID", intent.getIntExtra("KEY_STR_TRANSACTIONID", 0))
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * runOnUiThread runs the refresh at once when already on the UI thread and posts it otherwise.
     */
    private fun refreshLayoutOnUiThread() {
        runOnUiThread { refreshLayout() }
    }

    /**
     * Resets all four backgrounds to the variants for the current screen size and sets the text
     * size and margins. loadingAnimation is taken again because ivProgress gets a new drawable,
     * but the animation is not started here.
     */
    private fun refreshLayout() {
        mBinding.ivBack.setBackgroundResource(getDrawableForScreen(R.drawable.selector_zemkids_m_back_btn))
        mBinding.ivCharacter.setBackgroundResource(getDrawableForScreen(R.drawable.zemkids_m_voice_character_1))
        mBinding.ivProgress.setBackgroundResource(getDrawableForScreen(R.drawable.zemkids_waiting_ani))
        mBinding.ivMike.setBackgroundResource(getDrawableForScreen(R.drawable.zemkids_m_voice_btn_retry_pre))
        loadingAnimation = mBinding.ivProgress.background as AnimationDrawable
        // The tablet branch uses tabletDpToPx and the phone branch uses phoneDpToPx. Each sets the
        // same four views, with its own text size (38 vs 20) and margins.
        if (Utils2.isTablet2()) {
            ZemNavigator.asTextView(mBinding.tvGuide).textSize = 38.0f
            val guideParams = mBinding.tvGuide.layoutParams as ViewGroup.MarginLayoutParams
            guideParams.topMargin = Utils2.tabletDpToPx(this, 80)
            mBinding.tvGuide.layoutParams = guideParams
            val mikeParams = mBinding.ivMike.layoutParams as ViewGroup.MarginLayoutParams
            mikeParams.topMargin = Utils2.tabletDpToPx(this, 50)
            mBinding.ivMike.layoutParams = mikeParams
            val progressParams = mBinding.ivProgress.layoutParams as ViewGroup.MarginLayoutParams
            progressParams.topMargin = Utils2.tabletDpToPx(this, 120)
            mBinding.ivProgress.layoutParams = progressParams
            val backParams = mBinding.ivBack.layoutParams as ViewGroup.MarginLayoutParams
            backParams.marginStart = Utils2.tabletDpToPx(this, 41)
            backParams.topMargin = Utils2.tabletDpToPx(this, 48)
            mBinding.ivBack.layoutParams = backParams
        } else {
            ZemNavigator.asTextView(mBinding.tvGuide).textSize = 20.0f
            val guideParams = mBinding.tvGuide.layoutParams as ViewGroup.MarginLayoutParams
            guideParams.topMargin = Utils2.phoneDpToPx(this, 9)
            mBinding.tvGuide.layoutParams = guideParams
            val mikeParams = mBinding.ivMike.layoutParams as ViewGroup.MarginLayoutParams
            mikeParams.topMargin = Utils2.phoneDpToPx(this, 38)
            mBinding.ivMike.layoutParams = mikeParams
            val progressParams = mBinding.ivProgress.layoutParams as ViewGroup.MarginLayoutParams
            progressParams.topMargin = Utils2.phoneDpToPx(this, 50)
            mBinding.ivProgress.layoutParams = progressParams
            val backParams = mBinding.ivBack.layoutParams as ViewGroup.MarginLayoutParams
            backParams.marginStart = Utils2.phoneDpToPx(this, 21)
            backParams.topMargin = Utils2.phoneDpToPx(this, 25)
            mBinding.ivBack.layoutParams = backParams
        }
    }

    /**
     * Stops the animation, shows the error text, and swaps the progress view for the mic so the
     * user can tap to retry.
     */
    private fun setSpeechErrorState(errorStr: String) {
        AppLog.debug("ZemVoiceSearchActivity", "setSpeechErrorState() errorStr: $errorStr")
        setSpeechStop()
        ZemNavigator.asTextView(mBinding.tvGuide).text = errorStr
        mBinding.ivProgress.visibility = View.GONE
        mBinding.ivMike.visibility = View.VISIBLE
        mBinding.ivCharacter.setBackgroundResource(getDrawableForScreen(R.drawable.zemkids_m_voice_character_network))
    }

    /**
     * Runs when speech starts. It replaces the progress background and restarts the animation,
     * because stopLoading may have left it rewound on frame 0.
     */
    private fun setSpeechStart() {
        AppLog.debug("ZemVoiceSearchActivity", "setSpeechStart()")
        ZemNavigator.asTextView(mBinding.tvGuide).text =
            getString(R.string.zem_voice_search_text_recognition)
        mBinding.ivCharacter.setBackgroundResource(getDrawableForScreen(R.drawable.zemkids_m_voice_character_1))
        mBinding.ivProgress.setBackgroundResource(getDrawableForScreen(R.drawable.zemkids_waiting_ani))
        loadingAnimation = mBinding.ivProgress.background as AnimationDrawable
        startLoading()
    }

    private fun setSpeechStop() {
        AppLog.debug("ZemVoiceSearchActivity", "setSpeechStop()")
        stopLoading()
    }

    /**
     * With no recognizer it does nothing. State becomes 100 only when startListening returns a
     * positive value, and any other return leaves the state as it was. Callers are onResume, the
     * mic, applyScreenLayout and handleCancel.
     */
    private fun startVoiceSearch() {
        AppLog.debug("ZemVoiceSearchActivity", "startVoiceSearch()")
        val recognizer = speechRecognizer
        if (recognizer == null) {
            AppLog.debug("ZemVoiceSearchActivity", "startVoiceSearch() speechRecognizer is null")
            return
        }
        if (recognizer.startListening() > 0) {
            AppLog.debug("ZemVoiceSearchActivity", "startVoiceSearch() speechRecognizer.startListening() > 0")
            recognizerState = 100
        }
    }

    // Maps phone drawables to their tablet variants
    fun getDrawableForScreen(resId: Int): Int {
        var result = resId
        if (Utils2.isTablet2()) {
            when (resId) {
                R.drawable.selector_zemkids_m_back_btn -> result = R.drawable.selector_zemkids_t_back_btn
                R.drawable.zemkids_m_voice_btn_retry_pre -> result = R.drawable.zemkids_t_voice_btn_retry_nor
                R.drawable.zemkids_m_voice_character_1 -> result = R.drawable.zemkids_t_voice_character_1
                R.drawable.zemkids_m_voice_character_2 -> result = R.drawable.zemkids_t_voice_character_2
                R.drawable.zemkids_m_voice_character_network -> result = R.drawable.zemkids_t_voice_character_network
                R.drawable.zemkids_m_voice_play_nnn -> result = R.drawable.zemkids_t_voice_play_nnn
                R.drawable.zemkids_waiting_ani -> result = R.drawable.zemkids_t_waiting_ani
            }
        }
        return result
    }

    /**
     * Progress and mic visibility are opposite: this shows progress and hides the mic.
     */
    fun startLoading() {
        AppLog.debug("ZemVoiceSearchActivity", "startLoading()")
        loadingAnimation?.start()
        mBinding.ivProgress.visibility = View.VISIBLE
        mBinding.ivMike.visibility = View.GONE
    }

    /**
     * Stops the animation and rewinds it to frame 0 without touching visibility, which callers set
     * themselves.
     */
    fun stopLoading() {
        AppLog.debug("ZemVoiceSearchActivity", "stopLoading()")
        val animation = loadingAnimation
        if (animation != null) {
            animation.stop()
            animation.selectDrawable(0)
        }
    }

    /**
     * Each callback logs and then runs its handle method on the UI thread, where it reads and
     * writes the activity's fields directly.
     */
    private inner class RecognizerListener : RecognitionListener {
        override fun onSpeechStart() {
            AppLog.debug("ZemVoiceSearchActivity", "onSpeechStart()")
            runOnUiThread { handleSpeechStart(this@ZemVoiceSearchActivity) }
        }

        fun handleSpeechStart(activity: ZemVoiceSearchActivity) {
            // Marks speech as started (101) and switches the guide text to the recognizing
            // message.
            recognizerState = 101
            setSpeechStart()
        }

        override fun onReady() {
            AppLog.debug("ZemVoiceSearchActivity", "recognitionListener onReady()")
            runOnUiThread { handleReady(this@ZemVoiceSearchActivity) }
        }

        fun handleReady(activity: ZemVoiceSearchActivity) {
            if (Global.getInstance().networkState2 != NetworkType.NONE) {
                // The ready UI is shown only when a network is present. Otherwise the current
                // screen stays as it is.
                readyVoiceSearch()
            }
        }

        override fun onSpeechEnd() {
            AppLog.debug("ZemVoiceSearchActivity", "onSpeechEnd()")
            runOnUiThread { handleSpeechEnd(this@ZemVoiceSearchActivity) }
        }

        fun handleSpeechEnd(activity: ZemVoiceSearchActivity) {
            // Marks speech as ended (102) and only stops the animation. The result or error
            // callback updates the rest of the UI.
            recognizerState = 102
            setSpeechStop()
        }

        override fun onResults() {
            AppLog.debug("ZemVoiceSearchActivity", "recognitionListener onResults()")
            runOnUiThread { handleResults(this@ZemVoiceSearchActivity) }
        }

        fun handleResults(activity: ZemVoiceSearchActivity) {
            stopLoading()
            // If the recognizer was already destroyed and set to null, the result is dropped.
            val recognizer = speechRecognizer ?: return
            if (recognizer.speechRecognitionResults.size > 0) {
                // Only the first element of speechRecognitionResults is used.
                val result = recognizer.speechRecognitionResults.firstElement()
                sendResult(result)
            } else {
                // An empty result list shows the network error UI without changing recognizerState
                // or resultMessage.
                ZemNavigator.asTextView(mBinding.tvGuide).text = getString(R.string.voicesearch_err_network)
                mBinding.ivProgress.visibility = View.GONE
                mBinding.ivMike.visibility = View.VISIBLE
                mBinding.ivCharacter.setBackgroundResource(
                    getDrawableForScreen(R.drawable.zemkids_m_voice_character_network)
                )
            }
        }

        override fun onError(error: Int) {
            AppLog.debug("ZemVoiceSearchActivity", "recognitionListener onError() : $error")
            runOnUiThread { handleError(this@ZemVoiceSearchActivity, error) }
        }

        fun handleError(activity: ZemVoiceSearchActivity, error: Int) {
            stopLoading()
            recognizerState = 106
            // Codes from -600 to -1 inclusive count as network errors. For example, -100 maps to
            // the network message, while -700, 0 or 5 map to the server message.
            val errorStr: String = if (error in -600..-1) {
                resources.getString(R.string.voicesearch_err_network)
            } else {
                resources.getString(R.string.voicesearch_err_server)
            }
            // Kept so that applyScreenLayout can show the same message again after a size change.
            resultMessage = errorStr
            setSpeechErrorState(errorStr)
        }

        override fun onCancel() {
            AppLog.debug("ZemVoiceSearchActivity", "onCancel() isUserCanceled = $userCanceled")
            runOnUiThread { handleCancel(this@ZemVoiceSearchActivity) }
        }

        /**
         * A cancel the user did not start, for example one raised by the recognizer itself,
         * restarts listening. The flag is cleared either way, so it covers one cancel only.
         */
        fun handleCancel(activity: ZemVoiceSearchActivity) {
            stopLoading()
            recognizerState = 104
            if (!userCanceled) {
                startVoiceSearch()
            }
            userCanceled = false
        }
    }

    /**
     * Only delegates to the base class. The views and the recognizer are set up in initBinding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    protected override fun onDestroy() {
        AppLog.debug("ZemVoiceSearchActivity", "onDestroy()")
        if (speechRecognizer != null) {
            // cancel() comes before destroy(). The flag is set, so a resulting onCancel does not
            // restart listening.
            userCanceled = true
            speechRecognizer!!.cancel()
            speechRecognizer!!.destroy()
            speechRecognizer = null
        }
        // Posted through runOnUiThread so that the animation is rewound on the UI thread.
        runOnUiThread { stopLoading() }
        super.onDestroy()
    }

    protected override fun onResume() {
        AppLog.debug("ZemVoiceSearchActivity", "onResume()")
        super.onResume()
        // Starts listening on every resume. This does nothing when permissions blocked recognizer
        // creation.
        startVoiceSearch()
    }

    protected override fun onPause() {
        AppLog.debug("ZemVoiceSearchActivity", "onPause()")
        // Sets userCanceled through cancelVoiceSearch, so pausing does not lead to a restart from
        // handleCancel.
        cancelVoiceSearch()
        super.onPause()
    }

    override fun onConfigurationChanged(newConfiguration: Configuration) {
        super.onConfigurationChanged(newConfiguration)
        // applyScreenLayout runs once inside this log line. The second call below sees the mask
        // already stored, so it returns false and does nothing.
        AppLog.debug("ZemVoiceSearchActivity", "onConfigurationChanged() ${applyScreenLayout(newConfiguration)}")
        applyScreenLayout(newConfiguration)
    }

    /**
     * Order matters: the binding must exist before the listeners, refreshLayout and the mask are
     * set. The recognizer is created last.
     */
    protected override fun initBinding() {
        AppLog.debug("ZemVoiceSearchActivity", "initLayout()")
        mBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.activity_zemkids_voice_search, null, false)
        super.setContentWithView(mBinding.root)

        mBinding.setActivity(this)
        val activity = this
        // Both click handlers capture the activity through the activity variable.
        mBinding.ivMike.setOnClickListener { view -> onMicClick(activity, view) }
        setIndicatorVisible(false)

        run {
            // Hides the base class's top container on this screen.
            val headerView = getBinding().layoutTopContainer
            val visibility = View.GONE
            headerView.visibility = visibility
        }

        mBinding.ivBack.setOnClickListener { view -> onBackClick(activity, view) }

        refreshLayoutOnUiThread()

        // Apply initial layout resources based on current configuration
        screenLayoutMask = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        // screenLayoutMask was just set from this same configuration, so this applyScreenLayout
        // call finds no change and returns false.
        val currentResources: Resources? = resources
        if (currentResources != null) {
            val configuration: Configuration? = currentResources.configuration
            if (configuration != null) {
                applyScreenLayout(configuration)
                val screenLayout = configuration.screenLayout
                screenLayoutMask = screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
                AppLog.debug("ZemVoiceSearchActivity", "screenLayout:$screenLayout")
                AppLog.debug("ZemVoiceSearchActivity", "masked screenLayout:$screenLayoutMask")
            }
        }

        // No permission request is made here. Without the permissions, speechRecognizer stays null
        // and every start and cancel path returns early.
        if (checkPermissions()) {
            initSpeechRecognizer()
        }
    }

    /**
     * API 23 to 29 needs READ_PHONE_STATE and RECORD_AUDIO. API 30 and up needs READ_PHONE_NUMBERS
     * and RECORD_AUDIO. Below API 23 it returns true without any check.
     */
    private fun checkPermissions(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        AppLog.debug("ZemVoiceSearchActivity", "checkPermissions()  isGranted : true")
        return true
    }

    private fun initSpeechRecognizer() {
        AppLog.debug("ZemVoiceSearchActivity", "initializeVoiceSearch() createSpeechRecognizer()")
        // The listener and the fixed "STB_SKB" string are passed at creation, along with a null
        // last argument.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this, "STB_SKB", recognitionListener, null)
        if (speechRecognizer != null) {
            // Passes 2000 to setWaitTime.
            speechRecognizer!!.setWaitTime(2000)
            // A custom server (developer mode, as ZemSearchActivity's page) also serves the speech recognition.
            val customUrl = Uri.parse(SharedPrefUtil.getValueOrDefault(this, "TYPE_STRING_CUSTOM_SERVER_URL", "") as String)
            if (customUrl.host != null && customUrl.port > 0) speechRecognizer!!.setServerAddr(customUrl.host, customUrl.port.toString())
        }
    }

    companion object {
    }
}
