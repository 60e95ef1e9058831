/*
 * Shows a filmography section header as the title, a space and then the count. The count part gets
 * its own font, a fixed color and normal style. The holder's parent context supplies the font and
 * color resources.
 */
package com.evtavik.smartrc.people.viewholder

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.PeopleTitleBinding
import com.evtavik.smartrc.main.list.BaseViewHolder
import com.evtavik.smartrc.people.data.FilmographyTitle
import com.evtavik.smartrc.people.ui.view.CustomTypefaceSpan

class TitleViewHolder(parent: ViewGroup) : BaseViewHolder<FilmographyTitle>(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.view_holder_people_filmography_title, parent, false)
) {

    private val context: Context
    private val binding: PeopleTitleBinding

    init {
        this.context = parent.context
        binding = DataBindingUtil.bind(itemView)!!
    }

    private fun clearTitle() = with(binding) {
        this.title.text = ""
    }

    fun getParentContext (): Context {
        return context
    }

    override fun bindItem(item: FilmographyTitle, position: Int, sizeHint: Int?, flags: Int) {
        with(binding) {
            clearTitle()

            // 제목과 개수 문자열 결합
            val combinedText = "${item.title} ${item.count}"
            val spannableString = SpannableString(combinedText)

            // 개수 부분만 폰트 설정
            val start = item.title.length + 1
            val end = spannableString.length
            // SPAN_EXCLUSIVE_EXCLUSIVE stops the styling from spreading onto text inserted at
            // either edge of the count.
            spannableString.setSpan(CustomTypefaceSpan(ResourcesCompat.getFont(getParentContext(), R.font.sk_btv_medium)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(getParentContext(), R.color.c_d4d4d4)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(StyleSpan(Typeface.NORMAL), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            title.setText(spannableString)

        }
    }

    companion object
}
