/*
 * Stateless helpers for the search screens: they format prices, turn integer menu types into title
 * resources and grid column counts, check keywords, send menu-navigation logs and show the search
 * dialogs. The menu type codes 21 to 30 appear in getMenuTitle, getResultTitle and
 * getMenuSpanCount, so a new type has to be added to all three. Every dialog is built through
 * CommonDialog.Builder, and each button gets its own small listener class that dismisses the
 * dialog. RemoveAllConfirmListener first runs the caller's callback. Span counts depend on
 * Utils2.isTablet2 and the current orientation, so callers should read them again after a
 * configuration change.
 */
package com.evtavik.smartrc.search.util

import android.content.Context
import android.content.res.Configuration
import com.evtavik.smartrc.R
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.log.MenuNaviContentsBodyItem
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import java.text.NumberFormat
import java.util.Locale

class SearchUiHelper {
    companion object {
        /**
         * 금액 형태를 변환한다. ("0"이면 무료 문구)
         *
         * @param amount 금액 문자열
         */
        fun formatCurrency(context: Context, amount: String): String {
            // Only the exact string "0" shows the free text. "00" is formatted as a number, and
            // any other string goes through toLong, so a value such as "1,000" or an empty string
            // throws NumberFormatException.
            return if (amount == "0") {
                context.getString(R.string.search_result_vod_currency_free)
            }
            else {
                // With Korean locale grouping, "15000" is formatted as "15,000" and then placed
                // into the currency string resource.
                val format = NumberFormat.getNumberInstance(Locale.KOREA)
                context.getString(R.string.search_result_vod_currency, format.format(amount.toLong()))
            }
        }

        /**
         * 메뉴 타이틀을 반환한다.
         *
         * @param menuType 메뉴 타입
         */
        fun getMenuTitle(context: Context, menuType: Int): String {
            // Types 0 and 1 share the recent keyword title, and 2 and 3 share the ranking title.
            // Codes 21 to 30 match the result types in getResultTitle.
            return context.getString(when (menuType) {
                0, 1 -> R.string.search_menu_name_recent_keyword
                2, 3 -> R.string.search_menu_name_ranking_keyword
                21 -> R.string.search_menu_name_vod
                22 -> R.string.search_menu_name_unsupplied_related_contents
                23 -> R.string.search_menu_name_related_contents
                24 -> R.string.search_menu_name_vod_tseq
                25 -> R.string.search_menu_name_clip
                26 -> R.string.search_menu_name_corner
                27 -> R.string.search_menu_name_tv
                28 -> R.string.search_menu_name_people
                29 -> R.string.search_menu_name_unsupplied_2_related_contents
                30 -> R.string.search_menu_name_popularity
                else -> -1
            })
        }

        /**
         * 검색 결과 타이틀 리소스 ID를 반환한다. (해당 없으면 -1)
         *
         * @param menuType 메뉴 타입
         */
        fun getResultTitle(menuType: Int): Int {
            // This returns a resource id rather than text. Types 0 to 3 and any unlisted value
            // give -1, so callers must check for -1 before resolving the id.
            val resId = when (menuType) {
                21 -> R.string.search_result_vod
                22 -> R.string.search_result_unsupplied_related_contents
                23 -> R.string.search_result_related_contents
                24 -> R.string.search_result_vod_tseq
                25 -> R.string.search_result_clip
                26 -> R.string.search_result_corner
                27 -> R.string.search_result_tv
                28 -> R.string.search_result_people
                29 -> R.string.search_result_unsupplied_2_related_contents
                30 -> R.string.search_result_popularity
                else -> -1
            }

            return resId
        }

        /**
         * 현재 화면 방향을 반환한다.
         */
        private fun getOrientation(context: Context): Int {
            // The value can be portrait, landscape or undefined. isPortrait treats undefined as
            // not portrait, so an undefined orientation gets the landscape column counts.
            return context.resources.configuration.orientation
        }

        /**
         * 메뉴별 리스트 SpanCount 값을 반환한다
         *
         * @param categoryId 메뉴 타입
         */
        fun getMenuSpanCount(context: Context?, categoryId: Int): Int {
            // Phones ignore orientation. For example, category 21 gives 3 columns on a phone, 4 on
            // a tablet in portrait, 6 on a tablet in landscape, and 4 on a tablet when context is
            // null, because a null context counts as portrait. Categories not listed fall through
            // to 3.
            when (categoryId) {
                21, 22, 23, 28, 29, 30 -> {
                    return if (Utils2.isTablet2()) {
                        if (context == null || isPortrait(context)) 4 else 6
                    } else {
                        3
                    }
                }
                // Episode VOD, clip, corner and TV lists use fewer, wider columns: 2 on a phone,
                // and 3 in portrait or 4 in landscape on a tablet.
                24, 25, 26, 27 -> {
                    return if (Utils2.isTablet2()) {
                        if (context == null || isPortrait(context)) 3 else 4
                    } else {
                        2
                    }
                }
            }

            return 3
        }

        /**
         * 숫자로만 이루어진 문자열인지 여부를 반환한다
         *
         * @param value 검사할 문자열
         */
        fun isNumeric(value: String): Boolean {
            // matches must cover the whole string, so "12a" and "" both return false. Without the
            // Unicode flag, \d matches only ASCII digits. The regex is compiled again on every
            // call.
            val regex = Regex("\\d+")
            return regex.matches(value)
        }

        /**
         * 세로 모드 여부를 반환한다.
         */
        fun isPortrait(context: Context): Boolean = getOrientation(context) == Configuration.ORIENTATION_PORTRAIT

        /**
         * menu navi 전송
         */
        fun sendMenuNavi(pageId: String?, actionId: String?, actionBody: MenuNaviActionBodyItem? = null, contentsBody: MenuNaviContentsBodyItem? = null) {
            // All four values are logged before sending, including those that are null.
            AppLog.debug("SearchMenuNavi", "page id : $pageId, action id : $actionId, action body : $actionBody, contents body : $contentsBody")

            // A null argument means its setter is never called, but send runs even when all four
            // are null.
            val builder = MenuNaviBuilder()
            pageId?.let { builder.setPageId(it) }
            actionId?.let { builder.setActionId(it) }
            actionBody?.let { builder.setActionBody(it) }
            contentsBody?.let { builder.setContentsBody(it) }
            builder.send()
        }

        /**
         * 입력 키워드가 최대 글자수 초과일 때 안내 메세지를 표시한다.
         */
        fun showExceedKeywordDialog(context: Context) {
            // If create returns null, no dialog appears and the caller is not told.
            CommonDialog.Builder().create(context)?.let {
                // Because outside touches are disabled, the confirm button is the only way to
                // close this dialog.
                it.setTitle(context.getString(R.string.alarm))
                    .setDescription(context.getString(R.string.search_message_exceed_keyword))
                    .setCanceledOnTouchOutside2(false)
                    .setSecondButton(context.getString(R.string.confirm), AlertConfirmListener())
                    .show4()
            }
        }

        /**
         * 입력 키워드가 없을 때 안내 메세지를 표시한다.
         */
        fun showInputTextDialog(context: Context) {
            CommonDialog.Builder().create(context)?.let {
                it.setTitle(context.getString(R.string.alarm))
                    .setDescription(context.getString(R.string.search_message_input_text))
                    .setCanceledOnTouchOutside2(false)
                    .setSecondButton(context.getString(R.string.confirm), InputTextConfirmListener())
                    .show4()
            }
        }

        /**
         * 네트워크 오류 안내 메세지를 표시한다.
         */
        fun showNetworkErrorDialog(context: Context) {
            // Unlike the other dialogs, this one does not call setCanceledOnTouchOutside2, so
            // touching outside it follows CommonDialog's own setting.
            CommonDialog.Builder().create(context)?.let {
                it.setTitle(context.getString(R.string.popup_network_error_title))
                    .setDescription(context.getString(R.string.popup_network_error_sub_title))
                    .setSecondButton(context.getString(R.string.confirm), NetworkErrorConfirmListener())
                    .show4()
            }
        }

        /**
         * 최근 검색어 전체 삭제 여부 메세지를 표시한다.
         *
         * @param removeAllRecent 삭제 확인 시 호출
         */
        fun showRemoveAllDialog(context: Context, removeAllRecent: () -> Unit) {
            // Remove is the second button and cancel is the first. removeAllRecent runs only from
            // the remove button.
            CommonDialog.Builder().create(context)?.let {
                it.setTitle(context.getString(R.string.remove))
                    .setDescription(context.getString(R.string.search_message_remove_all))
                    .setCanceledOnTouchOutside2(false)
                    .setSecondButton(context.getString(R.string.remove), RemoveAllConfirmListener(removeAllRecent))
                    .setFirstButton(context.getString(R.string.cancel), CancelListener())
                    .show4()
            }
        }

        /**
         * The confirm listeners for the alert, input-text and network-error dialogs, and the
         * cancel listener, do the same thing. Each one only dismisses the dialog it is given.
         */
        class AlertConfirmListener : CommonDialog.OnButtonClickListener {
            override fun onClick(dlg: CommonDialog) {
                dlg.dismiss()
            }
        }

        class InputTextConfirmListener : CommonDialog.OnButtonClickListener {
            override fun onClick(dlg: CommonDialog) {
                dlg.dismiss()
            }
        }

        class NetworkErrorConfirmListener : CommonDialog.OnButtonClickListener {
            override fun onClick(dlg: CommonDialog) {
                dlg.dismiss()
            }
        }

        class RemoveAllConfirmListener(private val removeAllRecent: () -> Unit) : CommonDialog.OnButtonClickListener {
            override fun onClick(dlg: CommonDialog) {
                // The callback runs before dismiss, so if removeAllRecent throws, the dialog stays
                // open.
                removeAllRecent()
                dlg.dismiss()
            }
        }

        class CancelListener : CommonDialog.OnButtonClickListener {
            override fun onClick(dlg: CommonDialog) {
                dlg.dismiss()
            }
        }
    }
}
