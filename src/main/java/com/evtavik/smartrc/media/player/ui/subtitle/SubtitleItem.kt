/*
 * Holds one subtitle option: its language code, label, selection state, layout type and a weight
 * used for ordering. updateLanguageLabel sets the label and weight from the code. Known codes get
 * Korean language names with weights 1 to 11, and any other code, blank included, gets the off
 * label with weight 100.
 */
package com.evtavik.smartrc.media.player.ui.subtitle

data class SubtitleItem(
    val code: String, // language code
    var displayText: String = "",
    var isSelected: Boolean = false,
    var viewType: Int = 1, // 1=normal, 2=large
    val isEnabled: Boolean = true,
    var sortWeight: Int = 100,
    val trackIndex: Int? = null
) {
    fun hasCode() = code.isNotBlank()

    fun updateLanguageLabel() {
        val (text, weight) = when (code) {
            "ko" -> "한국어" to 1
            "en" -> "영어" to 2
            "ja" -> "일본어" to 3
            "zh" -> "중국어" to 4
            "vi" -> "베트남어" to 5
            "ru" -> "러시아어" to 6
            "ms" -> "말레이어" to 7
            "id" -> "인도네시아어" to 8
            "tl" -> "필리핀어" to 9
            "th" -> "태국어" to 10
            "hi" -> "인도어" to 11

            else -> "끄기" to 100
        }
        displayText = text
        sortWeight = weight
    }
}
