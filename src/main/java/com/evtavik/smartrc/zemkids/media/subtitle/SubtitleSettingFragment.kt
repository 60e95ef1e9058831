/*
 * Shows a subtitle settings panel with two lists, one of languages and one of sizes, reading and
 * writing its selections through a SubtitleSettingProvider and saving each choice with
 * SharedPrefUtil. onCreateView inflates the binding. onViewCreated then builds both adapters with
 * click listeners, adds item spacing, and fills the size list before the language list. Each click
 * builds fresh copies of the current items with only the clicked one selected, and these replace
 * both the adapter's list and the stored list. Dimensions, text sizes and spacing depend on
 * Utils2.isTablet and the provider's large-layout flag, and onScreenChanged reapplies them and can
 * switch every item's view type.
 */
package com.evtavik.smartrc.zemkids.media.subtitle

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.SubtitleDialogBaseBinding
import com.evtavik.smartrc.log.MenuNaviActionBodyItem
import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.player.ui.subtitle.SubtitleItem
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.SharedPrefUtil
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.util.toRoundedIntAlt

/**
 * Every read of provider uses a safe call, so with no provider the language list is empty, the
 * size code falls back to "2" and isLargeLayout returns false; the system recreates fragments
 * through the no-argument constructor, which leaves provider null.
 */
class SubtitleSettingFragment(val provider : SubtitleSettingProvider? = null) : Fragment() {
	companion object {
		/**
		 * The provider goes only into the constructor; no arguments Bundle is set.
		 */
		fun newInstance(subtitleProvider: SubtitleSettingProvider): SubtitleSettingFragment {
			val fragment = SubtitleSettingFragment(subtitleProvider)
			return fragment
		}

		// copies every item of the old list into a new list, setting the given view type on each copy
		private fun copyOptionsWithMode(newModel: Int, oldList: List<SubtitleItem>?): MutableList<SubtitleItem> {
			val itemList = ArrayList<SubtitleItem>()
			if (oldList != null) {
				for (subtitleItem in oldList) {
					// Each item is copied before its view type changes, so oldList keeps its own
					// values; for example three size items of view type 1 become three new items
					// of view type 2 when newModel is 2, and a null oldList gives an empty list.
					val copy = subtitleItem.copy()
					copy.viewType = newModel
					itemList.add(copy)

				}
			}
			return itemList
		}
	}

	interface SubtitleSettingProvider {
		var subtitleLanguageOptions: List<SubtitleItem>?	// language items shown in the languages list
		var subtitleLanguage: SubtitleItem?
		var subtitleSizeCode: String?
		fun isLargeLayout(): Boolean
	}

	inner class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
		override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
			// Only the right offset is set, so every item, the last one included, gets spacing
			// after it and nothing on its other sides.
			outRect.right = spacing
		}
	}


	// region Private Resources
	private lateinit var binding: SubtitleDialogBaseBinding

	private lateinit var languagesAdapter: SubtitleListAdapter
	private lateinit var sizesAdapter: SubtitleListAdapter

	/**
	 * Kept so setupItemDecoration can remove the previous decoration before adding a new one.
	 */
	private var itemDecoration: SpacingDecoration? = null


	// size options shown in the sizes list
	private lateinit var sizes: MutableList<SubtitleItem>
	// endregion

	// region Private Methods
	/**
	 * submits the provider's language options to the languages adapter
	 */
	private fun fillLanguageList() {
		AppLog.debug("ZemSubtitleSettingFragment", "fillLanguageList()")
		languagesAdapter.submitList(provider?.subtitleLanguageOptions)
	}

	/**
	 * creates the size items list, marking the current size as selected, and submits it to the sizes adapter
	 *
	 * @param isOn TRUE - when subtitles are enabled and the size options should be enabled
	 */
	private fun fillSizeList(isOn: Boolean) {
		AppLog.debug("ZemSubtitleSettingFragment", "fillSizeList() $isOn")

		// View type 2 is used when the provider reports a large layout, otherwise 1.
		val modeTmp = if (isLargeLayout())
			2
		else
			1

		// The list is rebuilt on each call, so selection comes from resolveSizeCode rather than
		// earlier clicks; with no size code stored, "2" is used and only the second item is
		// selected, and every item gets the same isOn value.
		sizes = ArrayList<SubtitleItem>()
		sizes.add(SubtitleItem("1", "최소", resolveSizeCode() == "1", modeTmp, isOn))
		sizes.add(SubtitleItem("2", "중간", resolveSizeCode() == "2", modeTmp, isOn))
		sizes.add(SubtitleItem("3", "최대", resolveSizeCode() == "3", modeTmp, isOn))
		sizesAdapter.submitList(sizes)
	}

	/**
	 * returns the provider's size code, or "2" when none is set
	 */
	private fun resolveSizeCode() : String {
		return provider?.subtitleSizeCode ?: "2"
	}

	private fun isLargeLayout(): Boolean {
		return provider?.isLargeLayout() ?: false
	}

	private fun sendNaviLog(config: String) {
		AppLog.debug("ZemSubtitleSettingFragment", "sendNaviLog() $config")
		// config is the clicked item's display text and goes into the action body, and
		// PlaybackLogger.params are applied to the same builder.
		MenuNaviBuilder()
			.setPageId("/category/zemkids/play")
			.setActionId("click.vod.config_detail")
			.setActionBody(MenuNaviActionBodyItem().also { it.config = config })
			.apply { PlaybackLogger.applyParams(this, PlaybackLogger.params) }
	}

	/**
	 * binding and both adapters are lateinit and set in onCreateView and onViewCreated, so calling
	 * this earlier throws UninitializedPropertyAccessException. Which layout is applied depends on
	 * Utils2.isTablet, not on isTV, which only chooses view type 2 or 1.
	 */
	fun onScreenChanged(isTV: Boolean, ignoreViewModeChange: Boolean = false) {
		AppLog.debug("ZemSubtitleSettingFragment", "onScreenChanged() $isTV")


		if (Utils2.isTablet())
			applyTabletLayout()
		else
			applyPhoneLayout()

		setupItemDecoration()

		if (!ignoreViewModeChange) {
			// use a new set of items with the new view type instead of changing the view type in place
			val nextViewModel = if (isTV) 2 else 1
			val children = copyOptionsWithMode(nextViewModel, provider?.subtitleLanguageOptions)
			languagesAdapter.submitList(children)
			// Writing the copies back lets the language click handler copy from items that already
			// carry the new view type.
			provider?.subtitleLanguageOptions = children
			// sizes is replaced too, so size clicks keep the new view type.
			sizes = copyOptionsWithMode(nextViewModel, sizes)
			sizesAdapter.submitList(sizes)
		}
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		AppLog.debug("ZemSubtitleSettingFragment", "onConfigurationChanged()")
	}

	private fun applyPhoneLayout() {

		// The as? casts skip a view whose layout params are not MarginLayoutParams, and numeric
		// sizes pass through toRoundedIntAlt before use.
		binding.guidelineFirst.setGuidelinePercent((if (isLargeLayout()) 0.21f else 0.2f))
		(binding.guidelineSecond.layoutParams as? MarginLayoutParams)?.leftMargin = ((if (isLargeLayout()) 20 else 8).toRoundedIntAlt())

		val textSize = (if (isLargeLayout()) 18.0f else 10.0f)
		binding.tvSubtitleLanguage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
		binding.tvSubtitleSize.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)

		(binding.tvSubtitleSize.layoutParams as? MarginLayoutParams)?.topMargin = ((if (isLargeLayout()) 58 else 36).toRoundedIntAlt())

		(binding.btnClose.layoutParams as? MarginLayoutParams)?.let { params ->
			params.width = ((if (isLargeLayout()) 33 else 18).toRoundedIntAlt())
			params.height = ((if (isLargeLayout()) 33 else 18).toRoundedIntAlt())
			params.topMargin = ((if (isLargeLayout()) 29 else 12).toRoundedIntAlt())
			params.rightMargin = ((if (isLargeLayout()) 22 else 11).toRoundedIntAlt())
		}
	}

	private fun setupItemDecoration() {
		AppLog.debug("ZemSubtitleSettingFragment", "setupItemDecoration()")
		// RecyclerView adds up the offsets of all its decorations, so without this removal every
		// call would widen the gaps further.
		itemDecoration?.also { decor ->
			binding.rvLanguages.removeItemDecoration(decor)
			binding.rvSizes.removeItemDecoration(decor)
		}

		// spacing between items for tablet and phone, large and small layouts
		itemDecoration = SpacingDecoration(if (Utils2.isTablet()) (if (isLargeLayout()) 25 else 13).toRoundedIntAlt() else (if (isLargeLayout()) 13 else 7).toRoundedIntAlt()).also {
			binding.rvLanguages.addItemDecoration(it)
			binding.rvSizes.addItemDecoration(it)
		}
	}

	private fun applyTabletLayout() {

		binding.guidelineFirst.setGuidelinePercent(if (isLargeLayout()) 0.21f else 0.21f)
		(binding.guidelineSecond.layoutParams as? MarginLayoutParams)?.leftMargin = ((if (isLargeLayout()) 60 else 20).toRoundedIntAlt())

		val textSize = (if (isLargeLayout()) 30.0f else 20.0f)
		binding.tvSubtitleLanguage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
		binding.tvSubtitleSize.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)

		(binding.tvSubtitleSize.layoutParams as? MarginLayoutParams)?.topMargin = ((if (isLargeLayout()) 119 else 57).toRoundedIntAlt())

		(binding.btnClose.layoutParams as? MarginLayoutParams)?.let { params ->
			params.width = ((if (isLargeLayout()) 63 else 33).toRoundedIntAlt())
			params.height = ((if (isLargeLayout()) 63 else 33).toRoundedIntAlt())
			params.topMargin = ((if (isLargeLayout()) 56 else 34).toRoundedIntAlt())
			params.rightMargin = ((if (isLargeLayout()) 43 else 33).toRoundedIntAlt())
		}
	}

	fun onClickClose() {
		AppLog.debug("ZemSubtitleSettingFragment", "onClickClose()")
		// commitNow runs the removal right away instead of scheduling it.
		parentFragmentManager.beginTransaction().remove(this).commitNow()
	}

	// endregion

	// region System Callbacks - L I F E    C Y C L E
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// The inflated binding is cast to SubtitleDialogBaseBinding and then given this fragment
		// through setSubtitle.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_zem_subtitle_setting, container, false) as SubtitleDialogBaseBinding
		binding.setSubtitle(this)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		AppLog.debug("ZemSubtitleSettingFragment", "onViewCreated()")

		// Both adapters are created here, after the view exists, which is why onScreenChanged and
		// the fill methods depend on this having run.
		languagesAdapter = SubtitleListAdapter()
		languagesAdapter.setListener(object : OnItemClickListener {
			override fun onItemClick(position: Int, clickedItem: SubtitleItem) {
				AppLog.debug("ZemSubtitleSettingFragment", "onSubtitleItemClick() language : ${clickedItem.displayText}")

				// copy the stored options into a new list, selecting only the clicked item
				val mutableList = ArrayList<SubtitleItem>()
				// With no provider or no options the adapter gets an empty list.
				provider?.subtitleLanguageOptions?.forEach {
					val copy = it.copy()
					copy.isSelected = copy.code == clickedItem.code
					mutableList.add(copy)
				}

				languagesAdapter.submitList(mutableList)
				provider?.subtitleLanguageOptions = mutableList

				// disable or enable the size options when subtitles are switched off or on

				if (provider?.subtitleLanguage?.hasCode() == true && !clickedItem.hasCode()) {
					fillSizeList(false)
				} else if (provider?.subtitleLanguage?.hasCode() != true && clickedItem.hasCode()) {
					fillSizeList(true)
				}

				provider?.subtitleLanguage = clickedItem
				// A language without a code is saved as "off".
				val selectedCode : String? = if (!clickedItem.hasCode())
					"off"
				else clickedItem.code

				SharedPrefUtil.putValue(this@SubtitleSettingFragment.context, "TYPE_STRING_ZEM_SUBTITLE_LANGUAGE", selectedCode)

				sendNaviLog(clickedItem.displayText)

			}
		})

		binding.rvLanguages.adapter = languagesAdapter

		sizesAdapter = SubtitleListAdapter()
		sizesAdapter.setListener(object : OnItemClickListener {
			override fun onItemClick(position: Int, clickedItem: SubtitleItem) {
				AppLog.debug("ZemSubtitleSettingFragment", "onSubtitleItemClick() size : ${clickedItem.displayText}")

				val mutableList = ArrayList<SubtitleItem>()
				// sizes is first set by fillSizeList in onViewCreated, before any size click can
				// happen.
				sizes.forEach {

					val copy = it.copy()
					copy.isSelected = copy.code == clickedItem.code
					mutableList.add(copy)
				}

				sizesAdapter.submitList(mutableList)
				sizes = mutableList
				// Later fillSizeList calls, such as those made when a language is switched on or
				// off, keep this size selected through resolveSizeCode.
				provider?.subtitleSizeCode = clickedItem.code
				SharedPrefUtil.putValue(this@SubtitleSettingFragment.context, "TYPE_STRING_ZEM_SUBTITLE_FONT_SIZE", clickedItem.code)
				sendNaviLog(clickedItem.displayText)
			}
		})

		binding.rvSizes.adapter = sizesAdapter

		setupItemDecoration()
		// fill the size list, enabled when a subtitle language is on, and the language list
		fillSizeList(provider?.subtitleLanguage?.hasCode() == true)
		fillLanguageList()


		// With a large layout the layout and spacing are applied again while view types stay as
		// they are, because ignoreViewModeChange is true; setupItemDecoration then replaces the
		// decoration that was just added.
		if (isLargeLayout()) {
			onScreenChanged(true, true)
		}
	}

	override fun onDestroyView() {
		AppLog.debug("ZemSubtitleSettingFragment", "onDestroyView()")
		super.onDestroyView()
	}
	// endregion
}
