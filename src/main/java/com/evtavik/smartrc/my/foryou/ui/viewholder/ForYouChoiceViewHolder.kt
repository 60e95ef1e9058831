/*
 * Binds one ForYouVod into a selectable poster tile. resetViews clears the recycled state first.
 * bindItem then loads the poster, sets the adult icon and the title, and shows the selector mark
 * when the item's composite id is in selectedItemsId. A tap on the container flips the mark and
 * reports the item to the listener through onItemDeselected.
 */
package com.evtavik.smartrc.my.foryou.ui.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ForYouChoiceBinding
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.my.foryou.data.ForYouVod
import com.evtavik.smartrc.my.foryou.listener.ItemSelectionListener
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

@SuppressLint("LongLogTag")
class ForYouChoiceViewHolder(
    parent: ViewGroup,
    private val listener: ItemSelectionListener?,
    private val selectedItemsId: List<String>
) :
    BaseViewHolder<ForYouVod>(
        LayoutInflater.from(parent.context).inflate(R.layout.view_holder_for_you_choice, parent, false)
    ) {
    companion object {
        private const val TAG = "ForYouChoiceViewHolder"
    }
    private val context = parent.context
    private val binding: ForYouChoiceBinding = DataBindingUtil.bind(itemView)!!


    /**
     * Recycled holders keep the previous item's views, so this restores the default poster and
     * hides the adult icon and selector before each bind fills them again.
     */
    private fun resetViews() {
        with(binding) {
            choiceImage.setImageResource(R.drawable.img_default_poster_small)
            choiceAdultImage.visibility = View.GONE
            choiceSelectorTitle.text = ""
            choiceSelector.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(item: ForYouVod, position: Int, selectedPosition: Int?, parentPosition: Int) {
        AppLog.debug(TAG, "ForYouChoiceViewHolder, item : $item")
        resetViews()

        with(binding) {


            // With no vertical poster path, the default poster set by resetViews stays.
            item.posterFilenameV?.let { posterPath ->
                val imageInfo = ImageInfo.Builder(choiceImage, posterPath)
                    .placeholderId(R.drawable.img_default_poster_small)
                    .errorId(R.drawable.img_default_poster_small)
                    .sizeSpec("216_308").build()
                ImageLoader.loadImage(imageInfo)
            }



            // The condition reduces to a code equal to "19"; a null code skips this block and
            // leaves the icon hidden from resetViews.
            item.watLvlCd?.let {
                binding.choiceAdultImage.isVisible = !(it.isEmpty() || it != "19")
            }

            binding.choiceSelectorTitle.text = item.title

            // The key joins series, episode and resolution ids with ^ and turns null parts into
            // empty text, so ids S1, null and R1 give S1^^R1, which is then matched against
            // selectedItemsId.
            val uid = "${item.srisId ?: ""}^${item.epsdId ?: ""}^${item.epsdRsluId ?: ""}"

            choiceSelector.visibility = if (selectedItemsId.contains(uid)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            choiceContainer.setOnClickListener {
                // 선택 표시 토글
                choiceSelector.visibility =
                    if (selectedItemsId.contains(uid)) View.GONE else View.VISIBLE
                // The click reports through onItemDeselected with the bound position;
                // selectedItemsId itself is not changed here.
                listener?.run {
                    AppLog.debug(TAG, "position : $position, selectedPosition : $selectedPosition")
                    listener.onItemDeselected(position, item)
                }
            }
        }

    }


}
