package com.evtavik.smartrc.my.foryou.util

import android.app.Dialog
import android.content.Context
import com.evtavik.smartrc.R
import com.evtavik.smartrc.dialog.CommonDialog
import com.evtavik.smartrc.search.util.SearchUiHelper
import com.evtavik.smartrc.util.Utils2

/**
 * 나를위한 화면의 그리드 크기와 안내 팝업
 */
class ForYouGridHelper {
    companion object {
        /**
         * 취향 선택 리스트의 열 개수 (폰 3, 태블릿 세로 4 / 가로 6)
         */
        fun getColumnCount(context: Context?): Int {
            return if (Utils2.isTablet2()) {
                if (context == null || SearchUiHelper.isPortrait(context)) 4 else 6
            } else {
                3
            }
        }

        /**
         * 편성블록 더보기 리스트의 열 개수
         */
        fun getSpanCount(context: Context?): Int = getColumnCount(context)

        /**
         * 태블릿 세로 화면에서는 아이템 간격을 좁힌다.
         */
        fun useCompactSpacing(context: Context): Boolean = SearchUiHelper.isPortrait(context)

        /**
         * 네트워크 오류 안내 메세지를 표시한다.
         */
        fun showNetworkError(context: Context) {
            SearchUiHelper.showNetworkErrorDialog(context)
        }

        fun showNetworkErrorDialog(context: Context) {
            showNetworkError(context)
        }

        /**
         * 취향 선택 화면을 나갈지 묻는다. 확인을 누르면 onConfirm 이 불린다.
         *
         * @param isChoiceChange 추천 화면에서 취향 변경으로 들어온 경우
         */
        fun confirmExit(context: Context, isChoiceChange: Boolean, onConfirm: () -> Unit) {
            CommonDialog.Builder().create(context)?.let {
                it.setTitle(context.getString(R.string.alarm))
                    .setDescription(context.getString(if (isChoiceChange) R.string.for_you_choice_change_exit_message else R.string.for_you_choice_exit_message))
                    .setCanceledOnTouchOutside2(false)
                    .setFirstButton(context.getString(R.string.cancel)) { dlg -> dlg.dismiss() }
                    .setSecondButton(context.getString(R.string.confirm)) { dlg ->
                        dlg.dismiss()
                        onConfirm()
                    }
                    .show4()
            }
        }

        /**
         * 취향 저장 완료 안내를 표시한다. 확인을 누르면 onConfirm 이 불린다.
         *
         * @param savedCount 저장된 콘텐츠 개수
         */
        fun showChoiceDialog(context: Context, savedCount: Int, onConfirm: () -> Unit): Dialog? {
            return CommonDialog.Builder().create(context)?.let {
                it.setTitle(context.getString(R.string.for_you_choice))
                    .setDescription(context.getString(R.string.for_you_choice_saved_message, savedCount))
                    .setCanceledOnTouchOutside2(false)
                    .setSecondButton(context.getString(R.string.confirm)) { dlg ->
                        dlg.dismiss()
                        onConfirm()
                    }
                    .show4()
            }
        }
    }

    /**
     * 추천 콘텐츠의 가격 표시
     */
    object AgeRatingHelper {
        /** 숫자로만 이루어진 가격인지 여부 */
        fun isValidRating(value: String): Boolean = SearchUiHelper.isNumeric(value)

        /** 가격 문구 ("0"이면 무료 문구) */
        fun getRatingText(context: Context, value: String): String = SearchUiHelper.formatCurrency(context, value)
    }
}
