package com.evtavik.smartrc.pairing

import android.view.View

/**
 * Model of the profile sign-up form (fragment_profile_registrate). Its bindings hand it the text of
 * each entry field as it changes and every click on the form; the clicks go on to the screen that
 * owns the form.
 */
class PairingViewModel(private val clickListener: View.OnClickListener? = null) {
    var nickname: String = ""
        private set
    var password: String = ""
        private set
    var passwordConfirm: String = ""
        private set
    var phoneNumber: String = ""
        private set
    var authCode: String = ""
        private set

    fun onNicknameTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        nickname = s?.toString() ?: ""
    }

    fun onPasswordInputTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        password = s?.toString() ?: ""
    }

    fun onPasswordConfirmTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        passwordConfirm = s?.toString() ?: ""
    }

    fun onPhoneNumberInputTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        phoneNumber = s?.toString() ?: ""
    }

    fun onPhoneNumberConfirmTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        authCode = s?.toString() ?: ""
    }

    fun onClick(v: View) {
        clickListener?.onClick(v)
    }
}
