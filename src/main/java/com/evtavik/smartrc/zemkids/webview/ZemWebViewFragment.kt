/*
 * Hosts a custom WebView inside a fragment and drives its loading spinner, the page-load watchdog,
 * a JavaScript back stack and the header layout. onCreateView inflates the binding and registers
 * with EventBus. onViewCreated then builds the back stack, and initLayout initializes the WebView
 * and creates webInterface, so both lateinit fields exist only from that point. The WebView
 * reports back through eventListener, which toggles loading, starts page checks and opens external
 * intents. A single main-thread handler holds the loading timeout and the page checks, and
 * onDestroy clears it before tearing the WebView down.
 */
package com.evtavik.smartrc.zemkids.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.TopMenuView
import com.evtavik.smartrc.databinding.ZemWebViewBinding
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.common.BundledMessage
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.search.web.SearchResultListener
import com.evtavik.smartrc.zemkids.search.web.SearchWebBridge
import com.evtavik.smartrc.zemkids.search.web.ZemSearchActivity
import java.net.URISyntaxException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ZemWebViewFragment : Fragment {
  /**
   * Set only when onPause paused the WebView, so onResume resumes it only after a matching pause.
   */
  private var paused = false
  /**
   * Loading flag shared by showLoading, stopLoading and hasFocus; showLoading reads it to post
   * only one timeout per loading run.
   */
  private var loading = false

  private var inputMethodManager: InputMethodManager? = null
  lateinit var webInterface: ZemWebInterface
  /**
   * Stack of JavaScript snippets with the newest at index 0; pushBackState inserts there and
   * callBackState runs and removes it from there.
   */
  lateinit var backState: ArrayList<String>
  /**
   * Once true it is never reset here, so later calls to startPageLoadedCheck post nothing.
   */
  private var pageLoaded = false

  private lateinit var loadingRotationAnim: Animation

  private lateinit var mBinding: ZemWebViewBinding

  private var initialUrl: String? = null

  private val logTag = "ZemWebViewFragment"

  private val handler = Handler()

  constructor() : super()

  constructor(url: String) : super() {
    initialUrl = url
  }

  /**
   * Callbacks from the WebView: hideKeyboard starts the spinner, clearSearchText arms the
   * page-load check, and hideSearchBar stops the spinner.
   */
  private val eventListener = object: SearchWebBridge {
    override fun hideKeyboard() {
      showLoading()
    }

    override fun clearSearchText() {
      startPageLoadedCheck()
    }

    override fun hideSearchBar() {
      stopLoading()
    }

    override fun getInputMethodManager(): InputMethodManager = currentInputMethodManager()!!

    // Tries to parse the URL as an intent URI and view its data. Every path that returns gives
    // true, including a URL that is not an intent URI. When no activity can handle the intent, a
    // "tstore" URI that carries a referrer parameter opens that referrer. Other URIs go to a
    // market details page for the intent's package.
    override fun isValidQuery(url: String?): Boolean {
      var intent: Intent? = null
      try {
        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        val uri = intent.data
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
        return true
      } catch (e: URISyntaxException) { // Not an intent uri
        return true
      } catch (e: ActivityNotFoundException) {
        if (intent!= null) {
          if (intent.scheme?.equals("tstore", ignoreCase = true) == true) {
            if (intent.data!!.getQueryParameter("referrer") != null) {
              try {
                val referrerIntent = Intent(Intent.ACTION_VIEW)
                referrerIntent.data = Uri.parse(intent.data!!.getQueryParameter("referrer"))
                startActivity(referrerIntent)
                return true
              } catch (e2: java.lang.Exception) {
                e2.printStackTrace()
                return true
              }
            }
          }

          try {
            val marketIntent = Intent(Intent.ACTION_VIEW)
            marketIntent.data = Uri.parse("market://details?id=" + intent.getPackage()!!)
            startActivity(marketIntent)
          } catch (e1: java.lang.Exception) {
            e1.printStackTrace()
          }
        }
        return true
      }
    }

    // processCustomUrl runs on a new background thread, so the UI thread is not blocked while it
    // works.
    override fun submitQuery(customUrl: String) {
      Thread {
        webInterface.processCustomUrl(customUrl)
      } .start()
    }

    override fun launchIntent(intent: Intent) {
      startActivity(intent)
    }

    // Reports the loading flag, so the WebView sees focus only while the spinner is running.
    override fun hasFocus(): Boolean = isLoading()
  }

  val webView: ZemWebView
    get() = mBinding.wv

  private val backClickListener = View.OnClickListener { view ->
    when(view.id) {
      R.id.iv_back -> {
        onBackPressed()
      }
    }
  }

  /**
   * Fires 10000 ms after a loading run begins. It clears both WebView loading flags and hides the
   * spinner, so a page that never finishes does not leave the spinner running.
   */
  private val loadingTimeoutRunnable = Runnable {
    AppLog.debug(logTag, "loading time out")
    mBinding.wv.loadingByPage = false
    mBinding.wv.loadingByWebView = false
    stopLoading()
  }

  private val pageLoadedCheckRunnable = Runnable {
    checkPageLoaded()
  }

  /**
   * Second stage of the watchdog: it runs 1000 ms after checkPageLoaded and reports load error
   * 9001 unless markPageLoaded removes it first.
   */
  private val pageCheckRunnable = Runnable {
    mBinding.wv.handleLoadError(9001)
  }

  private val searchCallback = object : SearchResultListener {
    override fun onVoiceSearchResult(resultCode: Int, result: String) {
      webInterface.sendVoiceSearchResponse(resultCode, result)
    }
  }

  /**
   * Posted to the UI thread, so it does nothing while the fragment has no activity. Tablets get
   * scaled dp sizes: a 69 dp back icon with a 38 dp margin and a 154 dp app bar. Phones get plain
   * dp sizes: a 36 dp icon, a 20 dp margin and an 80 dp app bar. Each layoutParams object is
   * assigned back so the view lays out again.
   */
  fun updateHeaderLayout() {
    activity?.runOnUiThread {
      val isTablet = Utils2.isTablet2()
      if (isTablet) {
        AppLog.debug(logTag, "headerChanged isTablet")
        ZemNavigator.asTextView(mBinding.searchHeader.binding.tvMenuName).textSize = 35f
        mBinding.searchHeader.binding.ivBack.layoutParams.let { lp ->
          val params = lp as ViewGroup.MarginLayoutParams
          params.leftMargin = Utils2.dpToScaledPx(context, 38)
          mBinding.searchHeader.binding.ivBack.layoutParams = lp
        }
        mBinding.searchHeader.binding.ivBack.layoutParams.let { lp ->
          lp.width = Utils2.dpToScaledPx(context, 69)
          lp.height = Utils2.dpToScaledPx(context, 69)
          mBinding.searchHeader.binding.ivBack.layoutParams = lp
        }
        mBinding.searchHeader.layoutParams.let { lp ->
          lp.height = Utils2.dpToScaledPx(context, 80)
          mBinding.searchHeader.layoutParams = lp
        }

        mBinding.appBar.layoutParams.let { lp ->
          lp.height = Utils2.dpToScaledPx(context, 154)
          mBinding.appBar.layoutParams = lp
        }
      } else {
        AppLog.debug(logTag, "headerChanged isMobile")
        ZemNavigator.asTextView(mBinding.searchHeader.binding.tvMenuName).textSize = 18f
        mBinding.searchHeader.binding.ivBack.layoutParams.let { lp ->
          val params = lp as ViewGroup.MarginLayoutParams
          params.leftMargin = Utils2.dpToPx(context, 20)
          mBinding.searchHeader.binding.ivBack.layoutParams = lp
        }
        mBinding.searchHeader.binding.ivBack.layoutParams.let { lp ->
          lp.width = Utils2.dpToPx(context, 36)
          lp.height = Utils2.dpToPx(context, 36)
          mBinding.searchHeader.binding.ivBack.layoutParams = lp
        }
        mBinding.searchHeader.layoutParams.let { lp ->
          lp.height = Utils2.dpToPx(context, 80)
          mBinding.searchHeader.layoutParams = lp
        }

        mBinding.appBar.layoutParams.let { lp ->
          lp.height = Utils2.dpToPx(context, 80)
          mBinding.appBar.layoutParams = lp
        }
      }
    }
  }

  /**
   * Delivered on the main thread. Only messageWhat 10 is handled: it scrolls to the top and shows
   * the app bar titled from the "topMenuInfo" extra, or hides the app bar. The WebView is then
   * laid out again because its visible height has changed.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun kidsMessage(message: BundledMessage) {
    AppLog.debug(logTag, "onMessage(${message.messageWhat})")
    when(message.messageWhat) {
      10 -> {
        val webView = view?.findViewById<ZemWebView>(R.id.wv)
        webView?.scrollTo(0, 0)
        val info = message.messageParams?.getSerializable("topMenuInfo")!! as TopMenuView.TitleInfo
        if (info.isTopVisible) {
          mBinding.appBar.visibility = View.VISIBLE
          ZemNavigator.asTextView(mBinding.searchHeader.binding.tvMenuName).text = info.title
        } else {
          mBinding.appBar.visibility = View.GONE
        }
        webView?.requestLayout()
      }
    }
  }

  /**
   * A stored JavaScript back state takes priority over WebView history. Returns true only when the
   * WebView itself went back, and false after running a back state or when there is nowhere to go.
   */
  fun onBackPressed(): Boolean {
    if (NPSManager.isPaired()) {
      webInterface.sendNotifySTBInfo()
    }
    if (backState.size > 0) {
      callBackState()
    } else {
      // Stops the spinner and any load in progress before goBack, so the old page's progress
      // cannot keep the spinner or its timeout alive.
      if (mBinding.wv.canGoBack()) {
        AppLog.debug(logTag, "go back web view")
        if (isLoading()) {
          stopLoading()
        }
        mBinding.wv.stopLoading()
        mBinding.wv.goBack()
        return true
      }
    }

    return false
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_zem_webview, container, false)
    loadingRotationAnim = AnimationUtils.loadAnimation(context, R.anim.ani_loading_rotation)
    // Exposes this fragment to the layout's data binding as webViewModel.
    mBinding.webViewModel = this
    val act = activity
    // Voice-search results are routed back to the page only when the host is ZemSearchActivity.
    if (act is ZemSearchActivity) {
      act.setResultListener(searchCallback)
    }
    // Registered once for the fragment's life and unregistered in onDestroy.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    return mBinding.root
  }

  /**
   * Removing every pending callback first keeps the timeout and page checks from touching the
   * WebView after it is destroyed.
   */
  override fun onDestroy() {
    EventBus.getDefault().unregister(this)
    handler.removeCallbacksAndMessages(null)
    releaseWebView()
    super.onDestroy()
  }

  override fun onPause() {
    AppLog.debug(logTag, "onPause called")
    mBinding.wv?.let {
      paused = true
      it.onPause()
    }
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    if (mBinding.wv != null && paused) {
      paused = false
      mBinding.wv.onResume()
    }
  }

  override fun onStop() {
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    inputMethodManager = (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as
        InputMethodManager)

    // Created before initLayout, so the back stack exists before the page can push to it.
    backState = ArrayList<String>()

    mBinding.searchHeader.binding.ivBack.setOnClickListener(backClickListener)

    initLayout()
  }

  private fun initLayout() {
    AppLog.debug(logTag, "initLayout()")

    mBinding.wv.settings.useWideViewPort = true
    mBinding.wv.settings.loadWithOverviewMode = true
    // Only a fragment built with the URL constructor passes a non-null initialUrl here.
    mBinding.wv.initialize(context!!, initialUrl)
    // Created after initialize because it wraps the initialized WebView; eventListener calls such
    // as submitQuery depend on it.
    webInterface = ZemWebInterface(this, mBinding.wv)

    AppLog.debug(logTag, "initResource() : ${mBinding.wv.settings.userAgentString}")

    // The media setting exists from API 17, so autoplay without a user gesture is enabled only on
    // that level and above.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      mBinding.wv.settings.mediaPlaybackRequiresUserGesture = false
    }

    mBinding.wv.eventListener = eventListener
    // The transparent color 0 is set first, then replaced by the tablet or phone home background.
    mBinding.wv.setBackgroundColor(0)
    if (Utils2.isTablet2()) {
      mBinding.wv.setBackgroundResource(R.drawable.bg_t_kids_home_01)
    } else {
      mBinding.wv.setBackgroundResource(R.drawable.bg_kids_home_01)
    }
  }

  fun stopLoading() {
    loading = false
    mBinding.imgLoading.visibility = View.GONE
    mBinding.imgLoading.clearAnimation()
    handler.removeCallbacks(loadingTimeoutRunnable)
  }

  fun showLoading() {
    // One timeout for each loading run: the WebView's progress calls this again while loading.
    if (!loading) handler.postDelayed(loadingTimeoutRunnable, 10000)
    loading = true
    mBinding.imgLoading.visibility = View.VISIBLE
    mBinding.imgLoading.startAnimation(loadingRotationAnim)
  }

  private fun isLoading(): Boolean {
    return loading
  }

  fun currentInputMethodManager(): InputMethodManager? = inputMethodManager

  /**
   * Logs the whole stack after each push; for example, pushing "b" onto ["a"] gives ["b", "a"].
   */
  fun pushBackState(state: String) {
    AppLog.debug(logTag, "pushBackStack() " + state)
    backState.add(0, state)
    for (i in backState.indices) {
      AppLog.debug(logTag, "pushBackState() rest back state " + i + " : " + backState[i])
    }
  }

  fun popBackState() {
    if (backState.size > 0) {
      val st = backState[0]
      AppLog.debug(logTag, "popBackState() " + st)
      backState.removeAt(0)
      for (i in backState.indices) {
        AppLog.debug(logTag, "popBackState() rest back state " + i + " : " + backState[i])
      }
    }
  }

  /**
   * Runs the newest snippet in the page and then pops it, so each back press consumes one stored
   * state.
   */
  fun callBackState() {
    AppLog.debug(logTag, "callBackState()")
    if (backState.size > 0) {
      val backSt = backState[0]
      AppLog.debug(logTag, "callBackState() " + backSt)
      webInterface.runJavaScript(backSt)
      popBackState()
      for (i in backState.indices) {
        AppLog.debug(logTag, "callBackState() rest back state " + i + " : " + backState[i])
      }
    }
  }

  /**
   * The first call cancels both watchdog stages; later calls do nothing.
   */
  fun markPageLoaded() {
    if (!pageLoaded) {
      pageLoaded = true
      cancelPageLoadedChecks()
    }
  }

  /**
   * Arms the first watchdog stage: after 15000 ms checkPageLoaded asks the page and waits for
   * markPageLoaded.
   */
  private fun startPageLoadedCheck() {
    AppLog.debug(logTag, "startPageLoadedCheck")
    if (!pageLoaded) {
      handler.postDelayed(pageLoadedCheckRunnable, 15000)
    }
  }

  private fun cancelPageLoadedChecks() {
    handler.removeCallbacks(pageLoadedCheckRunnable)
    handler.removeCallbacks(pageCheckRunnable)
  }

  /**
   * Calls the page's checkPageLoaded() and then schedules the load error 1000 ms later. A reply
   * through markPageLoaded within that second cancels the error.
   */
  private fun checkPageLoaded() {// 페이지 로딩 감지
    AppLog.debug(logTag, "checkPageLoaded")
    mBinding.wv.runJavascript("checkPageLoaded()")
    handler.postDelayed(pageCheckRunnable, 1000)
  }


  /**
   * webInterface is destroyed first. The keyboard is hidden using the WebView's window token
   * before the WebView stops loading, drops its history and child views, loses its chrome client
   * and is destroyed.
   */
  private fun releaseWebView() {
    webInterface.destroy()
    if (inputMethodManager != null) {
      if (mBinding.wv != null) {
        inputMethodManager!!.hideSoftInputFromWindow(mBinding.wv.windowToken, 0)
        inputMethodManager = null
      }
    }
    mBinding.wv?.run {
      stopLoading()
      clearHistory()
      removeAllViews()
      webChromeClient = null
      destroy()
    }
  }

}
