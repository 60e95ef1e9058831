/*
 * Binds one filmography entry into a poster tile. bindItem first resets the poster and the adult
 * badge, because the holder is reused. It then loads the poster, shows the badge for level "19"
 * and sets the title as the accessibility description. It also sets a click that opens the
 * synopsis through BaseViewHolder's launchSynopsis.
 */
package com.evtavik.smartrc.people.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.PeopleInfoBindingBase
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.people.data.Filmography
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

class FilmographyViewHolder(parent: ViewGroup) : BaseViewHolder<Filmography>(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.view_holder_people_filmography, parent, false)
) {

    private val context: Context
    private val binding: PeopleInfoBindingBase

    init {
        this.context = parent.context
        // bind returns null when the inflated layout is not a data binding layout, so the !! makes
        // a wrong layout fail when the holder is built.
        binding = DataBindingUtil.bind(itemView)!!
    }

    /**
     * Restores the default poster and hides the badge, so a recycled holder shows nothing from its
     * previous item when the new item has no poster or level.
     */
    private fun resetViews() = with(binding) {
        this.image.setImageResource(R.drawable.img_default_poster_small)
        this.adult.isVisible = false
    }

    private fun launchSynopsis(item: Filmography, holder: FilmographyViewHolder, view:View) {
        AppLog.debug(TAG, "launchSynopsis, item : $item")

        // epsdId must be non-null here, because !! throws otherwise. Synopsis type codes "03",
        // "04" and "05" make the second argument true; any other code, or null, makes it false.
        holder.launchSynopsis(
            item.epsdId!!,
            (item.synonTypCd == "03" || item.synonTypCd == "04" || item.synonTypCd == "05"),
            "",
            item.srisId,
            null,
            item.level,
            "99",
            "searched",
            trackId = ""
        )
    }

    override fun bindItem(item: Filmography, position: Int, sizeHint: Int?, flags: Int) {
        with(binding) {
            // 초기화
            resetViews()

            // 포스터 이미지.
            item.poster?.let {
                // The placeholder and error drawables match the reset image, so a slow or failed
                // load still shows the default poster.
                ImageLoader.loadImage(
                    ImageInfo.Builder(this.image, it)
                        .sizeSpec("216_308")
                        .placeholderId(R.drawable.img_default_poster_small)
                        .errorId(R.drawable.img_default_poster_small)
                        .build()
                )
            }

            // Adult 아이콘 +19
            item.level?.let {
                // A null level leaves the badge hidden from resetViews, and only exactly "19"
                // shows it.
                if (it.isNotEmpty() && it == "19") {
                    adult.isVisible = true
                } else {
                    adult.isVisible = false
                }
            }

            // 접근성 이슈 대응 화면 낭독하기
            this.filmographyRoot.contentDescription = item.title

            // click
            this.filmographyRoot.setOnClickListener {
                // The listener captures this item, so rebinding replaces it with a listener for
                // the new item.
                launchSynopsis(item, this@FilmographyViewHolder, it)
            }

        }
    }

    companion object {
        private const val TAG = "FilmographyViewHolder"
    }
}
