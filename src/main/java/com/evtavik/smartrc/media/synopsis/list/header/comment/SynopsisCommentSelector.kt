package com.evtavik.smartrc.media.synopsis.list.header.comment

import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis

/**
 * [파일 개요]
 * 시놉시스 한줄 총평, 아이템 소개(영화 줄거리 등)에 표시될 데이터 선정 클래스
 */
class SynopsisCommentSelector(private val euxpData: RespEuxpSynopsis) {
    private var plainItem: DataSalesComment? = null
    private var cornerItem: DataSalesComment? = null
    private var plainComment: DataEventComment? = null
    private var cornerComment: DataEventComment? = null

    /**
     * All four views are built once from the same response; the second argument true gives the
     * corner variants.
     */
    init {
        plainItem = DataSalesComment(euxpData)
        plainComment = DataEventComment(euxpData)
        cornerItem = DataSalesComment(euxpData, true)
        cornerComment = DataEventComment(euxpData, true)
    }

// 한줄총평 데이터 : 방영회차 한줄총평 > 시즌 한줄총평
// 아이템 소개 데이터 : 영화 줄거리, 시즌 제목시리즈 줄거리 > 회차별 한줄 소개 > 시즌 콘텐츠 소개
    /**
     * 한줄 총평 데이터 선정 로직
     * : 방영회차 한줄 총평 > 시즌 한줄 총평
     * @return DataEventComment
     */
    fun selectComment(): DataEventComment? {
        // Corner outranks plain. Method "10" needs a non-empty title and "20" a non-empty image
        // path; any other method is never selected.
        if (cornerComment?.eventCommentMethod == "10" && !cornerComment?.eventCommentTitle.isNullOrEmpty()) {
            return cornerComment
        }
        if (cornerComment?.eventCommentMethod == "20" && !cornerComment?.eventCommentImagePath.isNullOrEmpty()) {
            return cornerComment
        }
        if (plainComment?.eventCommentMethod == "10" && !plainComment?.eventCommentTitle.isNullOrEmpty()) {
            return plainComment
        }
        if (plainComment?.eventCommentMethod == "20" && !plainComment?.eventCommentImagePath.isNullOrEmpty()) {
            return plainComment
        }
        return null
    }

    /**
     * 아이템 소개 데이터 선정 로직
     * : 영화 줄거리, 시즌 제목시리즈 줄거리 > 회차별 한줄 소개 > 시즌 콘텐츠 소개
     * @return DataSalesComment
     */
    fun selectItem(): DataSalesComment? {
        // An empty or null corner title falls through to the plain item, then to null.
        if (!cornerItem?.salesCommentTitle.isNullOrEmpty()) {
            return cornerItem
        }
        if (!plainItem?.salesCommentTitle.isNullOrEmpty()) {
            return plainItem
        }
        return null
    }

    /**
     * 한줄 총평 데이터 유무
     * @return Boolean
     */
    fun hasComment(): Boolean {
        // Keep these checks in step with selectComment: true exactly when that returns non-null.
        if (cornerComment?.eventCommentMethod == "10" && !cornerComment?.eventCommentTitle.isNullOrEmpty()) {
            return true
        }
        if (cornerComment?.eventCommentMethod == "20" && !cornerComment?.eventCommentImagePath.isNullOrEmpty()) {
            return true
        }
        if (plainComment?.eventCommentMethod == "10" && !plainComment?.eventCommentTitle.isNullOrEmpty()) {
            return true
        }
        if (plainComment?.eventCommentMethod == "20" && !plainComment?.eventCommentImagePath.isNullOrEmpty()) {
            return true
        }
        return false
    }

    /**
     * 아이템 소개 데이터 유무
     * @return Boolean
     */
    fun hasItemText() : Boolean = !cornerItem?.salesCommentTitle.isNullOrEmpty() || !plainItem?.salesCommentTitle.isNullOrEmpty()
}
