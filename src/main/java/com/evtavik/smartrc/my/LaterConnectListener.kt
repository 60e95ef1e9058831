/*
 * On confirm, sends only a menu-navigation log for the profile page's popup button, with a
 * category describing connecting later.
 */
package com.evtavik.smartrc.my

import com.evtavik.smartrc.dialog.listener.ConfirmListener
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder

class LaterConnectListener: ConfirmListener {
    override fun onConfirm() {
        MenuNaviBuilder()
            .setPageId("/my/profile")//페이지 ID	/my/profile 고정
            .setActionId("click.tid_popup.button")//액션 ID	click.tid_popup.button 고정
            .setActionBody(
                MenuNaviActionBodyItem(
                    category = "나중에연결",//	버튼 명
                )
            )
            .send()
    }
}
