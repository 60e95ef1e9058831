/*
 * Lets the user edit their own profile: nickname, character image, profile lock and profile
 * deletion, with separate phone and tablet styling. initLayout fills every control from
 * ProfileManager. User actions then go either to MyPresenter requests or to dialogs built with
 * DialogDirector or CommonDialog. Outcomes come back through onResult, which branches on a
 * DefaultResponse's interfaceName or on a bare integer; the integers 11 and 10 passed to
 * requestProfileUpdateByProfileId are the same values onResult dispatches on. Changes of
 * screen-size class are tracked in lastScreenLayout and cause a full restyle, while tablet
 * rotations within one size class only re-apply widths and side margins.
 */
package com.evtavik.smartrc.my

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.MyProfileChangeBinding
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.dialog.DialogDirector
import com.evtavik.smartrc.dialog.builder.DialogBuilder
import com.evtavik.smartrc.dialog.listener.ResultListener
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviMemberItem
import com.evtavik.smartrc.media.MediaActivity
import com.evtavik.smartrc.my.adapter.ProfileCharacterAdapter
import com.evtavik.smartrc.remocon.AudioMirrorHelper
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.profile.DefaultResponse
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt
import com.evtavik.smartrc.util.toTruncatedInt
import java.util.regex.Pattern

/**
 * Implements ContextHolder itself, so MyPresenter is built with this activity and gets it back
 * through getContext.
 */
class MyProfileChangeActivity : BaseActivity(), ContextHolder {
    companion object {
        private val TAG = MyProfileChangeActivity::class.java.simpleName
        /**
         * Key of the String extra that showPhoneNumberChangedDialog reads from the launching
         * intent; the constant is private, so callers obtain it through getExtraKey.
         */
        private const val EXTRA_INPUT_PASSWORD = "EXTRA_INPUT_PASSWORD"

        fun getExtraKey(): String {
            return EXTRA_INPUT_PASSWORD
        }
    }

    /**
     * binding, presenter and adapter are all assigned in initLayout, so nothing may read them
     * before initLayout has run, or the lateinit access throws.
     */
    private lateinit var binding: MyProfileChangeBinding
    private lateinit var presenter: MyPresenter
    private lateinit var adapter: ProfileCharacterAdapter
    /**
     * Screen-size bits of the last configuration seen (screenLayout masked with
     * SCREENLAYOUT_SIZE_MASK). It stays null until the first applyScreenLayoutIfChanged call,
     * which therefore only records a value and never reports a change.
     */
    private var lastScreenLayout: Int? = null

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 태블릿은 센서 방향을 따른다
        requestedOrientation =
            if (!Utils2.isTablet2()) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else ActivityInfo.SCREEN_ORIENTATION_SENSOR

        // 메뉴 네비 로그 생성
        MenuNaviBuilder().setPageId("/my/profile/edit").setActionId("page_show").send()

        setAppBarStyle(1)
        addTopMenuWithTitle(3, getString(R.string.my_prof_chg_title))
        setTopMenuBackground(R.color.c_0b0127)
    }

    override fun onResume() {
        super.onResume()

        val cfg = resources?.configuration
        if (cfg != null) {
            // Catches a size-class change that happened while the activity was not in front; on
            // the first resume it only stores the current size.
            applyScreenLayoutIfChanged(cfg)
        }
    }

    override fun initLayout() {
        // Inflated with a null parent and handed to initLayoutWithView as the screen's content;
        // setActivity passes this activity to the layout's binding variable.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_my_profile_change, null, false)
        binding.setActivity(this)

        super.initLayoutWithView(binding.root)

        presenter = MyPresenter(this)
        // Two TypedArrays are obtained from the same array: the adapter keeps the first, and the
        // second is used only to find the stored character and is recycled afterwards. A stored id
        // of 0 selects index 0. Otherwise the index whose resource id equals the stored id is
        // selected; for example, a match at index 4 gives selectedPosition 4. If no entry matches,
        // selectedPosition keeps the adapter's own starting value.
        adapter = ProfileCharacterAdapter().apply {
            setItems(resources.obtainTypedArray(R.array.my_profile_image_icon_list))
            val typedArray = resources.obtainTypedArray(R.array.my_profile_image_icon_list)
            if (ProfileManager.getProfileCharacterImageResourceId() == 0) {
                selectedPosition = 0
            } else {
                for (index in 0 until typedArray.length()) {
                    if (typedArray.getResourceId(index, 0) == ProfileManager.getProfileCharacterImageResourceId()) {
                        selectedPosition = index
                        break
                    }
                }
            }
            typedArray.recycle()
            // Picking a character closes the keyboard and takes focus from the nickname field.
            setOnCharacterSelectedListener(object : ProfileCharacterAdapter.OnCharacterSelectedListener {
                override fun onCharacterSelected() {
                    hideKeyboardAndClearFocus()
                }
            })
        }

        binding.characterListView.apply {
            adapter = this@MyProfileChangeActivity.adapter
            // A horizontal grid with 3 spans: the spans stack vertically, so positions 0–2 fill
            // the first column, 3–5 the second, and so on, and the list scrolls sideways.
            // GridSpacingItemDecoration depends on this fill order.
            layoutManager = GridLayoutManager(applicationContext, 3, GridLayoutManager.HORIZONTAL, false)
            addItemDecoration(GridSpacingItemDecoration())
        }

        binding.nicknameEditText.apply {
            // The stored name is trimmed, and null becomes empty. The cursor is placed at the end,
            // and the confirm button starts enabled only for a valid name, so an empty name starts
            // it disabled.
            val nickname = ProfileManager.getProfileName()?.trim() ?: ""
            setText(nickname)
            setSelection(nickname.length)

            // 입력창 디자인 설정
            updateNicknameHint(nickname)
            updateConfirmButton((nickname.isNotEmpty()) && (isValidNickname(nickname)))

            addTextChangedListener(object : TextWatcher {
                // Runs on every edit. Non-empty text gets the bold font and empty text the medium
                // font, and the second setTypeface call replaces the style set by the first. The
                // guide text and the confirm button are then refreshed with the same validity rule
                // that onClick checks.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    setTypeface(null, if (s.isNotEmpty()) Typeface.BOLD else Typeface.NORMAL)
                    setTypeface(
                        ResourcesCompat.getFont(
                            context,
                            if (s.isNotEmpty()) R.font.sk_btv_bold else R.font.sk_btv_medium
                        )
                    )
                    updateNicknameHint(s.toString())
                    updateConfirmButton((s.isNotEmpty()) && (isValidNickname(s.toString())))
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    // NOP
                }

                override fun afterTextChanged(s: Editable) {
                    // NOP
                }
            })

            // 엔터 키 입력은 소비한다
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Enter is consumed for both key down and key up, because the action is never
                    // checked, so the field never receives a line break; every other key returns
                    // false and is handled normally.
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
        }

        binding.lockSettingCheckBox.apply {
            // The checkbox state is set before the listener is attached, so filling it in here
            // does not send a request. Visibility of the password area follows whether a password
            // exists, while button enablement follows lock mode. A profile with a password but
            // with lock off therefore shows the buttons dimmed.
            isChecked = ProfileManager.isProfileLockMode()
            setPasswordLayoutVisible(ProfileManager.isProfileHasPassword())

            setButtonsEnabled(ProfileManager.isProfileLockMode())

            // Fires on every state change, including the programmatic ones from setLockChecked and
            // onChangeStartDialogDismissed. Each time it logs on/off and sends
            // requestProfileUpdateByProfileId(11). onResult's integer-11 branch then acts on the
            // checkbox state at that moment.
            setOnCheckedChangeListener { buttonView, isChecked ->
                AppLog.debug(TAG, "checked : " + isChecked)
                // 메뉴나비
                val body = MenuNaviActionBodyItem(null, null, null, null, null, null, if (isChecked) "on" else "off", null)
                MenuNaviBuilder().setPageId("/my/profile/edit").setActionId("click.profile_lock.setting").setActionBody(body).send()

                presenter.requestProfileUpdateByProfileId(11)
            }
        }

        // 스크롤 시 키보드 숨김
        binding.scrollView.viewTreeObserver?.addOnScrollChangedListener {
            // Fires on every scroll-offset change, so any scroll of the page dismisses the
            // keyboard.
            hideKeyboardAndClearFocus()
        }

    }

    /**
     * Hides the soft keyboard using the nickname field's window token with no flags, then clears
     * focus only when the field actually holds it.
     */
    private fun hideKeyboardAndClearFocus() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
            val binder = binding.nicknameEditText.windowToken
            hideSoftInputFromWindow(binder, 0)
        }
        if (binding.nicknameEditText.hasFocus()) {
            binding.nicknameEditText.clearFocus()
        }
    }

    /**
     * Returns the same layout that initLayout inflates through data binding.
     */
    override fun getContentLayoutId(): Int {
        return R.layout.activity_my_profile_change
    }

    /**
     * Accepts 1 to 8 characters, each a Latin letter, digit, complete Hangul syllable or Hangul
     * jamo, and rejects names made only of digits. For example, "tv2" passes, "1234" fails as all
     * digits, "abcdefghi" fails at 9 characters and "a b" fails on the space. The empty string
     * fails the first pattern, so the all-digit check never decides it.
     */
    private fun isValidNickname(nickname: String): Boolean {
        val regex = "^[a-zA-Z0-9가-힣ㄱ-ㅎㅏ-ㅣ]{1,8}+\$"
        val numberRegex = "^[0-9]*\$"
        return Pattern.matches(regex, nickname) && !Pattern.matches(numberRegex, nickname)
    }

    /**
     * The top-bar button has no action on this screen.
     */
    override fun handleTopButton() {
    }

    /**
     * Handles two kinds of result. A DefaultResponse is dispatched by interfaceName, and an Int is
     * dispatched by value: 2, 11 and 10. Any other interface name, integer or type is only logged
     * at the entry.
     */
    override fun onResult(data: Any?) {
        AppLog.debug(TAG, "setData()")
        if (data is DefaultResponse) {
            AppLog.debug(TAG, "setData() DefaultResponse: $data")
            when (data.interfaceName) {
                "IF-PROF-108" -> {
                    // "0000" is the only result value treated as success; any other value is
                    // logged with its reason, and the screen stays open.
                    if (data.result == "0000") {
                        // SUCCESS
                        onProfileDeleted()
                    } else {
                        // FAIL
                        AppLog.debug(
                            TAG,
                            "fail delete profile, result : " + data.result + ", reason : " + data.reason
                        )
                    }
                }
                "IF-PROF-105" -> {
                    // On success, the nickname is read from the edit text at response time and
                    // stored along with the adapter's selected index. finish runs whether or not
                    // the update succeeded.
                    if (data.result == "0000") {
                        AppLog.debug(TAG, "success update profile info")
                        NPSManager.setUserName(binding.nicknameEditText.text.toString())
                        Utils2.saveUserCharacterId(adapter.selectedPosition)
                    } else {
                        AppLog.debug(
                            TAG,
                            "fail update profile info, result : " + data.result + ", reason : " + data.reason
                        )
                    }
                    finish()
                }
                "IF-PROF-102" -> {
                    if (data.result == "0000") {
                        // reason is parsed with toBoolean, so "true" in any letter case means lock
                        // is now on, and anything else means off. A non-"0000" result changes
                        // nothing on screen, and the checkbox keeps whatever state the user left
                        // it in.
                        if (data.reason.toBoolean()) {
                            Utils2.showCustomToast(this, getString(R.string.my_prof_chg_toast_message_enable_lock))
                            setPasswordLayoutVisible(true)
                            setButtonsEnabled(true)
                        } else {
                            Utils2.showCustomToast(this, getString(R.string.my_prof_chg_toast_message_disable_lock))
                            // With lock off, the password area remains visible only if a password
                            // exists, and its buttons are disabled either way.
                            setPasswordLayoutVisible(ProfileManager.isProfileHasPassword())
                            setButtonsEnabled(false)
                        }
                    }
                }
            }
        } else if (data == 2) {
            // Integer 2, logged as unpair success, closes the screen the same way as a deletion
            // made while not paired.
            AppLog.debug(TAG, "setData() UNPAIR_SUCCESS")
            finishAfterUnpair()
        } else if (data == 11) {
            AppLog.debug(TAG, "setData() SET_PASSWORD")
            // Decision for integer 11, taken from the current checkbox state. Unchecked sends a
            // lock-off request. Checked on the start profile shows the explanatory dialog first.
            // Checked with an existing password sends a lock-on request directly. Checked without
            // a password opens the dialog that sets one.
            if (!binding.lockSettingCheckBox.isChecked) {
                // 잠금설정 OFF
                presenter.requestProfileLockModeChange(false)
            } else {
                // BTV 에서 최초 선택프로파일이면 관련 안내 멘트로..
                if (ProfileManager.isBtvStartProfile()) {
                    showBtvStartProfileDialog()
                } else {
                    if (ProfileManager.isProfileHasPassword()) {
                        // 잠금설정 ON & 기존 패스워드 있음
                        presenter.requestProfileLockModeChange(true)
                    } else {
                        // 잠금설정 ON & 패스워드 신규 설정
                        showEnableLockDialog()

                    }
                }
            }
        } else if (data == 10) {
            // Integer 10 opens the delete confirmation; the delete button reaches this branch
            // through requestProfileUpdateByProfileId(10).
            AppLog.debug(TAG, "setData() DELETE_PROFILE")
            showDeleteProfileDialog()
        }
    }

    /**
     * When paired, finishing waits for the unpair request, whose integer-2 result calls
     * finishAfterUnpair. When not paired, the screen closes at once.
     */
    private fun onProfileDeleted() {
        if (NPSManager.isPaired()) {
            // 디바이스 페어링 해제
            presenter.requestUnpairing()
        } else {
            finishAfterUnpair()
        }
    }

    /**
     * Sets BuzzAdBenefit's user profile and preferences to null. It sends the local
     * "activityDestroy" broadcast only if Global reports MediaActivity as registered, and stops
     * audio mirroring only if it is connected. It then sets result code 1 for the caller and
     * finishes.
     */
    private fun finishAfterUnpair() {
        BuzzAdBenefit.setUserProfile(null)
        BuzzAdBenefit.setUserPreferences(null)
        if (Global.isActRegistered(MediaActivity::class.java.simpleName)) {
            val destroyIntent = Intent("activityDestroy")
            LocalBroadcastManager.getInstance(baseContext).sendBroadcast(destroyIntent)
        }
        AudioMirrorHelper.AudioMirrorUtil.run {
            if (isAudioMirrorConnected(this@MyProfileChangeActivity)) stopAudioMirror(this@MyProfileChangeActivity)
        }
        setResult(1)
        this@MyProfileChangeActivity.finish()
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Dispatches on view identity against the bound buttons; a view matching none of them is
     * ignored.
     */
    fun onClick(view: View) {
        if (view == binding.profileChangeButton) {
            val nickname = binding.nicknameEditText.text.toString()
            // Uses the same check as the text watcher, so an invalid or empty nickname does
            // nothing here even if the button were reached.
            if (nickname.isNotEmpty() && isValidNickname(nickname)) {
                val images = resources.obtainTypedArray(R.array.my_profile_image_icon_list)
                val imageId = images.getResourceId(adapter.selectedPosition, 0)
                images.recycle()
                // The type code is the number after the last "_" in the selected image's resource
                // name, zero-padded to four digits; for example, a name ending in "_12" gives
                // "0012". Any failure falls back to "0001", such as a missing resource or a
                // non-numeric suffix.
                val typeCode = try {
                    String.format("%04d", resources.getResourceName(imageId).split("_").last().toInt())
                } catch (e: Exception) {
                    // default
                    String.format("%04d", 1)
                }

                presenter.updateProfileNameImage(nickname, typeCode)

                // 메뉴나비
                MenuNaviBuilder().setPageId("/my/profile/edit").setActionId("click.profile.confirm")
                    .mergeMemberFieldsExceptNull(
                        MenuNaviMemberItem().also {
                            it.nickname = nickname
                        }
                    ).setActionBody(
                        MenuNaviActionBodyItem().also {
                            AppLog.debug(TAG, "profile character image type code : $typeCode")
                            // The same four-digit type code is logged as both menu_id and
                            // menu_name.
                            it.menu_id = typeCode
                            it.menu_name = typeCode
                        }
                    ).send()
            }
        } else if (view == binding.changePasswordButton) {
            MenuNaviBuilder().setPageId("/my/profile/edit").setActionId("click.change_password.confirm")
                .setActionBody(
                    MenuNaviActionBodyItem(null, null, null, null, null, null, "비밀번호변경", null)
                ).send()

            // The log event is sent before the dialog opens, so it is recorded even if the dialog
            // is closed without changes.
            showChangePasswordDialog()
        } else if (view == binding.changePhoneNumberButton) {
            MenuNaviBuilder().setPageId("/my/profile/edit").setActionId("click.change_password.confirm")
                .setActionBody(
                    MenuNaviActionBodyItem(null, null, null, null, null, null, "인증휴대폰번호변경", null)
                ).send()

            showPhoneNumberChangedDialog()
        } else if (view == binding.deleteTitleText) {
            MenuNaviBuilder().setPageId("/my/profile/edit").setActionId("click.profile.delete").send()
            // Deletion does not prompt here. The request's integer-10 path in onResult opens
            // showDeleteProfileDialog.
            presenter.requestProfileUpdateByProfileId(10)
        }
    }

    /**
     * Updates the enabled flag and the text colour together. "#80ffffff" is white at alpha 0x80,
     * that is 128 of 255 or about half opacity, which marks the disabled state.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        binding.changePasswordButton.isEnabled = enabled
        binding.changePhoneNumberButton.isEnabled = enabled
        binding.changePasswordButton.setTextColor(
            Color.parseColor(
                if (enabled) "#ffffff"
                else "#80ffffff"
            )
        )
        binding.changePhoneNumberButton.setTextColor(
            Color.parseColor(
                if (enabled) "#ffffff"
                else "#80ffffff"
            )
        )
    }

    private fun setPasswordLayoutVisible(hasPassword: Boolean) {
        // GONE removes the container from layout, so the sections below it move up. Callers pass
        // either the password-exists flag or true.
        binding.changeContainer.visibility = if (hasPassword) View.VISIBLE else View.GONE
    }

    private fun showChangePasswordDialog() {
        // Both result callbacks are empty, so closing this dialog leaves the screen's state
        // untouched.
        DialogDirector.build(DialogBuilder(this, 1041).apply {
            setCancelable(true)
            setBackKeyDisabled(true)
            setSelectionListener(object : ResultListener {
                override fun onPositive(positiveIndex: Int, dialogId: Int) {
                    // NOP
                }

                override fun onNegative(negativeIndex: Int, dialogId: Int) {
                    // NOP
                }
            })
        }).show()
    }

    private fun onChangeStartDialogDismissed(activity: MyProfileChangeActivity, dialog: DialogInterface) {
        // Cancelling the start-profile dialog unchecks the lock switch. That fires the checked
        // listener, whose integer-11 path then requests lock off.
        binding.lockSettingCheckBox.isChecked = false
    }

    /**
     * Shows the "ok" guide string for a valid nickname and the rules description otherwise,
     * including for an empty field.
     */
    private fun updateNicknameHint(nickname: String) {
        // 닉네임 힌트
        binding.nicknameGuideText.text =
            getString(if (isValidNickname(nickname)) R.string.my_prof_chg_input_nickname_ok else R.string.my_prof_chg_input_nickname_desc)
    }

    private fun updateConfirmButton(realValidate: Boolean) {
        // The dim overlay is shown exactly when the button is disabled, so both must be switched
        // together.
        binding.profileChangeButton.isEnabled = realValidate
        binding.profileChangeDim.visibility = if (realValidate) View.GONE else View.VISIBLE
    }

    private fun showDeleteProfileDialog() {
        // create may return null, in which case nothing is shown. The description depends on
        // whether this is the start profile. Confirm asks for the password first when lock mode is
        // on; otherwise it deletes with no password. Both buttons dismiss the dialog.
        CommonDialog.Builder().create(this)?.apply {
            setTitle(getString(R.string.my_prof_chg_dialog_delete_title))
            setDescription(if (!ProfileManager.isBtvStartProfile()) getString(R.string.my_prof_chg_dialog_delete_message_1) else getString(R.string.my_prof_chg_dialog_delete_message_2))
                .setMessage(getString(R.string.my_prof_chg_dialog_delete_submessage))
                .setSecondButton("확인", object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dlg: CommonDialog) {
                        AppLog.debug(TAG, "click confirm")
                        if (ProfileManager.isProfileLockMode()) {
                            // 패스워드 입력창 띄우기
                            launchInputPasswordDialog(this@MyProfileChangeActivity)
                        } else {
                            presenter.deleteProfile()
                        }
                        dlg.dismiss()
                    }
                })
                .setFirstButton("취소", object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dlg: CommonDialog) {
                        AppLog.debug(TAG, "click cancel")
                        dlg.dismiss()
                    }
                })
                .show4()
        }
    }

    private fun showPhoneNumberChangedDialog() {
        DialogDirector.build(DialogBuilder(this, 2012).apply {
            // The password extra from the launching intent is passed as item data, and it is null
            // when the extra is absent. Only negativeIndex 0 shows the success toast.
            setItemData(intent.getStringExtra(EXTRA_INPUT_PASSWORD))
            setCancelable(true)
            setBackKeyDisabled(true)
            setSelectionListener(object :ResultListener{
                override fun onPositive(positiveIndex: Int, dialogId: Int) {

                }

                override fun onNegative(negativeIndex: Int, dialogId: Int) {
                    if (negativeIndex == 0) {
                        Utils2.showCustomToast(this@MyProfileChangeActivity, getString(R.string.my_prof_chg_toast_message_success_change_phone_number))
                    }
                }

            })
        }).show()
    }

    private fun showInputPasswordDialog() {
        // The page path and the current profile are passed into the dialog. On negativeIndex 0,
        // the entered value arrives in dialogId and is zero-padded to four digits, so 42 becomes
        // "0042" and 1234 stays "1234", before being sent to deleteProfile.
        DialogDirector.build(DialogBuilder(this, 1039).apply {
            setCancelable(true)
            setSelectedName("/my/profile/edit")
            setItemData(ProfileManager.getMyProfile())
            setBackKeyDisabled(true)
            setSelectionListener(object : ResultListener {
                override fun onPositive(positiveIndex: Int, dialogId: Int) {}

                override fun onNegative(negativeIndex: Int, dialogId: Int) {
                    if (negativeIndex == 0) {
                        val pwValue = String.format("%04d", dialogId)
                        AppLog.info(TAG, "showInputPasswordDialog() pwd entered")
                        presenter.deleteProfile(pwValue)
                    }
                }
            })
        }).show()
    }

    /**
     * Thin wrapper called from inside CommonDialog button listeners to open the password dialog on
     * the given activity.
     */
    private fun launchInputPasswordDialog(activity: MyProfileChangeActivity) {
        activity.showInputPasswordDialog()
    }

    /**
     * Thin wrapper called from the start-profile dialog's confirm button to open the enable-lock
     * dialog.
     */
    private fun launchEnableLockDialog(activity: MyProfileChangeActivity) {
        activity.showEnableLockDialog()
    }

    private fun showBtvStartProfileDialog() {
        // 최초 설정 alert
        CommonDialog.Builder().create(this)?.run {
            setTitle(getString(R.string.my_prof_chg_dialog_change_start_profile_title))
                .setDescription(getString(R.string.my_prof_chg_dialog_change_start_profile_message))
                .setSecondButton("확인", object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dlg: CommonDialog) {
                        AppLog.debug(TAG, "click confirm")
                        launchEnableLockDialog(this@MyProfileChangeActivity)
                        dlg.dismiss()
                    }
                })
                .setFirstButton("취소", object : CommonDialog.OnButtonClickListener {
                    override fun onClick(dlg: CommonDialog) {
                        AppLog.debug(TAG, "click cancel")
                        setLockChecked(false)
                        dlg.dismiss()
                    }
                })
                .setOnCancelListener2 { dialog ->
                    onChangeStartDialogDismissed(this@MyProfileChangeActivity, dialog)
                }
                .show4()
        }
    }

    private fun showEnableLockDialog() {
        // Only reached with the switch already checked, so setLockChecked(true) on negativeIndex 0
        // does not change the state or fire the listener. That branch just shows the password
        // area, enables the buttons and shows a toast. Any other index unchecks the switch, which
        // triggers a lock-off request.
        DialogDirector.build(DialogBuilder(this, 1038).apply {
            setCancelable(true)
            setBackKeyDisabled(true)
            setSelectionListener(object :ResultListener{
                override fun onPositive(positiveIndex: Int, dialogId: Int) {

                }

                override fun onNegative(negativeIndex: Int, dialogId: Int) {
                    if (negativeIndex == 0) {
                        setLockChecked(true)
                        setPasswordLayoutVisible(true)
                        setButtonsEnabled(true)
                        Utils2.showCustomToast(this@MyProfileChangeActivity, getString(R.string.my_prof_chg_toast_message_enable_lock))
                    } else {
                        setLockChecked(false)
                    }
                }

            })
        }).show()
    }

    private fun setLockChecked(checked: Boolean) {
        // Assigning isChecked fires the checked listener whenever the value actually changes.
        binding.lockSettingCheckBox.isChecked = checked
    }

    /**
     * Spaces items in the horizontal 3-span grid. Vertical space between the three cells of a
     * column is split across their top and bottom offsets, and every column except the last gets a
     * right gap.
     */
    class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position: Int = parent.getChildAdapterPosition(view)
            val itemCount: Int = state.itemCount
            val layoutManager = parent.layoutManager as GridLayoutManager
            val layoutParams: GridLayoutManager.LayoutParams = view.layoutParams as GridLayoutManager.LayoutParams
            val spanCount = layoutManager.spanCount
            val spanIndex: Int = layoutParams.spanIndex

            // 20 on phones and 38 on tablets, passed through toRoundedIntAlt. It is read on each
            // call, so it follows the current isTablet2 result after resetAdapter forces a new
            // layout.
            val gap = (if (!Utils2.isTablet2()) 20 else 38).toRoundedIntAlt()      // 간격

            // 전체 행 수
            val rows: Int = (itemCount / spanCount) + (if (itemCount % spanCount != 0) 1 else 0)
            // If gap came out as 30, span index 0 gets top 0 and bottom 20, index 1 gets 10 and
            // 10, and index 2 gets 20 and 0. Each adjacent pair therefore adds up to 30, and the
            // outer edges add nothing.
            val rowGap: Int = (gap * spanIndex) / spanCount
            val rowBottomGap: Int = gap - (gap * (spanIndex + 1)) / spanCount

            // 아이템이 마지막 행에 있는지 파악
            val tmpPosition = position.plus(1)
            // This is the 1-based column of the item. With 10 items, position 9 gives 10, which
            // maps to column 4, the last one; position 8 gives 9, which maps to column 3.
            val span = (tmpPosition / spanCount) + (if (tmpPosition % spanCount != 0) 1 else 0)

            // common between rows gap
            outRect.top = rowGap
            outRect.bottom = rowBottomGap

            // item in column which is last
            outRect.right = if (span == rows) 0 else gap
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A size-class change already restyles everything, so the tablet-only margin pass is
        // skipped. Otherwise tablets re-apply their orientation-dependent widths and margins, and
        // phones, which are locked to portrait, get nothing.
        if (applyScreenLayoutIfChanged(newConfig)) {
            return
        }

        if(Utils2.isTablet2()) {
            applyTabletLayoutMargins()
        }
    }

    /**
     * Returns true only when a previous size was recorded and differs from the new one; for
     * example, SCREENLAYOUT_SIZE_NORMAL followed by SCREENLAYOUT_SIZE_LARGE. The new size is
     * stored in every case.
     */
    private fun applyScreenLayoutIfChanged(config: Configuration): Boolean {
        var layoutChanged = false
        val newScreen = config.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

        AppLog.debug("MyFragment", "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$lastScreenLayout, new:${config.screenLayout}")
        if(lastScreenLayout != null && lastScreenLayout != newScreen) {
            layoutChanged = true
        }
        lastScreenLayout = newScreen

        if(layoutChanged) {
            // The cache reset must come before refreshLayoutMargins and the orientation choice,
            // because both read Utils2.isTablet2.
            Utils2.resetTabletCache()

            refreshLayoutMargins()

            resetAdapter()
            requestedOrientation =
                if (!Utils2.isTablet2()) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                else ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }

        return layoutChanged
    }

    /**
     * Stops any fling and drops the child views. It then reassigns the same adapter so the list
     * lays out again and GridSpacingItemDecoration recomputes its offsets with the current gap.
     */
    private fun resetAdapter() {
        binding.characterListView.apply {
            stopScroll()
            // remove all views and reset the adapter
            removeAllViewsInLayout()
            adapter = this@MyProfileChangeActivity.adapter
        }
    }

    /**
     * Tablet-only pass. Portrait uses the full width and 40 side margins, while landscape narrows
     * the main container to 57% of the width and drops side margins to 0. These are the same
     * values as the tablet branches of refreshLayoutMargins.
     */
    private fun applyTabletLayoutMargins() {
        // 전체 영역의 width 처리
        binding.profileChangeContainer.apply {
            var layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.matchConstraintPercentWidth = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 1.0f else 0.57f
            this.layoutParams = layoutParams
        }

        binding.nicknameContainer.apply {
            var layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            layoutParams.rightMargin = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            this.layoutParams = layoutParams
        }

        binding.nicknameDivider.apply {
            var layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            layoutParams.rightMargin = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            this.layoutParams = layoutParams
        }

        binding.characterContainer.apply {
            var layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            layoutParams.rightMargin = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            this.layoutParams = layoutParams
        }

        binding.characterListView.apply {
            var layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            layoutParams.rightMargin = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            this.layoutParams = layoutParams
        }

        binding.characterDivider.apply {
            var layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            layoutParams.rightMargin = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            this.layoutParams = layoutParams
        }

        binding.lockSettingContainer.apply {
            var layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            layoutParams.rightMargin = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            this.layoutParams = layoutParams
        }

        binding.lockSettingDivider.apply {
            var layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            layoutParams.rightMargin = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            this.layoutParams = layoutParams
        }

        binding.deleteContainer.apply {
            var layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            layoutParams.rightMargin = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            this.layoutParams = layoutParams
        }
    }

    /**
     * Re-applies every size-dependent value for phone or tablet. Most sections follow one pattern:
     * phones get 20 side margins, tablets get 40 in portrait and 0 in landscape, and phones use
     * smaller text sizes and top margins than tablets. Text sizes are in sp, and spacing values go
     * through toRoundedIntAlt or toTruncatedInt.
     */
    private fun refreshLayoutMargins() {
        AppLog.debug(TAG, "refreshLayout(), isTablet : " + Utils2.isTablet2())

        // 전체 영역의 width 처리
        binding.profileChangeContainer.apply {
            var layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.matchConstraintPercentWidth = if (!Utils2.isTablet2()) 1.0f else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 1.0f else 0.57f
            this.layoutParams = layoutParams
        }

        // 닉네임 영역
        binding.nicknameContainer.apply {
            var layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = if (!Utils2.isTablet2()) 20.toRoundedIntAlt() else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            layoutParams.rightMargin = if (!Utils2.isTablet2()) 20.toRoundedIntAlt() else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            layoutParams.topMargin = if (!Utils2.isTablet2()) 0 else 70.toRoundedIntAlt()
            this.layoutParams = layoutParams
        }
        // 닉네임 타이틀
        binding.nicknameTitleText.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (!Utils2.isTablet2()) 15f else 16f)
            setLineSpacing(if (!Utils2.isTablet2()) 5.toTruncatedInt().toFloat() else 0f, 1f)
        }
        // 닉네임 입력창
        binding.nicknameEditText.apply {
            setPadding(
                if (!Utils2.isTablet2()) 12.toRoundedIntAlt() else 15.toRoundedIntAlt(),
                0,
                if (!Utils2.isTablet2()) 12.toRoundedIntAlt() else 15.toRoundedIntAlt(),
                0
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (!Utils2.isTablet2()) 14f else 15f)
            letterSpacing = if (!Utils2.isTablet2()) -0.03f else 0f
        }
        // 닉네임 입력창 설명
        binding.nicknameGuideText.apply {
            var layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = if (!Utils2.isTablet2()) 8.toRoundedIntAlt() else 12.toRoundedIntAlt()
            this.layoutParams = layoutParams
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (!Utils2.isTablet2()) 11f else 13f)
            letterSpacing = if (!Utils2.isTablet2()) -0.04f else -0.03f
        }
        // 닉네임 하단 구분선
        binding.nicknameDivider.apply {
            var layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = if (!Utils2.isTablet2()) 20.toRoundedIntAlt() else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            layoutParams.rightMargin = if (!Utils2.isTablet2()) 20.toRoundedIntAlt() else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            layoutParams.topMargin = if (!Utils2.isTablet2()) 30.toRoundedIntAlt() else 40.toRoundedIntAlt()
            this.layoutParams = layoutParams
        }

        // 캐릭터 영역
        binding.characterContainer.apply {
            var layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = if (!Utils2.isTablet2()) 20.toRoundedIntAlt() else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            layoutParams.rightMargin = if (!Utils2.isTablet2()) 20.toRoundedIntAlt() else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            layoutParams.topMargin = if (!Utils2.isTablet2()) 30.toRoundedIntAlt() else 40.toRoundedIntAlt()
            this.layoutParams = layoutParams
        }
        // 캐릭터 타이틀
        binding.characterTitleText.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (!Utils2.isTablet2()) 16f else 18f)
            letterSpacing = if (!Utils2.isTablet2()) -0.03f else -0.02f
            setLineSpacing(if (!Utils2.isTablet2()) 4.toTruncatedInt().toFloat() else 0f, 1f)
        }
        // 캐릭터 타이틀 설명
        binding.characterDescText.apply {
            var layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = if (!Utils2.isTablet2()) 6.toRoundedIntAlt() else 10.toRoundedIntAlt()
            this.layoutParams = layoutParams
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (!Utils2.isTablet2()) 13f else 16f)
            setLineSpacing(if (!Utils2.isTablet2()) 7.toTruncatedInt().toFloat() else 12f, 1f)
        }
        // 캐릭터 리스트 영역
        binding.characterListView.apply {
            // Phones use 20 side padding with clipping off, so items scroll into the padding up to
            // the list's edges. Tablets use no padding and keep clipping on.
            clipToPadding = Utils2.isTablet2()
            var layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = if (!Utils2.isTablet2()) 0 else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            layoutParams.rightMargin = if (!Utils2.isTablet2()) 0 else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            layoutParams.topMargin = if (!Utils2.isTablet2()) 20.toRoundedIntAlt() else 28.toRoundedIntAlt()
            this.layoutParams = layoutParams
            setPadding(
                if (!Utils2.isTablet2()) 20.toRoundedIntAlt() else 0,
                0,
                if (!Utils2.isTablet2()) 20.toRoundedIntAlt() else 0,
                0
            )
        }

        // 캐릭터 구분선
        binding.characterDivider.apply {
            var layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = if (!Utils2.isTablet2()) 20.toRoundedIntAlt() else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            layoutParams.rightMargin = if (!Utils2.isTablet2()) 20.toRoundedIntAlt() else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            layoutParams.topMargin = if (!Utils2.isTablet2()) 30.toRoundedIntAlt() else 40.toRoundedIntAlt()
            this.layoutParams = layoutParams
        }

        // 프로파일 잠금 영역
        binding.lockSettingContainer.apply {
            var layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = if (!Utils2.isTablet2()) 20.toRoundedIntAlt() else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            layoutParams.rightMargin = if (!Utils2.isTablet2()) 20.toRoundedIntAlt() else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            layoutParams.topMargin = if (!Utils2.isTablet2()) 30.toRoundedIntAlt() else 40.toRoundedIntAlt()
            this.layoutParams = layoutParams
        }
        // 프로파일 잠금 타이틀
        binding.lockSettingTitleText.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (!Utils2.isTablet2()) 16f else 18f)
            letterSpacing = if (!Utils2.isTablet2()) -0.03f else -0.02f
            setLineSpacing(if (!Utils2.isTablet2()) 4.toTruncatedInt().toFloat() else 0f, 1f)
        }
        // 프로파일 잠금 설명
        binding.lockSettingDescText.apply {
            var layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.rightMargin = if (!Utils2.isTablet2()) 79.toRoundedIntAlt() else 0
            this.layoutParams = layoutParams
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (!Utils2.isTablet2()) 13f else 16f)
            setLineSpacing(if (!Utils2.isTablet2()) 7.toTruncatedInt().toFloat() else 12f, 1f)
        }
        // 프로파일 잠금 체크박스
        binding.lockSettingCheckBox.apply {
            var layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            // The checkbox is 40 by 22 on phones and 44 by 24 on tablets, both passed through
            // toRoundedIntAlt.
            layoutParams.width = if (!Utils2.isTablet2()) 40.toRoundedIntAlt() else 44.toRoundedIntAlt()
            layoutParams.height = if (!Utils2.isTablet2()) 22.toRoundedIntAlt() else 24.toRoundedIntAlt()
            this.layoutParams = layoutParams
        }

        // 비밀번호 변경 영역
        binding.changeContainer.apply {
            var layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = if (!Utils2.isTablet2()) 2.toRoundedIntAlt() else 0.toRoundedIntAlt()
            layoutParams.rightMargin = if (!Utils2.isTablet2()) 2.toRoundedIntAlt() else 0.toRoundedIntAlt()
            layoutParams.topMargin = if (!Utils2.isTablet2()) 20.toRoundedIntAlt() else 24.toRoundedIntAlt()
            this.layoutParams = layoutParams
        }
        // 비밀번호 변경 버튼
        binding.changePasswordButton.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (!Utils2.isTablet2()) 14f else 16f)
        }
        // 인증휴대폰번호 변경 버튼
        binding.changePhoneNumberButton.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (!Utils2.isTablet2()) 14f else 16f)
        }

        // 프로파일 잠금 영역 구분선
        binding.lockSettingDivider.apply {
            var layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = if (!Utils2.isTablet2()) 20.toRoundedIntAlt() else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            layoutParams.rightMargin = if (!Utils2.isTablet2()) 20.toRoundedIntAlt() else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            layoutParams.topMargin = if (!Utils2.isTablet2()) 30.toRoundedIntAlt() else 40.toRoundedIntAlt()
            this.layoutParams = layoutParams
        }

        // 프로파일 삭제 영역
        binding.deleteContainer.apply {
            var layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = if (!Utils2.isTablet2()) 20.toRoundedIntAlt() else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            layoutParams.rightMargin = if (!Utils2.isTablet2()) 20.toRoundedIntAlt() else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 40.toRoundedIntAlt() else 0
            layoutParams.topMargin = if (!Utils2.isTablet2()) 30.toRoundedIntAlt() else 40.toRoundedIntAlt()
            this.layoutParams = layoutParams

            // The bottom padding keeps space under the delete section at the end of the scrolling
            // page: 30 on phones and 40 on tablets.
            setPadding(0, 0, 0, if (!Utils2.isTablet2()) 30.toRoundedIntAlt() else 40.toRoundedIntAlt())
        }
        // 프로파일 삭제 타이틀
        binding.deleteTitleText.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (!Utils2.isTablet2()) 13f else 16f)
        }
        // 프로파일 삭제 설명
        binding.deleteDescText.apply {
            var layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = if (!Utils2.isTablet2()) 8.toRoundedIntAlt() else 15.toRoundedIntAlt()
            this.layoutParams = layoutParams
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (!Utils2.isTablet2()) 11f else 14f)
            letterSpacing = if (!Utils2.isTablet2()) -0.03f else -0.02f
            setLineSpacing(if (!Utils2.isTablet2()) 6.toTruncatedInt().toFloat() else 0f, 1f)
            // The description uses a different string for phones and tablets, so it has to be
            // reset whenever the device class changes.
            text = getString(if (!Utils2.isTablet2()) R.string.my_prof_chg_delete_desc_m else R.string.my_prof_chg_delete_desc_t)
        }

        // 프로파일 변경 버튼
        binding.profileChangeButton.apply {
            var layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            // The confirm button is 50 tall with 16sp text on phones and 60 tall with 20sp text on
            // tablets.
            layoutParams.height = if (!Utils2.isTablet2()) 50.toRoundedIntAlt() else 60.toRoundedIntAlt()
            this.layoutParams = layoutParams
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (!Utils2.isTablet2()) 16f else 20f)
            letterSpacing = if (!Utils2.isTablet2()) -0.03f else -0.02f
        }
    }
}
