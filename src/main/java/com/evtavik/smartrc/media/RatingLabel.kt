package com.evtavik.smartrc.media

/**
 * 등급 코드별 수위 라벨
 */
fun String?.gradeLabel(): String? = when (this) {
    "0" -> "낮음"
    "12" -> "보통"
    "15" -> "다소높음"
    "19" -> "높음"
    else -> null
}
