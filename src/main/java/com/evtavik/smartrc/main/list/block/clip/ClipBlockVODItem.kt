/*
 * An immutable list entry for one clip VOD. It pairs a server content record with its URL, tag,
 * menu info, total count and an episode id that can be changed. The view type is fixed to
 * CLIP_VOD, so the adapter gives it a VOD holder. Equality and hashing use all seven constructor
 * values, so the adapter can compare items by value.
 */
package com.evtavik.smartrc.main.list.block.clip

import com.evtavik.smartrc.server.xpg.RespEuxpNormalCard

/**
 * tag defaults to -1, and every other optional value defaults to null.
 */
class ClipBlockVODItem(val content: RespEuxpNormalCard.Content, val url: String? = null, val tag: Int = -1, val menuId: String? = null, val menuName: String? = null, val totalCount: String? = null, var originEpisodeId: String? = null) : BlockItem() {
    override val viewType: Int = BlockItem.CLIP_VOD

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClipBlockVODItem) return false

        // This comparison depends on Content's own equals.
        if (content != other.content) return false
        if (url != other.url) return false
        if (tag != other.tag) return false
        if (menuId != other.menuId) return false
        if (menuName != other.menuName) return false
        if (totalCount != other.totalCount) return false
        // originEpisodeId is a var, so changing it changes both equality and the hash.
        if (originEpisodeId != other.originEpisodeId) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded into the hash in the order equals checks them, with null treated as
        // 0.
        var result = content.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + tag.hashCode()
        result = 31 * result + (menuId?.hashCode() ?: 0)
        result = 31 * result + (menuName?.hashCode() ?: 0)
        result = 31 * result + (totalCount?.hashCode() ?: 0)
        result = 31 * result + (originEpisodeId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ClipBlockVODItem(content=$content, url=$url, tag=$tag, menuId=$menuId, menuName=$menuName, totalCount=$totalCount, originEpisodeId=$originEpisodeId)"
    }
}
