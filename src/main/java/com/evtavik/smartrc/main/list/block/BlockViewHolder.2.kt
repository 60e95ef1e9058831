package com.evtavik.smartrc.main.list.block

import android.view.View
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.main.list.block.poster.PosterBlockItem
import com.evtavik.smartrc.main.list.block.thumbnail.ThumbnailBlockItem
import com.evtavik.smartrc.server.xpg.RespEuxpNormalCard
import com.evtavik.smartrc.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback for one block's normal-card request. On success it appends the cards to items,
 * stores them on the block and redraws its row; otherwise it shows the fallback.
 */
internal class NormalCardCallback(
    private val item: BlockItem,
    private val items: MutableList<ListItem>,
    private val holder: MainBlockItemsViewHolder
) : Callback<RespEuxpNormalCard> {

    override fun onResponse(call: Call<RespEuxpNormalCard>, response: Response<RespEuxpNormalCard>) {
        // Falls back when the response failed or the holder is no longer bound to a position
        var didLoad = false
        // A null body, or one whose isSuccess is false, skips straight to the fallback below.
        response.body()?.takeIf { it.isSuccess }?.also { body ->
            AppLog.debug(MainBlockItemsViewHolder.TAG, "requestNormalCard() onResponse")
            AppLog.debug(MainBlockItemsViewHolder.TAG, "result : ${response.body()?.result}, reason : ${response.body()?.reason}")

            // Banners are appended before contents, so they always lead the block's list. Code
            // "50" gives promo type 113; any other value gives 110.
            body.banners?.forEach { banner ->
                val promoType = if (banner.expsRsluCd == "50") 113 else 110
                items += PosterBlockItem(promoType, banner.menuNm).apply {
                    posterUrl = banner.bnrOffImgPath
                    episodeId = banner.shcutEpsdId
                    serviceCode = banner.synonTypCd
                    productId = banner.prdPrcId
                    callId = banner.cwCallIdVal
                    linkType = banner.callTypCd
                    linkValue = banner.callUrl
                    listPrice = banner.prdPrcVat?.toString()
                    paymentPrice = banner.salePrcVat?.toString()
                    monthly = item.isMonthly
                    alternateTitle = item.name
                    menuId = item.id
                    menuName = item.title
                    typeCode = item.viewType
                }
            }

            body.contents?.forEach { card ->
                if (item.viewType == 104) {
                    items += ThumbnailBlockItem(item.viewType).apply {
                        description = card.posterFilenameH
                        // Episode prefix example: "3" and "Title" give "3회 Title". A null or empty
                        // episode value gives just the title.
                        altTitle = card.brcastTseqNm?.takeIf { it.isNotEmpty() }?.let { "${it}회 " }.orEmpty() + card.title
                        // Parses as a double, then truncates, so "4500.0" becomes 4500. Hidden
                        // prices and empty strings give null.
                        episodeCount = card.salePrcVat?.takeIf { !holder.hidesPrice && it.isNotEmpty() }?.toDouble()?.toInt()
                        price = card.prdPrcVat?.toString()
                        paymentPrice = card.salePrcVat
                        menuId = if (holder.hidesPrice) null else card.ppmGridIconImgPath
                        // Shown only for adult codes "01" or "03", or watch level "19".
                        columns = if (card.adltLvlCd == "01" || card.adltLvlCd == "03" || card.watLvlCd == "19") View.VISIBLE else View.GONE
                        seriesName = card.watLvlCd
                        category = card.badgeTypNm
                        episodeId = card.episodeId4MediaFragment
                        seriesId = card.srisId
                        productId = card.prdPrcId
                        contentType = card.synonTypCd
                        durationSeconds = card.sortOfEpisodeList4MediaFragment
                        serviceTypeCode = card.svcTypCd
                        monthly = item.isMonthly
                        tagline = item.name
                        title = item.id
                        subtitle = item.title
                        runningTime = card.playTmsHms
                        badge = card.keywrdVal
                    }
                    return@forEach
                }

                items += PosterBlockItem(item.viewType, card.title).apply {
                    posterUrl = card.posterFilenameV
                    price = card.salePrcVat?.takeIf { !holder.hidesPrice && it.isNotEmpty() }?.toDouble()?.toInt()
                    listPrice = card.prdPrcVat?.toString()
                    paymentPrice = card.salePrcVat
                    ppmIconUrl = if (holder.hidesPrice) null else card.ppmGridIconImgPath
                    isRanked = item.viewType == 102
                    visibility = if (card.adltLvlCd == "01" || card.adltLvlCd == "03" || card.watLvlCd == "19") View.VISIBLE else View.GONE
                    subCategory = card.watLvlCd
                    // isRanked is assigned on the line above, so ranked (102) posters never carry
                    // a badge.
                    badge = if (isRanked) null else card.badgeTypNm
                    episodeId = card.episodeId4MediaFragment
                    contentsId = card.srisId
                    productId = card.prdPrcId
                    serviceCode = card.synonTypCd
                    serviceType = card.svcTypCd
                    recordType = card.sortOfEpisodeList4MediaFragment
                    monthly = item.isMonthly
                    alternateTitle = item.name
                    menuId = item.id
                    menuName = item.title
                }
            }

            // The list passed in is mutated and then shared as the block's items.
            item.items = items

            // A negative position means the holder is unbound. In that case the fallback runs,
            // even though the items are already stored.
            holder.bindingAdapterPosition.takeIf { it >= 0 }?.let {
                item.ownerAdapter.notifyItemChanged(it)
                didLoad = true
            }
        }

        if (!didLoad) {
            holder.loadFallback(item)
        }
    }

    /**
     * Any transport or parse error goes to the same fallback as an unsuccessful response.
     */
    override fun onFailure(call: Call<RespEuxpNormalCard>, t: Throwable) {
        AppLog.debug(MainBlockItemsViewHolder.TAG, "requestNormalCard() onFailure")
        AppLog.debug(MainBlockItemsViewHolder.TAG, "error : ${t.message}")

        holder.loadFallback(item)
    }
}
