/*
 * Screen listing the child menu blocks under one parent menu. initLayout builds the list, then
 * reads parentMenuId, currentMenuId, menuName and selectPosition from the intent. It asks
 * MenuManager for the children and fills the adapter. The row at selectPosition gets the selected
 * layout, the others the unselected one, and a footer row is added when there are more than five
 * rows. Tapping an unselected row posts a SubBlockFragment.BundleEvent through EventBus and closes
 * the screen. Tapping the selected row or the close image only closes it. A scroll listener shows
 * or hides the top and bottom gradient overlays.
 */
package com.evtavik.smartrc.menu

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.databinding.TreeMenuBinding
import com.evtavik.smartrc.main.SubBlockFragment
import com.evtavik.smartrc.main.list.BaseListAdapter
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.main.list.ListItem
import com.evtavik.smartrc.server.xpg.RespEuxpMenuBlocksInfo
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import org.greenrobot.eventbus.EventBus

class TreeMenuActivity : BaseActivity() {

    private val TAG: String = TreeMenuActivity::class.java.simpleName

    /**
     * These three values are the view types stored on TreeMenuItem and read back in
     * onCreateViewHolder; they must stay distinct from each other.
     */
    private val selectedViewType = 100
    private val unselectedViewType = 101
    private val footerViewType = 102
    private lateinit var binding: TreeMenuBinding
    private var adapter: TreeMenuAdapter? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // RecyclerView also calls onScrolled after a layout pass that changes the visible
            // range, so the gradients are set once the list first appears, not only after a user
            // scroll.
            val isScrollTop: Boolean =
                !recyclerView.canScrollVertically(-1) // 위로 스크롤할 수 없음 = 최상단
            val isScrollBottom: Boolean =
                !recyclerView.canScrollVertically(1) // 아래로 스크롤할 수 없음 = 최하단

            binding.topGradation.visibility =
                if (isScrollTop) View.GONE else View.VISIBLE
            // 최상단이 아니면서 최하단일 때만 숨김
            binding.bottomGradation.visibility =
                if (!isScrollTop && isScrollBottom) View.GONE else View.VISIBLE
        }
    }

    inner class TreeMenuAdapter : BaseListAdapter<ListItem>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder<ListItem> {
            // Any view type other than the footer or selected values, including unexpected ones,
            // gets the unselected row. The casts are needed because the holders are typed to
            // TreeMenuItem, not ListItem.
            if (viewType == footerViewType) {
                return FooterViewHolder(parent) as BaseViewHolder<ListItem>

            } else if (viewType == selectedViewType) {
                return SelectedItemViewHolder(parent) as BaseViewHolder<ListItem>
            }
            return UnselectedItemViewHolder(parent) as BaseViewHolder<ListItem>

        }
    }

    inner class UnselectedItemViewHolder(parent: ViewGroup) :
        BaseViewHolder<TreeMenuItem>(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_tree_menu_un_select_item, parent, false)
        ) {

        private val unselectedBody: ConstraintLayout = itemView.findViewById(R.id.body_un_selected)
        private val menuNameText: TextView = itemView.findViewById(R.id.tv_menu_name_un_selected)

        override fun bindItem(
            item: TreeMenuItem,
            position: Int,
            viewType: Int?,
            extra: Int
        ) {
            menuNameText.text = item.menuName

            unselectedBody.setOnClickListener {
                // position is the adapter position passed to bindItem, which matches the block
                // index because the footer, if any, is always last.
                EventBus.getDefault().post(
                    SubBlockFragment.BundleEvent(
                        0,
                        Bundle().apply {
                            putString("currentMenuId", item.menuId)
                            putString("menuName", item.menuName)
                            putInt("currentPosition", position)
                        })
                )
                // Closing right after posting leaves the receiver of BundleEvent to act on the
                // chosen menu.
                finish()
            }
        }
    }

    inner class SelectedItemViewHolder(parent: ViewGroup) :
        BaseViewHolder<TreeMenuItem>(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_tree_menu_select_item, parent, false)
        ) {

        private val selectedBody: ConstraintLayout = itemView.findViewById(R.id.body_selected)
        private val menuNameText: TextView = itemView.findViewById(R.id.tv_menu_name_selected)

        override fun bindItem(
            item: TreeMenuItem,
            position: Int,
            viewType: Int?,
            extra: Int
        ) {
            menuNameText.text = item.menuName
            selectedBody.setOnClickListener { finish() }
        }
    }

    inner class FooterViewHolder(parent: ViewGroup) :
        BaseViewHolder<TreeMenuItem>(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_tree_menu_footer_item, parent, false)
        ) {

        /**
         * The footer row has no name or click handling; it only adds a last row, which also gets
         * the 23dp bottom spacing.
         */
        override fun bindItem(
            item: TreeMenuItem,
            position: Int,
            viewType: Int?,
            extra: Int
        ) {
            super.bindItem(item, position, viewType, extra)
        }
    }

    override fun initLayout() {
        binding =
            DataBindingUtil.inflate<TreeMenuBinding>(layoutInflater, R.layout.activity_tree_menu, null, false)

        val layoutManager = LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(SpacingItemDecoration())

        binding.recyclerView.addOnScrollListener(scrollListener)
        // The adapter must be attached before initMenuFromIntent, since populateMenu does nothing
        // while adapter is null. The scroll happens after the rows are added so selectPosition
        // points at a real row.
        adapter = TreeMenuAdapter()
        binding.recyclerView.adapter = adapter

        initMenuFromIntent()
        binding.recyclerView.scrollToPosition(intent.getIntExtra("selectPosition", 0))

        binding.closeImage.setOnClickListener {
            finish()
        }

        super.initLayoutWithView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied after super.onCreate, so whatever BaseActivity sets up there happens first.
        setAppBarStyle(2)
    }

    override fun onDestroy() {
        // Detaches the listener held in the field so it no longer receives callbacks for this
        // screen's list.
        binding.recyclerView.removeOnScrollListener(scrollListener)
        super.onDestroy()
    }

    override fun handleTopButton() {
        // The top button only logs here; it has no other effect on this screen.
        AppLog.info(TAG, "processTopButton()")
    }

    private fun initMenuFromIntent() {
        // Missing extras become empty strings and a missing position becomes 0, so the first row
        // is selected by default.
        val parentMenuId = intent.getStringExtra("parentMenuId") ?: ""
        val currentMenuId = intent.getStringExtra("currentMenuId") ?: ""
        val menuName = intent.getStringExtra("menuName") ?: ""
        val selectPosition = intent.getIntExtra("selectPosition", 0)

        populateMenu(parentMenuId, currentMenuId, menuName, selectPosition)
    }

    private fun populateMenu(
        parentMenuId: String,
        currentMenuId: String,
        menuName: String,
        selectPosition: Int
    ) {
        AppLog.debug(
            TAG,
            "initializeMenuData parentMenuId : $parentMenuId, " +
                    "currentMenuId : $currentMenuId, " +
                    "menuName : $menuName"
        )
        // A null result leaves the adapter untouched, keeping whatever rows it already had; an
        // empty list clears it and adds no footer.
        var itemList: List<RespEuxpMenuBlocksInfo.Blocks>? = MenuManager.sharedMenuManager
            .findChildBlocks(parentMenuId, currentMenuId)

        itemList?.let {
            adapter?.apply {
                clear()
                // Notifying right after clear makes the list drop its old rows before the new ones
                // are added.
                notifyDataSetChanged()

                for (i in it.indices) {
                    // Exactly one row is selected when selectPosition is in range; e.g. 4 blocks
                    // with selectPosition 7 give four unselected rows.
                    val viewType = if (i == selectPosition) selectedViewType else unselectedViewType
                    val item = TreeMenuItem(viewType, it[i].menuName)
                    item.menuId = it[i].menuId
                    addItem(item)
                }

                // Counted after the menu rows are added: 6 blocks give 6 rows plus a footer, while
                // 5 blocks give no footer.
                if (itemCount > 5)
                    addItem(TreeMenuItem(footerViewType, ""))

                notifyDataSetChanged()
            }
        }
    }

    /**
     * The default viewType of 1 matches none of this screen's three types, so such an item would
     * get the unselected layout.
     */
    class TreeMenuItem(
        override val viewType: Int = 1,
        val menuName: String? = null) : ListItem(viewType) {

        var menuId: String? = null

        /**
         * menuId is left out of equality and hashing, so two rows with the same view type and name
         * are equal even if their ids differ.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TreeMenuItem) return false

            if (viewType != other.viewType) return false
            if (menuName != other.menuName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = viewType.hashCode()
            result = 31 * result + (menuName?.hashCode() ?: 0)

            return result
        }

        override fun toString(): String {
            return "TreeMenuItem(" +
                    "viewType=$viewType, " +
                    "menuName=$menuName" +
                    ")"
        }
    }

    inner class SpacingItemDecoration() : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Every row, including the footer, gets 23dp of space below it, converted to pixels
            // for the view's display.
            outRect.bottom = Utils2.dpToPx(view.context, 23)
        }
    }

    /**
     * This returns the same layout that initLayout inflates through data binding.
     */
    override fun getContentLayoutId(): Int {
        return R.layout.activity_tree_menu
    }
}
