/*
 * Lists successful recommendation history entries, each row showing a date, a title and a point
 * amount. setItems swaps in a new list and clear empties the current one, and both trigger a full
 * refresh. Binding casts each holder to the concrete row type through a generic base holder.
 */
package com.evtavik.smartrc.my.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.server.mgmrps.RespRecommendationHistory
import com.evtavik.smartrc.util.DateFormatter

class RecommendHistoryAdapter(val context: Context) : RecyclerView.Adapter<RecommendHistoryAdapter.BaseHistoryViewHolder<*>>() {

    /**
     * setItems stores the caller's list itself, so clear() also empties that caller's list.
     */
    private var items: ArrayList<RespRecommendationHistory.RecommendationSuccess> = ArrayList()

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    inner class RecommendHistoryViewHolder(itemView: View) : BaseHistoryViewHolder<RespRecommendationHistory.RecommendationSuccess>(itemView) {

        val dateText: TextView = itemView.findViewById(R.id.tv_recommend_date)
        val workText: TextView = itemView.findViewById(R.id.tv_recommend_work)
        val pointText: TextView = itemView.findViewById(R.id.tv_recommend_point)

        /**
         * Parses the compact date string and re-renders it in dotted form with the shared
         * DateFormatter. The bpoint value goes into a localized format string.
         */
        fun bind(info: RespRecommendationHistory.RecommendationSuccess, position: Int) {
            val formatter = DateFormatter.getInstance()
            dateText.text = formatter.formatDotDate(formatter.parseCompactDate(info.date))
            workText.text = info.title
            pointText.text = String.format(context.getString(R.string.my_recommend_friend_point_unit), info.bpoint)
        }
    }

    /**
     * Holders of any other BaseHistoryViewHolder subtype are left unbound.
     */
    override fun onBindViewHolder(holder: BaseHistoryViewHolder<*>, position: Int) {
        if (holder is RecommendHistoryViewHolder) {
            val info = items[position]
            holder.bind(info, position)
        }
    }

    /**
     * Always creates the row holder, whatever the view type.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BaseHistoryViewHolder<*> {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.view_recommend_friend_success_history_item, viewGroup, false)
        return RecommendHistoryViewHolder(view)
    }

    fun setItems(items: ArrayList<RespRecommendationHistory.RecommendationSuccess>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Generic base that lets the adapter's holder type cover any row kind.
     */
    abstract class BaseHistoryViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)
}
