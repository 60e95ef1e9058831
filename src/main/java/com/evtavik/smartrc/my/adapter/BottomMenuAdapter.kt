/*
 * Shows a list of BottomMenuDialog.MenuItem rows in a RecyclerView, each inflated from
 * view_my_bottom_menu_item and filled through a data-binding object. Callers append entries with
 * addItems. A tap on an enabled row is passed to the optional listener along with the row's
 * position.
 */
package com.evtavik.smartrc.my.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.PopupItemBinding
import com.evtavik.smartrc.my.popup.BottomMenuDialog
import com.evtavik.smartrc.util.ViewCasts

class BottomMenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<BottomMenuDialog.MenuItem>()
    var listener: OnItemClickListener? = null

    /**
     * Appends without notifying the adapter, so items added after the list is on screen appear
     * only once the caller triggers a notify or refresh.
     */
    fun addItems(item: ArrayList<BottomMenuDialog.MenuItem>) {
        items.addAll(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MenuViewHolder) {
            holder.binding?.apply {
                val item = items[position]
                // The icon is hidden first because holders are recycled; without this, a row with
                // no iconId would keep the previous row's icon.
                ivIcon.visibility = View.GONE
                item.iconId?.let {
                    ViewCasts.asImageView(ivIcon).setImageResource(it)
                    ivIcon.visibility = View.VISIBLE
                }
                ViewCasts.asTextView(tvName).text = item.name
                item.textColor?.let {
                    ViewCasts.asTextView(tvName).setTextColor(it)
                }
                // Disabled rows get a null listener, so a recycled row that was enabled stops
                // reporting taps; the position passed on is the one captured at bind time.
                if (item.enable) {
                    itemBody.setOnClickListener { view ->
                        onItemClicked(this@BottomMenuAdapter, item, position, view)
                    }
                } else {
                    itemBody.setOnClickListener(null)
                }
            }
        }
    }

    private fun onItemClicked(adapter: BottomMenuAdapter, item: BottomMenuDialog.MenuItem, position: Int, view: View) {
        adapter.listener?.onItemClick(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MenuViewHolder(parent)
    }

    inner class MenuViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.view_my_bottom_menu_item, parent, false)
    ) {
        /**
         * The binding is null when the view has no data binding, and onBindViewHolder then leaves
         * the row unfilled through its safe call.
         */
        val binding: PopupItemBinding? = DataBindingUtil.bind(itemView)
    }

    interface OnItemClickListener {
        fun onItemClick(item: BottomMenuDialog.MenuItem, position: Int)
    }
}
