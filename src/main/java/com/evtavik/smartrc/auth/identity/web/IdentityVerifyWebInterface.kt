/*
 * Turns a web page's identity-verification callbacks into app actions for one AuthPurpose. The
 * page calls the @JavascriptInterface methods with JSON strings. bpn_setIdentityVerfResult parses
 * the person's fields and then, by purpose, either registers adult auth through ProfileManager and
 * saves those fields to shared preferences, or asks the server for set-top-box lists by ci.
 * Results go to the listener held in ListenerHolder, and the two set-top-box paths finish the
 * activity once their request ends. The requesting flag is set before each server call and cleared
 * in that call's callbacks, and it makes bpn_closeWebView ignore close requests in between.
 */
package com.evtavik.smartrc.auth.identity.web

import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.evtavik.smartrc.auth.activity.AdultAuthFailActivity
import com.evtavik.smartrc.auth.identity.AuthPurpose
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.media.CancelableCallManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.profile.IProfileCallback
import com.evtavik.smartrc.server.profile.ProfileManager
import com.evtavik.smartrc.server.web.RespWebOwnerAuth
import com.evtavik.smartrc.server.web.RespWebTerminatedStb
import com.evtavik.smartrc.server.web.WebService
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.web.WebInterface
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.ParseException

/**
 * purpose is fixed for the instance and decides which branch each page result takes; activity and
 * webView are handed to WebInterface.
 */
class IdentityVerifyWebInterface(
    activity: IdentityVerifyWebViewActivity,
    webView: WebView,
    private val purpose: AuthPurpose
) : WebInterface(activity, webView) {

    companion object

    // While a server request is running, closing the web view is ignored
    private var requesting = false

    /**
     * Opens the adult-auth failure screen. REORDER_TO_FRONT brings an existing instance forward
     * instead of stacking a new one, and SINGLE_TOP reuses it if it is already on top. Nothing
     * starts when activity is null.
     */
    private fun startAdultAuthFailActivity(){
        activity?.let{ it ->
            val intent = Intent(activity, AdultAuthFailActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            it.startActivity(intent)
        }
    }

    /**
     * A close request from the page is dropped while requesting is true, so the screen stays open
     * until the pending call's callback has reported its result.
     */
    @JavascriptInterface
    override fun bpn_closeWebView() {
        AppLog.debug("IdentityVerifyWebInterface", "bpn_closeWebView()")
        if (!requesting) {
            activity?.finish()
        }
    }

    /**
     * result must parse as a JSON object with a boolean "result"; otherwise a JSONException leaves
     * this method before any listener call or server request.
     */
    @JavascriptInterface
    @Throws(ParseException::class, JSONException::class)
    override fun bpn_setIdentityVerfResult(result: String?) {
        AppLog.debug("IdentityVerifyWebInterface", "bpn_setIdentityVerfResult result : $result")
        super.bpn_setIdentityVerfResult(result)

        val jsonData = JSONObject(result)
        val isSuccess = jsonData.getBoolean("result")
        var isAdult = false
        var age: String? = null
        var ci: String? = null
        var birth: String? = null
        var gender: String? = null
        var name: String? = null
        var phoneNo: String? = null

        // Every field in this block is optional. Any exception stops parsing at that point and
        // leaves the remaining fields at their defaults. For example, a missing "adult" leaves ci
        // null, so ADULT_AUTH reports failure even when "result" is true.
        try{
            isAdult = jsonData.getBoolean("adult")
            age = jsonData.getOptionalString("age")
            ci = jsonData.getOptionalString("ci")
            // Birthday and name fall back to the M_-prefixed keys when the first key yields null.
            birth = jsonData.getOptionalString("birthDay") ?: jsonData.getOptionalString("M_birthDay")
            name = jsonData.getOptionalString("A_name") ?: jsonData.getOptionalString("M_name")
            phoneNo = jsonData.getOptionalString("phoneNo")
            // "0" maps to "M" and any other value maps to "F", so "1" and "2" both give "F".
            // M_gender is read only when gender yields null.
            gender = jsonData.getOptionalString("gender")?.run {
                AppLog.debug("IdentityVerifyWebInterface", "bpn_setIdentityVerfResult gender")
                return@run if (this == "0") "M" else "F"}
                ?: jsonData.getOptionalString("M_gender")?.run {
                AppLog.debug("IdentityVerifyWebInterface", "bpn_setIdentityVerfResult M_gender")
                return@run if (this == "0") "M" else "F"}

            AppLog.debug("IdentityVerifyWebInterface", "isAdult : $isAdult, age: $age, ci: $ci," +
                    " gender: $gender, name: $name")
        }catch (e: Exception){
            e.printStackTrace()
        }

        // Purposes other than the three handled below ignore the result, and nothing reaches the
        // listener.
        when(purpose){

            AuthPurpose.ADULT_AUTH -> {

                if(isSuccess){

                    // Without a ci there is nothing to register, so the page's success is reported
                    // as a failure with no age.
                    if(ci.isNullOrEmpty()){
                        // listener is the file-level variable from ListenerHolder; reading it
                        // before registerListener has run throws
                        // UninitializedPropertyAccessException.
                        listener.onAdultResult(false,false,"")
                    }else {

                        // Set before registering, so the page cannot close the screen until one of
                        // the callbacks below clears it.
                        requesting = true

                        ProfileManager.registerProfileAdultAuth(
                            ci,
                            birth,
                            object : IProfileCallback {
                                override fun onSuccess(message: Any?) {
                                    // Registration succeeded: each parsed field is stored as
                                    // parsed, including nulls, before the listener is told.
                                    SharedPrefUtil.putValue(
                                        Global.getInstance(),
                                        "TYPE_BOOLEAN_IS_IDENTIFY_AUTH_ABOVE_470",
                                        true
                                    )
                                    SharedPrefUtil.putValue(
                                        Global.getInstance(),
                                        "TYPE_BOOLEAN_IS_IDENTIFY_ADULT",
                                        isAdult
                                    )
                                    SharedPrefUtil.putValue(
                                        Global.getInstance(),
                                        "TYPE_STRING_IDENTIFY_AGE",
                                        age
                                    )
                                    SharedPrefUtil.putValue(
                                        Global.getInstance(),
                                        "TYPE_STRING_IDENTIFY_CI",
                                        ci
                                    )
                                    SharedPrefUtil.putValue(
                                        Global.getInstance(),
                                        "TYPE_STRING_GENDER_CI",
                                        gender
                                    )
                                    SharedPrefUtil.putValue(
                                        Global.getInstance(),
                                        "TYPE_STRING_BIRTHDAY_CI",
                                        birth
                                    )
                                    SharedPrefUtil.putValue(
                                        Global.getInstance(),
                                        "TYPE_STRING_NAME",
                                        name
                                    )
                                    // A non-adult result clears the adult flag and tries to change
                                    // the profile watch age to "19". Both callbacks then store 19
                                    // as the restricted age, report the result and open the
                                    // failure screen. The user therefore sees the same outcome
                                    // whether or not the age change succeeded.
                                    if(!isAdult) {
                                        SharedPrefUtil.putValue(
                                            activity.applicationContext,
                                            "TYPE_BOOLEAN_IS_ADULT_AUTH", false
                                        )
                                        ProfileManager.changeProfileWatchAge(
                                            "19",
                                            object : IProfileCallback {
                                                override fun onSuccess(message: Any?) {

                                                    SharedPrefUtil.putValue(
                                                        activity.applicationContext,
                                                        "TYPE_INTEGER_RESTRICTED_AGE",
                                                        19
                                                    )

                                                    requesting = false
                                                    // The listener gets the result before the failure
                                                    // screen is started.
                                                    listener.onAdultResult(
                                                        isSuccess,
                                                        isAdult,
                                                        age ?: ""
                                                    )
                                                    startAdultAuthFailActivity()
                                                }

                                                override fun onFailure(
                                                    returnCode: String?,
                                                    message: String?
                                                ) {
                                                    SharedPrefUtil.putValue(
                                                        activity.applicationContext,
                                                        "TYPE_INTEGER_RESTRICTED_AGE",
                                                        19
                                                    )
                                                    requesting = false
                                                    listener.onAdultResult(
                                                        isSuccess,
                                                        isAdult,
                                                        age ?: ""
                                                    )
                                                    startAdultAuthFailActivity()
                                                }
                                            })
                                    }else{
                                        // Adult result: it is reported directly, without changing
                                        // the watch age or opening another screen.
                                        requesting = false
                                        listener.onAdultResult(
                                            isSuccess,
                                            isAdult,
                                            age ?: ""
                                        )
                                    }
                                }

                                override fun onFailure(returnCode: String?, message: String?) {

                                    requesting = false

                                    // These two return codes report failure with the fourth
                                    // argument set to true and show no toast. Any other code shows
                                    // the code and message in a toast and then reports a plain
                                    // failure.
                                    if(returnCode == "9959" || returnCode == "9935") {
                                        listener.onAdultResult(
                                            false,
                                            false,
                                            "",
                                            true
                                        )
                                    }else {
                                        Utils2.showCustomToast(getWebView().context, "[$returnCode] : $message ")
                                        listener.onAdultResult(false, false, "")
                                    }
                                }

                            })

                    }
                }else{
                    // The page itself reported failure, so its flags are forwarded unchanged, with
                    // an empty age when none was parsed.
                    requesting = false
                    listener.onAdultResult(isSuccess, isAdult, age ?: "")
                }

            }
            // Looks up set-top boxes linked to the ci. A null ci is sent as an empty string
            // instead of skipping the request.
            AuthPurpose.OWNER_PAIRING -> {

                requesting = true

                var queryMap = WebService.getQueryMapRequestStbListFromCi(ci ?: "")

                val call = RestApi.getWebService().requestStbListFromCi(queryMap);
                enqueueCancelable(call, object : Callback<RespWebOwnerAuth> {

                    override fun onResponse(call: Call<RespWebOwnerAuth>, response: Response<RespWebOwnerAuth>) {
                        AppLog.debug("IdentityVerifyWebInterface", "onResponse() : $response")

                        // A missing body counts as failure; Retrofit gives a null body for non-2xx
                        // statuses. Otherwise the page's isSuccess is forwarded with the body, so
                        // the server answer never changes that flag.
                        if(response.body() == null){
                            listener.onIdentityResult(false,false, null)
                        } else {
                            listener.onIdentityResult(
                                isSuccess,
                                false,
                                response.body()!!
                            )
                        }

                        // Both callbacks clear requesting and close the screen, so this purpose
                        // ends the activity whatever the outcome.
                        requesting = false
                        activity?.finish()
                    }

                    // Network or conversion failure: report failure with no body.
                    override fun onFailure(call: Call<RespWebOwnerAuth>, t: Throwable) {
                        AppLog.error("IdentityVerifyWebInterface", "onFailure() requestStbListFromCi")
                        t.printStackTrace()

                        listener.onIdentityResult(false,false, null)

                        requesting = false
                        activity?.finish()
                    }
                })
            }
            // Follows the same steps as OWNER_PAIRING with the same ci query map, but calls the
            // terminated-box endpoint and reports through onTerminatedStbResult.
            AuthPurpose.TERMINATED_STB -> {

                requesting = true

                val queryMap = WebService.getQueryMapRequestStbListFromCi(ci ?: "")

                val call = RestApi.getWebService().requestTerminatedStbListFromCi(queryMap);
                enqueueCancelable(call, object : Callback<RespWebTerminatedStb> {
                    override fun onResponse(call: Call<RespWebTerminatedStb>, response: Response<RespWebTerminatedStb>) {
                        AppLog.error("IdentityVerifyWebInterface", "onResponse() requestTerminatedStbListFromCi")

                        if(response.body() == null){
                            listener.onTerminatedStbResult(false,false, null)
                        } else {
                            listener.onTerminatedStbResult(
                                isSuccess,
                                false,
                                response.body()!!
                            )
                        }

                        requesting = false
                        activity?.finish()
                    }

                    override fun onFailure(call: Call<RespWebTerminatedStb>, t: Throwable) {
                        AppLog.error("IdentityVerifyWebInterface", "onFailure() requestTerminatedStbListFromCi")
                        t.printStackTrace()

                        listener.onTerminatedStbResult(false,false, null)

                        requesting = false
                        activity?.finish()
                    }
                })
            }
            else->{}
        }

    }

    /**
     * "result" and "oksusu" are required booleans and throw JSONException when missing. stbid or
     * ci that yield null become empty strings. Only OKSUSU_AUTH forwards these values; every other
     * purpose drops them.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    override fun bpn_setOssVerificationResult(result: String?) {
        super.bpn_setOssVerificationResult(result)
        AppLog.debug("IdentityVerifyWebInterface", "bpn_setOssVerificationResult result : $result")
        val jsonData = JSONObject(result)
        val isSuccess = jsonData.getBoolean("result")
        val isOksusu = jsonData.getBoolean("oksusu")
        val stbId = jsonData.getOptionalString("stbid") ?: ""
        val ci = jsonData.getOptionalString("ci") ?: ""

        when(purpose){
            AuthPurpose.OKSUSU_AUTH -> {
                listener.onOksusuAuthResult(isSuccess,isOksusu,stbId, ci)
            }
            else->{}
        }
    }

    /**
     * These page hooks only log on this screen, and none of them calls super.
     */
    override fun pageCallback() {
        AppLog.debug("IdentityVerifyWebInterface", "pageCallback()")
    }

    override fun showKeyboard() {
        AppLog.debug("IdentityVerifyWebInterface", "showKeyboard()")
    }

    override fun pushBackState(json: String) {
        AppLog.debug("IdentityVerifyWebInterface", "pushBackState()")
    }

    override fun popBackState() {
        AppLog.debug("IdentityVerifyWebInterface", "popBackState()")
    }
}
