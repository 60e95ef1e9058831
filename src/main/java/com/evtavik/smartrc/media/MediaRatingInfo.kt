package com.evtavik.smartrc.media

import com.evtavik.smartrc.R
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import java.text.SimpleDateFormat

/**
 * 미디어 등급 및 상영 정보
 */
data class MediaRatingInfo @JvmOverloads constructor(
    /**
     * 컨텐츠 시작 지점 초
     */
    val contentBeginSeconds: Int? = null,
    /**
     * 미디어 상영여부 (Y:가능/N:불가)
     */
    val exposeYn: String? = null,
    /**
     * 등급분류번호
     */
    val classNumber: String? = null,
    /**
     * 등급분류일자
     */
    val classDate: String? = null,
    /**
     * 연령등급별 상영 가능 여부(Y/N)
     */
    val level1ExposeYn: String? = null,
    /**
     * 연령등급별 상영 가능 여부(Y/N)
     */
    val level2ExposeYn: String? = null,
    /**
     * 연령등급별 상영 가능 여부(Y/N)
     */
    val level3ExposeYn: String? = null,
    /**
     * 연령등급별 상영 가능 여부(Y/N)
     */
    val level4ExposeYn: String? = null,
    /**
     * 연령등급별 상영 가능 여부(Y/N)
     */
    val level5ExposeYn: String? = null,
    /**
     * 연령등급별 상영 가능 여부(Y/N)
     */
    val level6ExposeYn: String? = null,
    /**
     * 연령등급별 상영 가능 여부(Y/N)
     */
    val level7ExposeYn: String? = null,
    /**
     * 연령등급별 적용 연령 코드
     */
    val level1WatchAgeCode: String? = null,
    /**
     * 연령등급별 적용 연령 코드
     */
    val level2WatchAgeCode: String? = null,
    /**
     * 연령등급별 적용 연령 코드
     */
    val level3WatchAgeCode: String? = null,
    /**
     * 연령등급별 적용 연령 코드
     */
    val level4WatchAgeCode: String? = null,
    /**
     * 연령등급별 적용 연령 코드
     */
    val level5WatchAgeCode: String? = null,
    /**
     * 연령등급별 적용 연령 코드
     */
    val level6WatchAgeCode: String? = null,
    /**
     * 연령등급별 적용 연령 코드
     */
    val level7WatchAgeCode: String? = null,
    /**
     * 시청 가능 등급(전체/12세/15세/청불)
     */
    val watchLevel: String? = null,
    /**
     * 시청 가능 등급 안내 문구
     */
    val watchLevelNotice: String? = null,
    /**
     * 상호
     */
    val productionName: String? = null,
    /**
     * 방송일자 (yyyyMMddHHmmss)
     */
    val broadcastDate: String? = null
) {
    /**
     * 2021 년 이전 여부
     */
    val isBefore2021 by lazy {
        (this.classDate?.takeIf { it.length >= 4 }?.substring(0, 4))?.toIntOrNull()?.let { it < 2021 } ?: false
    }

    /**
     * 전연령 여부
     */
    val isAllAges by lazy {
        // Only the exact string "0" counts as all ages; null or any other form, such as "00", is
        // false.
        this.watchLevel == "0"
    }

    /**
     * 성인 여부
     */
    val isAdult by lazy {
        // A code that is not an integer counts as -1, so it is never adult; null is also false.
        // Both "18" and "19" are adult.
        this.watchLevel?.let { (it.toIntOrNull() ?: -1) >= 18 } ?: false
    }

    /**
     * 공개 여부
     */
    fun isExposed() = this.exposeYn == "Y"

    /**
     * 시청 가능 등급 아이콘 리소스 ID
     */
    fun getWatchLevelIconRes() = when (this.watchLevel) {
        "0" -> R.drawable.ic_player_grade_all
        "7" -> if (!isExposed()) R.drawable.ic_player_grade_7 else R.drawable.ic_player_grade_all
        "12" -> R.drawable.ic_player_grade_12
        "15" -> R.drawable.ic_player_grade_15
        "18" -> if (isExposed()) R.drawable.ic_player_grade_18 else R.drawable.ic_player_grade_19
        "19" -> if (isExposed()) R.drawable.ic_player_grade_18 else R.drawable.ic_player_grade_19
        else -> null
    }

    /**
     * 방송일자
     */
    fun formatBroadcastDate() = broadcastDate?.takeIf { it.isNotBlank() }?.let {
        // Any string not matching yyyyMMddHHmmss makes parse throw ParseException, which is not
        // caught here; null or blank input returns null instead. For example, "20230115093000"
        // becomes "방송일자 : 2023.01.15".
        val date = SimpleDateFormat("yyyyMMddHHmmss").parse(it)
        "방송일자 : ${SimpleDateFormat("yyyy.MM.dd").format(date)}"
    }

    /**
     * 등급분류번호
     */
    fun formatClassNumber() = classNumber?.takeIf { it.isNotBlank() }?.let {
        "등급분류번호 : $it"
    }

    /**
     * 상호
     */
    fun formatProductionName() = productionName?.takeIf { it.isNotBlank() }?.let {
        "상호 : $it"
    }

    /**
     * Builds the rating info from a synopsis response, one field per property. exposeYn comes from
     * the level expose flag, which also decides the "7", "18" and "19" icons in
     * getWatchLevelIconRes.
     */
    constructor(src: RespEuxpSynopsis.Content) : this(
        contentBeginSeconds = src.pcimBeginSeconds,
        exposeYn = src.pcimLevelExposeYn,
        classNumber = src.pcimLevelClassNumber,
        classDate = src.pcimLevelClassDate,
        level1ExposeYn = src.pcimLevel1ExposeYn,
        level2ExposeYn = src.pcimLevel2ExposeYn,
        level3ExposeYn = src.pcimLevel3ExposeYn,
        level4ExposeYn = src.pcimLevel4ExposeYn,
        level5ExposeYn = src.pcimLevel5ExposeYn,
        level6ExposeYn = src.pcimLevel6ExposeYn,
        level7ExposeYn = src.pcimLevel7ExposeYn,
        level1WatchAgeCode = src.pcimLevel1WatchAgeCode,
        level2WatchAgeCode = src.pcimLevel2WatchAgeCode,
        level3WatchAgeCode = src.pcimLevel3WatchAgeCode,
        level4WatchAgeCode = src.pcimLevel4WatchAgeCode,
        level5WatchAgeCode = src.pcimLevel5WatchAgeCode,
        level6WatchAgeCode = src.pcimLevel6WatchAgeCode,
        level7WatchAgeCode = src.pcimLevel7WatchAgeCode,
        watchLevel = src.watchLevelCode,
        watchLevelNotice = src.watchLevelNotice,
        productionName = src.productionName,
        broadcastDate = src.broadcastDate
    )
}
