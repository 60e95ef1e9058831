/*
 * Lists popup choices, either strings or Pairs shown by their first value, with one choice
 * highlighted, and reports the tapped position to a ZemListDialog listener. The constructor writes
 * the initial selection into selectedMap, keyed by position. select rewrites that map and rebinds
 * all rows, and bind reads the map to choose the focus view and text color. A null or empty list
 * leaves items empty, so no rows appear.
 */
package com.evtavik.smartrc.zemkids.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.FocusItemBinding
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.popup.ZemListDialog

class PopupAdapter(private val context: Context, zemList: ArrayList<out Any?>?, selectedItem: Any?) :
    RecyclerView.Adapter<PopupAdapter.BaseViewHolder<*>>() {

    companion object

    /**
     * Holds the caller's list object itself, not a copy, once the constructor accepts it.
     */
    private var items: ArrayList<out Any?>? = arrayListOf()

    /**
     * Maps each position to a selected flag; after init or select, at most one flag is true.
     */
    private val selectedMap = hashMapOf<Int, Boolean>()

    private var listener: ZemListDialog.ZemListItemSelectionListener? = null
    private var selectedPosition = 0

    init {
        zemList?.run {
            this.takeIf { it.isNotEmpty() }?.let { itemList ->
                items = itemList

                // A null selectedItem selects position 0, and an item not found in the list gives
                // -1, so every flag stays false. For example, [A, B, C] with B selected gives
                // {0=false, 1=true, 2=false}.
                selectedPosition = selectedItem?.let {
                    itemList.indexOf(it)
                } ?: 0

                var i = 0
                itemList.forEach { _ ->
                    selectedMap[i] = i == selectedPosition
                    i++
                }
            }
        }
    }

    fun setListener(listener: ZemListDialog.ZemListItemSelectionListener) {
        this.listener = listener
    }

    /**
     * Every existing key is reset before i is marked, and notifyDataSetChanged redraws all rows so
     * the old highlight disappears. The listener receives the raw position.
     */
    private fun select(i: Int) {
        selectedMap.forEach { (k, _) ->
            selectedMap[k] = false
        }

        selectedMap[i] = true

        listener?.onItemSelected(i)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, i: Int) {
        when (holder) {
            is PopupViewHolder -> {
                // Null elements skip bind.
                items?.get(i)?.run {
                    holder.bind(this, i)
                }
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_zem_popup, viewGroup, false)
                PopupViewHolder(view)
            }
            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return getItemType()
    }

    private fun getItemType(): Int {
        return 1
    }

    abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class PopupViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
        private val binding: FocusItemBinding? = DataBindingUtil.bind(itemView)

        fun bind(item: Any, i: Int) {
            binding?.run {
                // Items of any other type leave the text view as it was.
                when (item) {
                    is String -> {
                        ZemNavigator.asTextView(contentView).text = item
                    }
                    is Pair<*, *> -> {
                        ZemNavigator.asTextView(contentView).text = item.first.toString()
                    }
                }

                // A position missing from the map is drawn as unselected, the same as a false
                // flag.
                selectedMap[i]?.let {
                    if(it) {
                        focusView.visibility = View.VISIBLE
                        ZemNavigator.asTextView(contentView).setTextColor(ContextCompat.getColor(context, R.color.c_ff5200))
                    } else {
                        focusView.visibility = View.GONE
                        ZemNavigator.asTextView(contentView).setTextColor(ContextCompat.getColor(context, R.color.c_895f37))
                    }
                } ?: run {
                    focusView.visibility = View.GONE
                    ZemNavigator.asTextView(contentView).setTextColor(ContextCompat.getColor(context, R.color.c_895f37))
                }

                // Only the text view takes clicks, not the whole row. The captured i is set again
                // on each rebind.
                ZemNavigator.asTextView(contentView).setOnClickListener { select(i) }
            }
        }
    }
}
