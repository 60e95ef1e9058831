/*
 * Shows a row or column of playback choices (picture quality or speed) as tappable text items and
 * reports which one the user picks. At construction the view installs its own SelectionAdapter and
 * a LinearLayoutManager. Callers then fill the adapter with PlaybackOption values and register an
 * OnItemSelectListener. A tap marks that option selected, clears the rest, rebinds every row and
 * then calls the listener. A spacing decoration puts a gap after every item but the last, and
 * setLarge switches the row layout and, when Utils2.isTablet2() is true, that gap.
 */
package com.evtavik.smartrc.zemkids.media.player.ui.centerselection

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt

class ZemCenterSelectionRecyclerView constructor(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {

    /**
     * Kept so setLarge can change the gap later; it stays null only if the orientation is neither
     * horizontal nor vertical.
     */
    private var decoration: SpaceItemDecoration? = null
    // //////////////////////////////////////////////////////////////
    // initialize
    // //////////////////////////////////////////////////////////////
    init {
        adapter = SelectionAdapter()
        setItemsOrientation(RecyclerView.HORIZONTAL)
    }

    private fun setItemsOrientation(@Orientation orientation: Int) {
        AppLog.debug(
            TAG,
            "setItemsOrientation orientation : $orientation"
        )
        // Reuses a layout manager that is already set, for example from XML attributes, and only
        // changes its orientation; otherwise it creates a non-reversed LinearLayoutManager.
        val lm = (layoutManager as LinearLayoutManager?)
            ?.apply {
                this.orientation = orientation
            }
            ?: LinearLayoutManager(context, orientation, false)

        layoutManager = lm

        // The gap follows the scroll axis: horizontal lists get right-side gaps and vertical lists
        // get bottom-side gaps, so spacing falls between neighbours.
        decoration = when (orientation) {
            LinearLayoutManager.HORIZONTAL -> RightSpaceDecoration(7.toRoundedIntAlt())
            LinearLayoutManager.VERTICAL -> BottomSpaceDecoration(7.toRoundedIntAlt())
            else -> null
        }?.also { addItemDecoration(it) }
    }

    // //////////////////////////////////////////////////////////////
    // override
    // //////////////////////////////////////////////////////////////
    override fun getAdapter(): SelectionAdapter {
        // Narrows the type so callers reach SelectionAdapter methods without casting; this relies
        // on the adapter assigned in init staying in place.
        return super.getAdapter() as SelectionAdapter
    }

    // //////////////////////////////////////////////////////////////
    // public
    // //////////////////////////////////////////////////////////////
    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        getAdapter().setOnItemSelectListener(listener)
    }

    interface OnItemSelectListener {

        fun onItemSelected(selectedOption: PlaybackOption)
    }

    // //////////////////////////////////////////////////////////////
    // class
    // //////////////////////////////////////////////////////////////
    private open class SpaceItemDecoration constructor(
        private var space: Int
    ) : ItemDecoration() {

        protected fun getSpace(): Int {
            return space
        }

        /**
         * The gap can change after the decoration is attached; subclasses read it through getSpace
         * on each offset pass.
         */
        fun setSpace(newSpace: Int) {
            space = newSpace
        }
    }

    private class RightSpaceDecoration constructor(space: Int) : SpaceItemDecoration(space) {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            if (parent.adapter == null) {
                return
            }

            // Skips the last adapter position, so a list of 3 items gets gaps after positions 0
            // and 1 and no trailing space.
            if (parent.getChildAdapterPosition(view) != parent.adapter!!.itemCount - 1) {
                outRect.right = getSpace()
            }
        }
    }

    private class BottomSpaceDecoration constructor(space: Int) : SpaceItemDecoration(space) {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            if (parent.adapter == null) {
                return
            }

            // Same last-item rule as RightSpaceDecoration, applied to the bottom edge.
            if (parent.getChildAdapterPosition(view) != parent.adapter!!.itemCount - 1) {
                outRect.bottom = getSpace()
            }
        }
    }

    inner class SelectionAdapter :
        RecyclerView.Adapter<SelectionViewHolder>() {
        /**
         * List order is display order; binding and click handling index straight into this list by
         * position.
         */
        private val items = mutableListOf<PlaybackOption>()
        private var listener: OnItemSelectListener? = null
        private var large = false

        @Suppress("MemberVisibilityCanBePrivate")
        fun addItem(option: PlaybackOption) {
            // RecyclerView is not notified here, so new items appear only after a later notify
            // call or relayout.
            items.add(option)
        }

        @Suppress("MemberVisibilityCanBePrivate")
        fun clearItems(): SelectionAdapter {
            items.clear()
            return this
        }

        private fun bindClickListener(holder: SelectionViewHolder, position: Int) {
            holder.itemView.setOnClickListener { view: View ->
                if (listener != null && items.size > 0) {
                    // Selection is updated before the listener runs, so the listener already sees
                    // isSelected true on the chosen option.
                    selectItem(position)
                    listener!!.onItemSelected(items[position])
                }
            }
        }

        private fun selectItem(position: Int) {
            // Exactly one option ends up selected. For example, tapping position 2 of 4 sets items
            // 0, 1 and 3 to false and item 2 to true.
            for (i in 0 until itemCount) {
                items[i].isSelected = (i == position)
            }
            // A full rebind is needed because the previously selected row must also lose its
            // selected state.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SelectionViewHolder {
            // Both layouts must contain R.id.root and R.id.tv_text, which SelectionViewHolder
            // looks up.
            val singleItemLayerId = when (viewType) {
                VIEW_TYPE_LARGE -> R.layout.zem_player_control_panel_center_selection_layer_large
                else -> R.layout.zem_player_control_panel_center_selection_layer
            }
            val view: View = LayoutInflater
                .from(parent.context)
                .inflate(singleItemLayerId, parent, false)
            return SelectionViewHolder(view)
        }

        override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
            val item = items[position]
            // Setting isSelected on the root lets state-based drawables in the row layout mark the
            // chosen option.
            holder.getRootView().isSelected = item.isSelected
            holder.getTextView().text = item.getText()
            holder.getRootView().contentDescription = item.contentDescription
            // The click listener is reattached on every bind so that it carries the position of
            // the item now shown in this holder.
            bindClickListener(holder, position)
        }

        /**
         * getItemViewType reads this flag, and no notify is issued here, so the layout switch
         * shows only on the next rebind.
         */
        fun setLarge(large: Boolean) {
            this.large = large
            (decoration?.takeIf { Utils2.isTablet2() }?.let {
                it.setSpace(
                    if (large) 25.toRoundedIntAlt() else 11.toRoundedIntAlt()
                )
            })
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemViewType(position: Int): Int {

            // Every row shares one view type, so toggling large swaps the layout of all rows
            // together.
            return if (large) VIEW_TYPE_LARGE else VIEW_TYPE_NORMAL
        }

        fun setOnItemSelectListener(listener: OnItemSelectListener) {
            this.listener = listener
        }
    }

    class SelectionViewHolder constructor(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        private val rootView: View
        private val textView: TextView
        fun getRootView(): View {
            return rootView
        }

        fun getTextView(): TextView {
            return textView
        }

        init {
            // The views are found once, at creation, and reused across binds.
            rootView = view.findViewById(R.id.root)
            textView = view.findViewById(R.id.tv_text)
        }
    }

    // //////////////////////////////////////////////////////////////
    // enum class
    // //////////////////////////////////////////////////////////////
    enum class PlaybackOption(
        private val text: String,
        val contentDescription: String
    ) {
        /**
         * The first argument is the label shown in the row; the second is set as the row's content
         * description for accessibility services.
         */
        DEFINITION_AUTO("AUTO", "AUTO화질"),
        DEFINITION_SD("SD", "SD화질"),
        DEFINITION_HD("HD", "HD화질"),
        DEFINITION_FHD("FHD", "FHD화질"),
        SPEED_08("x0.8", "0.8배속"),
        SPEED_10("x1.0", "1.0배속"),
        SPEED_12("x1.2", "1.2배속"), SPEED_15("x1.5", "1.5배속"), SPEED_20("x2.0", "2.0배속");

        /**
         * The flag is stored on the enum constant itself, so it is shared by every list that holds
         * the same option.
         */
        var isSelected: Boolean = false

        fun getText(): String {
            return text
        }
    }

    companion object {
        private const val TAG = "ZemCenterSelectionRecyclerView"
        private
        /**
         * Returned by getItemViewType so that onCreateViewHolder picks the normal or the large row
         * layout.
         */
        const val VIEW_TYPE_NORMAL: Int = 1
        private
        const val VIEW_TYPE_LARGE: Int = 2
    }
}
