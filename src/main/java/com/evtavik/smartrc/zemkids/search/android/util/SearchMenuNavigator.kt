/*
 * Collects stateless helpers for the search screens, all in the SearchMenuHelper companion so they
 * are called without an instance. Integer result types 11 and 12 select a title string, a
 * menu-navigation action id and a grid column count. sendMenuNavi builds and sends one
 * menu-navigation log entry. Two methods show popups whose only configured button dismisses them.
 * The three lookups map types independently and each has its own fallback, so a new result type
 * must be added to all three.
 */
package com.evtavik.smartrc.zemkids.search.android.util

import android.content.Context
import com.evtavik.smartrc.R
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.popup.TwoButtonPopup

class SearchMenuNavigator {
    companion object SearchMenuHelper {

        /**
         * 검색 결과 타이틀
         */
        fun getSearchTitle(context: Context, resultType: Int): String {
            // 11 and 12 are the only types with a title; any other value yields an empty string
            // rather than an error.
            return when (resultType) {
                11 -> context.getString(R.string.search_result_vod)
                12 -> context.getString(R.string.search_result_vod_tseq)
                else -> ""
            }
        }

        /**
         * 메뉴 내비 전송에 사용되는 actionId
         */
        fun getActionId(resultType: Int): String {
            // Unknown types give an empty string, and sendMenuNavi skips only a null actionId, so
            // an empty id is still set on the builder.
            return when (resultType) {
                11 -> "1"
                12 -> "1.2"
                else -> ""
            }
        }

        /**
         * 검색 결과 grid span
         */
        fun getGridSpan(resultType: Int): Int {
            // Type 12 lays out in 3 columns, while type 11 and every other value get 5, so the
            // explicit 11 branch matches the default.
            return when (resultType) {
                12 -> 3
                11 -> 5
                else -> 5
            }
        }

        /**
         * 메뉴 내비 전송 관련
         * @param pageId String?
         * @param actionId String?
         * @param actionBody MenuNaviActionBodyItem?
         * @param contentsBody MenuNaviContentsBodyItem?
         */
        fun sendMenuNavi(
            pageId: String?,
            actionId: String?,
            actionBody: MenuNaviActionBodyItem? = null,
            contentsBody: MenuNaviContentsBodyItem? = null
        ) {
            AppLog.debug(
                "ZemSearchMenuNavi",
                "page id : $pageId, action id : $actionId, action body : $actionBody, contents body : $contentsBody"
            )

            // Each value is set only when non-null, so omitted arguments are never passed to the
            // builder; send() runs on the builder once all setters inside apply have finished.
            MenuNaviBuilder().apply {
                pageId?.also {
                    setPageId(it)
                }
                actionId?.also {
                    setActionId(it)
                }
                actionBody?.also {
                    setActionBody(it)
                }
                contentsBody?.also {
                    setContentsBody(it)
                }
            }.send()
        }

        /**
         * 검색어 길이 초과 팝업
         */
        fun showAlarmPopup(context: Context) {
            // Only the secondary button is configured, and its click simply dismisses the dialog.
            TwoButtonPopup.TwoButtonPopupBuilder(context)
                .setHeaderText(context.getString(R.string.alarm))
                .setSubtitle(context.getString(R.string.search_message_exceed_keyword))
                .setSecondaryText(context.getString(R.string.confirm))
                .setOnSecondaryClickListener(object : TwoButtonPopup.OnTwoButtonClickListener {
                    override fun onClick(dlg: TwoButtonPopup) = dlg.dismiss()
                })
                .show()
        }

        /**
         * 검색어 입력 안내 '확인' 팝업 노출
         * @param context Context
         */
        fun showInputPopup(context: Context) {
            // Unlike showAlarmPopup, this popup sets its text by resource id and has no header.
            TwoButtonPopup.TwoButtonPopupBuilder(context)
                .setFooterTextRes(R.string.search_message_input_text)
                .setSecondaryTextRes(R.string.popup_btn_confirm)
                .setOnSecondaryClickListener(object : TwoButtonPopup.OnTwoButtonClickListener {
                    override fun onClick(dlg: TwoButtonPopup) = dlg.dismiss()
                })
                .show()
        }
    }
}
