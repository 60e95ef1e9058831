/*
 * Fills the person header. bindItem clears every field first, then shows a circular photo, name,
 * job, formatted birth date, debut and award. Each optional row whose value is null or empty is
 * hidden, so no row keeps data from a previously bound person.
 */
package com.evtavik.smartrc.people.viewholder

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.PeopleInfoBinding4
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.people.data.DetailInfo
import com.evtavik.smartrc.util.imageloader.ImageInfo
import com.evtavik.smartrc.util.imageloader.ImageLoader

class PeopleDetailInfoViewHolder(parent: ViewGroup) : BaseViewHolder<DetailInfo>(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.view_holder_people_detail_info, parent, false)
) {

    private val context: Context
    private val binding: PeopleInfoBinding4

    init {
        this.context = parent.context
        binding = DataBindingUtil.bind(itemView)!!
    }

    /**
     * imageRoot is not touched here, because bindItem always sets its visibility from imagePath.
     */
    private fun clearViews() = with(binding) {
        this.imageView.isVisible = false
        this.nameText.text = ""
        this.jobText.text = ""
        this.birthRoot.isVisible = false
        this.birthValueText.text = ""
        this.debutRoot.isVisible = false
        this.debutValueText.text = ""
        this.awardRoot.isVisible = false
        this.awardValueText.text = ""
    }

    // 생년월일 포맷팅 함수
    private fun formatBirthDate(date: String): String {
        // Expects year, month and day digits in that order. "19800512" gives "1980년 05월 12일", a 4
        // to 7 character value such as "198005" gives only "1980년", and anything shorter than 4
        // characters gives an empty string. Characters past the eighth are ignored.
        return when {
            date.length >= 8 -> "${date.slice(0..3)}년 ${date.slice(4..5)}월 ${date.slice(6..7)}일"
            date.length >= 4 -> "${date.slice(0..3)}년"
            else -> ""
        }
    }

    override fun bindItem(item: DetailInfo, position: Int, sizeHint: Int?, flags: Int) {
        with(binding) {
            clearViews()

            // People Image, 원형 이미지
            item.imagePath.let { imagePath ->
                if (!imagePath.isNullOrEmpty()) {
                    this.imageRoot.isVisible = true
                    this.imageView.isVisible = true
                    // The oval background gives the outline that clipToOutline clips to, so the
                    // loaded photo is drawn round.
                    this.imageView.background = ShapeDrawable(OvalShape()) // Draw 뷰의 모양을 타원형으로 변경 //원형
                    this.imageView.clipToOutline = true // Draw 뷰의 경계를 타원형으로 변경

                    ImageLoader.loadImage(
                        ImageInfo.Builder(this.imageView, imagePath)
                            .sizeSpec("100_100")
                            .build()
                    )
                } else {
                    this.imageRoot.isVisible = false
                }
            }

            // People Name (Title)
            item.name?.let { name ->
                if (name.isNotEmpty()) {
                    // A missing name or job stays blank from clearViews, but its view stays
                    // visible.
                    this.nameText.text = name
                }
            }

            // People job
            item.job?.let { job ->
                if (job.isNotEmpty()) {
                    this.jobText.text = job
                }
            }

            // People 생년월일
            item.birth.let { birth ->
                if (!birth.isNullOrEmpty()) {
                    // A value shorter than four characters formats to empty, so its row is hidden
                    // even though a value is present.
                    val formattedBirth = formatBirthDate(birth)
                    if (formattedBirth.isNotEmpty()) {
                        this.birthRoot.isVisible = true
                        this.birthValueText.text = formattedBirth
                    } else {
                        this.birthRoot.isVisible = false
                    }
                } else {
                    this.birthRoot.isVisible = false
                }
            }


            // People Debut
            item.debut.let { debut ->
                if (!debut.isNullOrEmpty()) {
                    // Debut and award are shown as given, with no formatting.
                    this.debutRoot.isVisible = true
                    this.debutValueText.text = debut
                } else {
                    this.debutRoot.isVisible = false
                }
            }

            // People Award
            item.award.let { award ->
                if (!award.isNullOrEmpty()) {
                    this.awardRoot.isVisible = true
                    this.awardValueText.text = award
                } else {
                    this.awardRoot.isVisible = false
                }
            }

        }
    }

    companion object
}
