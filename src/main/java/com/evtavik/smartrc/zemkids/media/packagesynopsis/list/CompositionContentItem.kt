package com.evtavik.smartrc.zemkids.media.packagesynopsis.list

import com.evtavik.smartrc.server.xpg.RespEuxpPackageSynopsis

/**
 * Composition에 등장하는 Content 정보 + 필요한 field(선택 상태, 표시할 개별 정보 등) 추가
 */
data class CompositionContentItem(
    val episodeId: String,
    val posterFileV: String? = null,
    val seriesId: String? = null,
    val synopsisType: String? = null,
    var hasEpisodeInfo: Boolean = false,    // 선택 후 EpisodeInfo를 획득한 경우만 true
    var title: String? = null,
    var watchRate: String? = null,
    var durationMinutes: String? = null,
    var goSynopsisText: String = "",
    var isSelected: Boolean = false
) {
    /**
     * Builds an item from server content. A null episodeId becomes an empty string, so every item
     * without an id has the same key in the diff callback.
     */
    constructor(content: RespEuxpPackageSynopsis.Content): this(
        content.episodeId ?:"",
        content.posterFileV,
        content.seriesId,
        content.synopsisType
    )
}
