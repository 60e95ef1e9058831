/*
 * Shows a vertical list of set-top boxes in one of two modes: detail rows for Wi-Fi or owner
 * pairing, or rows for terminated boxes. The outer view creates its adapter in init and forwards
 * each setter to it by casting. The nickname list it holds is read by the adapter during binding,
 * at the same position as the detail rows. The pairing type given with the detail rows decides
 * which fields fill the model, MAC and nickname views. Rows report their position when clicked,
 * and binding errors are caught and logged.
 */
package com.evtavik.smartrc.pairing

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.web.RespWebTerminatedStb
import com.evtavik.smartrc.ui.TabletRecyclerView
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import java.util.Locale

class STBListRecyclerView(context: Context, attrs: AttributeSet?) : TabletRecyclerView(context, attrs) {
    init {
        // The setters below cast adapter to STBListAdapter, so replacing this adapter elsewhere
        // would make them throw ClassCastException.
        adapter = STBListAdapter()
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Read by the adapter at the same position as detailItems, so it must be at least as long; a
     * shorter list throws inside onBindViewHolder's try.
     */
    private var stbDetailList:ArrayList<PairingTypeSelectFragment.StbInfoDetails>? = null

    /**
     * None of these setters notify the adapter, so the caller must refresh the list after setting
     * data.
     */
    fun setDetailItems(items: ArrayList<*>, pairingType: NPSManager.PAIRING_TYPE){
        (adapter as STBListAdapter).setDetailItems(items, pairingType)
    }

    fun setItem(items: ArrayList<RespWebTerminatedStb.StbInfo>){
        (adapter as STBListAdapter).setTerminatedItems(items)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        (adapter as STBListAdapter).setItemClickListener(listener)
    }

    /**
     * Only stores the list; rows show it the next time they are bound.
     */
    fun setStbNicknameList(list:ArrayList<PairingTypeSelectFragment.StbInfoDetails>?){
        stbDetailList = list
    }
    inner class STBListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * When non-null, this list decides the row count and the binding mode, even if it is
         * empty, ahead of the terminated list.
         */
        private var detailItems: ArrayList<PairingTypeSelectFragment.StbInfoDetails>? = null
        /**
         * lateinit, so reads either check isInitialized first or run inside the binding try.
         */
        private lateinit var mTerminatedStbItems: ArrayList<RespWebTerminatedStb.StbInfo>
        private var itemClickListener: OnItemClickListener? = null
        /**
         * Selects the WIFI or OWNER branch while binding; null or any other value binds from the
         * terminated list.
         */
        private var pairingType: NPSManager.PAIRING_TYPE? = null

        /**
         * Compared case-insensitively with the row's model name to pick the image; some pairs of
         * these share one drawable.
         */
        private val modelKeyAi700 = "BKO-AI700"
        private val modelBidAi100 = "BID-AI100"
        private val modelBipAi100 = "BIP-AI100"
        private val modelBkoS200 = "BKO-S200"
        private val modelBhxS100 = "BHX-S100"
        private val modelBdsS200 = "BDS-S200"
        private val modelBkoUh400 = "BKO-UH400"
        private val modelBhxUh400 = "BHX-UH400"
        private val modelBdsS100 = "BDS-S100"
        private val modelBko100 = "BKO-100"
        private val modelBkoUh600 = "BKO-UH600"
        private val modelBhxUh600 = "BHX-UH600"
        private val modelBhxUh200 = "BHX-UH200"
        private val modelBkoUa500 = "BKO_UA500"
        private val modelBkoAt800 = "BKO-AT800"
        private val modelBasAt800 = "BAS-AT800"
        private val modelBfxAt100 = "BFX-AT100"

        fun setTerminatedItems(items: ArrayList<RespWebTerminatedStb.StbInfo>){
            mTerminatedStbItems = items
        }

        /**
         * The cast does not check elements, so a list of another element type fails only when a
         * row reads it during binding, where the exception is caught.
         */
        @Suppress("UNCHECKED_CAST")
        fun setDetailItems(items: ArrayList<*>, pairingType: NPSManager.PAIRING_TYPE){
            this.pairingType = pairingType
            detailItems = items as ArrayList<PairingTypeSelectFragment.StbInfoDetails>
        }

        fun setItemClickListener(listener: OnItemClickListener) {
            itemClickListener = listener
        }

        /**
         * The row count comes from the list that was set: detailItems, or else the terminated boxes.
         */
        override fun getItemCount(): Int {
            // Example: with detailItems unset and three terminated boxes the count is 3; with
            // neither list set it is 0.
            return detailItems?.size ?: if (::mTerminatedStbItems.isInitialized) mTerminatedStbItems.size else 0
        }

        /**
         * Inflates the tablet layout when Utils2.isTablet2() is true. The row is not attached on
         * inflation, since RecyclerView adds it itself, and the five views are looked up once per
         * holder.
         */
        inner class StbViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
            if(Utils2.isTablet2())
                R.layout.pairing_fragment_wifi_item_tablet
            else R.layout.pairing_fragment_wifi_item,
            parent, false)
        ) {
            val imageView: ImageView = itemView.findViewById(R.id.pairing_fragment_stb_image)
            val modelView: TextView = itemView.findViewById(R.id.pairing_fragment_stb_model)
            val macView: TextView = itemView.findViewById(R.id.pairing_fragment_stb_mac)
            val containerLayout: LinearLayout = itemView.findViewById(R.id.pairing_fragment_item_container)
            val nicknameView: TextView = itemView.findViewById(R.id.pairing_fragment_stb_nickname)
        }

        /**
         * Fills a row according to pairingType. The click listener is attached only if every
         * earlier step succeeds, because any exception jumps to the logging catch.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
            var hasMac = false

            try {
                holder as StbViewHolder
                // Default label kept when no model name is found; it matches no model constant, so
                // it gets the default image.
                var stbName: String = "(B tv 셋톱박스)"
                when(pairingType){
                    NPSManager.PAIRING_TYPE.WIFI->{
                        if(detailItems != null && detailItems!!.size > 0) {
                            val detailList = stbDetailList
                            if (detailList != null) {
                                // In this mode both the model name and the nickname come from the
                                // nickname list, not from detailItems; a null modelName keeps the
                                // default label.
                                detailList[position].modelName?.let { stbName = it }
                                holder.nicknameView.text = detailList[position].nickName
                            }

                            // A blank model name hides the model view instead of showing an empty
                            // line.
                            if (stbName.isBlank())
                                holder.modelView.visibility = View.GONE
                            else {
                                holder.modelView.visibility = View.VISIBLE
                                holder.modelView.text = stbName
                            }
                            // The MAC comes from the mDNS result of the detail entry; without one
                            // the MAC view is hidden.
                            val strArr = detailItems?.get(position)
                            if (strArr?.mdnsResult?.stbMacAddress != null) {
                                holder.macView.text = "MAC 주소 : " + strArr.mdnsResult?.stbMacAddress?.uppercase(Locale.ROOT)
                                hasMac = true
                            }

                            holder.macView.visibility = if (hasMac) View.VISIBLE else View.GONE

                            // The first case-insensitive match wins. A name equal to modelBkoS200
                            // in any letter case shows img_stb_03, and an unknown name falls
                            // through to the default image.
                            holder.imageView.setImageResource(
                                if (modelKeyAi700.equals(stbName, true)) {
                                    R.drawable.img_stb_01
                                } else if (modelBidAi100.equals(stbName, true) || modelBipAi100.equals(
                                        stbName,
                                        true
                                    )
                                ) {
                                    R.drawable.img_stb_02
                                } else if (modelBkoS200.equals(stbName, true) || modelBhxS100.equals(
                                        stbName,
                                        true
                                    )
                                ) {
                                    R.drawable.img_stb_03
                                } else if (modelBdsS200.equals(stbName, true)) {
                                    R.drawable.img_stb_04
                                } else if (modelBkoUh400.equals(
                                        stbName,
                                        true
                                    ) || modelBhxUh400.equals(stbName, true)
                                ) {
                                    R.drawable.img_stb_05
                                } else if (modelBdsS100.equals(stbName, true)) {
                                    R.drawable.img_stb_06
                                } else if (modelBko100.equals(stbName, true)) {
                                    R.drawable.img_stb_07
                                } else if (modelBkoUh600.equals(
                                        stbName,
                                        true
                                    ) || modelBhxUh600.equals(stbName, true)
                                ) {
                                    R.drawable.img_stb_08
                                } else if (modelBhxUh200.equals(stbName, true)) {
                                    R.drawable.img_stb_09
                                } else if (modelBkoUa500.equals(stbName, true)) {
                                    R.drawable.img_stb_10
                                } else if (modelBkoAt800.equals(
                                        stbName,
                                        true
                                    ) || modelBasAt800.equals(stbName, true)
                                ) {
                                    R.drawable.img_stb_11
                                } else if (modelBfxAt100.equals(stbName, true)) {
                                    R.drawable.img_stb_12
                                } else {
                                    R.drawable.img_stb_default
                                }
                            )
                        }
                    }

                    NPSManager.PAIRING_TYPE.OWNER->{
                        if(detailItems != null && detailItems!!.size > 0) {
                            // In this mode the model name comes from the owner result of the
                            // detail entry and is shown wrapped in parentheses.
                            detailItems!![position]?.ownerResult?.model_name?.let { stbName = it }

                            if (stbName.isBlank())
                                holder.modelView.visibility = View.GONE
                            else {
                                holder.modelView.visibility = View.VISIBLE
                                holder.modelView.text = "("+stbName+")"
                            }

                            // The MAC text is always set from the owner result. The nickname is
                            // taken from the nickname list only when that list is set and its
                            // entry is non-null.
                            holder.macView.text = "MAC 주소 : " +  detailItems!![position]?.ownerResult?.mac_address?.uppercase(Locale.getDefault())
                            stbDetailList?.get(position)?.let {
                                (holder as? StbViewHolder)?.nicknameView?.text = it.nickName
                            }

                            // Same model-to-image mapping as the Wi-Fi branch.
                            holder.imageView.setImageResource(
                                if (modelKeyAi700.equals(stbName, true)) {
                                    R.drawable.img_stb_01
                                } else if (modelBidAi100.equals(stbName, true) || modelBipAi100.equals(
                                        stbName,
                                        true
                                    )
                                ) {
                                    R.drawable.img_stb_02
                                } else if (modelBkoS200.equals(stbName, true) || modelBhxS100.equals(
                                        stbName,
                                        true
                                    )
                                ) {
                                    R.drawable.img_stb_03
                                } else if (modelBdsS200.equals(stbName, true)) {
                                    R.drawable.img_stb_04
                                } else if (modelBkoUh400.equals(
                                        stbName,
                                        true
                                    ) || modelBhxUh400.equals(stbName, true)
                                ) {
                                    R.drawable.img_stb_05
                                } else if (modelBdsS100.equals(stbName, true)) {
                                    R.drawable.img_stb_06
                                } else if (modelBko100.equals(stbName, true)) {
                                    R.drawable.img_stb_07
                                } else if (modelBkoUh600.equals(
                                        stbName,
                                        true
                                    ) || modelBhxUh600.equals(stbName, true)
                                ) {
                                    R.drawable.img_stb_08
                                } else if (modelBhxUh200.equals(stbName, true)) {
                                    R.drawable.img_stb_09
                                } else if (modelBkoUa500.equals(stbName, true)) {
                                    R.drawable.img_stb_10
                                } else if (modelBkoAt800.equals(
                                        stbName,
                                        true
                                    ) || modelBasAt800.equals(stbName, true)
                                ) {
                                    R.drawable.img_stb_11
                                } else if (modelBfxAt100.equals(stbName, true)) {
                                    R.drawable.img_stb_12
                                } else {
                                    R.drawable.img_stb_default
                                }
                            )
                        }
                    }

                    else-> {
                        // Terminated boxes have no nickname, so rows are labelled by one-based
                        // position: position 0 shows TV 1.
                        if (mTerminatedStbItems.isNotEmpty()) {
                            (holder as? StbViewHolder)?.nicknameView?.text = "TV ${position + 1}"

                            // Placeholder kept when the termination date is null or has fewer than
                            // eight characters.
                            var svcTermDt = "0000.00.00"
                            mTerminatedStbItems[position].svcTermDt?.let {
                                // Splits a compact digit string into year, month and the rest. For
                                // example, 12345678 becomes 1234.56.78, and any characters past
                                // the eighth stay in the day part.
                                if (it.length > 7) {
                                    val year = it.substring(0, 4)
                                    val month = it.substring(4, 6)
                                    val day = it.substring(6)
                                    svcTermDt = "$year.$month.$day"
                                }
                            }
                            holder.macView.text = "해지일 : $svcTermDt"

                            // Terminated rows carry no model name, so they always use the default
                            // image.
                            holder.imageView.setImageResource(R.drawable.img_stb_default)
                        }
                    }
                }

                // The lambda captures position as it was bound; onItemClicked passes it to the
                // listener and ignores the view.
                holder.containerLayout.setOnClickListener { view -> onItemClicked(position, view) }

            }
            catch (e:Exception){
                // Logs the pairing type name, or unknown when none is set, then a list size for
                // the Wi-Fi or owner mode, using -1 when that list is missing. The row keeps
                // whatever it showed before.
                var type = "unknown"
                pairingType?.let {
                    type = it.name
                }
                AppLog.debug("STBListRecyclerView", "type = $type")
                when(pairingType){
                    NPSManager.PAIRING_TYPE.WIFI -> {
                        (stbDetailList?.size ?: -1).let {
                            AppLog.debug("STBListRecyclerView", "detail_size = $it")
                        }
                    }

                    NPSManager.PAIRING_TYPE.OWNER->{
                        AppLog.debug("STBListRecyclerView", "terminated_size = ${if (::mTerminatedStbItems.isInitialized) mTerminatedStbItems.size else -1}")
                    }

                    else->{}
                }
            }
        }

        /**
         * There is only one row type, so viewType is not consulted.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return StbViewHolder(parent)
        }

        private fun onItemClicked(position: Int, view: View) {
            itemClickListener?.onItemClick(position)
        }
    }

    /**
     * Receives the adapter position of the row whose container was clicked.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
