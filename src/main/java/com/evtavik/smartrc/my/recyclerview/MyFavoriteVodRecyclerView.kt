/*
 * Shows bookmarked VOD items in a grid below a single header row that displays a total count, and
 * asks for more data when the last row is reached. At construction the view installs its inner
 * adapter and a GridLayoutManager with 3 columns, or, when Utils2.isTablet2() is true, 4 in
 * portrait and 5 in landscape. The adapter appends pages of Bookmark items, keeps a separate total
 * count, and shifts every item position by one for the header. Adult items bind differently
 * depending on a cached flag from MyUtils.MyUtilsHelper. Click listeners set on the view are
 * forwarded to the adapter.
 */
package com.evtavik.smartrc.my.recyclerview

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.my.MyUtils
import com.evtavik.smartrc.server.metv.RespFavoriteInfo.Bookmark
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

class MyFavoriteVodRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var nextPageListener: OnNextPageListener? = null
    /**
     * Cached result of shouldRequireAdultAuth; when true, adult bookmarks show the adult icon and
     * load through the thumbnail path.
     */
    private var adultVisible = false
    /**
     * Null until the first configuration check, so that first check never counts as a change.
     */
    private var lastScreenLayout: Int? = null
    private var viewType = 1

    init {
        setupLayout()
    }

    /**
     * Masks the size bits out of screenLayout and compares them with the value from the previous
     * call. On a change it resets Utils2's tablet cache and returns true, and the new value is
     * stored either way.
     */
    private fun checkScreenLayoutChanged(newConfig: Configuration): Boolean {
        val screenLayout = newConfig.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        AppLog.debug("MyFragment", "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:" + lastScreenLayout + ", new:" + newConfig.screenLayout)
        val changed = lastScreenLayout != null && lastScreenLayout != screenLayout
        lastScreenLayout = screenLayout
        if (changed) {
            Utils2.resetTabletCache()
        }
        return changed
    }

    private fun setupLayout() {
        val adapter = MyFavoriteAdapter()
        setAdapter(adapter)
        if (Utils2.isTablet2()) {
            setupGridLayout()
        } else {
            getLayoutManager()
            // With 3 columns, position 0 spans all 3 and each bookmark spans 1, so bookmarks fill
            // rows of three below the header.
            val gridLayoutManager = GridLayoutManager(context, 3)
            gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The header row takes the full width
                    return if (getAdapter().getItemViewType(position) == 0) 3 else 1
                }
            })
            setLayoutManager(gridLayoutManager)
        }
        adultVisible = MyUtils.MyUtilsHelper.shouldRequireAdultAuth(context)
    }

    private fun setupGridLayout() {
        getLayoutManager()
        val gridLayoutManager: GridLayoutManager
        // The header span always equals the column count, so it fills one full row. A new manager
        // replaces the old one on each call.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            gridLayoutManager = GridLayoutManager(context, 4)
            gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (getAdapter().getItemViewType(position) == 0) 4 else 1
                }
            })
        } else {
            gridLayoutManager = GridLayoutManager(context, 5)
            gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (getAdapter().getItemViewType(position) == 0) 5 else 1
                }
            })
        }
        setLayoutManager(gridLayoutManager)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // When the masked screen size changed, the method returns right after the cache reset
        // without rebuilding the grid. Otherwise, when isTablet2 holds, the grid is rebuilt for
        // the current orientation.
        if (checkScreenLayoutChanged(newConfig!!)) {
            return
        }
        if (Utils2.isTablet2()) {
            setupGridLayout()
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        // The cast holds because GridLayoutManager extends LinearLayoutManager. With 10 bookmarks
        // itemCount is 11, so the trigger is position 10, and with no bookmarks the fully visible
        // header alone triggers it. Each scroll callback while the last row stays fully visible
        // calls onNextPage again, so the listener must handle repeated calls.
        val layoutManager = getLayoutManager() as LinearLayoutManager?
        val lastVisibleItemPosition = layoutManager!!.findLastCompletelyVisibleItemPosition()
        val totalItemCount: Int = getAdapter().itemCount
        if (lastVisibleItemPosition == totalItemCount - 1) {
            nextPageListener?.onNextPage()
        }
    }

    fun setOnFavoriteClickListener(listener: OnFavoriteClickListener) {
        getAdapter().setFavoriteClickListener(
            listener
        )
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        getAdapter().setItemSelectListener(
            listener
        )
    }

    fun setOnNextPageListener(listener: OnNextPageListener) {
        nextPageListener = listener
    }

    fun setViewType(viewType: Int) {
        this.viewType = viewType
    }

    /**
     * Narrows the type so callers reach the adapter's own methods; setupLayout installs
     * MyFavoriteAdapter during init.
     */
    override fun getAdapter(): MyFavoriteAdapter {
        return super.getAdapter() as MyFavoriteAdapter
    }

    companion object

    interface OnFavoriteClickListener {
        fun onFavoriteClicked(item: Bookmark)
    }

    interface OnItemSelectListener {
        fun onItemSelected(item: Bookmark)
    }

    interface OnNextPageListener {
        fun onNextPage()
    }

    inner class MyFavoriteAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var totalCount: Int = 0
        private val items = ArrayList<Bookmark>()
        private val headerCount = 1
        private var itemSelectListener: OnItemSelectListener? = null
        private var favoriteClickListener: OnFavoriteClickListener? = null

        /**
         * Appends rather than replaces, so each call adds one page. totalCount is replaced by the
         * parsed string, and null or non-numeric text gives 0. Two pages of 20 give 40 items plus
         * the header, 41 rows.
         */
        fun setItems(items: ArrayList<Bookmark>, totalCount: String?) {
            this.items.addAll(items)
            this.totalCount = if (totalCount != null) totalCount.toIntOrNull() ?: 0 else 0
            getAdapter().notifyDataSetChanged()
        }

        /**
         * Changes only the header number and rebinds just position 0; a negative unit lowers the
         * count.
         */
        fun increaseTotalCount(incrementUnit: Int) {
            totalCount += incrementUnit
            getAdapter().notifyItemChanged(0)
        }

        fun getHeaderCount(): Int {
            return headerCount
        }

        fun setItemSelectListener(listener: OnItemSelectListener) {
            itemSelectListener = listener
        }

        fun setFavoriteClickListener(listener: OnFavoriteClickListener) {
            favoriteClickListener = listener
        }

        /**
         * Re-reads the auth flag and rebinds everything only when it differs from the cached
         * value, so an unchanged state causes no redraw.
         */
        fun refreshAdultVisibility() {
            val currentVisibility: Boolean = adultVisible
            val hasAdultAuth: Boolean = MyUtils.MyUtilsHelper.shouldRequireAdultAuth(context)
            if (currentVisibility != hasAdultAuth) {
                adultVisible = MyUtils.MyUtilsHelper.shouldRequireAdultAuth(context)
                getAdapter().notifyDataSetChanged()
            }
        }

        /**
         * The header adds one row, so an empty list still shows the count header.
         */
        override fun getItemCount(): Int {
            return items.size + headerCount
        }

        override fun getItemViewType(position: Int): Int {
            // Position 0 is the total-count header (type 0), the rest are items (type 1)
            when (position) {
                0 -> {
                    return 0
                }

                else -> return 1
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 0) HeaderViewHolder(parent) else ItemViewHolder(parent)
        }

        /**
         * Item rows are shifted by headerCount, so adapter position 1 maps to items[0].
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemViewHolder) {
                val bookmark = items.get(position - headerCount)
                // Adult items shown under adultVisible get both the icon and the badge and load
                // via loadThumbnail, which is passed whether a poster URL exists. Otherwise the
                // badge follows isOver19 and loadImage uses the same default poster as
                // placeholder.
                if (adultVisible && bookmark.isAdult()) {
                    holder.adultIcon.setVisibility(View.VISIBLE)
                    holder.badge.setVisibility(View.VISIBLE)
                    val imageInfo = ImageInfo.Builder(holder.poster, bookmark.poster).sizeSpec("343_492").build()
                    ImageLoader.loadThumbnail(context, imageInfo, !bookmark.poster.isNullOrEmpty(), R.drawable.img_default_poster_big)
                } else {
                    holder.adultIcon.setVisibility(View.GONE)
                    if (bookmark.isOver19()) {
                        holder.badge.setVisibility(View.VISIBLE)
                    } else {
                        holder.badge.setVisibility(View.GONE)
                    }
                    ImageLoader.loadImage(
                        ImageInfo.Builder(
                            holder.poster,
                            bookmark.poster
                        )
                            .sizeSpec("343_492")
                            .placeholderId(R.drawable.img_default_poster_big)
                            .build()
                    )
                }
                if (bookmark.isMarked) {
                    holder.star.setImageResource(R.drawable.ic_my_star_foc)
                } else {
                    holder.star.setImageResource(R.drawable.ic_channel_nor_star)
                }
                // Click handlers capture the item index at bind time and are replaced on each
                // rebind.
                bindItemClick(holder, position - getHeaderCount())
                bindStarClick(holder, position - getHeaderCount())

                // Talkback text goes to the same view that bindItemClick picks: the title on a
                // visible poster, otherwise the adult request string on the adult icon.
                if (holder.poster.getVisibility() == View.VISIBLE) {
                    holder.poster
                        .setContentDescription(bookmark.title)
                } else {
                    holder.adultIcon
                        .setContentDescription(Utils2.getStringResource(R.string.adult_request_talkback))
                }
            } else if (holder is HeaderViewHolder) {
                (holder as HeaderViewHolder).countText.setText(holder.itemView.getResources().getString(R.string.my_fav_total_count, totalCount))
            }
        }

        /**
         * Attaches the selection handler to the poster when visible, else to the adult icon, so
         * only one of them responds per bind. The listener field is read at click time, so a
         * listener set after binding still works.
         */
        private fun bindItemClick(holder: Any, position: Int) {
            if (holder is ItemViewHolder) {
                if (holder.poster.visibility == View.VISIBLE) {
                    holder.poster
                        .setOnClickListener {
                            if (itemSelectListener != null) {
                                val bookmark = items.get(position)
                                itemSelectListener!!.onItemSelected(bookmark)
                            }
                        }
                } else {
                    holder.adultIcon
                        .setOnClickListener {
                            if (itemSelectListener != null) {
                                val bookmark = items.get(position)
                                itemSelectListener!!.onItemSelected(bookmark)
                            }
                        }
                }
            }
        }

        /**
         * Flips isMarked and isWillAdded together on the Bookmark held in items and swaps the star
         * at once without rebinding. Later binds read the changed isMarked, and the listener
         * receives the bookmark in its new state.
         */
        private fun bindStarClick(holder: Any, position: Int) {
            if (holder is ItemViewHolder) {
                holder.star
                    .setOnClickListener { v: View? ->
                        val bookmark = items.get(position)
                        if (bookmark.isMarked) {
                            bookmark.isMarked = false
                            bookmark.isWillAdded = false
                            (holder as ItemViewHolder).star.setImageResource(R.drawable.ic_channel_nor_star)
                        } else {
                            bookmark.isMarked = true
                            bookmark.isWillAdded = true
                            (holder as ItemViewHolder).star.setImageResource(R.drawable.ic_my_star_foc)
                        }
                        if (favoriteClickListener != null) {
                            favoriteClickListener!!.onFavoriteClicked(bookmark)
                        }
                    }
            }
        }

        /**
         * Looks up its four views once at creation, so binding does no view searches.
         */
        inner class ItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_my_favorite_item, parent, false)
        ) {
            val poster: ImageView
            val badge: ImageView
            val star: ImageView
            val adultIcon: ImageView

            init {
                poster = itemView.findViewById(R.id.iv_favorite_poster)
                badge = itemView.findViewById(R.id.iv_favorite_badge)
                star = itemView.findViewById(R.id.iv_favorite_star)
                adultIcon = itemView.findViewById(R.id.iv_adult)
            }
        }

        inner class HeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_my_favorite_header_item, parent, false)
        ) {
            val countText: TextView

            init {
                countText = itemView.findViewById(R.id.tv_favorite_vod_tot)
            }
        }
    }
}
