/*
 * Builds the monthly-ticket screen as rows in one RecyclerView adapter and rebuilds them when
 * purchases or the selected card change. start() clears state and fetches purchased products
 * through getMonthlyInfo. loadBlockInfo then runs getMonthlyBlocks on the IO dispatcher and
 * appends its rows on Main: a card strip at row 0, an info block, and the landing product's menu
 * blocks. Selecting a card goes through the adapter to refreshCard, which keeps row 0, drops every
 * later row and refills them from getBlockItemsForProduct. Each load cancels the previous job,
 * resets cwBlockIndex and queues view types 40/50 and 115–117 for requestCwBlock.
 */
package com.evtavik.smartrc.main.presenter

import retrofit2.Response
import retrofit2.Callback
import retrofit2.Call
import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.global.Global
import com.evtavik.smartrc.main.GnbPresenter
import com.evtavik.smartrc.main.MainView
import com.evtavik.smartrc.main.list.block.BlockAdapter
import com.evtavik.smartrc.main.list.block.BlockItem
import com.evtavik.smartrc.main.list.block.monthly.quest.MonthlyQuestBlockItem
import com.evtavik.smartrc.main.list.block.monthly.quest.MonthlyQuestBlockViewHolder
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.server.RestApi
import com.evtavik.smartrc.server.metv.METVService
import com.evtavik.smartrc.server.metv.RespMonthlyInfo
import com.evtavik.smartrc.server.metv.RespMonthlyInfo.Purchase
import com.evtavik.smartrc.server.npsv5.NPSManager
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo.Blocks
import com.evtavik.smartrc.util.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MonthlyPresenter(override val view: MainView) : AbsBasePresenter(), GnbPresenter {

    private var oldSelectIndex = 0
    private var currentSelectIndex = 0
    /**
     * refreshCard is handed to the adapter as its callback, taking a product price id and the old
     * and new card indexes.
     */
    internal val blockAdapter = BlockAdapter(::refreshCard)
    /**
     * Row 0's holder, captured by refreshCard so that refreshDataSetChangeListener can mark its
     * contents loaded once the new rows are in; null when row 0 was not laid out.
     */
    private var currentViewHolder: RecyclerView.ViewHolder? = null
    /**
     * Last list passed to loadBlockInfo; getBlockItemsForProduct looks up a purchase here by
     * prodId, and updatePurchasedMonthlyTicket compares its size.
     */
    internal var purchases: MutableList<Purchase> = ArrayList()

    private class MonthlyTicketChangeListener(
        private val purchaseCount : Int,
        private val presenter : MonthlyPresenter
    ) {
        fun checkPurchaseChanged(info : List<RespMonthlyInfo.Purchase>?) {
            if(info == null || purchaseCount != info.size) {
                AppLog.debug(TAG, "updatePurchasedMonthlyTicket() change detected")
                presenter.setPurchases(info)
            }
        }
    }

    abstract class MonthlyItem(
        val categoryId : String,
        val showType : String?
    )

    class UpgradeItem(
        val purchaseId : String?,
        categoryId : String,
        showType : String?,
        val expireDate : Long,
        val productName : String?
    ) : MonthlyItem(categoryId, showType)

    class AddItem(
        categoryId: String,
        showType: String?
    ) : MonthlyItem(categoryId, showType)

    
    private var type : String? = null
    private var menuGroups : String?= null
    private var resCode : String? = null
    private lateinit var purchaseId : String
    private lateinit var upgradePurchaseIds : ArrayList<String?>
    private var purchaseCount = -1
    private lateinit var upgradeListener: MonthlyTicketChangeListener

    // Applies a purchase list that differs from the known purchase count
    private fun setPurchases(purchases : List<RespMonthlyInfo.Purchase>?) {
        purchaseCount = purchases?.size ?: -1
    }

    companion object {
        private const val TAG = "MonthlyPresenter"
    }

    init {
        // Attached at construction so every later add and notify call targets the visible list.
        view.recyclerView.adapter = blockAdapter
    }

    /**
     * Set as purchaseCallback on the 201 info blocks; a successful purchase reloads the whole
     * screen through start(), and a failure changes nothing.
     */
    internal fun callbackPurchase(success: Boolean, ppmProdId: String) {
        AppLog.debug(TAG, "callbackPurchase() : $success, pid : $ppmProdId")
        if (success) {
            start()
        }
    }

    internal fun loadBlockInfo(purchases: MutableList<Purchase>?) {
        AppLog.debug(TAG, "getBlockInfo()")

        // A null list (unpaired device) is stored as empty, so getMonthlyBlocks builds cards only
        // from unpurchased blocks.
        this.purchases = purchases ?: ArrayList()

        // Cancelling the previous job keeps two loads from interleaving their addItem calls into
        // the same adapter.
        job?.cancel()
        job = Job()
        view.coroutineScope?.launch(Dispatchers.Main + job!!) {
            // The list is emptied and notified first, so it shows nothing while the IO work runs.
            blockAdapter.clear()
            blockAdapter.notifyDataSetChanged()
            cwBlockIndex = 0

            val cwBlockInfoList = ArrayList<CWBlockList>()

            // getMonthlyBlocks reads the menu tree and may make a blocking checkJoinedPPM call, so
            // it runs on IO; adapter changes happen only after await, back on Main.
            val deferred = async(Dispatchers.IO) {
                getMonthlyBlocks(
                    MonthlyTicketSubMenu.MONTHLY_TICKET.position,
                    this@MonthlyPresenter.purchases,
                    blockAdapter,
                    ::callbackPurchase
                )
            }
            AppLog.debug(TAG, "start() - waiting...")
            val blockInfoItems = deferred.await()
            // The adapter was cleared above, so each index here equals the item's final adapter
            // position. 40/50 blocks are queued only when both subtitle and caption are non-empty,
            // with a GNB index taken from badgeCount; 115–117 blocks pass their own view type.
            // Every block is added whether or not it is queued.
            blockInfoItems?.forEachIndexed { index, blockItem: BlockItem ->
                if (blockItem.viewType == 40 || blockItem.viewType == 50) {
                    blockItem.subtitle
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { _ ->
                            blockItem.caption?.takeIf { it.isNotEmpty() }?.let {
                                val menuIndex =
                                    blockItem.badgeCount?.let { MenuManager.sharedMenuManager.getGnbIndexByType(it.toString()) }
                                cwBlockInfoList.add(CWBlockList(blockItem, index, menuIndex))
                            }
                        }
                } else if (
                    blockItem.viewType == 115 ||
                    blockItem.viewType == 116 ||
                    blockItem.viewType == 117
                ) {
                    cwBlockInfoList.add(CWBlockList(blockItem, index, blockItem.viewType))
                }
                blockAdapter.addItem(blockItem)
            }
            AppLog.debug(TAG, "start() - notifyDataSetChanged()")
            // The trailing 1001 empty block goes after all content, so it sits past every index
            // recorded for the CW requests.
            blockAdapter.addItem(createEmptyBlock(1001, blockAdapter))
            // When CW blocks exist, the adapter is notified through notifyDataSetChangeListener
            // once requestCwBlock completes; otherwise it is notified here.
            if (cwBlockInfoList.size > 0) {
                requestCwBlock(cwBlockInfoList, 0, blockAdapter, ::notifyDataSetChangeListener)
            } else {
                blockAdapter.notifyDataSetChanged()
            }

            view.hideLoading()
        }
    }

    /**
     * Returns, in order, a 200 card-strip block, a 201 info block for the first card, and one
     * expanded menu block per sub-block of the landing product. Returns an empty list when menu
     * info, the GNB at position, or its blocks are missing.
     */
    internal suspend fun getMonthlyBlocks(
        position: Int,
        purchases: List<Purchase>?,
        adapter: BlockAdapter,
        callback: (success: Boolean, pid: String) -> Unit
    ): MutableList<BlockItem> {
        AppLog.debug(TAG, "getMonthlyBlocks()")
        val blockItems = mutableListOf<BlockItem>()

        val menuBlocksInfo = MenuManager.sharedMenuManager.menuBlocksInfo ?: return blockItems
        val menuInfo = menuBlocksInfo.gnbs?.getOrNull(position) ?: return blockItems
        val blocks = menuInfo.blocks ?: return blockItems

        // 추가네모블럭
        val blockBanner = BlockItem(200, adapter).apply {
            title = "B tv 이용권"
            this.purchases = purchases
            items = ArrayList()
            menuId = menuInfo.menuId.orEmpty()
            menuName = menuInfo.menuName.orEmpty()
            isPaid = true
        }
        // 통합 랜딩
        var landingBlock: Blocks? = null
        var scrollPosition = 0

        val idLists = arrayListOf<String>()
        if (!purchases.isNullOrEmpty()) {
            // For each purchase, the first block with the same productPriceId becomes an owned
            // card, and return@forEach moves on to the next purchase. Example: purchases [A, B]
            // and blocks [X(B), Y(A), Z(A)] give cards Y then X, with landing Y and scrollPosition
            // 1; Z is never used.
            purchases.forEach { purchase ->
                blocks.forEachIndexed { index, blocks ->
                    if (blocks.productPriceId != null && blocks.productPriceId == purchase.prodId) {
                        if (landingBlock == null) {
                            landingBlock = blocks
                            scrollPosition = index
                        }
                        val item = MonthlyQuestBlockItem().also {
                            it.focusImageUrl = blocks.bannerSelectImgPath
                            it.highlightImageUrl = blocks.bannerOffImgPath
                            it.imageUrl = blocks.ppmJoinOffImage
                            it.menuId = blocks.menuId
                            it.menuName = blocks.menuName
                            it.productId = blocks.productPriceId
                            it.owned = true
                            if (blockBanner.isSelected) {
                                it.focused = true
                            }
                            it.expired = purchase.ncmsProdCode == "38"
                            it.isTermPass = purchase.ynPerd == "Y" && purchase.flagPerd != "Y"
                            it.extraId = purchase.title
                            it.kidsZone = purchase.kzoneYn == "Y"
                        }
                        blockBanner.items?.add(item)
                        idLists.add(blocks.productPriceId!!)
                        return@forEach
                    }
                }
            }
        }
        // 구매하지 않은 PPM 정보 추가로 노출
        if (blockBanner.items!!.size < 8) {
            val others = ArrayList<Blocks>()
            blocks.forEach { blocks ->
                if (idLists.contains(blocks.productPriceId).not()) {
                    others.add(blocks)
                }
            }
            for (blocks in others) {
                if (blockBanner.items!!.size >= 8) {
                    break
                }
                // This branch is reached only when no purchase matched, so idLists is empty and
                // the first other is blocks[0], which keeps scrollPosition at 0.
                if (landingBlock == null) {
                    landingBlock = blocks
                }
                val item = MonthlyQuestBlockItem().also {
                    it.focusImageUrl = blocks.bannerSelectImgPath
                    it.highlightImageUrl = blocks.bannerOffImgPath
                    it.imageUrl = blocks.ppmJoinOffImage
                    it.menuId = blocks.menuId
                    it.menuName = blocks.menuName
                    it.productId = blocks.productPriceId
                    if (blockBanner.isSelected) {
                        it.focused = true
                    }
                    // Unowned cards take their expired flag from the block's productTypeCode
                    // rather than from a purchase.
                    it.expired = blocks.productTypeCode == "38"
                }
                blockBanner.items?.add(item)
            }
        }
        blockItems.add(blockBanner) // 추가네모 리스트 추가

        // Owned cards come first, so the first card decides the info block's title, landing id and
        // flags.
        val selectedItem = blockItems[0].items?.get(0) as MonthlyQuestBlockItem
        val block = BlockItem(201, adapter).apply {
            title = when {
                selectedItem.owned -> {
                    when {
                        selectedItem.expired -> Global.getContext().getString(R.string.monthly_ticket_use_omni_info)
                        selectedItem.isTermPass ->
                            "기간패스 " + Global.getContext().getString(R.string.monthly_ticket_use_term_info)
                        else -> Global.getContext().getString(R.string.monthly_ticket_use_info)
                    }
                }
                else -> {
                    when {
                        selectedItem.expired -> Global.getContext()
                            .getString(R.string.monthly_ticket_unuse_omni_info)
                        else -> Global.getContext().getString(R.string.monthly_ticket_unuse_info)
                    }
                }
            }
            // Lets a purchase started from this block reach callbackPurchase.
            purchaseCallback = callback
            // 랜딩 상품의 첫 번째 "30" 타입 블럭(501/504/507 상영방식 제외)으로 메뉴 정보 세팅
            landingBlock?.blocks?.firstOrNull { screeningBlock ->
                screeningBlock.blockTypeCode == "30" &&
                    screeningBlock.screeningMethodCode != "501" &&
                    screeningBlock.screeningMethodCode != "504" &&
                    screeningBlock.screeningMethodCode != "507"
            }?.let { screeningBlock ->
                menuId = screeningBlock.menuId.orEmpty()
                menuName = screeningBlock.menuName.orEmpty()
            }
            landingBlocksId = selectedItem.productId.orEmpty()
            landingPicture = selectedItem.menuName.orEmpty()
            // isHidden and isSelected carry the first card's term-pass and kids-zone flags.
            isHidden = selectedItem.isTermPass
            isSelected = selectedItem.kidsZone
        }
        // 선택된 상품의 PPM 가입 여부 확인
        selectedItem.productId?.let {
            val headerMap = METVService.getRequestHeaderMap()
            val body = METVService.RequestBody4CheckJoinedPPM(it)
            withContext(Dispatchers.IO) {
                val response = RestApi.metvService.checkJoinedPPM(headerMap, body).execute()
                block.isPurchased = response.isSuccessful
            }
        }
        blockItems.add(block) // 추가네모 해당메뉴 단일상품 가입/미가입에 따른 정보 리스트 추가

        // 랜딩 상품의 하위 메뉴 블럭
        landingBlock?.blocks?.forEach { blocks ->
            val item = createMenuBlock(blocks, adapter, true, landingBlock!!.productPriceId)!!
            item.isExpanded = true
            item.pageSize = scrollPosition
            item.landingBlocksId = selectedItem.productId.orEmpty()
            item.isPurchased = selectedItem.owned
            blockItems.add(item)
        }

        return blockItems
    }

    /**
     * When the device is not paired, the callback receives null at once and no request is made. A
     * network failure, or a response without a body or purchase list, delivers an empty list
     * instead. loadBlockInfo treats null and empty alike.
     */
    private fun getMonthlyInfo(callback: (MutableList<Purchase>?) -> Any?) {
        AppLog.debug(TAG, "getMonthlyInfo()")

        // NPS 페어링 확인
        if (NPSManager.isPaired().not()) {
            callback(null)
            return
        }

        val purchaseList = ArrayList<Purchase>()
        val headerMap = METVService.getRequestHeaderMap()
        val queryMap = METVService.getQueryMap4PPMMenuListInfo(1, 999, "N", "Y")
        enqueueCancelable(
            RestApi.metvService.requestPurchasedPPMMenuInfo(headerMap, queryMap),
            object : Callback<RespMonthlyInfo> {
                override fun onResponse(call: Call<RespMonthlyInfo>, response: Response<RespMonthlyInfo>) {
                    response.body()?.purchaseList?.let { purchaseList.addAll(it) }
                    callback(purchaseList)
                }

                override fun onFailure(call: Call<RespMonthlyInfo>, t: Throwable) {
                    callback(purchaseList)
                }
            }
        )
    }

    /**
     * Completion callback given to requestCwBlock by loadBlockInfo; it rebinds every row.
     */
    internal fun notifyDataSetChangeListener() {
        AppLog.debug(TAG, "notifyDataSetChangeListener()")
        blockAdapter.notifyDataSetChanged()
    }

    /**
     * Cancels pending calls and the running job, restores the card visuals on row 0, and removes
     * every row after it. A new job then refills those rows for card cIndex. The loading indicator
     * is shown only when row 0's holder is a MonthlyQuestBlockViewHolder.
     */
    internal fun refreshCard(prd_prc_id: String, oIndex: Int, cIndex: Int) {
        AppLog.debug(TAG, "refreshCard prdPrcId: $prd_prc_id")
        AppLog.debug(TAG, "refreshCard oldSelectIndex: $oIndex")
        AppLog.debug(TAG, "refreshCard currentSelectIndex: $cIndex")

        cancelAllRetrofitCalls()
        job?.cancel()
        oldSelectIndex = oIndex
        currentSelectIndex = cIndex
        if (!blockAdapter.isEmpty()) {
            //선택되었던 네모의 아이템 복원
            currentViewHolder = view.recyclerView.findViewHolderForAdapterPosition(0)
            if (currentViewHolder == null) {
                AppLog.debug(TAG, "refreshCard viewHolder == null")
            }

            (currentViewHolder as? MonthlyQuestBlockViewHolder)?.let {
                it.refreshMonthlyCard(oIndex, cIndex)
                it.setCompletedContentsLoading(false)
                view.showLoading()
            }
            //위 작업 후 해당 네모블럭에 메뉴 아이템들 삭제처리
            blockAdapter.getItems()?.let {
                val lastIndex = it.lastIndex
                // Removing from the end downward keeps the remaining indexes valid. lastIndex is
                // also the number of rows removed: with 6 rows, lastIndex is 5, so positions 1–5
                // go and the range is (1, 5).
                for (index in lastIndex downTo 1) {
                    AppLog.debug(TAG, "index: $index")
                    blockAdapter.removeAt(index)
                }
                blockAdapter.notifyItemRangeRemoved(1, lastIndex)
            }
        }

        job = Job()
        view.coroutineScope?.launch(Dispatchers.Main + job!!) {
            // The owned flag and menuId come from card cIndex of row 0; a card that is not a
            // MonthlyQuestBlockItem gives false and "".
            val purchased = (blockAdapter.getItem(0) as BlockItem).items?.let {
                if (it[cIndex] is MonthlyQuestBlockItem) (it[cIndex] as MonthlyQuestBlockItem?)?.owned else false
            } ?: false
            val id = (blockAdapter.getItem(0) as BlockItem).items?.let {
                if (it[cIndex] !is MonthlyQuestBlockItem) "" else (it[cIndex] as MonthlyQuestBlockItem?)?.menuId
            } ?: ""

            cwBlockIndex = 0
            val cwBlockInfoList = ArrayList<CWBlockList>()
            val deferred = async(Dispatchers.IO) {
                // The card's owned flag is passed in the isExpire parameter.
                getBlockItemsForProduct(
                    prd_prc_id,
                    id,
                    MonthlyTicketSubMenu.MONTHLY_TICKET.position,
                    purchased,
                    blockAdapter,
                    ::callbackPurchase
                )
            }
            AppLog.debug(TAG, "start() - waiting...")
            val adapterList = deferred.await()
            // Row 0 stays in the adapter, so the 40/50 entries record index + 1 as their adapter
            // position.
            adapterList?.forEachIndexed { index, blockItem: BlockItem ->
                if (blockItem.viewType == 40 || blockItem.viewType == 50) {
                    blockItem.subtitle?.takeIf { it.isNotEmpty() }?.let { _ ->
                        blockItem.caption?.takeIf { it.isNotEmpty() }?.let {
                            val menuIndex = blockItem.badgeCount?.let { MenuManager.sharedMenuManager.getGnbIndexByType(it.toString()) }
                            cwBlockInfoList.add(CWBlockList(blockItem, index + 1, menuIndex))
                        }
                    }
                } else if (
                    blockItem.viewType == 115 ||
                    blockItem.viewType == 116 ||
                    blockItem.viewType == 117
                ) {
                    cwBlockInfoList.add(CWBlockList(blockItem, index, blockItem.viewType))
                }
                blockAdapter.addItem(blockItem)
            }

            AppLog.debug(TAG, "start() - notifyDataSetChanged()")
            blockAdapter.addItem(createEmptyBlock(1001, blockAdapter))
            if (cwBlockInfoList.size > 0) {
                requestCwBlock(cwBlockInfoList, 0, blockAdapter, ::refreshDataSetChangeListener)
            } else {
                refreshDataSetChangeListener()
            }
        }
    }

    /**
     * Completion for refreshCard's load: stops loading, marks row 0's holder as loaded, and
     * rebinds only rows 1 onward, leaving the card strip untouched. Example: 8 items gives
     * notifyItemRangeChanged(1, 7).
     */
    internal fun refreshDataSetChangeListener() {
        AppLog.debug(TAG, "refreshDataSetChangeListener()")
        view.stopLoading()
        currentViewHolder?.let {
            (it as MonthlyQuestBlockViewHolder).setCompletedContentsLoading(true)
        } ?: AppLog.debug(TAG, "refreshDataSetChangeListener() viewHolder == null")
        blockAdapter.getItems()?.run {
            if (isEmpty().not()) {
                blockAdapter.notifyItemRangeChanged(1, blockAdapter.getItems()!!.size - 1)
            }
        }
    }

    /**
     * Builds the 201 info block for ppmProdId, followed by the menu blocks of the first GNB block
     * with that price id. Returns an empty list when the GNB list is missing, when posIndex is out
     * of range, or when no block matches. The info block is built first in every case, including
     * its join check.
     */
    internal suspend fun getBlockItemsForProduct(
        ppmProdId: String,
        landingMenuId: String,
        posIndex: Int,
        isExpire: Boolean,
        adapter: BlockAdapter,
        callback: (success: Boolean, pid: String) -> Unit
    ): List<BlockItem> {
        val blockItems = mutableListOf<BlockItem>()
        val purchase = purchases.firstOrNull { purchase ->
            purchase.prodId == ppmProdId
        }
        val block = BlockItem(201, adapter).apply {
            // With no purchase matching ppmProdId, both comparisons see null, so isHidden is
            // false.
            isHidden = purchase?.ynPerd == "Y" && purchase?.flagPerd != "Y"
            title = when {
                isExpire -> {
                    when {
                        isHidden ->
                            "기간패스 " + Global.getContext().getString(R.string.monthly_ticket_use_term_info)
                        else -> Global.getContext().getString(R.string.monthly_ticket_use_info)
                    }
                }
                else -> Global.getContext().getString(R.string.monthly_ticket_unuse_info)
            }
            // An owned product takes its kids-zone flag from the purchase; otherwise the server
            // join check sets isPurchased.
            if (isExpire) {
                isSelected = purchase?.kzoneYn == "Y"
            } else {
                val headerMap = METVService.getRequestHeaderMap()
                val body = METVService.RequestBody4CheckJoinedPPM(ppmProdId)
                withContext(Dispatchers.IO) {
                    val response = RestApi.metvService.checkJoinedPPM(headerMap, body).execute()
                    this@apply.isPurchased = response.isSuccessful
                }
            }
            purchaseCallback = callback
        }

        MenuManager.sharedMenuManager.menuBlocksInfo?.let { info ->
            if (info.gnbs.isNullOrEmpty() || info.gnbs!!.size - 1 < posIndex) {
                return blockItems
            }
            val gnbs = info.gnbs!!
            AppLog.info(TAG, "menu id : ${gnbs[posIndex]?.menuId}, ${gnbs[posIndex]?.menuName}")
            gnbs[posIndex]?.blocks?.let { blockLists ->
                for (pos in blockLists.indices) {
                    if (blockLists[pos].productPriceId != ppmProdId) {
                        continue
                    }
                    // 첫 번째 "30" 타입 블럭(501/504/507 상영방식 제외)으로 메뉴 정보 세팅
                    blockLists[pos]?.blocks?.let { screeningBlocks ->
                        for (screeningBlock in screeningBlocks) {
                            if (screeningBlock?.blockTypeCode == "30" &&
                                screeningBlock?.screeningMethodCode != "501" &&
                                screeningBlock?.screeningMethodCode != "504" &&
                                screeningBlock?.screeningMethodCode != "507"
                            ) {
                                // The "38" title and the menu and landing fields are set only when
                                // a qualifying screening block is found.
                                if (blockLists[pos].productTypeCode == "38") {
                                    block.title = Global.getContext().getString(
                                        if (isExpire) R.string.monthly_ticket_use_omni_info
                                        else R.string.monthly_ticket_unuse_omni_info
                                    )
                                }
                                block.menuId = screeningBlock?.menuId.orEmpty()
                                block.menuName = screeningBlock?.menuName.orEmpty()
                                block.landingBlocksId = blockLists[pos]?.productPriceId.orEmpty()
                                block.landingPicture = blockLists[pos]?.menuName.orEmpty()
                                break
                            }
                        }
                    }
                    // The info block is added only for the matched product, so no match leaves the
                    // result empty.
                    blockItems.add(block)
                    // pageSize carries the product's index in the GNB's blocks, sortOrder carries
                    // the card's menuId, and isPurchased carries the owned flag.
                    blockLists[pos]?.blocks?.takeIf { it.isNotEmpty() }?.forEach {
                        val item = createMenuBlock(it, adapter, true, ppmProdId)!!
                        item.isExpanded = true
                        item.pageSize = pos
                        item.sortOrder = landingMenuId
                        item.landingBlocksId = blockLists[pos]?.productPriceId
                        item.isPurchased = isExpire
                        blockItems.add(item)
                    }
                    break
                }
            }
        }

        return blockItems
    }

    /**
     * Rebuilds only when the purchase count changes; a null result counts as 0. Example: 2 known
     * purchases and 3 returned triggers a reload, while a swap of one product for another with the
     * same count does not.
     */
    fun updatePurchasedMonthlyTicket() {
        AppLog.debug(TAG, "updatePurchasedMonthlyTicket()")
        val size = purchases.size
        getMonthlyInfo { list ->
            if ((list?.size ?: 0) != size) loadBlockInfo(list) else Unit
        }
    }

    override fun destroy() {
        onDestroy2()
    }

    /**
     * The adapter is cleared without a notify here; loadBlockInfo notifies once it starts. With
     * the animator removed, the later range removals and inserts apply without animation.
     */
    override fun start() {
        AppLog.debug(TAG, "MonthlyPresenter start()")
        purchases.clear()
        blockAdapter.clear()
        view.recyclerView.itemAnimator = null
        getMonthlyInfo(::loadBlockInfo)
    }

    /**
     * Matches productId against each card's menuId, not its productId, focuses that card and
     * unfocuses the rest; when menu ids repeat, the last match wins. The posted work then rebuilds
     * row 0, selects the card, and calls refreshCard with it as the new index.
     */
    fun setLandingInfo(productId: String?) {
        AppLog.debug(TAG, "setLandingInfo() $productId")
        productId?.takeIf { it.isNotBlank() }?.let {
            var scrollPosition: Int? = null
            val products = blockAdapter.getItems()!![0] as BlockItem
            var currentItem: MonthlyQuestBlockItem? = null
            (products.items as List<MonthlyQuestBlockItem>).forEachIndexed { index, item ->
                if (item.menuId == productId) {
                    item.focused = true
                    scrollPosition = index
                    currentItem = item
                } else {
                    item.focused = false
                }
            }
            Handler().post {
                try {
                    // 목록에 없는 상품이면 메뉴 블럭 정보로 항목을 만들어 끝에 추가
                    if (scrollPosition == null) {
                        MenuManager.sharedMenuManager.getCurrentGnb()?.blocks
                            ?.firstOrNull { block -> block.menuId == productId }
                            ?.let { block ->
                                currentItem = MonthlyQuestBlockItem().also { item ->
                                    item.focusImageUrl = block.bannerSelectImgPath
                                    item.highlightImageUrl = block.bannerOffImgPath
                                    item.imageUrl = block.ppmJoinOffImage
                                    item.menuId = block.menuId
                                    item.menuName = block.menuName
                                    item.productId = block.productPriceId
                                    item.focused = true
                                }
                                (products.items as ArrayList<MonthlyQuestBlockItem>).add(currentItem!!)
                                scrollPosition = (products.items as List<MonthlyQuestBlockItem>).size - 1
                            }
                    }
                    // Replacing row 0 with the same object makes the adapter rebind the card
                    // strip.
                    blockAdapter.removeAt(0)
                    blockAdapter.insertItem(0, products)
                    blockAdapter.setSelectedPosition(scrollPosition)
                    scrollPosition?.let { position ->
                        blockAdapter.notifyItemChanged(0)
                        // After 300 ms the card holder at row 0 refreshes its card visuals for the
                        // chosen position.
                        Handler().postDelayed({
                            (view.recyclerView.findViewHolderForAdapterPosition(0) as? MonthlyQuestBlockViewHolder)
                                ?.refreshMonthlyCard(0, position)
                        }, 300L)
                    }
                    val selectedProductId = currentItem?.productId ?: ""
                    // The old index is always passed as 0, and the product id is empty when no
                    // card was found.
                    refreshCard(selectedProductId, 0, scrollPosition!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
