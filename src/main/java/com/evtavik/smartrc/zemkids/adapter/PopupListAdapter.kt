/*
 * Lists popup choices with one highlighted and, on a tap, hands the tapped element to a ListPopup
 * listener. Items may be strings, Pairs shown by their first value, profiles shown by name and age
 * through a format string, or seasons shown by season name. The constructor fills selectedMap by
 * position from the selected item. select resets that map, reports the item and rebinds all rows,
 * and bind reads the map to set the focus view and text color. A null or empty list leaves no
 * rows.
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
import com.evtavik.smartrc.server.kes.RespProfileList
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.zemkids.common.ZemNavigator
import com.evtavik.smartrc.zemkids.popup.ListPopup

class PopupListAdapter(private val context: Context, zemList: ArrayList<out Any?>?, selectedItem: Any?) :
    RecyclerView.Adapter<PopupListAdapter.BaseViewHolder<*>>() {
    private val tag: String = "ZemListPopupAdapter"

    /**
     * The caller's list object itself, not a copy; it stays an empty list when the constructor
     * gets null or an empty list.
     */
    private var items: ArrayList<out Any?>? = arrayListOf()

    private val selectedMap = hashMapOf<Int, Boolean>()

    private var listener: ListPopup.OnListItemSelectedListener? = null
    private var selectedPosition = 0

    init {
        zemList?.run {
            this.takeIf { it.isNotEmpty() }?.let { itemList ->
                items = itemList

                // A null selectedItem picks position 0, and an item that indexOf cannot find gives
                // -1, so no flag is true. For example, three items with the second selected gives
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

    private val onClickListener = View.OnClickListener { onClickNoop(it) }

    fun setListener(listener: ListPopup.OnListItemSelectedListener) {
        this.listener = listener
    }

    /**
     * This listener receives the element itself, with null as its first argument, rather than a
     * position. For a null element nothing is reported, but the map and the rows still update.
     */
    private fun select(i: Int) {
        selectedMap.forEach { (k, _) ->
            selectedMap[k] = false
        }

        selectedMap[i] = true

        items?.get(i)?.run {
            listener?.onItemSelected(null, this)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, i: Int) {
        when (holder) {
            is PopupListViewHolder -> {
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
                PopupListViewHolder(view)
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

    inner class PopupListViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
        private val binding: FocusItemBinding? = DataBindingUtil.bind(itemView)

        fun bind(data: Any, i: Int) {
            binding?.run {
                when (data) {
                    is String -> {
                        ZemNavigator.asTextView(contentView).text = data
                    }
                    is Pair<*, *> -> {
                        ZemNavigator.asTextView(contentView).text = data.first.toString()
                    }
                    is RespProfileList.Profile -> {
                        // The age shown is ageY plus one, so an ageY of 6 shows 7. ageY must be
                        // non-null, or the !! throws a NullPointerException during binding.
                        ZemNavigator.asTextView(contentView).text = String.format(context.getString(R.string.zem_popup_profile_content), data.profileNm, data.ageY!!.toInt() + 1)
                    }
                    is RespEuxpSynopsis.Season -> {
                        ZemNavigator.asTextView(contentView).text = data.seasonName
                    }
                }

                // A missing key counts as unselected, the same as false.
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

                // Clicks are taken only on the text view. i is captured at bind time and set again
                // because select rebinds every row.
                contentView.setOnClickListener { select(i) }
            }
        }
    }

    companion object {
        private fun onClickNoop(view: View) { /* no-op */ }
    }
}
