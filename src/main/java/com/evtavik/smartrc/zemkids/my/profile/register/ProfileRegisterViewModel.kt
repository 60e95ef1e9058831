/*
 * A fragment that edits a child profile's nickname, birth year and month, and character, then
 * sends the profile through ZemMyProfileRegisterPresenter. newInstance packs the arguments that
 * onCreateView, refresh and onRegisterClick read back. onCreateView wires the clicks and then
 * calls refresh, which needs binding and profile to be set first. The birth and character popups
 * write straight into the text and image views, and onRegisterClick reads the form back from those
 * views, checks it and calls requestProfileModify. The presenter answers through registerView,
 * which closes the activity on code "0000" and otherwise shows an error.
 */
package com.evtavik.smartrc.zemkids.my.profile.register

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ProfileRegisterBinding
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.common.ProfileStore
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.my.ZemMyBaseFragment
import com.evtavik.smartrc.zemkids.popup.CharacterPopup
import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup
import com.evtavik.smartrc.zemkids.popup.TwoNumberPickerPopup
import java.io.Serializable
import java.util.Calendar
import java.util.regex.Pattern

/**
 * 자녀 프로필 등록/수정 화면.
 *
 * With no profile it registers a new child (event "I") at profileLocVal; with one it modifies
 * that profile (event "U"). The result comes back through ProfileRegisterView.
 */
class ProfileRegisterViewModel : ZemMyBaseFragment() {

    companion object {
        private const val TAG = "ProfileRegisterViewModel"

        @JvmStatic
        fun newInstance(profileLocVal: String, profileData: Serializable?, profileList: Serializable?, screenTitle: String): ProfileRegisterViewModel {
            return ProfileRegisterViewModel().apply {
                arguments = Bundle().apply {
                    putString("profileLocVal", profileLocVal)
                    putSerializable("profileData", profileData)
                    putSerializable("profileList", profileList)
                    putString("screenTitle", screenTitle)
                }
            }
        }
    }

    private lateinit var binding: ProfileRegisterBinding
    private lateinit var presenter: ZemMyProfileRegisterPresenter
    private var profile: RespProfileList.Profile? = null
    /**
     * Zero-based character index, with 5 as the new-profile default. refresh sets it from
     * chrterImgId and the character popup replaces it. It picks both the image and the gender sent
     * on register.
     */
    private var characterIndex = 5

    /**
     * The presenter reports through this object, and requireContext ties each callback to an
     * attached fragment.
     */
    private val registerView = object : ProfileRegisterView {
        override val context: Context
            get() = requireContext()

        override fun onRequestFailed() {
            ZemNavigator.showNetworkErrorPopup(requireContext())
        }

        override fun showResult(result: String) {
            AppLog.debug(TAG, "showResult : $result")
            // Only "0000" counts as success and closes the whole activity. Any other code keeps
            // the form open and shows the input error dialog.
            if (result == "0000") {
                activity?.finish()
            } else {
                showErrorDialog(R.string.zem_profile_input_error)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_zem_my_profile_register, container, false)
        binding.setViewModel(this)
        presenter = ZemMyProfileRegisterPresenter(registerView)
        // Read before refresh, which chooses between new and modify by whether this is null. A
        // missing or non-Profile value means register.
        profile = arguments?.getSerializable("profileData") as? RespProfileList.Profile

        ZemNavigator.asTextView(binding.myPrTitle.tvTitle).text = arguments?.getString("screenTitle")
        binding.myPrTitle.ivSetting.visibility = View.GONE
        binding.myPrTitle.ivBack.setOnClickListener { activity?.onBackPressed() }
        binding.btnCancel.setOnClickListener { activity?.onBackPressed() }
        binding.btnRegister.setOnClickListener { onRegisterClick() }
        binding.ivDelete.setOnClickListener { ZemNavigator.asEditText(binding.edtNick).setText("") }
        binding.layoutBirth.setOnClickListener { onBirthClick() }
        binding.layoutCharacterImg.setOnClickListener { onCharacterClick() }
        // Keeps the register button enabled only while the nickname is non-empty. Clearing it with
        // ivDelete disables the button through this watcher.
        ZemNavigator.asEditText(binding.edtNick).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                binding.btnRegister.isEnabled = s.isNotEmpty()
            }
        })
        // Runs after the watcher is attached, so the nickname that refresh sets also updates the
        // button.
        refresh()
        return binding.root
    }

    /**
     * Fills the screen from the profile being modified, or with this year and month and the
     * default character for a new one.
     */
    fun refresh() {
        val p = profile
        val today = Calendar.getInstance()
        var year = today.get(Calendar.YEAR).toString()
        // Two-digit month: Calendar.MONTH is zero-based, so the fourth month gives 3 + 1 = 4 and
        // is shown as "04".
        var month = String.format("%02d", today.get(Calendar.MONTH) + 1)
        if (p != null) {
            ZemNavigator.asEditText(binding.edtNick).setText(p.profileNm)
            // birthYm is "YYYYMM"; chrterImgId is one-based.
            if (p.birthYm.length >= 6) {
                // A birthYm shorter than six characters keeps the current year and month on
                // screen.
                year = p.birthYm.substring(0, 4)
                month = p.birthYm.substring(4, 6)
            }
            // For example, "03" gives index 2. A non-numeric id leaves the current index, 5 by
            // default.
            p.chrterImgId.toIntOrNull()?.let { characterIndex = it - 1 }
        }
        ZemNavigator.asTextView(binding.tvYear).text = year
        ZemNavigator.asTextView(binding.tvMonth).text = month
        ZemNavigator.asButton(binding.btnRegister).text = arguments?.getString("screenTitle")
        // Needed for a new profile, where no setText runs and the watcher never fires.
        binding.btnRegister.isEnabled = ZemNavigator.asEditText(binding.edtNick).text.isNotEmpty()
        ZemNavigator.asImageView(binding.layoutCharacterImg)
            .setImageResource(ProfileStore.getProfileImageResId(requireContext(), characterIndex))
    }

    private fun onCharacterClick() {
        CharacterPopup.CharacterPopupBuilder(
            requireContext(),
            ProfileStore.getProfileImageIconList(requireContext()),
            characterIndex,
            ProfileStore.getCharacterDescriptionList(requireContext())
        )
            .setOnPositiveListener(object : CharacterPopup.OnCharacterSelectedListener {
                override fun onSelected(popup: CharacterPopup, position: Int) {
                    popup.dismiss()
                }
            })
            .setOnNegativeListener(object : CharacterPopup.OnCharacterSelectedListener {
                // The selection is kept only through this listener: it stores the position and
                // swaps the image, while the positive listener just closes the popup.
                override fun onSelected(popup: CharacterPopup, position: Int) {
                    characterIndex = position
                    ZemNavigator.asImageView(binding.layoutCharacterImg)
                        .setImageResource(ProfileStore.getProfileImageResId(requireContext(), position))
                    popup.dismiss()
                }
            })
            .show()
    }

    private fun onBirthClick() {
        // The picker starts from the year and month now shown, so those text views must hold plain
        // integers; "05" parses as 5.
        TwoNumberPickerPopup.Builder(requireContext())
            .setLeftValue(ZemNavigator.asTextView(binding.tvYear).text.toString().toInt())
            .setRightValue(ZemNavigator.asTextView(binding.tvMonth).text.toString().toInt())
            .setOnConfirmListener(object : TwoNumberPickerPopup.OnNumbersSelectedListener {
                override fun onNumbersSelected(popup: TwoNumberPickerPopup, leftVal: String, rightVal: String) {
                    val birth = Calendar.getInstance()
                    // The picker month is 1-based, Calendar months 0-based; a future month is refused.
                    birth.set(leftVal.toInt(), rightVal.toInt() - 1, 1)
                    val today = Calendar.getInstance()
                    // Both calendars fall on day 1 and birth was taken first, so the current month
                    // is accepted and only a later month is refused.
                    today[Calendar.DAY_OF_MONTH] = 1
                    if (birth.after(today)) {
                        showErrorDialog(R.string.zem_profile_input_error)
                    } else {
                        ZemNavigator.asTextView(binding.tvYear).text = leftVal
                        // Stored as two digits so that year plus month forms the six-character
                        // birthYm; for example, 3 becomes "03".
                        ZemNavigator.asTextView(binding.tvMonth).text = String.format("%02d", rightVal.toInt())
                        popup.dismiss()
                    }
                }
            })
            .create()
    }

    private fun onRegisterClick() {
        val nick = ZemNavigator.asEditText(binding.edtNick).text.toString()
        val year = ZemNavigator.asTextView(binding.tvYear).text.toString()
        // Age counts calendar years only. A birth year fourteen years back gives 14 and is
        // refused, whatever the month.
        val age = Calendar.getInstance().get(Calendar.YEAR) - year.toInt()
        // Same rules as the register popup: 1 to 8 letters, digits or Hangul, not digits only,
        // and a child of 13 or younger.
        if (!Pattern.matches("^[a-zA-Z0-9\uac00-\ud7a3\u3131-\u314e\u314f-\u3163]{1,8}+$", nick) || Pattern.matches("^[0-9]*$", nick)) {
            showErrorDialog(R.string.zem_profile_input_error)
            return
        }
        if (age > 13) {
            showErrorDialog(R.string.zem_profile_age_error_title)
            return
        }
        val p = profile
        // Characters 0 to 2 send "F" and all others send "M".
        val gender = if (characterIndex in 0..2) "F" else "M"
        val birthYm = year + ZemNavigator.asTextView(binding.tvMonth).text.toString()
        // One-based id with a leading zero: index 2 becomes "03", the form that refresh parses.
        val character = "0" + (characterIndex + 1)
        if (p == null) {
            // A missing or non-numeric profileLocVal becomes slot 0.
            val locVal = arguments?.getString("profileLocVal")?.toIntOrNull() ?: 0
            presenter.requestProfileModify("I", RespProfileList.Profile("I", "", nick, gender, birthYm, age, 0, character, locVal), false)
        } else {
            // copy keeps every field of the loaded profile that the form does not edit.
            presenter.requestProfileModify("U", p.copy(profileNm = nick, gender = gender, birthYm = birthYm, ageY = age, chrterImgId = character), false)
        }
    }

    private fun showErrorDialog(messageResId: Int) {
        // A single confirm button that only closes the popup, leaving the form as it was.
        TwoButtonPopup.TwoButtonPopupBuilder(requireContext())
            .setFooterTextRes(messageResId)
            .setSecondaryTextRes(R.string.confirm)
            .setOnSecondaryClickListener(object : TwoButtonPopup.OnTwoButtonClickListener {
                override fun onClick(dlg: TwoButtonPopup) {
                    dlg.dismiss()
                }
            })
            .show()
    }
}
