/*
 * Shows recent-watch thumbnails in a RecyclerView with a single row type: getItemCount reads the
 * nullable items list, getItemViewType reports TYPE_THUMBNAIL for every row, onCreateViewHolder
 * inflates a ThumbnailViewHolder for that type, and onBindViewHolder hands the matching Item to
 * the holder, which puts a click listener on the thumbnail image.
 */
package com.evtavik.smartrc.zemkids.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.zemkids.data.Item

class RecentWatchAdapter :
    RecyclerView.Adapter<RecentWatchAdapter.BaseViewHolder<*>>() {

    /**
     * Null counts as empty, so getItemCount reports zero rows.
     */
    private var items: ArrayList<Item>? = null

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Any holder other than ThumbnailViewHolder that reaches here throws
        // IllegalArgumentException.
        when (holder) {
            is ThumbnailViewHolder -> {
                items?.get(position)?.let { item ->
                    holder.bind(item)
                }
            }

            else -> throw IllegalArgumentException()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            TYPE_THUMBNAIL -> {
                val view =
                    LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.item_zem_recent_watch_content, viewGroup, false)
                ThumbnailViewHolder(view)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_THUMBNAIL
    }

    inner class ThumbnailViewHolder(itemView: View) :
        BaseViewHolder<Any>(itemView) {
        fun bind(data: Any) {
            // setOnClickListener replaces whatever listener a recycled view already had, so
            // rebinding the same view does not stack listeners.
            itemView.findViewById<ImageView>(R.id.iv_thumbnail).setOnClickListener { v ->
                onThumbnailClick(v)
            }
        }

        private fun onThumbnailClick(v: View) {

        }
    }

    abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        const val TYPE_THUMBNAIL = 1
    }
}
