/*
 * Shows a list of character images for picking a profile character and highlights one selected
 * row. toProfileIndex and toArrayIndex convert between row positions and indexes into the image
 * and label TypedArrays, and they are inverses for 0..5. The constructor and the listener
 * therefore both work with array indexes, while selectedPosition and binding work with row
 * positions. setItems must run before the RecyclerView calls getItemCount, because imageItems is
 * lateinit. A click stores the new row, rebinds every row and reports the array index to the
 * registered listener.
 */
package com.evtavik.smartrc.zemkids.adapter

import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.CharacterSelectItemBinding
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.common.ZemNavigator

class CharacterAdapter @JvmOverloads constructor(
    selectedCharacterPosition: Int? = null
) : RecyclerView.Adapter<CharacterAdapter.CharacterViewHolder>() {
    /**
     * Row position, not array index, of the highlighted item; it stays 0 unless the constructor
     * receives an index.
     */
    private var selectedPosition = 0
    private lateinit var imageItems: TypedArray
    private var labelItems: TypedArray? = null
    private var listener: OnItemClickListener? = null

    init {
        // A null argument keeps row 0, which is array index 5. For example, array index 1 becomes
        // row 4, and 5 or any value outside 0..5 becomes row 0.
        selectedCharacterPosition?.let {
            // 전달받은 인덱스를 목록 위치로 변환
            selectedPosition = toProfileIndex(it)
        }
    }

    /**
     * selectedPosition is updated before notifyDataSetChanged so every rebind sees the new row,
     * which also hides the old highlight. The listener then gets the array index, so tapping row 1
     * reports 4.
     */
    private fun onItemClick(position: Int, @Suppress("UNUSED_PARAMETER") view: View) {
        selectedPosition = position
        notifyDataSetChanged()
        listener?.onItemSelected(toArrayIndex(position))
    }

    fun setItems(imageItems: TypedArray, labelItems: TypedArray?) {
        this.imageItems = imageItems
        this.labelItems = labelItems
    }

    /**
     * The selection test compares against the row i, while images and labels are looked up with
     * the array index from toArrayIndex.
     */
    override fun onBindViewHolder(holder: CharacterViewHolder, i: Int) {
        val isTablet = Utils2.isTablet2()
        val binding = holder.binding
        binding?.run {
            val position = toArrayIndex(i)
            if(isTablet) {
                val characterIcon = ZemNavigator.asImageView(characterIcon)
                // getResourceId returns the fallback drawable when the array entry at that index
                // holds no resource.
                characterIcon.setImageResource(imageItems.getResourceId(position, R.drawable.zemkids_t_img_kidsprofile_girl))

                if(selectedPosition == i) {
                    focusView.visibility = View.VISIBLE
                    ZemNavigator.asImageView(checkIcon).setImageResource(R.drawable.zemkids_t_profile_img_sel)
                    ZemNavigator.asImageView(checkIcon).contentDescription = holder.context.getString(R.string.zem_access_selected_icon)
                } else {
                    focusView.visibility = View.GONE
                    ZemNavigator.asImageView(checkIcon).setImageResource(R.drawable.zemkids_t_profile_img_nor)
                    ZemNavigator.asImageView(checkIcon).contentDescription = holder.context.getString(R.string.zem_access_unselected_icon)
                }
            } else {
                val characterIcon = ZemNavigator.asImageView(characterIcon)
                characterIcon.setImageResource(imageItems.getResourceId(position, R.drawable.zemkids_m_img_kidsprofile_girl))

                if(selectedPosition == i) {
                    focusView.visibility = View.VISIBLE
                    ZemNavigator.asImageView(checkIcon).setImageResource(R.drawable.zemkids_m_profile_img_sel)
                    ZemNavigator.asImageView(checkIcon).contentDescription = holder.context.getString(R.string.zem_access_selected_icon)
                } else {
                    focusView.visibility = View.GONE
                    ZemNavigator.asImageView(checkIcon).setImageResource(R.drawable.zemkids_m_profile_img_nor)
                    ZemNavigator.asImageView(checkIcon).contentDescription = holder.context.getString(R.string.zem_access_unselected_icon)
                }
            }

            // Labels follow the same array index as the icons for positions 0..5; positions past 5
            // use label 0.
            labelItems?.run {
                val description = when (i) {
                    in 0..2 -> {
                        // i=0-2 ==> 5-3
                        getString(5 - i)
                    }
                    in 3..5 -> {
                        // i=3-5 ==> 0-2
                        getString(i - 3)
                    }
                    else -> {
                        getString(0)
                    }
                }
                ZemNavigator.asImageView(characterIcon).contentDescription = description
            }
        }

        // The click handler captures i at bind time; every selection change rebinds all rows, so
        // the captured positions are set again.
        holder.itemView.setOnClickListener { view ->
            onItemClick(i, view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): CharacterViewHolder {
        return CharacterViewHolder(parent)
    }

    override fun getItemCount(): Int {
        // Throws UninitializedPropertyAccessException if setItems has not been called yet.
        return imageItems.length()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Maps an array index to a row: 0→3, 1→4, 2→5, 3→2, 4→1, and 5 or any other value→0.
     */
    private fun toProfileIndex(index: Int) = when(index) {
        in 0..2 -> index + 3
        3 -> 2
        4 -> 1
        else -> 0
    }

    /**
     * Reverses toProfileIndex for 0..5: row 0→5, 1→4, 2→3, 3→0, 4→1, 5→2. Rows past 5 read array
     * index 0.
     */
    private fun toArrayIndex(position: Int) = when(position) {
        0 -> 5
        1 -> 4
        2 -> 3
        in 3..5 -> position - 3
        else -> 0
    }

    /**
     * Receives the array index, the same form the constructor accepts, so the value can be passed
     * back in to restore the selection.
     */
    interface OnItemClickListener {
        fun onItemSelected(index: Int)
    }

    inner class CharacterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_zem_character, parent, false)) {
        /**
         * May be null; onBindViewHolder then draws nothing for the row but still sets its click
         * listener.
         */
        val binding: CharacterSelectItemBinding? = DataBindingUtil.bind(itemView)
        val context = parent.context
    }
}
