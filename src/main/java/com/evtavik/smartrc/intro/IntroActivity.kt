/*
 * Runs the launch screen: it seeds default preferences, starts ad and analytics SDKs, obtains the
 * phone-number permission, then walks a chain of asynchronous steps before leaving for the main
 * screen or the beginners' guide. The chain runs checkPermission, requestVmsInfo,
 * onStartCheckProcess (NPS setup and a one-time re-pairing), processAfterNPSInit (profile),
 * processAfterProfileInit, checkVersionInfo, getMarketingPeriodInfo, requestTidLogin,
 * processingIntro and goHome, each advanced by callbacks or by results in onPopupResult and
 * onActivityResult. An install-referrer lookup runs alongside; goHome waits on it through
 * installReferrerPending and goHomePending, and skipIntro with pendingIntent decides when the
 * prepared intent starts.
 */
package com.evtavik.smartrc.intro

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.content.res.use
import androidx.databinding.DataBindingUtil
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.zenvitec.buzzad.analytics.BATracker
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.R
import com.evtavik.smartrc.analytics.EventAction
import com.evtavik.smartrc.analytics.EventCategory
import com.evtavik.smartrc.analytics.EventLabel
import com.evtavik.smartrc.analytics.GoogleAnalyticsUtil
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.base.PopupData
import com.evtavik.smartrc.beginners.BeginnersActivity
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.constants.NetworkType
import com.evtavik.smartrc.constants.PopupType
import com.evtavik.smartrc.databinding.SplashBinding
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.dialog.DialogDirector
import com.evtavik.smartrc.dialog.builder.DialogBuilder
import com.evtavik.smartrc.dialog.listener.SimpleListener
import com.evtavik.nads.android.sdk.OneAdReceiver
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.global.TidManager
import com.evtavik.smartrc.popup.PopupManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.data.RCURL
import com.evtavik.smartrc.server.me.MEService
import com.evtavik.smartrc.server.mnlog.MNLogService
import com.evtavik.smartrc.server.me.RespMarketingEvent
import com.evtavik.smartrc.server.npsv5.INPSResultCallback
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.npsv5.NPSPairingSubType
import com.evtavik.smartrc.server.profile.IProfileCallback
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.server.profile.RespProfileByProfileId
import com.evtavik.smartrc.server.profile.RespProfileList
import com.evtavik.smartrc.server.vms.NewVmsService
import com.evtavik.smartrc.server.vms.RespVersionUpdateInfo
import com.evtavik.smartrc.server.vms.VersionManager
import com.evtavik.smartrc.server.wepg.EpgManager
import com.evtavik.smartrc.server.wepg.RespChannelsInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class IntroActivity : BaseActivity() {
	
	/**
	 * Log tag, also read by the nested callback classes through their activity reference.
	 */
	val tag: String = "IntroActivity"
	/**
	 * Separate log tag for the install-referrer lookup.
	 */
	private val referrerTag: String = "tag4referrer"
	
	/**
	 * True while connectToInstallReferrer waits on the referrer service; goHome defers itself
	 * while it is set.
	 */
	private var installReferrerPending: Boolean = false
	/**
	 * Set by goHome when it was deferred, so whichever referrer path clears installReferrerPending
	 * calls goHome again.
	 */
	private var goHomePending: Boolean = false
	
	lateinit var binding: SplashBinding
	
	/**
	 * Intent waiting for launchActivity to start it; it is kept until skipIntro is true, and each
	 * new non-null intent replaces it.
	 */
	private var pendingIntent: Intent? = null
	
	/**
	 * Deep link handed to the main screen; read from the launching intent in init, possibly
	 * replaced by the install referrer, and cleared by goHome once it is put on an intent.
	 */
	var entryUrlScheme: String? = null
	/**
	 * Only when true does launchActivity start pendingIntent and finish; processingIntro (after an
	 * NPS login) and startSavedInstanceState set it.
	 */
	private var skipIntro: Boolean = false
	/**
	 * Raised when a permission result finds the permission held; onResume consumes it to restart
	 * the check process, resetting it first so a later resume does not restart again.
	 */
	private var permissionGranted: Boolean = false
	
	/**
	 * True when a pairing id String is stored; processAfterNPSInit uses it to tell a pairing cut
	 * from the set-top side apart from one taken by another device.
	 */
	private var hasPairingToken: Boolean = false
	/**
	 * True on the first launch after install, decided by checkAppSettings from the absence of the
	 * first-run key.
	 */
	var isFirstExecute: Boolean = false
		private set
	/**
	 * True while an old device id exists and its migration is not marked done;
	 * on447UpgradeComplete clears it and stores the done flag.
	 */
	var isDeviceIdUpdateNeeded: Boolean = false
		private set
	
	/**
	 * Listener whose two callbacks ignore what they receive.
	 */
	private var channelEventListener: EpgManager.ChannelEventListener = object : EpgManager.ChannelEventListener {
		override fun onResponseChannelInfo(objects: RespChannelsInfo) {
		}
		
		override fun onFailure(t: String) {
		}
	}
	
	/**
	 * Set in init to the phone-number permission used on the running API level; read by every
	 * permission check and request below.
	 */
	private lateinit var readPhoneNumberPermission: String
	
	//region Activity LifeCycle
	
	override fun initLayout() {
		super.initLayout()
		
		binding = DataBindingUtil.setContentView(this, R.layout.intro_activity_main)
		
		// On tablets the splash image gets a fixed 304 by 84 dp size; it is resized only when its
		// layout params are margin params, otherwise the layout's own size stays.
		if (Utils2.isTablet()) {
			binding.ivSplash.layoutParams.let {
				if (it is ViewGroup.MarginLayoutParams) {
					it.width = Utils2.dpToPx(this, 304)
					it.height = Utils2.dpToPx(this, 84)
				}
			}
		}
	}
	
	override fun init() {
		super.init()
		
		AppLog.debug(tag, "init()")
		
		Utils2.setAppContext(this.applicationContext)
		
		entryUrlScheme = intent.getStringExtra("com.evtavik.smartrc.intro.IntroActivity.EXTRA_ENTRY_URL_SCHEME")
		
		// From API 30 the narrower READ_PHONE_NUMBERS permission is asked for; below that
		// READ_PHONE_STATE.
		readPhoneNumberPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			Manifest.permission.READ_PHONE_NUMBERS
		} else {
			Manifest.permission.READ_PHONE_STATE
		}
		
		// Migration is needed when the done flag is not stored as true (missing or false both
		// count) and the old device id is non-blank; e.g. flag missing and an old id present gives
		// true.
		isDeviceIdUpdateNeeded = (SharedPrefUtil.getValue(this,
			"TYPE_BOOLEAN_IS_UPDATED_DEVICE_ID_447") as? Boolean) != true && Global.getOldDeviceId2().isNullOrBlank().not()
		
		// These four flags are set to true on every launch, so the coach marks and the main-URL
		// call are armed again each time the app starts.
		SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN__START_APP_COACH_MARK", true)
		SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN__START_APP_COACH_MARK_REMOCON", true)
		SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN__START_APP_COACH_MARK_SYNOP", true)
		SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN__START_APP_CALL_MAIN_URL", true)
		
		// Stored count of profile character icons: null means never stored, 0 triggers a recount
		// and an index shift, any other value is left alone.
		val prefCharacterCount: Int? =
			SharedPrefUtil.getValue(appContext, "TYPE_INTEGER_CHARACTER_TOTAL_COUNT") as Int?
		
		if (prefCharacterCount != null) {
			if (prefCharacterCount == 0) {
				val characterCount = resources.obtainTypedArray(R.array.my_profile_image_icon_list).use { it.length() }
				SharedPrefUtil.putValue(appContext, "TYPE_INTEGER_CHARACTER_TOTAL_COUNT", characterCount)
				
				// Shifts the saved character index by the icon count minus 36; with 40 icons an
				// index of 5 becomes 5 + 40 - 36 = 9.
				val updatedUserCharacterIndex: Int = Utils2.getUserCharacterId() + characterCount - 36
				Utils2.saveUserCharacterId(updatedUserCharacterIndex)
			}
		} else {
			// First store of the count: the saved character index is not shifted in this case.
			SharedPrefUtil.putValue(
				appContext,
				"TYPE_INTEGER_CHARACTER_TOTAL_COUNT",
				resources.obtainTypedArray(R.array.my_profile_image_icon_list).use { it.length() }
			)
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		// Tablets follow the user's rotation setting; phones are locked to portrait.
		requestedOrientation = if (Utils2.isTablet()) {
			ActivityInfo.SCREEN_ORIENTATION_USER
		} else {
			ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
		}
		
		// Any stored String, empty included, counts as a pairing token; a missing key or another
		// type leaves hasPairingToken false.
		val prefStoredPairingToken = SharedPrefUtil.getValue(this, "TYPE_STRING_PAIRING_ID")
		if (prefStoredPairingToken is String) {
			hasPairingToken = true
		}
		
		initBuzzAd()
		// the pre-roll ad SDK initialises in its receiver (device authentication in the background); players ask for ads from now on
		sendBroadcast(Intent(this, OneAdReceiver::class.java))
		// Marked right after the broadcast is sent, not when the receiver has finished.
		Global.getInstance().setAdInitialized(true)
		
		applyStatusBarStyle()
		
		// A restored activity jumps to goHome with skipIntro set. This runs before
		// checkAppSettings and connectToInstallReferrer, so no referrer lookup is pending yet and
		// goHome does not wait; the steps below still run afterwards.
		if (savedInstanceState != null) {
			startSavedInstanceState()
		}
		
		// Must run before connectToInstallReferrer, which depends on the isFirstExecute value set
		// here.
		checkAppSettings()
		
		GoogleAnalyticsUtil.activityCreate2(this)
		GoogleAnalyticsUtil.event2(this, EventCategory.COMMON, EventAction.INTRO_ENTRY, EventLabel.NONE)
		
		// Starts the main asynchronous chain, going through PermissionCheckActivity first until
		// its flag has been stored.
		checkAuthorityPopup()
		
		if (NPSManager.isTerminatedStbConnected()) {
			NPSManager.requestTerminatedStb()
		}
		
		// The install referrer is read only on the first launch after install.
		if (isFirstExecute) {
			connectToInstallReferrer()
		}
		
		// Records the installer package in Global.
		checkInstalledMarket()
	}
	
	override fun onResume() {
		super.onResume()
		
		// A grant seen in onActivityResult or onRequestPermissionsResult is acted on here, after
		// the permission screen closes. This path goes straight to onStartCheckProcess, without
		// the requestVmsInfo call that checkPermission makes.
		if (permissionGranted) {
			permissionGranted = false
			
			if (checkRuntimePermissions()) {
				onStartCheckProcess()
			}
		}
	}
	
	//endregion Activity LifeCycle
	
	override fun getContentLayoutId(): Int = R.layout.intro_activity_main
	override fun handleTopButton() = Unit

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		AppLog.debug(tag, "onActivityResult() $requestCode, $resultCode")

		when (requestCode) {
			// Storing the flag makes checkAuthorityPopup go straight to checkPermission on later
			// launches.
			601 -> {
				AppLog.debug(tag, "RequestCode.AUTHORITY_POPUP")

				SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN_SHOW_AUTHORITY_POPUP", true)
				checkPermission()
			}

			// 602 and 603 both continue to goHome; on return from the beginners' guide its flag is
			// already stored, so goHome now takes the main-screen branch.
			602 -> {
				AppLog.debug(tag, "RequestCode.EVENT_POPUP")
				goHome()
			}

			603 -> {
				AppLog.debug(tag, "RequestCode.BEGINNERS_GUIDE")
				goHome()
			}

			// 303 re-checks the permission after returning from another screen; when it is now
			// held onResume restarts the check, otherwise the app shows a toast and closes.
			303 -> {
				permissionGranted = checkRuntimePermissions()

				if (!permissionGranted) {
					Utils2.showLongCustomToast(this, getString(R.string.runtime_permission_not_granted))
					AppLog.debug(tag, "onResume finish")
					finish()
				}
			}
		}
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)

		AppLog.debug(tag, "onRequestPermissionsResult() $requestCode")

		when (requestCode) {
			300 -> {
				// Only the first result is read, because requestRuntimePermissions asks for a
				// single permission.
				if (grantResults.isNotEmpty()
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED
				) {
					// With the phone-number permission held, permissionGranted becomes true and
					// onResume continues; the storage request with code 301 is made only if the
					// check still reports it missing.
					permissionGranted = checkRuntimePermissions()
					if (!permissionGranted) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
								301)
						}
					}
				} else {
					// On denial, a rationale still being offered means the user only denied;
					// otherwise "don't ask again" was chosen and the app's settings page is
					// opened. Either way a toast is shown and the activity finishes.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						if (shouldShowRequestPermissionRationale(readPhoneNumberPermission)) {
							AppLog.debug(tag, "just deny")
						} else {
							AppLog.debug(tag, "checked never ask again")

							val myAppSettings = Intent(
								Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
								Uri.parse("package:" + applicationContext.packageName)
							)
							startActivity(myAppSettings)
						}
					}

					Utils2.showLongCustomToast(this, getString(R.string.runtime_permission_not_granted))
					AppLog.debug(tag, "onResume finish")
					finish()
				}
			}

			// Result of the storage request: a grant re-checks the phone-number permission and
			// goes back to checkPermission if it is still missing; a denial ends the activity as
			// for 300.
			301 -> {
				if (grantResults.isNotEmpty()
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED
				) {
					permissionGranted = checkRuntimePermissions()

					if (!permissionGranted) {
						checkPermission()
					}
				} else {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							AppLog.debug(tag, "just deny")
						} else {
							AppLog.debug(tag, "checked never ask again")

							val myAppSettings = Intent(
								Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
								Uri.parse("package:" + applicationContext.packageName)
							)
							startActivity(myAppSettings)
						}
					}

					Utils2.showLongCustomToast(this, getString(R.string.runtime_permission_not_granted))
					AppLog.debug(tag, "onResume finish")
					finish()
				}
			}
		}
	}

	override fun onPopupResult(requestCode: Int, resultCode: Int, popupData: PopupData?) {
		super.onPopupResult(requestCode, resultCode, popupData)
		AppLog.debug(tag, "onFragmentResult() requestCode : $requestCode")

		when (requestCode) {
			// 219 (recommended update): OK opens the store and closes; cancel skips the update and
			// continues with the marketing step.
			219 -> {
				if (resultCode == Activity.RESULT_OK) {
					openMarketForUpdate()
					AppLog.debug(tag, "onFragmentResult UPDATE_RECOMMEND finish")
					finish()
				} else if (resultCode == Activity.RESULT_CANCELED) {
					getMarketingPeriodInfo()
				}
			}

			// 220 (forced update): the app closes on either result, opening the store first on OK.
			220 -> {
				if (resultCode == Activity.RESULT_OK) {
					openMarketForUpdate()
					AppLog.debug(tag, "onFragmentResult UPDATE_FORCE ok finish")
					finish()
				} else if (resultCode == Activity.RESULT_CANCELED) {
					AppLog.debug(tag, "onFragmentResult UPDATE_FORCE cancel finish")
					finish()
				}
			}

			// 210 (mobile network): OK resumes at the version check, any other result closes the
			// app.
			210 -> {
				if (resultCode == Activity.RESULT_OK) {
					checkVersionInfo()
				} else {
					AppLog.debug(tag, "onFragmentResult MOBILE_NETWORK finish")
					finish()
				}
			}

			205 -> {
				AppLog.debug(tag, "onFragmentResult NETWORK_ERROR finish")
				finish()
			}

			// 211 and 212 open the main screen only on OK; other results leave the activity as it
			// is.
			212 -> {
				if (resultCode == Activity.RESULT_OK) {
					startMainContainerActivity()
					AppLog.debug(tag, "onFragmentResult UNFIND_STBID finish")
					finish()
				}
			}

			211 -> {
				if (resultCode == Activity.RESULT_OK) {
					startMainContainerActivity()
					AppLog.debug(tag, "onFragmentResult DIFFERENT_STB finish")
					finish()
				}
			}

			// 218 opens the main screen whatever the result.
			218 -> {
				startMainContainerActivity()
				AppLog.debug(tag, "onFragmentResult POPUP_UNPAIRING_ERROR finish")
				finish()
			}

			// 216 (access error) restarts the whole check from onStartCheckProcess.
			216 -> {
				AppLog.debug(tag, "RequestCode.ACCESS_ERROR")
				onStartCheckProcess()
			}
		}
	}

	/**
	 * Re-applies endpoints after requestVmsInfo has loaded a server list: AppConfig defaults
	 * first, then the preference overrides, then the log-server mode.
	 */
	private fun applyServerConfig() {
		AppConfig.initialize2(this)
	
		val prefConfigUrl: Any? =
			SharedPrefUtil.getValue(this, "TYPE_STRING_CUSTOM_NPS_SERVER_URL")
		val configUrl : String? = prefConfigUrl as? String
		// A non-empty custom URL stored in preferences replaces both NPS endpoints; an empty or
		// missing one keeps the values set by initialize2.
		if (configUrl.isNullOrEmpty().not()) {
			RCURL.CONFIG_NPS_SERVER_URL = configUrl!!
			RCURL.CONFIG_NPS_V5_SERVER_URL = configUrl
		}
	
		// The mode is 0 when unset, and 0 leaves both navigation log URLs as they were.
		val logServerMode: Int = SharedPrefUtil.getValueOrDefault(this, "TYPE_INTEGER_LOG_SERVER_MODE", 0) as Int
		// The navigation log goes where this mode says: 1 production, 2 development, else the VMS server list.
		MNLogService.initUrls(logServerMode)
		if (logServerMode> 0) {
			// 1 selects the production log servers, any other mode the development ones
			if (logServerMode == 1) {
				RCURL.CONFIG_NAVILOG_SERVER_URL = RCURL.CONFIG_NAVILOG_SERVER_URL_PROD
				RCURL.CONFIG_NAVILOG_NPI_SERVER_URL = RCURL.CONFIG_NAVILOG_NPI_SERVER_URL_PROD
			} else {
				RCURL.CONFIG_NAVILOG_SERVER_URL = RCURL.CONFIG_NAVILOG_SERVER_URL_DEV
				RCURL.CONFIG_NAVILOG_NPI_SERVER_URL = RCURL.CONFIG_NAVILOG_NPI_SERVER_URL_DEV
			}
		}
		
		// Cleared once servers are configured; checkAppSettings sets it true only on the first
		// launch.
		SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN_IS_VIRGIN", false)
	}
	
	/**
	 * Holds the given intent and starts it only once skipIntro is true; a null argument keeps the
	 * held intent, so launchActivity(null) retries a start. E.g. a call with an intent while
	 * skipIntro is false stores it, and a later call after skipIntro turns true starts it and
	 * finishes the activity.
	 */
	fun launchActivity(y: Intent?) {
		AppLog.debug(tag, "launchActivity()")
		
		y?.let {
			pendingIntent = it
		}
		
		if (skipIntro) {
			pendingIntent?.let {
				// Cleared before starting so the same intent is not started twice.
				pendingIntent = null
				startActivity(it)
				
				AppLog.debug(tag, "launchActivity finish")
				finish()
			}
		}
	}

	private fun applyStatusBarStyle() {
		// Status bar colouring needs API 21; below that the default style stays.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The translucent flag must be cleared for the status bar colour to show.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
			window.statusBarColor = ContextCompat.getColor(applicationContext, R.color.c_11033a)
		}
	}

	/**
	 * Marks the device-id migration as done: stores the flag, deletes the old id and clears
	 * isDeviceIdUpdateNeeded so later launches skip re-pairing. Called when NPS is not paired and
	 * from both outcomes of the re-pairing unpair request.
	 */
	private fun on447UpgradeComplete() {
		AppLog.debug(tag, "on447UpgradeComplete()")

		SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN_IS_UPDATED_DEVICE_ID_447", true)

		Global.deleteOldDeviceId2()
		isDeviceIdUpdateNeeded = false
	}
	
	private fun initBuzzAd() {
		val isDevServer = SharedPrefUtil.getValue(this, "TYPE_BOOLEAN_IS_DEV_SERVER") as Boolean
		// The app key is the zenvitec_app_id format filled with the dev or operating id, chosen by
		// the stored dev-server flag.
		var metaBuzzAdAppKey = getString(R.string.zenvitec_app_id, getString(if (isDevServer) R.string.zenvitec_app_id_dev else R.string.zenvitec_app_id_op))
		var appInfo: ApplicationInfo? = null
		
		AppLog.debug(tag, "isDevServer : $isDevServer")
		AppLog.debug(tag, "app_id : $metaBuzzAdAppKey")
		
		try {
			// The key is written into the meta-data bundle of the ApplicationInfo fetched here; a
			// missing package is only logged.
			appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
			appInfo.metaData.putString("com.zenvitec.APP_KEY", metaBuzzAdAppKey)
		} catch (e: PackageManager.NameNotFoundException) {
			e.printStackTrace()
		}
		
		BuzzAdBenefit.init(applicationContext, BuzzAdBenefitConfig.Builder(applicationContext).build())
		
		val cpeAppId = getString(R.string.zenvitec_cpe_app_id)
		
		AppLog.info(tag, "cpeAppId : $cpeAppId")
		
		// The CPE tracker is started with its own app id and told the CPE step is completed, on
		// each onCreate.
		BATracker.init(this, cpeAppId)
		BATracker.cpeCompleted(this)
	}
	
	private fun checkPermission() {
		Log.i(tag, "checkPermission()")
		
		// A late result arriving while the activity is closing does nothing.
		if (isFinishing) {
			return
		}
		
		// With the permission held, version info is fetched first and the check process starts
		// whether or not that request succeeded; without it the system dialog opens and
		// onRequestPermissionsResult continues.
		if (checkRuntimePermissions()) {
			requestVmsInfo { success ->
				AppLog.debug(tag, "requestVmsInfo() result: $success")
				onStartCheckProcess()
			}
		} else {
			requestRuntimePermissions()
		}
		
		AppLog.info(tag, "Global.getMIN() : " + Global.getDeviceId2())
		
		// The Crashlytics user id is set right away, while the requests above are still running.
		var deviceId = Global.getDeviceId2()
		
		FirebaseCrashlytics.getInstance().setUserId(deviceId)
	}
	
	private fun checkRuntimePermissions(): Boolean {
		AppLog.debug(tag, "checkRuntimePermissions()")
		
		// Before API 23 permissions are granted at install, so this returns true; from 23 it is
		// true only when readPhoneNumberPermission is held.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(readPhoneNumberPermission) != PackageManager.PERMISSION_GRANTED) {
				Log.i(tag, "checkPermission() " + readPhoneNumberPermission + " needed")
				
				return false
			}
		}
		
		return true
	}
	
	/**
	 * Asks only for the phone-number permission and only while it is missing; before API 23
	 * nothing is requested and no result callback follows.
	 */
	private fun requestRuntimePermissions() {
		AppLog.debug(tag, "requestRuntimePermissions()")
		
		var permissions: Array<String>? = null
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(readPhoneNumberPermission) != PackageManager.PERMISSION_GRANTED) {
				permissions = arrayOf(readPhoneNumberPermission)
			}
			
			permissions?.let {
				requestPermissions(it, 300)
			}
		}
		
		return
	}

	private fun connectToInstallReferrer() {
		AppLog.debug(referrerTag, "connectToInstallReferrer()")
		
		// Set before connecting so a goHome reached meanwhile is deferred; each exit path below
		// (setup finished, service disconnected, exception) clears it and runs a deferred goHome.
		installReferrerPending = true

		var referrerClient: InstallReferrerClient? = null
		
		try {
			referrerClient = InstallReferrerClient.newBuilder(this).build()
			referrerClient.startConnection(object : InstallReferrerStateListener {
				override fun onInstallReferrerSetupFinished(responseCode: Int) {
					AppLog.debug(referrerTag, "onInstallReferrerSetupFinished() $responseCode")
					
					when (responseCode) {
						InstallReferrerClient.InstallReferrerResponse.OK -> {
							// Connection established.
							val response: ReferrerDetails = referrerClient!!.installReferrer
							var referrerUrl: String? = response.installReferrer
							val referrerClickTime: Long = response.referrerClickTimestampSeconds
							val appInstallTime: Long = response.installBeginTimestampSeconds
							val instantExperienceLaunched: Boolean = response.googlePlayInstantParam
							
							AppLog.debug(referrerTag, "referrerUrl : $referrerUrl")
							AppLog.debug(referrerTag, "referrerClickTime : $referrerClickTime")
							AppLog.debug(referrerTag, "appInstallTime : $appInstallTime")
							AppLog.debug(referrerTag, "instantExperienceLaunched : $instantExperienceLaunched")
							
							// A referrer starting with the URL scheme prefix checked here is
							// itself the deep link. If it carries "&path=", the part after the
							// first marker is saved as the install path and the first part
							// containing the scheme becomes the link; e.g. link&path=P stores P
							// and keeps link.
							if (referrerUrl?.startsWith("btvplus://") == true) {
								// the install path follows "&path=", the deep link is the part holding the scheme
								if (referrerUrl.contains("&path=")) {
									val arrReferrerUrl = referrerUrl.split("&path=")
									if (arrReferrerUrl.size > 1) {
										SharedPrefUtil.putValue(this@IntroActivity, "TYPE_STRING_INSTALL_PATH", arrReferrerUrl[1])
										AppLog.debug(referrerTag, "install path = " + arrReferrerUrl[1])
									}
									referrerUrl = arrReferrerUrl.firstOrNull { it.contains("btvplus://") }
								}
								
								entryUrlScheme = referrerUrl
								AppLog.debug(referrerTag, "entry url scheme = $entryUrlScheme")
							} else {
								// query-style referrer: a family invite is turned into a deep link
								referrerUrl?.let {
									try {
										// Each pair is split on "=" and its first part mapped to
										// its second, a repeated key keeping its last value; e.g.
										// type=family_invite&pairing_token=T&nickname=N gives
										// three keys. A pair with no "=" makes the destructuring
										// throw, which the catch swallows, leaving entryUrlScheme
										// unchanged.
										val paramMap = it.split("&").associate { paramPair ->
											val (value, key) = paramPair.split("=")
											value to key
										}
										val type = paramMap["type"]
										val pairingToken = paramMap["pairing_token"]
										val nickName = paramMap["nickname"]
										
										AppLog.debug(referrerTag, "type : $type")
										AppLog.debug(referrerTag, "pairingToken present : ${!pairingToken.isNullOrEmpty()}")
										AppLog.debug(referrerTag, "nickname : $nickName")
										
										when (type) {
											"family_invite" -> {
												// Only a family invite with a non-empty token
												// becomes a deep link; other types are ignored.
												if (pairingToken.isNullOrEmpty().not()) {
													entryUrlScheme = "btvplus://family_invite?pairing_token=$pairingToken&nickname=$nickName"
												}
											}
										}
									} catch (e: Exception) {
										e.printStackTrace()
									}
								}
							}
						}
						
						InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
							// API not available on the current Play Store app.
							Log.e(referrerTag, "API not available on the current Play Store app")
						}
						
						InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
							// Connection couldn't be established.
							Log.e(referrerTag, "Connection couldn't be established.")
						}
					}
					
					// The client is released after any setup result, then a deferred goHome, if
					// any, runs.
					referrerClient!!.endConnection()
					installReferrerPending = false
					
					if (goHomePending) {
						goHome()
					}
				}
				
				override fun onInstallReferrerServiceDisconnected() {
					// Disconnected
					Log.e(referrerTag, "onInstallReferrerServiceDisconnected()")
					installReferrerPending = false
					
					if (goHomePending) {
						goHome()
					}
				}
			})
		} catch (e: Exception) {
			// If building or connecting throws, the client is closed when it exists and the
			// pending state is released in finally, so goHome is not left waiting on a lookup that
			// never started.
			e.printStackTrace()
			try {
				referrerClient?.endConnection()
			} catch (e: Exception) {
				e.printStackTrace()
			} finally {
				installReferrerPending = false
				
				if (goHomePending) {
					goHome()
				}
			}
		}
	}

	private fun checkAppSettings() {
		// First run is detected by the absence of the key, not its value; writing it in either
		// branch makes each later launch a non-first run.
		isFirstExecute = !SharedPrefUtil.hasKey(appContext, "TYPE_BOOLEAN_IS_FIRST")
		AppLog.debug(tag, "checkingAppSettings() " + isFirstExecute)

		// First-run defaults are written only here, once.
		if (isFirstExecute) {
			SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN_IS_FIRST", true)
			SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN_IS_VIRGIN", true)
			SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN_USED_MOBILE_NETWORK_V400", false)
			SharedPrefUtil.putValue(appContext, "TYPE_INTEGER_WATCH_RESERVATION_ALARM_TIME", 1)
			SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN_IS_SHOW_AUTO_REMOCON", false)
		} else {
			SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN_IS_FIRST", false)
		}

		// Each setting below gets its default only when absent, so values the user changed
		// survive.
		if (SharedPrefUtil.hasKey(appContext, "TYPE_BOOLEAN_IS_SHOW_REMOCON_SELECT_POPUP").not()) {
			SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN_IS_SHOW_REMOCON_SELECT_POPUP", true)
		}

		if (SharedPrefUtil.hasKey(appContext, "TYPE_BOOLEAN_USED_SIMPLE_REMOCON").not()) {
			SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN_USED_SIMPLE_REMOCON", false)
		}

		if (SharedPrefUtil.hasKey(appContext, "TYPE_BOOLEAN_USED_HAPTIC").not()) {
			SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN_USED_HAPTIC", false)
		}

		if (SharedPrefUtil.hasKey(appContext, "TYPE_BOOLEAN_SERIES_AUTO_PLAY").not()) {
			SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN_SERIES_AUTO_PLAY", true)
		}

		if (SharedPrefUtil.hasKey(appContext, "TYPE_BOOLEAN_USED_WATCH_RESERVATION_ALARM").not()) {
			SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN_USED_WATCH_RESERVATION_ALARM", true)
		}

		if (SharedPrefUtil.hasKey(appContext, "TYPE_BOOLEAN_USED_WATCH_CONTENT_ALARM").not()) {
			SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN_USED_WATCH_CONTENT_ALARM", true)
		}

		if (SharedPrefUtil.hasKey(appContext, "TYPE_BOOLEAN_PLAYER_AUTO_PLAY").not()) {
			SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN_PLAYER_AUTO_PLAY", true)
		}

		if (SharedPrefUtil.hasKey(appContext, "TYPE_BOOLEAN_USED_ZEM_KIDS_FINISH_AUTH").not()) {
			SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN_USED_ZEM_KIDS_FINISH_AUTH", false)
		}

		if (SharedPrefUtil.hasKey(appContext, "TYPE_BOOLEAN_USED_ZEM_KIDS_MODE").not()) {
			SharedPrefUtil.putValue(appContext, "TYPE_BOOLEAN_USED_ZEM_KIDS_MODE", false)
		}

		// This key is removed on each launch where it still exists.
		if (SharedPrefUtil.hasKey(appContext, "TYPE_BOOLEAN__CHECK_TWENTY")) {
			SharedPrefUtil.removeValue(appContext, "TYPE_BOOLEAN__CHECK_TWENTY")
		}
	}

	/**
	 * Asks whether to go on using mobile data: the first button closes the app, the second resumes
	 * at the version check; both dismiss the dialog first.
	 */
	private fun showMobileNetworkPopup() {
		val builder = CommonDialog.Builder()
		builder.create(this)?.setTitle(getString(R.string.alarm))
			?.setDescription(getString(R.string.popup_use_mobile_network))?.setFirstButton("\ucde8\uc18c", object : CommonDialog.OnButtonClickListener {
				override fun onClick(dlg: CommonDialog) {
					dlg.dismiss()
					finish()
				}
			})?.setSecondButton("\ud655\uc778", object : CommonDialog.OnButtonClickListener {
				override fun onClick(dlg: CommonDialog) {
					dlg.dismiss()
					checkVersionInfo()
				}
			})?.show4()
	}

	private fun checkVersionInfo() {
		AppLog.debug(tag, "checkVersionInfo [START]")
		
		if (isFinishing) return
		
		val versionInfo = Global.getInstance().versionUpdateInfo
		
		// No stored version info (the VMS request failed or returned a non-success code) skips the
		// update check and moves on to the marketing step.
		if (versionInfo == null) {
			getMarketingPeriodInfo()
		} else {
			// Only a force or recommend flag from VersionManager shows a popup; none and any other
			// value continue as if no update exists.
			when (val updateFlag = VersionManager.checkUpdateFlag(versionInfo.latestVersion, versionInfo.updateMode)) {
				"force", "recommend" -> {
					AppLog.debug(tag, "checkVersionInfo[END] versionInfo version UPDATE_FLAG_" + updateFlag.uppercase(Locale.getDefault()))
					showUpdatePopup(versionInfo)
				}
				
				"none" -> {
					AppLog.debug(tag, "checkVersionInfo[END] versionInfo version UPDATE_FLAG_NONE")
					getMarketingPeriodInfo()
				}
				
				else -> {
					AppLog.debug(tag, "checkVersionInfo[END]")
					getMarketingPeriodInfo()
				}
			}
		}
	}
	
	/**
	 * Image popup when a first image URL exists, text popup otherwise.
	 */
	private fun showUpdatePopup(versionInfo: RespVersionUpdateInfo) {
		AppLog.debug(tag, "showUpdatePopup()")
		
		if (versionInfo.updateImgUrl_1.isNullOrEmpty().not()) {
			showUpdateImagePopup(versionInfo)
		} else {
			showUpdateTextPopup(versionInfo)
		}
	}
	
	private fun showUpdateImagePopup(versionInfo: RespVersionUpdateInfo) {
		AppLog.debug(tag, "showUpdateImagePopup()")
		
		val itemData = UpdatePopupData().apply {
			buttonMessage = versionInfo.updateButtonMsg.takeIf { !it.isNullOrEmpty() }
			forceUpdate = versionInfo.updateMode == "force"
			// Image URLs are collected in order, skipping empty ones; e.g. url1 set, url2 empty,
			// url3 set gives a two-item list.
			imageUrls = arrayListOf<String>().apply {
				versionInfo.updateImgUrl_1.takeIf { !it.isNullOrEmpty() }?.let { add(it) }
				versionInfo.updateImgUrl_2.takeIf { !it.isNullOrEmpty() }?.let { add(it) }
				versionInfo.updateImgUrl_3.takeIf { !it.isNullOrEmpty() }?.let { add(it) }
			}
		}
	
		// Dialog type 1033 cannot be cancelled or closed with back; its extra action continues to
		// the marketing step.
		DialogBuilder(this, 1033)
			.apply {
				setActivity(this@IntroActivity)
				setCancelable(false)
				setBackKeyDisabled(true)
				
				setExtraListener(object : SimpleListener {
					override fun onAction() {
						getMarketingPeriodInfo()
					}
				})
				
				setItemData(itemData)
			}
			.run { DialogDirector.create(this) }
			.show()
	}
	
	/**
	 * Item data handed to the image update dialog through setItemData.
	 */
	inner class UpdatePopupData {
		var buttonMessage: String? = null
		var forceUpdate = false
		var imageUrls: MutableList<String>? = null
	}
	
	private fun showUpdateTextPopup(versionInfo: RespVersionUpdateInfo) {
		AppLog.debug(tag, "showUpdateTextPopup()")
		
		var description = versionInfo.updateMsg
		
		// An empty server message falls back to the built-in force or recommend text.
		if (TextUtils.isEmpty(description)) {
			description = if ("force" == versionInfo.updateMode) {
				getString(R.string.popup_update_default_force)
			} else {
				getString(R.string.popup_update_default_recommend)
			}
		}
		
		val builder = CommonDialog.Builder()
		builder.create(this)?.apply {
			canceledOnTouchOutside2 = false
			cancelable2 = false
		}?.setTitle(getString(R.string.update_title))
			?.setDescription(description)?.let {
				// Forced update shows a single button that opens the store and closes the app,
				// labelled with the server text when present.
				if ("force" == versionInfo.updateMode) {
					val updateButtonTitle = if (versionInfo.updateButtonMsg.isNullOrEmpty()) {
						"\uc9c0\uae08 \uc5c5\ub370\uc774\ud2b8 \ud558\uae30"
					} else {
						versionInfo.updateButtonMsg!!
					}
					
					it.setSecondButton(updateButtonTitle, object : CommonDialog.OnButtonClickListener {
						override fun onClick(dlg: CommonDialog) {
							dlg.dismiss()
							openMarketForUpdate()
							finish()
						}
					}).show4()
				} else {
					// Recommended update: the first button postpones and continues, the second
					// opens the store and closes.
					it.setFirstButton("\ub098\uc911\uc5d0 \ud558\uae30", object : CommonDialog.OnButtonClickListener {
						override fun onClick(dlg: CommonDialog) {
							dlg.dismiss()
							getMarketingPeriodInfo()
						}
					}).setSecondButton("\uc9c0\uae08 \uc5c5\ub370\uc774\ud2b8 \ud558\uae30", object : CommonDialog.OnButtonClickListener {
						override fun onClick(dlg: CommonDialog) {
							dlg.dismiss()
							openMarketForUpdate()
							
							finish()
						}
					}).show4()
				}
			}
	}
	
	private fun checkInstalledMarket() {
		AppLog.debug(tag, "checkInstalledMarket")
		
		// The installer package is looked up once and cached in preferences for later launches;
		// from API 30 the initiating package of the install is used, before that the deprecated
		// installer name.
		val installedMarket = if (SharedPrefUtil.hasKey(this, "TYPE_STRING_INSTALLED_MARKET")) {
			SharedPrefUtil.getValue(this, "TYPE_STRING_INSTALLED_MARKET") as? String
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				packageManager.getInstallSourceInfo(packageName).initiatingPackageName
			} else {
				@Suppress("DEPRECATION")
				packageManager.getInstallerPackageName(packageName)
			}.also {
				SharedPrefUtil.putValue(this, "TYPE_STRING_INSTALLED_MARKET", it)
			}
		}
		
		AppLog.debug(tag, "checkInstalledMarket - $installedMarket")
		
		Global.setStoredPackageName(installedMarket)
	}
	
	/**
	 * Opens the store page for AppConfig.packageName; a failure to start it, such as no app
	 * handling market links, is only logged.
	 */
	private fun openMarketForUpdate() {
		try {
			val packageName = AppConfig.packageName
			
			val marketIntent = Intent(Intent.ACTION_VIEW)
			marketIntent.data = Uri.parse("market://details?id=${packageName}")
			startActivity(marketIntent)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	private fun getMarketingPeriodInfo() {
		AppLog.debug(tag, "getMarketingPeriodInfo[START]")
		
		if (isFinishing) return
		
		// The marketing request runs in the background and only stores its body in Global;
		// requestTidLogin runs at once without waiting for it, and a failure is only logged.
		RestApi.getMeService()
			.requestMarketingEvent(RestApi.getCommonRequestHeader(), MEService.getDateParameter()).enqueue(object : Callback<RespMarketingEvent?> {
				override fun onFailure(call: Call<RespMarketingEvent?>, t: Throwable) {
					t.printStackTrace()
				}
				
				override fun onResponse(call: Call<RespMarketingEvent?>, response: Response<RespMarketingEvent?>) {
					try {
						val resp = response.body()
						Global.getInstance().marketingEvent = resp
					} catch (e: Exception) {
						e.printStackTrace()
					}
				}
			})
		
		requestTidLogin()
	}
	
	private fun requestTidLogin() {
		AppLog.debug(tag, "requestTidLogin()")
		
		// Whatever the login result, the flow continues to processingIntro.
		TidManager.autoLogin(this) { isSuccess, code, msg ->
			AppLog.debug(tag, "requestTidAutoLogin() $isSuccess, $code, $msg")
			processingIntro()
		}
	}

	private fun onStartCheckProcess() {
		AppLog.debug(tag, "onStartCheckProcess()")
		
		if (isFinishing) return
		
		// Global is initialised before any NPS call.
		Global.init(this)
		
		// Without an NPS login, NPS is initialised with the migration flag. Success when paired
		// re-pairs if migration is needed, else fetches user status; success when unpaired marks
		// migration done and sends hello. Failure re-pairs only when paired and migration is
		// needed. All paths end in processAfterNPSInit.
		if (!NPSManager.isLogin()) {
			if (baseContext != null) {
				NPSManager.initNPS(baseContext, isDeviceIdUpdateNeeded, object : INPSResultCallback {
					override fun onFailure(resultCode: String) {
						if (NPSManager.isPaired() && isDeviceIdUpdateNeeded) {
							tryRepairingPairing()
						} else {
							processAfterNPSInit()
						}
					}
					
					override fun onSuccess(obj: Any?) {
						AppLog.debug(tag, "NPSManager.initNPS::onSuccess()")
						
						if (NPSManager.isPaired()) {
							if (isDeviceIdUpdateNeeded) {
								tryRepairingPairing()
							} else {
								NPSManager.requestUserStatus(StartCheckUserStatusCallback(this@IntroActivity))
							}
						} else {
							on447UpgradeComplete()
							NPSManager.requestHello(false, false, StartCheckHelloCallback(this@IntroActivity))
						}
					}
				})
			}
		} else {
			// Already logged in: straight to the profile step.
			processAfterNPSInit()
		}
	}

	private fun processingIntro() {
		AppLog.debug(tag, " processingIntro() isFirstExecute:" + isFirstExecute)
		// Returning here leaves the flow to whatever popup is showing.
		if (isFinishing || PopupManager.isShowingAny()) return

		// FirebaseMessaging needs an initialised FirebaseApp; without one there is no token to register.
		try {
			FirebaseMessaging.getInstance().token.addOnCompleteListener {
				if (!it.isSuccessful) {
					AppLog.info(tag, "Fetching FCM registration token failed" + it.exception)
					return@addOnCompleteListener
				}
				// The token is passed to the push manager; a failed fetch is only logged.
				val token = it.result
				Global.getInstance().pushManager.checkPushState(token)
				
				AppLog.info(tag, "token received : ${!token.isNullOrEmpty()}")
			}
		} catch (e: IllegalStateException) {
			AppLog.info(tag, "FCM unavailable: " + e.message)
		}
		
		// With an NPS login the intro ends: skipIntro lets goHome start the next screen at once.
		if (NPSManager.isLogin()) {
			Global.getInstance().isMediaFlag = true
			skipIntro = true
			goHome()
		} else {
			// These callbacks use the InitProcess classes, but like onStartCheckProcess they lead
			// back to processAfterNPSInit, which runs the profile step and every later step again.
			if (baseContext != null) {
				// while the stored device id still has to be migrated, NPS is initialized with that in mind
				NPSManager.initNPS(baseContext, isDeviceIdUpdateNeeded, object : INPSResultCallback {
					override fun onFailure(resultCode: String) {
						if (NPSManager.isPaired() && isDeviceIdUpdateNeeded) {
							tryRepairingPairing()
						} else {
							processAfterNPSInit()
						}
					}
					
					override fun onSuccess(obj: Any?) {
						AppLog.debug(tag, "NPSManager.initNPS::onSuccess()")
						
						if (NPSManager.isPaired()) {
							if (isDeviceIdUpdateNeeded) {
								tryRepairingPairing()
							} else {
								NPSManager.requestUserStatus(InitProcessUserStatusCallback(this@IntroActivity))
							}
						} else {
							on447UpgradeComplete()
							NPSManager.requestHello(false, false, InitProcessHelloCallback(this@IntroActivity))
						}
					}
				})
			}
		}
	}
	
	private fun processAfterNPSInit() {
		AppLog.debug(tag, "processAfterNPSInit()")
		
		// Failure continues to processAfterProfileInit; a RespProfileList or
		// RespProfileByProfileId is checked against this device below; any other result simply
		// continues.
		ProfileManager.initProfile(baseContext, isFirstExecute, object : IProfileCallback {
			override fun onFailure(errorCode: String?, errorMsg: String?) {
				AppLog.debug(tag, "initProfile() onFailure - $errorCode, $errorMsg")
				processAfterProfileInit()
			}
			
			override fun onSuccess(obj: Any?) {
				AppLog.info(tag, "initProfile - onSuccess")
				
				if (obj is RespProfileList) {
					// A paired profile: on the first run it is shown in dialog 1037 and the flow
					// continues when that dialog closes; on later runs it is saved and the flow
					// continues.
					if (obj.pairingMyProfile != null) {
						if (isFirstExecute) {
							AppLog.debug(tag, "processAfterNPSInit() - is first execute")
							
							DialogBuilder(this@IntroActivity, 1037)
								.apply {
									setCancelable(true)
									setBackKeyDisabled(true)
									
									setItemData(obj.pairingMyProfile)
									
									setDismissListener { isPositive ->
										processAfterProfileInit()
									}
								}
								.run { DialogDirector.create(this) }
								.show()
						} else {
							AppLog.debug(tag, "processAfterNPSInit() - save profile")
							ProfileManager.saveMyProfile(obj.pairingMyProfile)
							processAfterProfileInit()
						}
					} else {
						AppLog.debug(tag, "processAfterNPSInit() - profile not found")
						
						// No profile while NPS reports a pairing: the pairing is dropped on the
						// server, the local profile cleared and the other-device popup shown,
						// whatever the unpair result.
						if (NPSManager.isPaired()) {
							NPSManager.requestUnpairing(false, false, object : INPSResultCallback {
								override fun onFailure(resultCode: String) {
									AppLog.debug(tag, "processAfterNPSInit() - request unpairing : onFailure")
									ProfileManager.saveMyProfile(null)
									this@IntroActivity.showUnpairedByOtherDevicePopup()
								}
								
								override fun onSuccess(obj: Any?) {
									AppLog.debug(tag, "processAfterNPSInit() - request unpairing : onSuccess")
									ProfileManager.saveMyProfile(null)
									this@IntroActivity.showUnpairedByOtherDevicePopup()
								}
							})
						} else {
							processAfterProfileInit()
						}
					}
				} else if (obj is RespProfileByProfileId) {
					AppLog.debug(tag, "processAfterNPSInit() is RespProfileByProfileId")
					
					obj.profile?.let { dtoProfile ->
						if (hasPairingToken) {
							if (dtoProfile.deviceId == Global.getDeviceId2()) {
								AppLog.debug(tag, "processAfterNPSInit() pair disconnected")
								
								ProfileManager.saveMyProfile(dtoProfile)
								this@IntroActivity.showUnpairedByBtvPopup()
							} else {
								if (dtoProfile.deviceId.isNullOrEmpty().not() && dtoProfile.deviceId != Global.getDeviceId2()) {
									AppLog.debug(tag, "processAfterNPSInit() other device paired")
									
									ProfileManager.saveMyProfile(null)
									this@IntroActivity.showUnpairedByOtherDevicePopup()
								} else {
									ProfileManager.saveMyProfile(dtoProfile)
									processAfterProfileInit()
								}
							}
						} else {
							
							// Without a pairing token only the other-device case is checked; e.g.
							// profile id X with this device Y clears the profile, an empty id
							// keeps it.
							if (dtoProfile.deviceId.isNullOrEmpty().not() && dtoProfile.deviceId != Global.getDeviceId2()) {
								AppLog.debug(tag, "processAfterNPSInit() other device paired")
								
								ProfileManager.saveMyProfile(null)
								this@IntroActivity.showUnpairedByOtherDevicePopup()
							} else {
								ProfileManager.saveMyProfile(dtoProfile)
								processAfterProfileInit()
							}

						}
					} ?: run {
						processAfterProfileInit()
					}
				}else {
					processAfterProfileInit()
				}
			}
			
		})
	}
	
	/**
	 * Continues the flow from its dismiss listener, which the confirm button triggers by
	 * dismissing the dialog.
	 */
	fun showUnpairedByBtvPopup() {
		AppLog.debug(tag, "showUnPairedByBtvPopup()")
		
		val builder = CommonDialog.Builder()
		builder.create(this)?.setTitle(getString(R.string.profile_popup_unpaired_title))
			?.setDescription(getString(R.string.profile_popup_unpaired_by_btv_message))
			?.setSecondButton(getString(R.string.confirm), UnpairedPopupConfirmListener())
			?.setOnDismissListener2 {
				processAfterProfileInit()
			}?.show4()
	}
	
	/**
	 * Confirm only dismisses; the work is left to the popup's dismiss listener.
	 */
	private class UnpairedPopupConfirmListener : CommonDialog.OnButtonClickListener {
		override fun onClick(dlg: CommonDialog) {
			dlg.dismiss()
		}
	}
	
	/**
	 * Logs out of TID first; on dismiss it unpairs again if NPS still reports a pairing and
	 * continues to processAfterProfileInit whatever that returns.
	 */
	fun showUnpairedByOtherDevicePopup() {
		AppLog.debug(tag, "showUnPairedByOtherDevicePopup()")
		
		TidManager.logout2()
		
		val builder = CommonDialog.Builder()
		builder.create(this)?.setTitle(getString(R.string.profile_popup_unpaired_title))?.setDescription(
			getString(R.string.profile_popup_unpaired_by_other_device_message))?.setSecondButton(getString(R.string.confirm),
			OtherDevicePopupConfirmListener())?.setOnDismissListener2 {
			if (NPSManager.isPaired()) {
				NPSManager.requestUnpairing(false, false, object : INPSResultCallback {
					override fun onFailure(resultCode: String) {
						processAfterProfileInit()
					}
					
					override fun onSuccess(obj: Any?) {
						processAfterProfileInit()
					}
				})
			} else {
				processAfterProfileInit()
			}
		}?.show4()
	}
	
	/**
	 * Confirm only dismisses, so the dismiss listener above does the unpairing.
	 */
	private class OtherDevicePopupConfirmListener : CommonDialog.OnButtonClickListener {
		
		override fun onClick(dlg: CommonDialog) {
			dlg.dismiss()
		}
	}
	
	private fun processAfterProfileInit() {
		AppLog.debug(tag, "processAfterProfileInit()")
		
		// The mobile-data popup is shown only when the stored flag is true, the network is mobile
		// and no popup of that type is up; it is posted to run after the current callback returns.
		// Otherwise the flow goes on to the version check.
		val usedMobileNetwork: Boolean = SharedPrefUtil.getValue(appContext, "TYPE_BOOLEAN_USED_MOBILE_NETWORK_V400") as Boolean
		if (usedMobileNetwork && Global.getInstance().getNetworkState2() == NetworkType.MOBILE && PopupManager.isShowing(PopupType.MOBILE_NETWORK.toString()).not()) {
			Handler().post {
				this@IntroActivity.showMobileNetworkPopup()
			}
		} else {
			checkVersionInfo()
		}
	}
	
	/**
	 * The result is only logged, and both outcomes continue to processAfterNPSInit.
	 */
	private class InitProcessUserStatusCallback(target: IntroActivity) : INPSResultCallback {
		private val activity: IntroActivity = target
		
		override fun onFailure(resultCode: String) {
			AppLog.error(activity.tag, "NPSManager.requestUserStatus::onFailure() $resultCode")
			
			activity.processAfterNPSInit()
		}
		
		override fun onSuccess(obj: Any?) {
			AppLog.debug(activity.tag, "NPSManager.requestUserStatus::onSuccess()")
			
			activity.processAfterNPSInit()
		}
	}
	
	/**
	 * Either outcome continues to processAfterNPSInit.
	 */
	private class InitProcessHelloCallback(target: IntroActivity) : INPSResultCallback {
		private val activity: IntroActivity = target
		
		override fun onFailure(resultCode: String) {
			activity.processAfterNPSInit()
		}
		
		override fun onSuccess(obj: Any?) {
			activity.processAfterNPSInit()
		}
	}
	
	private fun tryRepairingPairing() {
		AppLog.debug(tag, "try re-pairing for v4.4.7")
		
		// Pairing details and the character id are read before the unpair request, so re-pairing
		// uses the current pairing's values and the character id can be put back afterwards.
		val user_name = NPSManager.getUserName()
		val stb_id = NPSManager.getStbId()
		val mac_address_org = NPSManager.getDecryptedMacAddr()
		val deviceName = NPSManager.getModelName()
		val modelName = deviceName ?: ""
		val pairing_flag = "0"
		val characterId = Utils2.getUserCharacterId()
		
		// Either outcome marks migration done, so this re-pairing is not attempted again once it
		// has run.
		NPSManager.requestUnpairing(true, true, object : INPSResultCallback {
			override fun onFailure(resultCode: String) {
				AppLog.debug(tag, "try re-pairing for v4.4.7 - fail unpairing")
				
				// On failure the pairing is dropped locally only, and the flow continues after a
				// plain hello.
				NPSManager.unPairing()
				on447UpgradeComplete()
				NPSManager.requestHello(false, false, RepairHelloCallback(this@IntroActivity))
			}
			
			override fun onSuccess(obj: Any?) {
				AppLog.debug(tag, "try re-pairing for v4.4.7 - unpaired")
				
				on447UpgradeComplete()
				// On success hello is sent with its second flag set, and RepairPairingStarter
				// re-pairs with the saved details.
				NPSManager.requestHello(false, true, RepairPairingStarter(stb_id, user_name, mac_address_org, modelName, pairing_flag, this@IntroActivity, characterId))
			}
		})
	}
	
	/**
	 * Either outcome continues to processAfterNPSInit, after the local unpairing done by the
	 * caller.
	 */
	private class RepairHelloCallback(target: IntroActivity) : INPSResultCallback {
		private val activity: IntroActivity = target
		
		override fun onFailure(resultCode: String) {
			activity.processAfterNPSInit()
		}
		
		override fun onSuccess(obj: Any?) {
			activity.processAfterNPSInit()
		}
	}
	
	/**
	 * Carries the details captured before unpairing; after hello it re-pairs as owner with the
	 * change-device-id subtype, or continues without re-pairing when no set-top id was saved.
	 * Every outcome reaches processAfterNPSInit.
	 */
	private class RepairPairingStarter(
		private val stbId: String?,
		private val userName: String?,
		private val macAddress: String?,
		private val modelName: String,
		private val pairingFlag: String,
		private val activity: IntroActivity,
		private val characterId: Int
	) : INPSResultCallback {
		override fun onFailure(resultCode: String) {
			AppLog.debug(activity.tag, "try re-pairing for v4.4.7 - fail unpairing")
			
			activity.processAfterNPSInit()
		}
		
		override fun onSuccess(obj: Any?) {
			if (stbId != null) {
				NPSManager.requestPairingByOwner(
					userName,
					stbId,
					macAddress,
					modelName,
					pairingFlag,
					NPSPairingSubType.PAIRING_SUB_TYPE_CHANGE_DEVICE_ID.typeName,
					RepairPairingCallback(activity, characterId)
				)
			} else {
				AppLog.error(activity.tag, "try re-pairing for v4.4.7 - fail re-pairing : no stbId")
				
				activity.processAfterNPSInit()
			}
		}
		
		/**
		 * On a successful re-pairing the character id captured before unpairing is saved again.
		 */
		private class RepairPairingCallback(private val activity: IntroActivity, private val characterId: Int) : INPSResultCallback {
			override fun onFailure(resultCode: String) {
				AppLog.error(activity.tag, "try re-pairing for v4.4.7 - fail re-pairing")
				activity.processAfterNPSInit()
			}

			override fun onSuccess(obj: Any?) {
				AppLog.debug(activity.tag, "try re-pairing for v4.4.7 - re-paired")
				
				Utils2.saveUserCharacterId(characterId)
				activity.processAfterNPSInit()
			}
		}
	}
	
	/**
	 * Hello callback used by onStartCheckProcess; either outcome continues to processAfterNPSInit.
	 */
	private class StartCheckHelloCallback(target: IntroActivity) : INPSResultCallback {
		private val activity: IntroActivity = target
		
		override fun onFailure(resultCode: String) {
			activity.processAfterNPSInit()
		}
		
		override fun onSuccess(obj: Any?) {
			activity.processAfterNPSInit()
		}
	}
	/**
	 * The result is only logged, and both outcomes continue to processAfterNPSInit.
	 */
	private class StartCheckUserStatusCallback(target: IntroActivity) : INPSResultCallback {
		private val activity: IntroActivity = target
		
		override fun onFailure(resultCode: String) {
			AppLog.error(activity.tag, "NPSManager.requestUserStatus::onFailure() $resultCode")
			
			activity.processAfterNPSInit()
		}
		
		override fun onSuccess(obj: Any?) {
			AppLog.debug(activity.tag, "NPSManager.requestUserStatus::onSuccess()")
			
			activity.processAfterNPSInit()
		}
	}

	private fun requestVmsInfo(callback: (Boolean) -> Unit) {
		AppLog.debug(tag, "requestVmsInfo()")

		// When finishing, the callback is never called, so the chain stops here.
		if (isFinishing) {
			return
		}

		RestApi.getNewVmsService(applicationContext).requestUpdateInfo(RestApi.getCommonRequestHeader(), NewVmsService.UpdateInfo())
			.enqueue(object : Callback<RespVersionUpdateInfo?> {
				override fun onFailure(call: Call<RespVersionUpdateInfo?>, t: Throwable) {
					AppLog.debug(tag, "checkVersionInfo onFailure " + t.message)
					Global.getInstance().versionUpdateInfo = null
					callback(false)
				}

				override fun onResponse(call: Call<RespVersionUpdateInfo?>, response: Response<RespVersionUpdateInfo?>) {
					AppLog.debug(tag, "requestUpdateInfo onResponse(): " + AppConfig.serverUrl)

					// Only a body whose result is "0000" counts as success; an empty body or
					// another code clears the stored version info, and checkVersionInfo then skips
					// the update check.
					if ("0000" == response.body()?.result) {
						Global.getInstance().versionUpdateInfo = response.body()

						val serverListObject = Global.getInstance().versionUpdateInfo?.serverListObject
						// A server list in the response rewrites the configured URLs, and
						// applyServerConfig then puts the local overrides back on top.
						if (serverListObject != null) {
							VersionManager.setupConfigUrl(serverListObject, applicationContext)

							// the server list may have changed the base URLs, so the API clients are rebuilt
							RestApi.init(this@IntroActivity)
							applyServerConfig()
							AppLog.debug(tag, "checkVersionInfo : " + AppConfig.serverUrl)
						}
						callback(true)
					} else {
						AppLog.debug(tag, "checkVersionInfo[END] versionInfo is not invalid")
						Global.getInstance().versionUpdateInfo = null
						callback(false)
					}
				}
			})
	}

	/**
	 * Opens or brings forward the main screen with the deep link if one is set; unlike goHome it
	 * does not clear entryUrlScheme.
	 */
	private fun startMainContainerActivity() {
		AppLog.debug(tag, "startMainContainerActivity")

		val intent = Intent(this, MainContainerActivity::class.java)
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
		entryUrlScheme?.let {
			intent.putExtra("com.evtavik.smartrc.MainContainerActivity.EXTRA_ENTRY_URL_SCHEME", it)
		}
		startActivity(intent)
	}
	
	/**
	 * Restoring from saved state skips the intro: goHome is asked to start the next screen
	 * immediately.
	 */
	private fun startSavedInstanceState() {
		AppLog.info(tag, "startSavedInstanceState()")
		
		skipIntro = true
		goHome()
	}

	private fun goHome() {
		AppLog.debug(tag, "goHome()")

		// While the referrer lookup runs, goHome only notes the request; the referrer paths call
		// it again when done.
		if (installReferrerPending) {
			goHomePending = true
			return
		}

		// The beginners' guide is shown once: its flag is stored before launching it, and its
		// result (603) calls goHome again, which then takes the main-screen branch.
		val hasChecked = SharedPrefUtil.getValue(this, "TYPE_BOOLEAN_CHECKED_BEGINNERS_GUIDE") as Boolean

		if (hasChecked) {
			val intent = Intent(this, MainContainerActivity::class.java)
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
			// The deep link moves onto the intent and is cleared so a later goHome does not pass
			// it again.
			if (!TextUtils.isEmpty(entryUrlScheme)) {
				intent.putExtra("com.evtavik.smartrc.MainContainerActivity.EXTRA_ENTRY_URL_SCHEME", entryUrlScheme)
				entryUrlScheme = null
			}
			launchActivity(intent)
		} else {
			SharedPrefUtil.putValue(this, "TYPE_BOOLEAN_CHECKED_BEGINNERS_GUIDE", true)

			val intent = Intent(this, BeginnersActivity::class.java)
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

			startActivityForResult(intent, 603)
		}

		// Starts an intent held from an earlier call if skipIntro has since become true.
		launchActivity(null)
	}

	private fun checkAuthorityPopup() {
		AppLog.debug(tag, "checkAuthorityPopup")

		if (isFinishing) return

		val prefCheckAuthropity: Boolean = SharedPrefUtil.getValue(appContext, "TYPE_BOOLEAN_SHOW_AUTHORITY_POPUP") as Boolean
		if (prefCheckAuthropity) {
			AppLog.debug(tag, "checkAuthorityPopup is checked")
			checkPermission()
		} else {
			AppLog.debug(tag, "checkAuthorityPopup is not checked")
			// Until this activity returns with code 601, the rest of the chain does not start.
			val intent = Intent(this, PermissionCheckActivity::class.java)

			startActivityForResult(intent, 601)
		}
	}

	companion object
}
