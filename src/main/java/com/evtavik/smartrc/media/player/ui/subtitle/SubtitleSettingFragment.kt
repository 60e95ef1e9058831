/*
 * Shows a subtitle settings panel with two RecyclerView lists, one of subtitle languages and one
 * of three font sizes, and keeps them in step with the SubtitleProvider passed in by the host.
 * onViewCreated builds both adapters, sets item spacing, fills the size list and then the language
 * list. On a large screen it also runs onScreenChanged once with isFirst, so only the layout is
 * resized. The language list lives in the provider and the size list in the sizes field. Every
 * click builds a copied list with one item selected, submits it, writes it back, stores the chosen
 * code with SharedPrefUtil and sends a navigation log.
 */
package com.evtavik.smartrc.media.player.ui.subtitle

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.SubtitleSettingBindingBase
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2 as Utils
import com.evtavik.smartrc.util.dpToPxInt as toPx

class SubtitleSettingFragment(subtitleProvider: SubtitleProvider? = null): Fragment() {

    /**
     * Set only by the constructor and cleared in onDestroyView. When null, the size code falls
     * back to "2", the large-layout check to false, and the language list to null.
     */
    var subtitleProvider: SubtitleProvider? = subtitleProvider
        private set

    /**
     * Both adapters are created in onViewCreated, so fillSizeList, fillLanguageList and
     * onScreenChanged must not run before then.
     */
    private lateinit var languagesAdapter: SubtitleListAdapter
    private lateinit var sizesAdapter: SubtitleListAdapter
    /**
     * The fragment's own size items, first assigned in fillSizeList. It is replaced rather than
     * mutated on every change, so the adapter always receives a new list.
     */
    private lateinit var sizes: MutableList<SubtitleItem>
    private lateinit var binding: SubtitleSettingBindingBase
    /**
     * Kept so setupItemDecoration can remove the previous spacing before adding a new one; it is
     * null until the first call.
     */
    private var itemDecoration: ItemSpacingDecoration? = null

    companion object {
        fun create(subtitleProvider: SubtitleProvider): SubtitleSettingFragment {
            return SubtitleSettingFragment(subtitleProvider)
        }
    }

    /**
     * 자막 글자 크기 리스트 만들어서 UI 화면에 셋팅
     *
     */
    private fun fillSizeList(isDummy: Boolean) {
        AppLog.debug("SubtitleSettingFragment", "fillSizeList() $isDummy")
        // 2: 큰 레이아웃, 1: 작은 레이아웃
        val type = if (usesLargeLayout()) {
            2
        } else {
            1
        }

        sizes = ArrayList()
        // Exactly one item is selected. With no provider or no stored code, getCurrentSizeCode
        // returns "2", so the middle item is chosen. isDummy is passed unchanged to all three
        // items; onViewCreated passes whether the current language has a code.
        sizes.add(SubtitleItem("1",
            "최소", getCurrentSizeCode() == "1", type, isDummy))
        sizes.add(SubtitleItem("2",
            "중간", getCurrentSizeCode() == "2", type, isDummy))
        sizes.add(SubtitleItem("3",
            "최대", getCurrentSizeCode() == "3", type, isDummy))

        sizesAdapter.submitList(sizes) // 변경된 리스트 상태를 submit 해야 함
    }

    /**
     * 현재 자막 글자 크기 코드 가져오기
     * 세팅된 값이 없으면 중간 크기로 설정
     */
    private fun getCurrentSizeCode(): String {
        // A provider that returns null also yields "2".
        return subtitleProvider?.getSubtitleSizeCode() ?: "2"
    }

    /**
     * 큰 이미지 레이아웃 사용 여부 (SubtitleProvider 에 위임)
     * @return 큰 이미지 사용하는지의 여부 true: 큰 이미지, false: 작은 이미지
     */
    private fun usesLargeLayout(): Boolean {
        return subtitleProvider?.isLargeScreen() ?: false
    }

    /**
     * 리스트 값들의 타입을 모두 변경해서 적용한다.
     * 리스트 값의 속성을 변경해야할 때는 원본 리스트는 직접 수정하지 않고 복사본을 사용해야 한다!!
     * @param viewType 아이템 뷰 타입
     * @param items 아이템 리스트
     * @return 변경된 SubtitleItem 리스트
     */
    private fun copyItemsWithType(viewType: Int, items: List<SubtitleItem>?): MutableList<SubtitleItem> {
        // A null items list yields an empty list. Each item is copied before viewType is set, so
        // the items passed in keep their old type.
        val newItems: MutableList<SubtitleItem> = ArrayList()
        items?.forEach { item ->
            newItems.add(item.copy().apply {
                this.viewType = viewType
            })
        }
        return newItems
    }

    /**
     * 설정 변경 시 정보계 로그 전송
     * @param value 선택한 항목 텍스트
     */
    private fun sendConfigLog(value: String) {
        AppLog.debug("SubtitleSettingFragment", "sendNaviLog() $value")

        // The action body carries only the display text of the chosen item. The builder is then
        // handed to PlaybackLogger.applyParams together with PlaybackLogger.params.
        val builder = MenuNaviBuilder().setPageId("/play")
            .setActionId("click.vod.config_detail")
        val bodyItem = MenuNaviActionBodyItem().apply {
            config = value
        }
        PlaybackLogger.applyParams(builder.setActionBody(bodyItem), PlaybackLogger.params)
    }

    private fun setupItemDecoration() {
        AppLog.debug("SubtitleSettingFragment", "setupItemDecoration()")
        // Removing the old instance first stops repeated calls, one per screen change, from
        // stacking a second right offset on every item.
        itemDecoration?.let { decoration ->
            binding.rvLanguages.removeItemDecoration(decoration)
            binding.rvSizes.removeItemDecoration(decoration)
        }

        // One decoration instance is shared by both lists. Spacing in dp is 20 on tablets for the
        // large layout and 14 for the small one, and 20 or 8 on phones. For example, a phone with
        // the small layout gets 8.toPx() after every item.
        itemDecoration = ItemSpacingDecoration(if (Utils.isTablet()) {
            if (usesLargeLayout()) 20.toPx() else 14.toPx()
        } else {
            if (usesLargeLayout()) 20.toPx() else 8.toPx()
        })
        itemDecoration?.let { decoration ->
            binding.rvLanguages.addItemDecoration(decoration)
            binding.rvSizes.addItemDecoration(decoration)
        }
    }

    /**
     * 세로 화면 모드일 경우
     * UI 뷰(텍스트, 아이콘...)들의 위치, 크기를 변경한다.
     */
    private fun applyPortraitLayout() {
        binding.guidelineFirst.setGuidelineBegin(if (usesLargeLayout()) 128.toPx() else 57.toPx())
        binding.guidelineSecond.setGuidelineBegin(if (usesLargeLayout()) 220.toPx() else 110.toPx())

        val textSize = if (usesLargeLayout()) 17F else 10F
        binding.tvSubtitleLanguage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        binding.tvSubtitleSize.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)

        // 상단 설명 텍스트 마진
        val secondLp = binding.tvSubtitleSize.layoutParams as? ViewGroup.MarginLayoutParams
        secondLp?.topMargin = if (usesLargeLayout()) 53.toPx() else 30.toPx()

        // 닫기 버튼 사이즈, 위치 마진
        val closeBtnLayoutParam = binding.btnClose.layoutParams as? ViewGroup.MarginLayoutParams
        // Only this portrait path sets the close button's width and height; applyLandscapeLayout
        // leaves whatever size is already in place.
        closeBtnLayoutParam?.width = if (usesLargeLayout()) 36.toPx() else 33.toPx()
        closeBtnLayoutParam?.height = if (usesLargeLayout()) 36.toPx() else 33.toPx()
        closeBtnLayoutParam?.topMargin = if (usesLargeLayout()) 10.toPx() else 5.toPx()
        closeBtnLayoutParam?.rightMargin = if (usesLargeLayout()) 10.toPx() else 5.toPx()
    }

    private fun applyLandscapeLayout() {
        // For the same layout type, landscape values are larger than portrait ones. For example,
        // the first guideline sits at 339 dp versus 128 dp for a large layout.
        binding.guidelineFirst.setGuidelineBegin(if (usesLargeLayout()) 339.toPx() else 138.toPx())
        binding.guidelineSecond.setGuidelineBegin(if (usesLargeLayout()) 511.toPx() else 232.toPx())

        val textSize = if (usesLargeLayout()) 22F else 18F
        binding.tvSubtitleLanguage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        binding.tvSubtitleSize.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)

        // 상단 설명 텍스트 마진
        val secondLp = binding.tvSubtitleSize.layoutParams as? ViewGroup.MarginLayoutParams
        secondLp?.topMargin = if (usesLargeLayout()) 93.toPx() else 70.toPx()

        // 닫기 버튼 사이즈, 위치 마진
        val closeBtnLayoutParam = binding.btnClose.layoutParams as? ViewGroup.MarginLayoutParams
        closeBtnLayoutParam?.topMargin = if (usesLargeLayout()) 35.toPx() else 16.toPx()
        closeBtnLayoutParam?.rightMargin = if (usesLargeLayout()) 29.toPx() else 10.toPx()
    }

    /**
     * 자막 언어 리스트 만들어서 UI 화면에 셋팅
     */
    private fun fillLanguageList() {
        AppLog.debug("SubtitleSettingFragment", "fillLanguageList()")
        // The list comes straight from the provider, so a null from it is submitted to the adapter
        // as null.
        val languages = subtitleProvider?.getSubtitleLanguageOptions()
        languagesAdapter.submitList(languages) // 변경된 리스트 상태를 submit 해야 함
    }

    /**
     * 자막 설정 레이아웃 닫기
     */
    fun onClickClose() {
        AppLog.debug("SubtitleSettingFragment", "onClickClose()")
        // commitNow runs the removal immediately instead of scheduling it for later.
        parentFragmentManager.beginTransaction().remove(this).commitNow()
    }

    /**
     * The layout variant is chosen by Utils.isTablet(), not by the isTablet argument: tablets get
     * applyLandscapeLayout and other devices applyPortraitLayout. The argument only picks the
     * viewType for the copied items.
     */
    fun onScreenChanged(isTablet: Boolean, isFirst: Boolean = false) {
        AppLog.debug("SubtitleSettingFragment", "onScreenChanged() $isTablet")
        if (Utils.isTablet()) {
            applyLandscapeLayout()
        } else {
            applyPortraitLayout()
        }

        // 화면 변경 시 아이템 간격 다시 설정
        setupItemDecoration()

        // With isFirst true, as in onViewCreated, items are not retyped, because fillSizeList has
        // just typed the sizes. Otherwise both lists are copied with viewType 2 or 1. Languages
        // are written back to the provider and sizes to the sizes field, so later clicks start
        // from the retyped lists.
        if (!isFirst) {
            val viewType = if (isTablet) 2 else 1
            val newLanguages = copyItemsWithType(viewType, subtitleProvider?.getSubtitleLanguageOptions()) // 언어 리스트의 사이즈 타입 변경
            languagesAdapter.submitList(newLanguages)
            subtitleProvider?.setSubtitleLanguageOptions(newLanguages)
            val newSizes = copyItemsWithType(viewType, sizes) // 글자 사이즈 타입 변경
            sizesAdapter.submitList(newSizes)
            sizes = newSizes
        }
    }

    /**
     * Only logs; it does not re-layout the panel, which is done by onScreenChanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppLog.debug("SubtitleSettingFragment", "onConfigurationChanged()")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subtitle_setting, container, false)
        // The fragment itself becomes the binding's viewModel, so the layout can reach its public
        // members such as onClickClose.
        binding.viewModel = this
        return binding.root
    }

    override fun onDestroyView() {
        AppLog.debug("SubtitleSettingFragment", "onDestroyView()")
        // Once the provider is dropped here, any later call uses the fallbacks noted on
        // subtitleProvider.
        subtitleProvider = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLog.debug("SubtitleSettingFragment", "onViewCreated()")

        // 자막 언어 리스트
        languagesAdapter = SubtitleListAdapter()
        languagesAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int, clickedItem: SubtitleItem) {
                AppLog.debug("SubtitleSettingFragment", "onSubtitleItemClick() language : ${clickedItem.displayText}")

                // 어댑터의 아이템 목록 변경: 클릭한 아이템만 선택되게 하고, 나머지는 모두 선택 해제
                val newItems = ArrayList<SubtitleItem>()
                // The provider's list is the source. Each option is copied with isSelected true
                // only when its code matches the clicked item's code.
                subtitleProvider?.getSubtitleLanguageOptions()?.forEach { item ->
                    newItems.add(item.copy().apply {
                        isSelected = this.code == clickedItem.code
                    })
                }
                languagesAdapter.submitList(newItems) // 변경된 리스트 상태를 submit 해야 함
                subtitleProvider?.setSubtitleLanguageOptions(newItems)

                // The size list is refilled only when subtitles switch between having and not
                // having a code. Off to on makes earlier false and isLanguageOn true, and the
                // inner check still sees the old language, so fillSizeList(true) runs. On to off
                // takes the else branch with fillSizeList(false), while on to on and off to off do
                // nothing. This must run before setSubtitleLanguage, which replaces the value read
                // as before.
                val isLanguageOn = clickedItem.hasCode()
                val before = subtitleProvider?.getSubtitleLanguage()
                val earlier = before?.hasCode() == true
                if (!earlier || isLanguageOn) {
                    if (subtitleProvider?.getSubtitleLanguage()?.hasCode() != true) { // 더미일 때만
                        if (isLanguageOn) {
                            fillSizeList(isLanguageOn) // 글자 크기 리스트 (활성화상태만 변경)
                        }
                    }
                } else {
                    fillSizeList(isLanguageOn) // 글자 크기 리스트 (활성화상태만 변경)
                }

                subtitleProvider?.setSubtitleLanguage(clickedItem)

                // 로그, 자막 설정 언어 코드 저장
                val code = if (!clickedItem.hasCode()) {
                    "off"
                } else {
                    clickedItem.code
                }
                SharedPrefUtil.putValue(context, "TYPE_STRING_SUBTITLE_LANGUAGE", code)
                sendConfigLog(clickedItem.displayText)
            }
        })
        binding.rvLanguages.adapter = languagesAdapter

        // 자막 글자 크기 리스트
        sizesAdapter = SubtitleListAdapter()
        sizesAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int, clickedItem: SubtitleItem) {
                AppLog.debug("SubtitleSettingFragment", "onSubtitleItemClick() size : ${clickedItem.displayText}")

                // sizes 리스트의 아이템 변경: 클릭한 아이템만 선택되게 하고, 나머지는 모두 선택 해제
                val newItems = ArrayList<SubtitleItem>()
                // Selection is rebuilt from the sizes field, not from the provider, and the new
                // list replaces that field.
                sizes.forEach { item ->
                    newItems.add(item.copy().apply {
                        isSelected = this.code == clickedItem.code
                    })
                }
                sizesAdapter.submitList(newItems) // 변경된 리스트 상태를 submit 해야 함
                sizes = newItems

                subtitleProvider?.setSubtitleSizeCode(clickedItem.code)

                // 로그, 자막 설정 글자 크기 코드 저장
                SharedPrefUtil.putValue(context, "TYPE_STRING_SUBTITLE_FONT_SIZE", clickedItem.code)
                sendConfigLog(clickedItem.displayText)
            }
        })
        binding.rvSizes.adapter = sizesAdapter

        // Spacing is set up before the lists are filled. fillSizeList must come after sizesAdapter
        // is created because it submits to it.
        setupItemDecoration()

        fillSizeList(subtitleProvider?.getSubtitleLanguage()?.hasCode() ?: false) // 글자 크기 리스트
        fillLanguageList() // 자막 언어 리스트

        // Only large screens get this first onScreenChanged call; other devices keep the
        // dimensions from the layout file.
        if (usesLargeLayout()) {
            onScreenChanged(isTablet = true, isFirst = true)
        }
    }

    /**
     * Holds the selected language and the language option list; the fragment reads and writes both
     * through it instead of keeping its own copy. Whether the selected language hasCode decides if
     * subtitles count as on.
     */
    interface SubtitleProvider {
        fun isLargeScreen(): Boolean
        fun getSubtitleSizeCode(): String?
        fun setSubtitleSizeCode(code: String)
        fun getSubtitleLanguageOptions(): List<SubtitleItem>?
        fun setSubtitleLanguageOptions(options: MutableList<SubtitleItem>?)
        fun getSubtitleLanguage(): SubtitleItem?
        fun setSubtitleLanguage(item: SubtitleItem?)
    }

    /**
     * 리사이클러뷰 아이템 간 간격
     */
    inner class ItemSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect,
                                    view: View,
                                    parent: RecyclerView,
                                    state: RecyclerView.State) {
            // Only the right side gets spacing, so every item, the last one included, is followed
            // by the gap, and no left, top or bottom offset is added.
            outRect.right = spacing
        }
    }
}
