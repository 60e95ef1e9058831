/*
 * Renders a footer block of legal and contact links and ties each link to an outside action. The
 * constructor inflates the layout for the parent and keeps the parent, whose context starts every
 * intent. bindItem only attaches click listeners, and each one calls a private handler that builds
 * an intent for a web page, the dialer, an email chooser or an in-app web screen. The expand row
 * shows or hides a details panel in place and then reports through notiExtendViewCallBack, which
 * must be assigned before that row is tapped.
 */
package com.evtavik.smartrc.main.list.block.footer

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.constants.AppConfig
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.main.list.block.BlockItem
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.web.CommonWebViewActivity

class CopyrightFooterViewHolder : BaseViewHolder<BlockItem> {
    private val parentView : ViewGroup

    /**
     * Set by the two-argument constructor or by direct assignment; toggleInfo invokes it with an
     * empty string and two zeros after each expand or collapse.
     */
    lateinit var notiExtendViewCallBack: (String, Int, Int) -> Any

    companion object
    {
        private const val logTag = "FooterByCopyRightViewHolder"
    }

    /**
     * The layout is inflated without attaching it to the parent, so the holder's owner adds the
     * view; the parent is kept only for its context.
     */
    constructor(parent: ViewGroup) : super(LayoutInflater.from(parent.context).inflate(R.layout.view_copyright_footer_block, parent, false)) {
        parentView = parent
    }

    constructor(parent: ViewGroup, callBackFun: (String, Int, Int) -> Any) : this(parent) {
        notiExtendViewCallBack = callBackFun
    }

    /**
     * These initializers run after the super constructor has set itemView and before the
     * constructor body, so findViewById sees the inflated children.
     */
    private val privacyText: TextView = itemView.findViewById(R.id.tv_privacy)
    private val termsText: TextView = itemView.findViewById(R.id.tv_terms)
    private val skbBroadbandLayout: LinearLayout = itemView.findViewById(R.id.ll_skbroadband)
    private val skbInfoLayout: LinearLayout = itemView.findViewById(R.id.ll_skb_info)
    private val phone106Text: TextView = itemView.findViewById(R.id.tv_phone_106)
    private val phone080Text: TextView = itemView.findViewById(R.id.tv_phone_080)
    private val emailText: TextView = itemView.findViewById(R.id.tv_email)
    private val skbInfoText: TextView = itemView.findViewById(R.id.tv_skb_info)
    private val iconView: View = itemView.findViewById(R.id.v_icon)

    private fun openTermsPage(view: View) {
        val termsUrl = AppConfig.termsUrl
        // SINGLE_TOP plus REORDER_TO_FRONT bring an existing web screen forward instead of
        // stacking another copy; the URL travels under the url_extra key.
        val intent = Intent(parentView.context, CommonWebViewActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            putExtra("url_extra", termsUrl)
        }
        parentView.context.startActivity(intent)
    }

    private fun openMainPage(view: View) {
        val uri = Uri.parse("http://m.vendor.example/Page.do?menu_id=F02000000")
        // NEW_TASK lets the browser start from whatever context the parent view holds, including a
        // non-Activity one.
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        parentView.context.startActivity(intent)
    }

    /**
     * Visibility is the only state kept: a visible panel collapses and gets a down arrow, and any
     * other value, GONE or INVISIBLE, expands it with an up arrow.
     */
    private fun toggleInfo(view: View) {
        if (skbInfoLayout.visibility == View.VISIBLE) {
            iconView.setBackgroundResource(R.drawable.ic_arrow_down_s_g)
            skbInfoLayout.visibility = View.GONE
        } else {
            iconView.setBackgroundResource(R.drawable.ic_arrow_up_s_g)
            skbInfoLayout.visibility = View.VISIBLE
        }
        notiExtendViewCallBack("", 0, 0)
    }

    private fun dialCustomerCenter(view: View) {
        // ACTION_DIAL only fills the number into the dialer, so no call permission is needed and
        // the user places the call.
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:555-0100")
        }
        parentView.context.startActivity(intent)
    }

    private fun dialSupportCenter(view: View) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            val dialNumber = Uri.parse("tel:555-0199")
            data = dialNumber
        }
        parentView.context.startActivity(intent)
    }

    private fun sendEmail(view: View) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@vendor.example"))
            putExtra(Intent.EXTRA_TEXT, "")
        }
        // The recipient goes in EXTRA_EMAIL as an array, the body starts empty, and the chooser
        // asks the user which app sends it.
        parentView.context.startActivity(Intent.createChooser(intent, "Send Email"))
    }

    private fun openFtcPage(view: View) {
        val uri = Uri.parse("http://www.ftc.go.kr/bizCommPop.do?wrkr_no=0000000000")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        parentView.context.startActivity(intent)
    }

    /**
     * Listeners are reattached on every bind; item and slot are not read, so every footer behaves
     * the same whatever it is bound to.
     */
    override fun bindItem(item: BlockItem, position: Int, slotIdx: Int?, blockType: Int) {
        AppLog.debug(logTag, "bind() position : $position")

        // 개인정보처리방침
        privacyText.setOnClickListener { v ->
            openMainPage(v)
        }

        // 이용약관
        termsText.setOnClickListener { v ->
            openTermsPage(v)
        }

        // 회사 정보 펼치기/접기
        skbBroadbandLayout.setOnClickListener { v ->
            toggleInfo(v)
        }

        // 고객센터
        phone106Text.setOnClickListener { v ->
            dialCustomerCenter(v)
        }

        phone080Text.setOnClickListener { v ->
            dialSupportCenter(v)
        }

        // 이메일
        emailText.setOnClickListener { v ->
            sendEmail(v)
        }

//        사업자정보조회
        skbInfoText.setOnClickListener { v ->
            openFtcPage(v)
        }

    }

}
