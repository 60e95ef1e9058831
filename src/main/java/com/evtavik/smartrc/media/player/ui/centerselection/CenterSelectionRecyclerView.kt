/*
 * Shows a horizontal or vertical list of PlaybackOption labels for definition, speed and ratio,
 * backed by its own SelectionAdapter. Callers fill the adapter through getAdapter(). A tap makes
 * the tapped option the only selected one, rebinds the list and reports the option to the
 * OnItemSelectListener. setItemsOrientation switches the layout manager's orientation together
 * with the matching spacing decoration. The adapter's compact flag picks the large item layout for
 * every row and, on tablets, changes that decoration's spacing.
 */
package com.evtavik.smartrc.media.player.ui.centerselection

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import java.util.ArrayList

/**
 * Reusable center selection control for DEFINITION, RATIO, SPEED
 */
class CenterSelectionRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    enum class PlaybackOption(val text: String) {
        DEFINITION_AUTO("AUTO"),
        DEFINITION_SD("SD"),
        DEFINITION_HD("HD"),
        DEFINITION_FHD("FHD"),

        SPEED_08("x0.8"),
        SPEED_10("x1.0"),
        SPEED_12("x1.2"),
        SPEED_15("x1.5"),
        SPEED_20("x2.0"),

        RATIO_NORMAL("원본비율"),
        RATIO_FIT_TO_SCREEN("꽉찬화면"),
        RATIO_CROP_TO_FIT("비율유지");

        /**
         * Enum constants are single instances, so this flag is one value per option, shared by
         * every adapter that lists that option; here only selectItem writes it.
         */
        var isSelected: Boolean = false
    }


    private var decoration: SpacingDecoration? = null

    init {
        setAdapter(SelectionAdapter())
        setItemsOrientation(LinearLayout.HORIZONTAL)
    }

    fun setItemsOrientation(orientation: Int) {
        AppLog.debug(TAG, "setItemsOrientation orientation : $orientation")

        // An existing manager is kept, and only its orientation changes.
        var layoutManager = getLayoutManager() as LinearLayoutManager?
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(context, orientation, false)
        } else {
            layoutManager.orientation = orientation
        }
        setLayoutManager(layoutManager)

        // 8dp between columns or 7dp between rows; any other orientation value gets no spacing.
        // The spacing of an earlier orientation is removed first.
        decoration?.let { removeItemDecoration(it) }
        decoration = when (orientation) {
            LinearLayout.HORIZONTAL -> {
                HorizontalSpacingDecoration(Utils2.dipToPx(8f))
            }

            LinearLayout.VERTICAL -> {
                VerticalSpacingDecoration(Utils2.dipToPx(7f))
            }

            else -> {
                null
            }
        }

        decoration?.let { addItemDecoration(it) }
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        getAdapter().setListener(listener)
    }

    companion object {
        private const val TAG: String = "CenterSelectionRecyclerView"
    }

    /**
     * The adapter must stay a SelectionAdapter, because this cast throws for any other adapter
     * type.
     */
    override fun getAdapter(): SelectionAdapter {
        return super.getAdapter() as SelectionAdapter
    }

    interface OnItemSelectListener {
        fun onItemSelected(item: PlaybackOption)
    }

    inner class SelectionAdapter : RecyclerView.Adapter<SelectionViewHolder>() {
        private val items: MutableList<PlaybackOption> = ArrayList()
        private var listener: OnItemSelectListener? = null
        private var compact: Boolean = false

        /**
         * The position is captured at bind time, and taps do nothing until a listener has been
         * set.
         */
        private fun setClickListener(holder: SelectionViewHolder, position: Int) {
            holder.itemView.setOnClickListener { view ->
                if (listener != null && items.size > 0) {
                    selectItem(position)
                    listener!!.onItemSelected(items[position])
                }
            }
        }

        private fun selectItem(position: Int) {
            // Example: with three items and a tap at position 1, the flags become false, true,
            // false. notifyDataSetChanged then rebinds every row so each root view's selected
            // state follows its flag.
            for (i in 0..<getItemCount()) {
                items[i].isSelected = i == position
            }
            notifyDataSetChanged()
        }

        /**
         * Neither addItem nor clearItems notifies the adapter, so the rows on screen change only
         * at a later notify or rebind.
         */
        fun addItem(item: PlaybackOption) {
            items.add(item)
        }

        fun clearItems(): SelectionAdapter {
            items.clear()
            // Returned for chaining, as in clearItems().addItem(option).
            return this
        }

        override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
            val item = items[position]
            holder.rootView.setSelected(item.isSelected)
            holder.textView.setText(item.text)

            // Example: "HD" reads "HD 화질"; "x1.5" reads "1.5 배속" after every x is removed; ratio
            // labels are read as written.
            holder.textView.contentDescription = when (item.text) {
                "AUTO", "SD", "HD", "FHD" -> {
                    "${item.text} 화질"
                }

                "x0.8", "x1.0", "x1.2", "x1.5", "x2.0" -> {
                    "${item.text} 배속".replace("x", "")
                }

                else -> {
                    item.text
                }
            }

            setClickListener(holder, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
            // View type 0 is the small layout used for speed options, 1 is the regular layout, and
            // 2 is the large layout used in compact mode.
            val layoutId = when (viewType) {
                0 -> {
                    R.layout.player_control_panel_center_selection_layer_small
                }

                1 -> {
                    R.layout.player_control_panel_center_selection_layer
                }

                2 -> {
                    R.layout.player_control_panel_center_selection_layer_large
                }

                else -> {
                    R.layout.player_control_panel_center_selection_layer
                }
            }
            return SelectionViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
        }

        fun setCompact(compact: Boolean) {
            this.compact = compact

            // Only on tablets, the current decoration's spacing is set to 16 or 11 pixels, without
            // the dipToPx conversion used when the decoration is created. Nothing here notifies or
            // re-lays out the list.
            decoration?.let {
                (if (Utils2.isTablet2()) it else null)?.let { decor ->
                    decor.spacing = if (compact) 16 else 11
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemViewType(position: Int): Int {
            // Compact mode overrides the per-option choice and gives every item type 2.
            return if (compact) {
                2
            } else {
                when (items[position]) {
                    PlaybackOption.SPEED_08,
                    PlaybackOption.SPEED_10,
                    PlaybackOption.SPEED_12,
                    PlaybackOption.SPEED_15,
                    PlaybackOption.SPEED_20 -> {
                        0
                    }

                    else -> {
                        1
                    }
                }
            }
        }

        fun setListener(listener: OnItemSelectListener) {
            this.listener = listener
        }
    }

    class SelectionViewHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * Each of the three item layouts must contain views with the ids root and tv_text.
         */
        val rootView: View = itemView.findViewById(R.id.root)
        val textView: TextView = itemView.findViewById(R.id.tv_text)
    }

    /**
     * spacing is a var so that setCompact can change it in place.
     */
    private open class SpacingDecoration(var spacing: Int) : ItemDecoration()

    private class VerticalSpacingDecoration(spacing: Int) : SpacingDecoration(spacing) {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.adapter == null) {
                return
            }

            // Every item except the last gets the gap below it. With three rows, positions 0 and 1
            // get a bottom offset, so no gap trails the list.
            if (parent.getChildAdapterPosition(view) !=
                parent.adapter!!.getItemCount() - 1
            ) {
                outRect.bottom = spacing
            }
        }
    }

    private class HorizontalSpacingDecoration(spacing: Int) : SpacingDecoration(spacing) {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.adapter == null) {
                return
            }

            if (parent.getChildAdapterPosition(view) !=
                parent.adapter!!.getItemCount() - 1
            ) {
                // Applies the same rule as the vertical case, as a right offset between columns.
                outRect.right = spacing
            }
        }
    }
}
