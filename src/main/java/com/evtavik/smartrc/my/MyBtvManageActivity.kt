/*
 * Screen that manages the set-top box this device is paired with: it shows the box's nickname, MAC
 * address, model image and pairing date, and offers disconnect, family invite and nickname change.
 * initLayout builds the view binding and MyPresenter, fires the first data request, and fills
 * placeholder texts that onResult later replaces. Each presenter reply comes back through onResult
 * and is dispatched by its type or integer code. The invite path turns a pairing token into an app
 * link, shortens it with Firebase Dynamic Links and opens a share chooser. Layout sizes switch
 * between tablet and phone values when the screen size class changes at runtime.
 */
package com.evtavik.smartrc.my

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.MyBtvManageBaseBinding
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.MediaActivity
import com.evtavik.smartrc.my.popup.NickChangeDialog
import com.evtavik.smartrc.my.popup.TwoButtonDialog
import com.evtavik.smartrc.remocon.AudioMirrorHelper
import com.evtavik.smartrc.server.data.RCURL
import com.evtavik.smartrc.server.metv.RespStbList
import com.evtavik.smartrc.server.metv.RespWatchShared
import com.evtavik.smartrc.server.metv.RespWatchedVodInfo
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.npsv5.RespPairingList
import com.evtavik.smartrc.server.npsv5.RespToken
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.DateFormatter
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.dpToPx
import com.evtavik.smartrc.util.dpToPxFloat
import com.evtavik.smartrc.util.dpToPxInt
import java.net.URLEncoder

/**
 * Activity that acts as the presenter's ContextHolder; the presenter receives this instance in
 * initLayout and delivers its results to onResult.
 */
class MyBtvManageActivity : BaseActivity(), ContextHolder {

    override fun getContext(): Context = this

    /**
     * Assigned in initLayout; every later method reads it, so none of them may run before
     * initLayout.
     */
    private lateinit var binding: MyBtvManageBaseBinding

    private lateinit var presenter: MyPresenter
    private val TAG = "MyBtvManageActivity"

    /**
     * Read from NPSManager in initLayout; later code calls NPSManager.getStbId() again rather than
     * reading this field.
     */
    private var stbId: String? = null
    /**
     * Last nickname submitted from the nickname dialog; it is set just before the change request
     * is sent.
     */
    private var nickname: String? = null
    /**
     * Kept as a field so the dialog's duplicate notice and message can be reset from onResult
     * after the server answers.
     */
    private var nicknameDialogBuilder: NickChangeDialog.NickChangeBuilder? = null
    /**
     * Starts as a fresh dialog and is replaced by the dialog passed into the confirm callback, so
     * results 10 and -10 act on the dialog the user is typing in.
     */
    private var dialog: NickChangeDialog? = null

    /**
     * Masked screen-size class from the last check; null means no baseline has been recorded yet.
     */
    private var screenLayout: Int? = null

    override fun getContentLayoutId(): Int = R.layout.activity_my_btv_manage

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets follow the sensor and phones are held in portrait; the lint suppression above
        // covers this lock.
        requestedOrientation = if (Utils2.isTablet()) ActivityInfo.SCREEN_ORIENTATION_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // title
        addTopMenuWithTitle(3, getString(R.string.my_btv_btv_manage_title))
        setAppBarStyle(1)
    }

    /**
     * Inflates the same layout that getContentLayoutId names and hands its root to
     * initLayoutWithView. Then it reads the STB id, creates both nickname dialog objects and the
     * presenter, asks for view data and fills the info views. The presenter must exist before
     * requestViewData and before any click reaches onClick.
     */
    override fun initLayout() {

        val inflater = layoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_my_btv_manage, null, false)
        // Exposes this activity to the layout's binding expressions.
        binding.activity = this

        val view = binding.root

        initLayoutWithView(view)

        stbId = NPSManager.getStbId()
        nicknameDialogBuilder = NickChangeDialog.NickChangeBuilder(getContext())
        dialog = NickChangeDialog(getContext())
        presenter = MyPresenter(this)

        // Computed once and passed to both the data request and updateInfoViews, so both agree on
        // the box type.
        val isAtlantaStb = NPSManager.isAtlantaSTB()
        presenter.requestViewData(isAtlantaStb)

        MenuNaviBuilder()
            .setPageId("/my/connect_stb/mgmt")
            .setActionId("page_show")
            .send()
        // Writes placeholder texts with empty arguments; the pairing date and nickname are filled
        // later from onResult.
        updateInfoViews(isAtlantaStb)

        checkExtra(intent)
    }

    /**
     * Applies tablet or phone sizes to each view in code. It runs only when
     * applyScreenLayoutAndRefreshIfNeeded detects a size-class change, so the first layout uses
     * the values in the layout resource. Each block copies the view's layout params, changes them
     * and assigns them back, so the new values take effect.
     */
    private fun refreshLayout() {
        AppLog.debug(TAG, "refreshLayout(), isTablet : ${Utils2.isTablet()}")
        binding.contentLayout.let { contentLayout ->
            (contentLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Example: a tablet in portrait gets 20dp side margins, a tablet in landscape gets
                // 0dp, and a phone gets 10dp whatever its orientation.
                leftMargin = if (Utils2.isTablet()) if (contentLayout.resources.configuration.orientation == ORIENTATION_PORTRAIT) 20.dpToPxInt() else 0.dpToPxInt() else 10.dpToPxInt()
                rightMargin = if (Utils2.isTablet()) if (contentLayout.resources.configuration.orientation == ORIENTATION_PORTRAIT) 20.dpToPxInt() else 0.dpToPxInt() else 10.dpToPxInt()
                topMargin = (if (Utils2.isTablet()) 25 else 21).dpToPxInt()
                // In tablet landscape the content takes 60% of the constrained width and is not
                // widened to full width; in every other case it takes 100%.
                matchConstraintPercentWidth = if (Utils2.isTablet() && contentLayout.resources.configuration.orientation != ORIENTATION_PORTRAIT) 0.6f else 1.0f
            }.run {
                contentLayout.layoutParams = this
            }
        }

        binding.titleText.let { title ->
            title.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                (if (Utils2.isTablet()) 18 else 16).toFloat()
            )
            title.letterSpacing = (if (Utils2.isTablet()) -0.02f else -0.03f)
        }

        binding.infoLayout.let { infoLayout ->
            (infoLayout.layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = (if (Utils2.isTablet()) 12 else 8).dpToPxInt()
            }.run {
                infoLayout.layoutParams = this
            }
            infoLayout.setPadding(
                (if (Utils2.isTablet()) 20 else 12).dpToPxInt(), (
                        if (Utils2.isTablet()) 20 else 14).dpToPxInt(), (if (Utils2.isTablet()) 20 else 12).dpToPxInt(), (
                        if (Utils2.isTablet()) 20 else 12).dpToPxInt()
            )
        }

        binding.stbImage.let { stbImage ->
            (stbImage.layoutParams as LinearLayout.LayoutParams).apply {
                width = (if (Utils2.isTablet()) 85 else 62).dpToPxInt()
                height = (if (Utils2.isTablet()) 85 else 62).dpToPxInt()
                rightMargin = (if (Utils2.isTablet()) 19 else 14).dpToPxInt()
            }.run {
                stbImage.layoutParams = this
            }
        }

        binding.nicknameLayout.let { nicknameLayout ->
            (nicknameLayout.layoutParams as LinearLayout.LayoutParams).apply {
                bottomMargin = (if (Utils2.isTablet()) 4 else 3).dpToPxInt()
            }.run {
                nicknameLayout.layoutParams = this
            }
        }

        binding.nicknameText.let { nicknameText ->
            nicknameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (Utils2.isTablet()) 18f else 14f)
            nicknameText.letterSpacing = if (Utils2.isTablet()) -0.02f else -0.03f
        }

        binding.nicknameEditIcon.let { nicknameEditIcon ->
            (nicknameEditIcon.layoutParams as LinearLayout.LayoutParams).apply {
                width = (if (Utils2.isTablet()) 22 else 18).dpToPxInt()
                height = (if (Utils2.isTablet()) 22 else 18).dpToPxInt()
                leftMargin = (if (Utils2.isTablet()) 8 else 6).dpToPxInt()
            }.run {
                nicknameEditIcon.layoutParams = this
            }
        }

        binding.macAddressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (Utils2.isTablet()) 16f else 12f)

        binding.connectDateText.let { connectDateText ->
            (connectDateText.layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = (if (Utils2.isTablet()) 6 else 4).dpToPxInt()
            }.run {
                connectDateText.layoutParams = this
            }
            connectDateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (Utils2.isTablet()) 16f else 12f)
        }

        binding.disconnectButton.let { disconnectButton ->
            (disconnectButton.layoutParams as LinearLayout.LayoutParams).apply {
                height = (if (Utils2.isTablet()) 54 else 40).dpToPxInt()
                topMargin = (if (Utils2.isTablet()) 25 else 14).dpToPxInt()
            }.run {
                disconnectButton.layoutParams = this
            }
            disconnectButton.background = getDrawable(if (Utils2.isTablet()) R.drawable.btn_my_white_boder_2 else R.drawable.btn_my_white_boder_1)
            disconnectButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, (if (Utils2.isTablet()) 18 else 14).toFloat())
            disconnectButton.letterSpacing = (if (Utils2.isTablet()) -0.02f else -0.03f)
        }

        binding.inviteButton.let { inviteButton ->
            (inviteButton.layoutParams as LinearLayout.LayoutParams).apply {
                height = (if (Utils2.isTablet()) 60 else 50).dpToPxInt()
                topMargin = (if (Utils2.isTablet()) 24 else 16).dpToPxInt()
            }.run {
                inviteButton.layoutParams = this
            }
            inviteButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (Utils2.isTablet()) 20f else 16f)
            inviteButton.letterSpacing = (if (Utils2.isTablet()) -0.02f else -0.03f)
        }

        binding.descriptionText.let { descriptionText ->
            (descriptionText.layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = (if (Utils2.isTablet()) 16 else 10).dpToPxInt()
            }.run {
                descriptionText.layoutParams = this
            }
            descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (Utils2.isTablet()) 16f else 12f)
            // Phones add 6dp of extra line spacing; tablets add none. The multiplier stays at 1.0.
            descriptionText.setLineSpacing(if (Utils2.isTablet()) 0f else 6.dpToPxFloat(), 1.0f)

        }
    }

    /**
     * Compares only the size bits of screenLayout with the stored value and then stores the new
     * value. The first call only records a baseline and returns false. Example: stored SIZE_NORMAL
     * and new SIZE_LARGE give true, which clears the tablet cache so Utils2.isTablet() is computed
     * again, reapplies every size and resets the orientation policy.
     */
    private fun applyScreenLayoutAndRefreshIfNeeded(configuration: Configuration): Boolean {
        val newScreenLayout = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        AppLog.debug("MyFragment", "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$screenLayout, new:${configuration.screenLayout}")
        val isChanged = screenLayout != null && screenLayout != newScreenLayout
        screenLayout = newScreenLayout
        if (isChanged) {
            // Has to run before refreshLayout, because every size choice in refreshLayout reads
            // Utils2.isTablet().
            Utils2.resetTabletCache()
            refreshLayout()
            requestedOrientation = if (Utils2.isTablet()) ActivityInfo.SCREEN_ORIENTATION_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        return isChanged
    }

    /**
     * When the size class changed, refreshLayout has already set the orientation-dependent margins
     * and width, so the method returns early. Otherwise only a tablet needs adjusting, because
     * phone margins and width do not depend on orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (applyScreenLayoutAndRefreshIfNeeded(newConfig)) {
            return
        }
        if (Utils2.isTablet()) {
            binding.contentLayout.let { contentLayout ->
                (contentLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                    leftMargin = (if (contentLayout.resources.configuration.orientation == ORIENTATION_PORTRAIT) 20 else 0).dpToPxInt()
                    rightMargin = (if (contentLayout.resources.configuration.orientation == ORIENTATION_PORTRAIT) 20 else 0).dpToPxInt()
                    // Same result as refreshLayout for a tablet: full width with 20dp margins in
                    // portrait, 60% width with no margins in landscape.
                    matchConstraintPercentWidth = if (contentLayout.resources.configuration.orientation == ORIENTATION_PORTRAIT) 1.0f else 0.6f
                }.run {
                    contentLayout.layoutParams = this
                }
            }
        }
    }

    /**
     * A new intent delivered to the running activity is inspected the same way as the starting
     * intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        checkExtra(intent)
    }

    override fun onResume() {
        super.onResume()
        // The first resume records the baseline size class; later resumes catch size changes that
        // happened while the screen was not in the foreground.
        resources?.configuration?.let { configuration ->
            applyScreenLayoutAndRefreshIfNeeded(configuration)
        }
    }

    /**
     * Only reads and logs the two string extras when they are present; nothing is stored and the
     * screen is not changed.
     */
    private fun checkExtra(intent: Intent?) {
        AppLog.debug(TAG, "checkExtra())")

        if (intent != null) {
            if (intent.hasExtra("first_value")) {
                val token = intent.getStringExtra("first_value")
                AppLog.debug(TAG, "token: $token")
            }

            if (intent.hasExtra("second_value")) {
                val nickname = intent.getStringExtra("second_value")
                AppLog.debug(TAG, "nickname: $nickname")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * pageNo 페이지의 시청 목록 요청
     */
    private fun requestWatchedVodPage(pageNo: Int) {
        // Sends the page number with the fixed arguments 30 and 0; the RespWatchedVodInfo branch
        // of onResult calls this again for each following page.
        AppLog.debug(TAG, "disableSharedWatches(), pageNo : $pageNo")
        presenter.requestDataByTab(pageNo, 30, 0)
    }

    /**
     * 연결된 stb 정보 표시
     */
    private fun updateInfoViews(isAtlantaStb: Boolean) {
        // Atlanta boxes get their fixed nickname string. Other boxes show an empty name until the
        // STB list reply fills it in.
        binding.nicknameText.text = getString(R.string.my_btv_my_nickname, if (isAtlantaStb) getString(R.string.my_btv_nickname_atlanta) else "")
        binding.connectDateText.text = getString(R.string.my_btv_connect_date, "")
        val macAddress = NPSManager.getDecryptedMacAddr()
        // The MAC line is hidden for Atlanta boxes and when the decrypted address is null or
        // blank.
        if (isAtlantaStb || macAddress == null || macAddress.isBlank()) {
            binding.macAddressText.visibility = View.GONE
        } else {
            binding.macAddressText.visibility = View.VISIBLE
            binding.macAddressText.text = getString(R.string.my_btv_connected_mac, macAddress)
        }

        val modelName = NPSManager.getModelName()
        if (modelName.isNullOrEmpty()) {
            binding.stbImage.setImageResource(R.drawable.img_stb_default)
        } else {
            // The names and images are parallel arrays: the model's index in the name list selects
            // the image at the same index. Unknown or empty model names fall back to the default
            // image.
            val stbNames = resources.getStringArray(R.array.my_btv_model_name_list)
            val stbImages = resources.obtainTypedArray(R.array.my_btv_model_image_list)

            if (stbNames.indexOf(modelName) < 0) {
                binding.stbImage.setImageResource(R.drawable.img_stb_default)
            } else {
                binding.stbImage.setImageResource(stbImages.getResourceId(stbNames.indexOf(modelName), R.drawable.img_stb_default))
            }
            // The TypedArray is recycled on both branches once its resource id has been read.
            stbImages.recycle()
        }
        // The nickname is not editable on Atlanta boxes, so the edit icon is hidden for them.
        binding.nicknameEditIcon.visibility = if (isAtlantaStb) View.GONE else View.VISIBLE
    }

    /**
     * Click handler for the disconnect button, the invite button and the nickname edit icon; other
     * views are ignored.
     */
    fun onClick(view: View) {
        Html.fromHtml(getString(R.string.my_btv_nick_comment_check))
        when (view) {
            binding.disconnectButton -> {
                // The disconnect confirmation uses CancelDisconnectListener on the left button.
                // The right button unpairs, clears the BuzzAdBenefit user profile and preferences,
                // logs a "confirm" event and closes the dialog.
                TwoButtonDialog.TwoButtonBuilder(this)
                    .setTitle(R.string.my_btv_disconnect_popup_title)
                    .setMessage(R.string.my_btv_disconnect_popup_message)
                    .setLeftButton(CancelDisconnectListener())
                    .setNegativeLabel(R.string.my_btv_btn_disconnect)
                    .setRightButton(object : TwoButtonDialog.TwoButtonListener {
                        override fun onTwoButtonAction(dlg: TwoButtonDialog) {
                            presenter.requestUnpairing()
                            BuzzAdBenefit.setUserProfile(null)
                            BuzzAdBenefit.setUserPreferences(null)
                            MenuNaviBuilder()
                                .setActionId("click.release.popup_button")
                                .setPageId("/my/connect_stb/mgmt")
                                .setActionBody(
                                    MenuNaviActionBodyItem().apply {
                                        config = "confirm"
                                    }
                                )
                                .send()
                            dlg.dismiss()
                        }
                    })
                    .show()
                // This event is sent when the dialog opens, before the user chooses, so every tap
                // on the button is logged whatever the outcome.
                MenuNaviBuilder()
                    .setPageId("/my/connect_stb/mgmt")
                    .setActionId("click.release.button")
                    .setActionBody(
                        MenuNaviActionBodyItem().apply {
                            config = "connect_release"
                        }
                    )
                    .send()
            }
            binding.inviteButton -> {
                // The token arrives later as a RespToken in onResult, which builds and shares the
                // invite link.
                presenter.requestPairingToken()
                MenuNaviBuilder()
                    .setPageId("/my/connect_stb/mgmt")
                    .setActionId("click.invite.button")
                    .send()
            }
            binding.nicknameEditIcon -> {
                // The builder is configured again on every tap, so the labels and both listeners
                // are replaced each time the dialog is shown.
                nicknameDialogBuilder
                    ?.setFooter(R.string.my_btv_nick_setting)
                    ?.setSubtitle(R.string.my_btv_nick_input)
                    ?.setMessage(R.string.my_btv_nick_comment)
                    ?.setLeftButton(object : NickChangeDialog.NickChangeListener {
                        override fun onNickAction(dlg: NickChangeDialog) {
                            // Cancel hides the duplicate-name notice and empties the input, so the
                            // next opening starts clean.
                            nicknameDialogBuilder!!.hideCommentCheck()
                            dlg.clearInput()
                            dlg.dismiss()
                        }
                    })
                    ?.setRightButton(object : NickChangeDialog.NickChangeListener {
                        override fun onNickAction(dlg: NickChangeDialog) {
                            val nickname = dlg.nickName
                            AppLog.debug(TAG, "input Nickname: $nickname")
                            // Stores the dialog so the reply codes 10 and -10 in onResult can
                            // dismiss or clear it. The dialog stays open here until the server
                            // answers.
                            dialog = dlg
                            this@MyBtvManageActivity.nickname = nickname
                            presenter.requestChangeStbNickname(this@MyBtvManageActivity.nickname!!)
                        }
                    })
                    ?.show()
                MenuNaviBuilder()
                    .setPageId("/my/connect_stb/mgmt")
                    .setActionId("click.release.button")
                    .setActionBody(
                        MenuNaviActionBodyItem().apply {
                            config = "edit_nickname"
                        }
                    )
                    .send()
            }
        }
    }

    /**
     * Central callback for the presenter, dispatched by the runtime type or integer value of the
     * result. A list holds pairings, integer codes report outcomes, and the response classes carry
     * tokens, STB names and watch history. Results that match no branch are only logged.
     */
    override fun onResult(o: Any?) {
        AppLog.debug(TAG, "setData:$o")

        when (o) {
            is ArrayList<*> -> {
                // access pairingList from RespPairingList class
                val pairingList = o as ArrayList<RespPairingList.Pairing>
                var pairing: RespPairingList.Pairing? = null
                // find stb of current app device id
                for (p in pairingList) {
                    // Picks the first pairing whose device id equals this app's device id. If none
                    // matches, pairing stays null and no date is set.
                    if (p.pairingListDeviceid == Global.getDeviceId2()) {
                        pairing = p
                        break
                    }
                }

                // get pairingtime and parse to yyyy-mm-dd format
                pairing?.let { pairing2 ->
                    pairing2.pairingTime?.let { pairingTime ->
                        val connectedDate = pairingTime.split("T")
                        // The accessibility text uses the part before "T", so an ISO value shaped
                        // yyyy-MM-ddThh:mm:ss gives yyyy-MM-dd.
                        binding.connectDateText.setContentDescription(getString(R.string.my_btv_connect_date, connectedDate.get(0)))
                    }
                }

                try {
                    val pairingFormat = pairing?.pairingTime
                    // The formatter's output is shown when it parses. On any exception the catch
                    // block builds the date by hand.
                    val parsedConnectedDate = DateFormatter.parseIsoDateString(pairingFormat)
                    binding.connectDateText.text = getString(R.string.my_btv_connect_date, parsedConnectedDate)
                } catch (e: Exception) {
                    // remove hours
                    val pairingFormat = pairing?.pairingTime
                    if (pairingFormat != null) {
                        val separatedPairingFormat = pairingFormat.split("-")
                        // The fallback is used only when the text before the first "-" has four
                        // characters. Characters 2 through 9 are then taken, so yyyy-MM-ddT…
                        // becomes yy-MM-dd, shown as yy.MM.dd.
                        if (separatedPairingFormat[0].length == 4) {
                            val parsedConnectedDate = pairingFormat.substring(2, 10)
                            binding.connectDateText.text =
                                getString(R.string.my_btv_connect_date, parsedConnectedDate.replace("-", "."))
                        }
                    }
                }
            }

            // On result code 2 the screen ends dependent playback before closing. An open media
            // screen gets the local "activityDestroy" broadcast, and active audio mirroring is
            // stopped.
            2 -> {
                // 미디어 화면이 떠 있으면 종료 요청
                if (Global.isActRegistered(MediaActivity::class.java.simpleName)) {
                    val stopIntent = Intent("activityDestroy")
                    LocalBroadcastManager.getInstance(baseContext).sendBroadcast(stopIntent)
                }

                // 오디오 미러링 연결 중이면 종료
                if (AudioMirrorHelper.AudioMirrorUtil.isAudioMirrorConnected(getContext())) {
                    AudioMirrorHelper.AudioMirrorUtil.stopAudioMirror(getContext())
                }

                // TV 프로파일 사용중일 때만
                if (ProfileManager.isProfileConnected()) {
                    // Starts the paged watch-history pass only while a TV profile is connected;
                    // the RespWatchedVodInfo branch continues it.
                    requestWatchedVodPage(1)
                }

                // RESULT_FIRST_USER tells the calling screen that this path ended the activity.
                setResult(RESULT_FIRST_USER)
                finish()
            }
            is RespToken -> {
                val token = o.body.pairingToken
                // A null token is encoded as an empty string, so the link is still built and
                // shared.
                val urlEncodedToken = URLEncoder.encode(token ?: "", "UTF-8")
                // The nickname comes already encoded from NPSManager, and the STB id is inserted
                // as returned.
                val url = "${RCURL.CONFIG_APP_LINK_URL}" +
                        "?type=family_invite&pairing_token=" +
                        urlEncodedToken +
                        "&nickname=" + NPSManager.getEncodedNickname() +
                        "&stbId=" + NPSManager.getStbId() +
                        "&path=familyinvite"
                AppLog.debug(TAG, "applink url: $url")

                // Shortening runs asynchronously. On success the short link is shared, and on
                // failure the full app link URL is shared, so the user always gets a share chooser
                // unless starting it throws.
                Firebase.dynamicLinks
                    .shortLinkAsync {
                        // link and domain prefix of the dynamic link
                        setLink(Uri.parse(url))
                        setDomainUriPrefix("https://invite.example")
                    }
                    .addOnSuccessListener { shortLink ->
                        shareDynamicLink(this, shortLink)
                    }
                    .addOnFailureListener { e ->
                        shareFallbackLink(this, url, e)
                    }
            }
            is RespStbList -> {
                // 현재 stb 의 닉네임 표시

                val respStbList = o as RespStbList
                var stbInfo: RespStbList.StbInfo? = null
                // Takes the first entry whose joined STB id matches the current box. Without a
                // match the nickname is shown as empty.
                for (info in respStbList.stbList) {
                    if (info.joinedStbId == NPSManager.getStbId()) {
                        stbInfo = info
                        break
                    }
                }
                binding.nicknameText.text = getString(R.string.my_btv_my_nickname, stbInfo?.joinedNickname ?: "")
            }
            // Code 10 closes the nickname dialog and resets its input, notice and message, then
            // asks the server for the nickname again. A null STB id is sent as an empty string.
            10 -> {
                AppLog.debug(TAG, "RES_PROFILE_API.CHANGE_STB_NAME_SUCCESS")
                dialog?.let {
                    it.dismiss()
                    it.clearInput()
                }

                nicknameDialogBuilder?.let { nicknameDialogBuilder ->
                    nicknameDialogBuilder.hideCommentCheck()
                    nicknameDialogBuilder.setMessage(R.string.my_btv_nick_comment)
                }

                val stbId = NPSManager.getStbId()
                presenter.requestStbNickname(stbId ?: "", false)
            }
            -10 -> {
                AppLog.debug(TAG, "RES_PROFILE_API.CHANGE_STB_NAME_DUPLICATE")
                nicknameDialogBuilder?.showCommentCheck()

                dialog?.clearInput()
            }
            is RespWatchedVodInfo -> {
                val respWatchedVodInfo: RespWatchedVodInfo = o
                // Only the result "0000" is processed; any other result is logged with its reason.
                if ("0000" == respWatchedVodInfo.result) {
                    AppLog.debug(TAG, "RespWatchedVodInfo sucess")
                    // 공유 중인 목록 뽑아내기
                    val sharedWatches = respWatchedVodInfo.watchs
                        ?.filter(RespWatchedVodInfo.Watch::isWatchShared)

                    // 각 항목의 공유를 N으로 변경해주기
                    sharedWatches?.forEach { item ->
                        presenter.requestWatchShareRegist(
                            item.srisId!!,
                            item.epsdId!!,
                            item.epsdRsluId!!,
                            "N"
                        )
                    }

                    // 다음 페이지 요청
                    val pageNo = respWatchedVodInfo.pageNo ?: ""
                    val pageTot = respWatchedVodInfo.pageTot ?: ""
                    // Requests the next page while the current page is not the last one. Example:
                    // pageNo "1" and pageTot "3" request page 2, and so on until pageNo equals
                    // pageTot. A missing or "0" total stops paging.
                    if (pageTot.isNotEmpty() && pageTot != "0" && pageNo.isNotEmpty() && pageNo != pageTot) {
                        val nextPageNo = pageNo.toInt() + 1
                        requestWatchedVodPage(nextPageNo)
                    }
                } else {
                    AppLog.debug(TAG, "RespWatchedVodInfo fail, result : ${respWatchedVodInfo.result}, reason : ${respWatchedVodInfo.reason}")
                }
            }
            is RespWatchShared -> {
                val respWatchShared = o
                if ("0000" == respWatchShared.result) {
                    AppLog.debug(
                        TAG,
                        "RespWatchShared success, srisId[" + respWatchShared.srisId.toString() + "], epsdId[" +
                                respWatchShared.epsdId.toString() + "], epsdRsluId[" + respWatchShared.epsdRsluId.toString() + "], watchShareYn[" +
                                respWatchShared.watchShareYn.toString() + "]"
                    )
                } else {
                    AppLog.error(TAG, "RespWatchShared fail, result : ${respWatchShared.result}, reason : ${respWatchShared.reason}")
                }
            }
        }
    }

    /**
     * Cancel handler for the disconnect dialog. It is a nested, non-inner class, so it holds no
     * reference to the activity; it logs a "cancel" event and closes the dialog.
     */
    class CancelDisconnectListener : TwoButtonDialog.TwoButtonListener {
        override fun onTwoButtonAction(dlg: TwoButtonDialog) {
            MenuNaviBuilder()
                .setActionId("click.release.popup_button")
                .setPageId("/my/connect_stb/mgmt")
                .setActionBody(
                    MenuNaviActionBodyItem().apply {
                        config = "cancel"
                    }
                )
                .send()
            dlg.dismiss()
        }
    }

    override fun handleTopButton() {

    }

    /**
     * Shares the shortened invite link. Utils2.buildShareUrl takes the stored dev-server flag into
     * account when building the share URL, and the result is inserted into the invite message. A
     * failed Boolean cast of the preference and a failure to start the chooser are both caught and
     * only logged.
     */
    private fun shareDynamicLink(activity: MyBtvManageActivity, shortLink: ShortDynamicLink) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.setType("text/plain")

            val isDev = SharedPrefUtil.getValue(activity.getContext(), "TYPE_BOOLEAN_IS_DEV_SERVER") as Boolean
            val shareUrlPrefix = Utils2.buildShareUrl(isDev, shortLink.shortLink.toString())
            AppLog.debug(activity.TAG, "short_url_prefix : $shareUrlPrefix")

            intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.my_invite_msg, shareUrlPrefix))
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.my_invite_chooser_title)))
        } catch (e: Exception) {
            AppLog.debug(activity.TAG, "family invite sharing popup is not working - ${e.message}")
        }
    }

    /**
     * Used when shortening fails: shares the full app link URL in the same invite message and
     * chooser. A failure to start the chooser is only logged.
     */
    private fun shareFallbackLink(activity: MyBtvManageActivity, url: String, e: Exception) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.setType("text/plain")
            intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.my_invite_msg, url))
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.my_invite_chooser_title)))
        } catch (e: Exception) {
            AppLog.debug(activity.TAG, "family invite sharing popup is not working - ${e.message}")
        }
    }

    companion object
}
