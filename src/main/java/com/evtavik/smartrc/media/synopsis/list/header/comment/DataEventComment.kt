/*
 * Copies the seven event-comment values of a synopsis response into one flat holder. When
 * isEpisode is false it reads the content-level fields, and otherwise it reads their episode-level
 * counterparts. Each property starts null and takes a value only when the matching response field
 * is non-null, so null means the response had no value. Equality and hash use the response object
 * and the flag, not the copied properties, which stay writable after construction.
 */
package com.evtavik.smartrc.media.synopsis.list.header.comment

import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis

class DataEventComment(
        private val euxpData: RespEuxpSynopsis,
        private val isEpisode: Boolean = false
) {

    var eventCommentTitle: String? = null   // 프로모션제목
    var eventCommentString: String? = null  // 프로모션 한줄요약
    var eventCommentMethod: String? = null  // 프레젠테이션/레이아웃
    var eventCommentImagePath: String? = null   // 이미지
    var eventCommentCallType: String? = null    // 버튼액션/액션타입
    var eventCommentCallUrl: String? = null     // 버튼액션/액션데이터
    var eventCommentCallObj: String ?= null     // 로그데이터

    /**
     * Runs once at construction; the properties keep the values read then, even if the response
     * object is changed afterwards.
     */
    init {
        if (!isEpisode) {
            euxpData?.content?.eventCommentTitle?.let {
                eventCommentTitle = it
            }
            euxpData?.content?.eventCommentString?.let {
                eventCommentString = it
            }
            euxpData?.content?.eventCommentMethod?.let {
                eventCommentMethod = it
            }
            euxpData?.content?.eventCommentImagePath?.let {
                eventCommentImagePath = it
            }
            euxpData?.content?.eventCommentCallType?.let {
                eventCommentCallType = it
            }
            euxpData?.content?.eventCommentCallUrl?.let {
                eventCommentCallUrl = it
            }
            euxpData?.content?.eventCommentCallObj?.let {
                eventCommentCallObj = it
            }
        } else {
            // Episode branch: it fills the same seven properties from the episode-prefixed fields,
            // and no content-level field is read here.
            euxpData?.content?.episodeEventCommentTitle?.let {
                eventCommentTitle = it
            }
            euxpData?.content?.episodeEventCommentString?.let {
                eventCommentString = it
            }
            euxpData?.content?.episodeEventCommentMethod?.let {
                eventCommentMethod = it
            }
            euxpData?.content?.episodeEventCommentImagePath?.let {
                eventCommentImagePath = it
            }
            euxpData?.content?.episodeEventCommentCallType?.let {
                eventCommentCallType = it
            }
            euxpData?.content?.episodeEventCommentCallUrl?.let {
                eventCommentCallUrl = it
            }
            euxpData?.content?.episodeEventCommentCallObj?.let {
                eventCommentCallObj = it
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataEventComment) return false

        // Two holders built from equal responses with the same flag compare equal even if one of
        // their properties was reassigned later.
        if (euxpData != other.euxpData) return false
        if (isEpisode != other.isEpisode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = euxpData.hashCode()
        // The response hash is multiplied by 31 and then the flag adds 1 or 0, matching the two
        // fields equals compares.
        result = 31 * result + (if (isEpisode) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "DataEventComment(euxpData=$euxpData, isEpisode=$isEpisode)"
    }


}
