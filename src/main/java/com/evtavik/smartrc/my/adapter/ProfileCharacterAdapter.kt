/*
 * Shows profile character images from a TypedArray and tracks one selected position.
 * onBindViewHolder draws the selection marker for the row at selectedPosition and remembers that
 * holder. A click hides the remembered holder's marker, shows the clicked one, updates
 * selectedPosition and calls the listener. getImageName turns the selected resource into its file
 * name. setItems must run before the count is read or rows are bound, because mItems is lateinit.
 */
package com.evtavik.smartrc.my.adapter

import android.content.Context
import android.content.res.TypedArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.util.Utils2

class ProfileCharacterAdapter : RecyclerView.Adapter<ProfileCharacterAdapter.ProfileCharacterViewHolder>() {
    /**
     * Used only to hide the old marker; null until the selected row is bound or clicked.
     */
    private var selectedHolder: ProfileCharacterViewHolder? = null

    private lateinit var mItems: TypedArray
    private var listener: OnCharacterSelectedListener? = null

    /**
     * Starts at 0, so the first item is selected by default; assigning it from outside rebinds
     * nothing.
     */
    var selectedPosition: Int = 0

    /**
     * Clicking the already selected item does nothing and does not call the listener.
     */
    private fun onItemClick(position: Int, holder: ProfileCharacterViewHolder, view: View) {
        if (this.selectedPosition == position) {
            return
        }

        // Hidden first: after recycling, the stored holder may be the clicked one.
        this.selectedHolder?.selectedView?.visibility = View.INVISIBLE
        holder.selectedView.visibility = View.VISIBLE

        this.selectedHolder = holder

        this.selectedPosition = position

        this.listener?.onCharacterSelected()
    }

    fun setItems(item: TypedArray) {
        mItems = item
    }

    /**
     * resolveRefs true makes the value hold the resource's file path. A path without '/' is
     * returned whole, since lastIndexOf gives -1 and the start becomes 0. A path of one character
     * or fewer gives null, and an index with no resource falls back to img_profile_01.
     */
    fun getImageName(context: Context): String? {
        val resourceId = mItems.getResourceId(selectedPosition, R.drawable.img_profile_01)
        val typedValue = TypedValue()
        context.resources.getValue(resourceId, typedValue, true)
        // 리소스 경로에서 마지막 '/' 뒤의 파일 이름만 반환
        return typedValue.string?.let {
            if (it.length > 1) it.subSequence(it.lastIndexOf("/") + 1, it.length) else null
        }?.toString()
    }

    override fun onBindViewHolder(holder: ProfileCharacterViewHolder, position: Int) {
        holder.characterView.setImageResource(mItems.getResourceId(position, R.drawable.img_profile_01))

        if (position == selectedPosition) {
            holder.selectedView.visibility = View.VISIBLE
            selectedHolder = holder
        } else {
            holder.selectedView.visibility = View.INVISIBLE
        }
        // The listener keeps the position from this bind, so a click uses that value even if the
        // row later moves.
        holder.itemView.setOnClickListener { view ->
            onItemClick(position, holder, view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileCharacterViewHolder {
        return ProfileCharacterViewHolder(parent)
    }

    override fun getItemCount(): Int = mItems.length()

    fun setOnCharacterSelectedListener(listener: OnCharacterSelectedListener) {
        this.listener = listener
    }

    interface OnCharacterSelectedListener {
        fun onCharacterSelected()
    }

    /**
     * Picks the tablet or phone layout with Utils2.isTablet2() each time a holder is inflated.
     */
    inner class ProfileCharacterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            if (Utils2.isTablet2()) {
                R.layout.view_my_profile_character_item_tablet
            } else {
                R.layout.view_my_profile_character_item
            }, parent, false
        )
    ) {
        val characterView: ImageView = itemView.findViewById(R.id.iv_my_profile_character)
        val selectedView: ImageView = itemView.findViewById(R.id.iv_my_profile_character_select)
    }
}
