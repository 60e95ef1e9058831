/*
 * Lists related content blocks under a fixed header row. Setting items triggers a full refresh.
 * Row 0 is always the header, and every later row maps to items at index position - 1, so the view
 * type, the item count and the binding all rely on that one-row shift. BlockViewHolder loads a
 * poster and shows a formatted price for each block.
 */
package com.evtavik.smartrc.zemkids.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.server.xpg.RespEuxpRelatedContents
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader
import java.text.DecimalFormat

class RelatedContentAdapter :
    RecyclerView.Adapter<RelatedContentAdapter.BaseViewHolder<*>>() {

    /**
     * The setter has no equality check, so assigning any list, even the same instance, calls
     * notifyDataSetChanged and every visible row rebinds.
     */
    var items: ArrayList<RespEuxpRelatedContents.Block>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                holder.bind(0)
            }

            is BlockViewHolder -> {
                // position 0 is the header row
                items?.get(position - 1)?.let { item ->
                    holder.bind(item)
                }
            }

            else -> throw IllegalArgumentException()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            TYPE_HEADER -> {
                val view =
                    LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.item_zem_relative_content_header, viewGroup, false)
                HeaderViewHolder(view)
            }

            TYPE_BLOCK -> {
                val view =
                    LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.item_zem_relative_content, viewGroup, false)
                BlockViewHolder(view)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        // Null items gives 0 rows with no header, and an empty list gives 1 row (the header only);
        // three blocks give 4 rows, where row 2 binds items[1].
        return items?.let { it.size + 1 } ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_HEADER else TYPE_BLOCK
    }

    inner class BlockViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
        fun bind(data: Any) {
            with(data as RespEuxpRelatedContents.Block) {
                ImageLoader.loadImage(
                    ImageInfo.Builder(
                        itemView.findViewById(R.id.img_thum),
                        if (posterFileV.isNullOrBlank()) posterFileH else posterFileV
                    ).sizeSpec("94_135_A20").build()
                )
                // The price is cast to Double and truncated to Int before grouping, so 12500.7
                // becomes 12500 and is shown as "12,500원".
                itemView.findViewById<TextView>(R.id.tv_price).text = "${
                    DecimalFormat("###,###").format(
                        (salePriceWithVat as? Double)?.toInt()
                    )
                }원"
            }

        }

    }

    inner class HeaderViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
        fun bind(data: Any) {

        }
    }

    /**
     * This is the common supertype the adapter is typed on; onBindViewHolder tells the two holders
     * apart with is checks.
     */
    abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_BLOCK = 1
    }
}
