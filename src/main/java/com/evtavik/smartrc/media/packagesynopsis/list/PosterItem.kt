/*
 * A poster list entry built from package-synopsis content, with value equality over its four
 * fields. Private fields still count in equals and hashCode, so two items with the same poster but
 * different series or episode are distinct.
 */
package com.evtavik.smartrc.media.packagesynopsis.list

import com.evtavik.smartrc.media.recyclerview.BaseItem
import com.evtavik.smartrc.server.xpg.RespEuxpPackageSynopsis

/**
 * 포스터 아이템
 */
internal class PosterItem constructor(
  val posterFileV: String? = null,
  private val seriesId: String? = null,
  val episodeId: String? = null,
  private val synopsisType: String? = null
) : BaseItem() {
  /**
   * Fixed at 0; PosterAdapter inflates the same layout regardless of viewType.
   */
  override val viewType = 0

  internal constructor(from: RespEuxpPackageSynopsis.Content) : this(
    posterFileV = from.posterFileV,
    seriesId = from.seriesId,
    episodeId = from.episodeId,
    synopsisType = from.synopsisType
  )

  /**
   * Compares all four fields, including the private ones; two items with every field null are
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PosterItem) return false

    if (posterFileV != other.posterFileV) return false
    if (seriesId != other.seriesId) return false
    if (episodeId != other.episodeId) return false
    if (synopsisType != other.synopsisType) return false

    return true
  }

  override fun hashCode(): Int {
    // Each null field contributes 0, and the fields are combined with a multiplier of 31, matching
    // the fields that equals compares.
    var result = posterFileV?.hashCode() ?: 0
    result = 31 * result + (seriesId?.hashCode() ?: 0)
    result = 31 * result + (episodeId?.hashCode() ?: 0)
    result = 31 * result + (synopsisType?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    "PosterItem(posterFileV=$posterFileV, seriesId=$seriesId, episodeId=$episodeId, synopsisType=$synopsisType)"


}
