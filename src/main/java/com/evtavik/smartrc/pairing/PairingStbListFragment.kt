/*
 * Shows the set-top boxes passed in for pairing, in either the Wi-Fi or the owner pairing mode,
 * and starts pairing with the one the user taps. The second constructor supplies the list and the
 * mode, onInitViews takes the host PairingActivity, and onInitData binds the views and fills them
 * for the mode. A tap goes through itemClickListener to PairingActivity.requestPairing.
 * Configuration changes detach and reattach the fragment so its layout is rebuilt.
 */
package com.evtavik.smartrc.pairing

import android.content.Context
import android.content.res.Configuration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseFragmentCore
import com.evtavik.smartrc.base.TopMenuView
import com.evtavik.smartrc.pairing.PairingTypeSelectFragment.StbInfoDetails
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2

class PairingStbListFragment : BaseFragmentCore {

    companion object {
        /**
         * Lives in the companion, so every instance shares it; getWifiInfo creates it once from
         * the application context.
         */
        private var mWifiManager: WifiManager? = null
    }


    /**
     * Used for the item-click log; the screen-layout log in applyScreenLayoutAndRefreshIfNeeded
     * passes its own literal tag instead.
     */
    private val tag = "STBListFragment"
    /**
     * Holds the last tapped list position and stays -1 until the first tap.
     */
    private var selectedPosition = -1
    /**
     * While true, onItemClick returns at once and ignores taps.
     */
    private var inProgress = false
    private var pairingType: NPSManager.PAIRING_TYPE? = null
    private var stbInfoList: ArrayList<StbInfoDetails>? = null
    private var pairingData: String? = null
    /**
     * Holds the last seen Configuration.screenLayout and stays null until the first configuration
     * change, so that first change always counts as a layout change.
     */
    private var screenLayout: Int? = null

    private var pairingActivity: PairingActivity? = null

    /**
     * Creates the shared manager only while an activity is attached; if none is attached and none
     * was created before, the !! throws a NullPointerException.
     */
    fun getWifiInfo():WifiInfo
    {
        if(mWifiManager==null && activity!=null)mWifiManager= activity!!.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

       return  mWifiManager!!.connectionInfo

    }

    constructor() : super()

    /**
     * The no-argument constructor leaves pairingType and stbInfoList null, so onInitData then
     * takes the owner branch and shows the empty-list state.
     */
    constructor(stbInfoDetials: ArrayList<StbInfoDetails>?, type:NPSManager.PAIRING_TYPE) : super() {

        this.pairingType = type
        this.stbInfoList = stbInfoDetials
    }

    private var binding: ViewDataBinding? = null

    /**
     * Returns true and rebuilds the view when the screen layout differs from the stored one. For
     * example, stored null and new value X gives reset true and stores X, while a later change
     * with X again gives false, so onConfigurationChanged goes on to its orientation check.
     */
    private fun applyScreenLayoutAndRefreshIfNeeded(newConfig: Configuration): Boolean {
        val oldScreenLayout = screenLayout
        val newScreenLayout = newConfig.screenLayout

        AppLog.debug("PairingTypeSelectFragment","applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$oldScreenLayout, new:${newConfig.screenLayout}")

        val reset = oldScreenLayout == null || oldScreenLayout != newScreenLayout
        screenLayout = newScreenLayout

        if (reset) {
            // The tablet cache is cleared before the rebuild so tablet checks made during the new
            // layout pass see the new configuration.
            Utils2.resetTabletCache()

            // Detach and re-attach so the layout is rebuilt for the new configuration
            val fm = activity?.supportFragmentManager
            if (fm != null) {
                // Looks up whatever fragment holds this fragment's container id, which can be this
                // fragment itself.
                val oldFragment = fm.findFragmentById(id)
                if (oldFragment != null) {
                    fm.beginTransaction()?.detach(oldFragment)?.commitAllowingStateLoss()
                    fm.beginTransaction()?.setReorderingAllowed(false)
                }
            }

            // Attach runs in its own transaction after the detach, and it still runs when no
            // fragment was found in the container.
            fm?.beginTransaction()
                ?.attach(this)
                ?.commitAllowingStateLoss()
        }

        return reset
    }

    override fun clearResult() {
        super.clearResult()

    }

    /**
     * A screen-layout change has already rebuilt the view, hence the early return. Otherwise
     * landscape and portrait get the same detach and reattach, any exception is only printed, and
     * an undefined orientation does nothing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (applyScreenLayoutAndRefreshIfNeeded(newConfig)) {
            return
        }
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                try {
                    val fm = activity?.supportFragmentManager
                    if (fm != null) {
                        val oldFragment = fm.findFragmentById(this.id)
                        if (oldFragment != null) {
                            fm.beginTransaction()?.detach(oldFragment)?.commitAllowingStateLoss()
                            fm.beginTransaction()?.setReorderingAllowed(false)
                        }
                    }

                    fm?.beginTransaction()
                        ?.attach(this)
                        ?.commitAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            }
            Configuration.ORIENTATION_PORTRAIT -> {

                try {
                    val fm = activity?.supportFragmentManager
                    if (fm != null) {
                        val oldFragment = fm.findFragmentById(this.id)
                        if (oldFragment != null) {
                            fm.beginTransaction()?.detach(oldFragment)?.commitAllowingStateLoss()
                            fm.beginTransaction()?.setReorderingAllowed(false)
                        }
                    }

                    fm?.beginTransaction()
                        ?.attach(this)
                        ?.commitAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflates the same layout that getLayoutResId returns. It is not attached to the
        // container because the fragment manager adds the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.pairing_fragment_wifi, container, false)

        return binding!!.root
    }

    override fun onInitViews() {
        super.onInitViews()
        // The cast throws a ClassCastException if the host is not a PairingActivity.
        this.pairingActivity = this.baseActivity as PairingActivity

        this.pairingData = this.pairingActivity!!.getPairingData()

    }

    private lateinit var loadingImage: ImageView
    private lateinit var loadingLayout : RelativeLayout
    private lateinit var mBtnClose : Button

    /**
     * Looks the views up through findViewSafe, so it must run after the view is created, and it
     * then fills them according to pairingType.
     */
    override fun onInitData() {
        super.onInitData()


        mSsidContainer  = findViewSafe(R.id.pairing_fragment_wifi_ssid_container) as LinearLayout
        mTextMain  = findViewSafe(R.id.pairing_fragment_text_main) as TextView
        mTextSub  = findViewSafe(R.id.pairing_fragment_text_sub) as TextView
        mTextSubTitle  = findViewSafe(R.id.pairing_fragment_wifi_text_sub_title) as TextView

        mNoListContainer    = findViewSafe(R.id.pairing_fragment_no_list_container) as RelativeLayout
        mListContainer  = findViewSafe(R.id.pairing_fragment_list_container) as RelativeLayout
        mStbList  = findViewSafe(R.id.pairing_fragment_stb_list) as STBListRecyclerView
        mTextCount  = findViewSafe(R.id.pairing_fragment_count) as TextView


        loadingImage = findViewSafe(R.id.fullscreen_loading_img_loading) as ImageView
        loadingLayout = findViewSafe(R.id.fullscreen_loading) as RelativeLayout
        mBtnClose = findViewSafe(R.id.btn_close) as Button




        // Wi-Fi mode replaces the top menu, sends a page_show log event with a Wi-Fi page id and
        // config, and shows the current SSID.
        if(pairingType== NPSManager.PAIRING_TYPE.WIFI)
        {
            baseActivity!!.removeTopMenu2()
            baseActivity!!.addTopMenuWithListener(3,getString(R.string.pairing_stb_list_title_wifi),dialogListener)
            pairingActivity!!.setTopMenuBackground2(R.color.c_0b0127)


            MenuNaviBuilder().apply {
                setActionId("page_show")
                setPageId("/my/connect_stb/detail/wifi")
                setActionBody(MenuNaviActionBodyItem().apply {
                    config="wifi"
                })
            }.send()


            // Android reports an unavailable SSID as the literal "<unknown ssid>". It is
            // lowercased before the comparison, and in that case the SSID row is hidden while the
            // rest of the screen stays the same.
            val ssid = this.getWifiInfo().ssid.toLowerCase()
            if( ssid=="<unknown ssid>" )
            {
                mSsidContainer.visibility = View.INVISIBLE
            }
            else
            {
                mSsidContainer.visibility =View.VISIBLE
                mTextSubTitle.text = this.getWifiInfo().ssid
            }
            mTextMain.setText( if(Utils2.isTablet2()) R.string.pairing_stb_list_main_ok_tablet else R.string.pairing_stb_list_main_ok)
            mTextSub.visibility = View.GONE

            mTextSubTitle.text = this.getWifiInfo().ssid
            mNoListContainer.visibility = View.GONE
            mListContainer.visibility = View.VISIBLE
            // The count text is the list size followed by a unit suffix character; a null list
            // would print "null".
            mTextCount.text = "${stbInfoList?.size}\ub300"
            mStbList.setOnItemClickListener(itemClickListener)

            // Unlike the owner branch, the Wi-Fi branch does not check for an empty list, and a
            // null list throws here.
            mStbList.setStbNicknameList(stbInfoList!!)

            mStbList.setDetailItems(stbInfoList!!,NPSManager.PAIRING_TYPE.WIFI)

        }
        else
        {
            baseActivity!!.removeTopMenu2()
            baseActivity!!.addTopMenuWithListener(3,getString(R.string.pairing_stb_list_title_onwer),dialogListener)
            pairingActivity!!.setTopMenuBackground2(R.color.c_0b0127)
            // A non-empty owner list is shown with OWNER detail items. A null or empty list shows
            // the failure text and the no-list container, and logs a no_stb page event.
            if(stbInfoList!=null && stbInfoList!!.isNotEmpty())
            {
                mNoListContainer.visibility = View.GONE
                mListContainer.visibility = View.VISIBLE
                mTextCount.text = "${stbInfoList?.size}\ub300"
                mStbList.setOnItemClickListener(itemClickListener)
                mStbList.setStbNicknameList(stbInfoList)
                mStbList.setDetailItems(stbInfoList!!,NPSManager.PAIRING_TYPE.OWNER)
            }
            else
            {
                mTextMain.setText( R.string.pairing_stb_list_main_fail)
                mTextSub.visibility = View.VISIBLE
                mNoListContainer.visibility = View.VISIBLE
                mListContainer.visibility = View.GONE


                MenuNaviBuilder().apply {
                    setActionId("page_show")
                    setPageId("/my/connect_stb/detail/subscriber_auth/no_stb")
                    setActionBody(MenuNaviActionBodyItem().apply {
                        config="subscriber_auth"
                    })
                }.send()
            }
            // The SSID row is hidden in owner mode whatever the list holds.
            mSsidContainer.visibility = View.GONE
        }

        // The close button leaves pairing through the host activity in both modes.
        mBtnClose.setOnClickListener {
            (baseActivity as PairingActivity).closePairing()
        }



    }

    private lateinit var mSsidContainer  :LinearLayout
    private lateinit var mTextMain  :TextView
    private lateinit var mTextSub  :TextView
    private lateinit var mTextSubTitle  :TextView
    private lateinit var mNoListContainer   : RelativeLayout
    private lateinit var mListContainer  :RelativeLayout
    private lateinit var mStbList  :STBListRecyclerView
    private lateinit var mTextCount  : TextView

    /**
     * Reads the tapped entry by position, so a position outside stbInfoList throws. A null list
     * gives an empty stbId and a null result object. Nothing is requested when the host is not a
     * PairingActivity.
     */
    private val itemClickListener = object :STBListRecyclerView.OnItemClickListener{
        override fun onItemClick(position: Int) {
            AppLog.debug(tag,"OnClickItem : ${position}, inProgress : ${inProgress}")

            if (inProgress) return
            selectedPosition = position
            if (pairingType == NPSManager.PAIRING_TYPE.WIFI) {
                // Both stored Wi-Fi keys are cleared before every Wi-Fi pairing request.
                SharedPrefUtil.removeValue(appContext,"TYPE_STRING_WIFI_ID")
                SharedPrefUtil.removeValue(appContext,"TYPE_STRING_WIFI_IP")

            }
            (activity as? PairingActivity)?.let {
                // Wi-Fi entries carry their id directly, while owner entries carry it in
                // ownerResult.stb_id; a missing id falls back to an empty string.
                val stbId = if( pairingType == NPSManager.PAIRING_TYPE.WIFI ){
                    stbInfoList?.get(position)?.stbId?:""
                }else{
                    stbInfoList?.get(position)?.ownerResult?.stb_id?:""
                }

                // The third argument matches the mode: the mdnsResult for Wi-Fi, the ownerResult
                // otherwise.
                it.requestPairing(stbId,pairingType!!,
                    if( pairingType == NPSManager.PAIRING_TYPE.WIFI ){
                    stbInfoList?.get(position)?.mdnsResult
                }else{
                        stbInfoList?.get(position)?.ownerResult
                    })
            }

        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.pairing_fragment_wifi
    }


   /**
    * Only menu id 10 is handled, and it opens help for the Wi-Fi page path in both modes, since
    * onInitData registers this same listener for both. Other ids are ignored.
    */
   private val dialogListener  = object : TopMenuView.ItemClickListener{
        override fun onItemClick(menuId: Int) {
            if (menuId == 10) {

                (pairingActivity as PairingActivity).showHelp("/my/connect_stb/detail/wifi")
            }
        }
    }
}
