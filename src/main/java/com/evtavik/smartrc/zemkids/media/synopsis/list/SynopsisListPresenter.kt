/*
 * Builds the rows for a synopsis panel and hands them to the view. onItemClick stores the synopsis
 * and creates a new Job, then takes one of two paths. For a series it synchronously builds a
 * header, the episodes in the chosen order and an optional quiz row, and passes them to
 * showItemsFrom with a scroll position. Otherwise it fetches related contents in a coroutine under
 * that Job and passes the result to showItems. The header's callbacks re-run the series build on a
 * sort change or open a season chooser, and sortOption and sortChanged are shared by both
 * callbacks.
 */
package com.evtavik.smartrc.zemkids.media.synopsis.list

import com.evtavik.smartrc.log.MenuNaviBuilder
import com.evtavik.smartrc.media.UpdateParams
import com.evtavik.smartrc.media.statistic.PlaybackLogger
import com.evtavik.smartrc.server.xpg.EUXPService
import com.evtavik.smartrc.server.xpg.RespEuxpSynopsis
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.zemkids.media.ZemMediaActivity
import com.evtavik.smartrc.zemkids.media.synopsis.list.items.QuizItem
import com.evtavik.smartrc.zemkids.media.synopsis.list.items.RecommendedHeaderItem
import com.evtavik.smartrc.zemkids.media.synopsis.list.items.RecommendedItem
import com.evtavik.smartrc.zemkids.media.synopsis.list.items.SeriesHeaderItem
import com.evtavik.smartrc.zemkids.media.synopsis.list.items.SeriesItem
import com.evtavik.smartrc.zemkids.popup.ListPopup
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SynopsisListPresenter(val view: SynopsisListView) : OnSynopsisClickListener {
	companion object {
		private const val TAG = "ZemContentListPresenter"
	}

	private var synopsis: RespEuxpSynopsis? = null
	private var job: Job? = null
	/**
	 * 11 means "decide automatically". processSeriesList turns it into 1 (first episode first) for
	 * a completed series and 2 (latest first) otherwise, and otherwise keeps the option it was
	 * given.
	 */
	var sortOption = 11
	private var sortChanged = false // set once the user changes the episode order


	override fun onItemClick(euxpData: RespEuxpSynopsis, integer: Int?) {
		AppLog.debug(TAG, "start() ${integer}")
		job?.cancel()
		// Its parent is the lifecycle scope's Job, so the next click cancels only the pending
		// related-contents request, while ending the scope cancels this job too.
		job = Job(this.view.lifecycleScope?.coroutineContext?.get(Job))

		synopsis = euxpData

		if(euxpData.content?.isSeries == true) {
			// An explicit integer overrides the remembered sortOption.
			processSeriesList(euxpData, integer ?: sortOption)
		} else {
			// 연관(추천) 콘텐츠
			processRecommendedList(euxpData)
		}
	}

	private fun fillQuizItemIfNeeded(synopsis: RespEuxpSynopsis, items: MutableList<SynopsisListItem>) {
		val isQuiz = synopsis.content?.hasQuiz() ?: false
		AppLog.debug(TAG, "fillQuizItemIfNeeded() hasQuiz : ${isQuiz}")

		if(isQuiz) {
			val id = synopsis.content?.seriesId ?: ""
			items.add(QuizItem(id))
		}
	}

	private fun processRecommendedList(synopsis: RespEuxpSynopsis) {
		AppLog.debug(TAG, "processRecommendedList()")

		// job is non-null here because onItemClick assigns it just before calling this method.
		this.view.lifecycleScope?.launch(Dispatchers.Main + job!!) {
			val items = mutableListOf<SynopsisListItem>()

			val recommendResponse = EUXPService.getRelatedContents(synopsis, "BTVPLUS_KIDS")

			// If the response is missing or invalid, the list ends up holding at most the quiz
			// row.
			if(recommendResponse?.isValid() == true) {
				items.add(RecommendedHeaderItem())

				// Only the first related-info group is used, and its call, session and track ids
				// are shared by every block row.
				val item = recommendResponse?.relatedInfos?.firstOrNull()

				item?.blocks?.takeIf { it.isNotEmpty() }?.forEach { block ->
					items.add(
						RecommendedItem(
							id = block.episodeId ?: "",
							cwCallId = item.cwCallId,
							sessionId = item.sessionId,
							imageUrl = block.posterFileV,
							sortSeq = block.sortSeq.toString(),
							trackId = item.bTrackId,
							block = block
						)
					)
				}
			}

			fillQuizItemIfNeeded(synopsis, items)
			this@SynopsisListPresenter.view.showItems(items.toList())
		}
	}

	private fun processSeriesList(synopsis: RespEuxpSynopsis, option: Int) {
		AppLog.debug(TAG, "processSeriesList() ${option}")

		val sortOption: Int
		var selectIndex = 0

		// Example: option 11 with seriesEndYn "Y" gives 1, while a missing seriesEndYn counts as
		// "N" and gives 2.
		if(option == 11) {
			val isCompleted = (synopsis.content?.seriesEndYn ?: "N") == "Y"
			sortOption = if(isCompleted) {
				1 // 첫화부터
			} else {
				2 // 최신화부터
			}
		} else {
			sortOption = option
		}

		this.sortOption = sortOption

		val items = mutableListOf<SynopsisListItem>()
		val header = SeriesHeaderItem()

		// The season name is shown only when more than one season exists.
		if((synopsis.seasons?.size ?: 0) > 1) {
			header.seasonName = synopsis.content?.seasonName?.trim()
		}

		header.episodeCount = synopsis.content?.series?.size ?: 0
		header.sort = sortOption

		header.clickListener = object: SeriesHeaderItem.ClickListener {
			override fun onMoreClick() {
				if((synopsis.seasons?.size ?: 0) > 1) {
					showSeasonChooserDialog(synopsis.seasons!!, synopsis)
				}
			}

			override fun onSortChanged(i: Int) {
				// Picking the sort already in use does nothing: there is no rebuild and no log
				// entry.
				if(this@SynopsisListPresenter.sortOption == i) {
					return
				}

				processSortChange(i)

				val action = if(i == 1) "첫화부터" else "최신화부터"
				val data = PlaybackLogger.actionBodyItem?.copy(config = action)
				val logBuilder = MenuNaviBuilder()
					.setPageId("/category/zemkids/synopsis")
					.setActionId("click.contents_order.option")
					.setActionBody(data)

				PlaybackLogger.applyParams(
					logBuilder,
					PlaybackLogger.params
				)
			}
		}

		items.add(header)

		synopsis.content?.series?.let { list ->
			if(sortOption == 1) { // 첫화부터
				list.forEachIndexed { index, respEuxpSeries ->
					val item = SeriesItem(id = respEuxpSeries.episodeId ?: "", info = respEuxpSeries)
					item.isCurrentItem = respEuxpSeries.episodeId == synopsis.content?.episodeId

					if(item.isCurrentItem) {
						selectIndex = index
					}

					items.add(item)
				}

				// With first-episode order the quiz row follows the episodes; with latest order it
				// is placed before them.
				fillQuizItemIfNeeded(synopsis, items)
			} else {
				fillQuizItemIfNeeded(synopsis, items)

				val indices = list.indices
				val prog = indices.reversed()

				prog.forEach { index ->
					val respEuxpSeries = list[index]
					val item = SeriesItem(id = respEuxpSeries.episodeId ?: "", info = respEuxpSeries)
					item.isCurrentItem = respEuxpSeries.episodeId == synopsis.content?.episodeId

					if(item.isCurrentItem) {
						// items.size is the position this row is about to take, so after the +1
						// below the scroll target equals its adapter position. Example: with
						// [header, quiz] it gives 1 + 1 = 2.
						selectIndex = items.size - 1
					}

					items.add(item)
				}
			}
		}

		// If no episode matches the current one, selectIndex stays 0 and the list scrolls to
		// position 1, just below the header.
		this.view.showItemsFrom(
			items.toList(),
			selectIndex + 1 // +1 for header item
		)
	}

	private fun processSortChange(option: Int) {
		AppLog.debug(TAG, "processSortChange() ${option}")

		// Once set it stays true for this presenter, which changes the sort parameters sent on a
		// season switch.
		sortChanged = true

		synopsis?.let {
			processSeriesList(it, option)
		}
	}

	private fun showSeasonChooserDialog(seasons: List<RespEuxpSynopsis.Season>, synopsis: RespEuxpSynopsis) {
		AppLog.debug(TAG, "showSeasonChooserDialog()")

		val context = this.view.viewContext ?: return
		val items = ArrayList<Any>()
		var selectedSeason: RespEuxpSynopsis.Season? = null

		seasons.forEach {
			items.add(it)

			// The season whose seriesId matches the current content is passed to the popup as the
			// preselected one.
			if(it.seriesId == synopsis.content?.seriesId) {
				selectedSeason = it
			}
		}

		val dialog = ListPopup.ListPopupBuilder(context, items, selectedSeason)
			.setTitle("닫기")
		dialog.setOnConfirmListener(object: ListPopup.OnListConfirmListener {
				override fun onConfirm(dlg: ListPopup, o: Any?) {
					AppLog.debug(TAG, "showSeasonChooserDialog::onButtonClick()")
					dlg.dismiss()
				}
			})
		dialog.setOnItemSelectedListener(object: ListPopup.OnListItemSelectedListener {
				override fun onItemSelected(dlg: ListPopup?, item: Any) {
					AppLog.debug(TAG, "showSeasonChooserDialog::onItemSelect() ${item}")

					val s = item as? RespEuxpSynopsis.Season ?: return

					// Choosing the season already shown only closes the dialog.
					if(s.seriesId.isNullOrBlank() == false && s.seriesId == synopsis.content?.seriesId) {
						AppLog.debug(TAG, "showSeasonChooserDialog::onItemSelect() - ignore...")
						dlg?.dismiss()
						return@onItemSelected
					}

					val episodeId = s.episodeId ?: return
					val ctx = this@SynopsisListPresenter.view.viewContext ?: return
					// Example: if the sort was never changed, this sends sort 11 with "C". After
					// switching to latest-first it sends null with "Y", and after switching to
					// first-episode-first it sends null with null.
					val (sort: Int?, recent: String?) = if(sortChanged) {
						Pair(null, if (sortOption == 2) "Y" else null)
					} else {
						Pair(11, "C")
					}

					AppLog.debug(TAG, "showSeasonChooserDialog::onItemSelect() sortOption:${sort}, recentOption:${recent}")

					val params = UpdateParams(
						keyId = episodeId,
						withAutoPlay = true,
						exceptBackStack = false,
						sortOfEpisodeList = sort,
						recentOption = recent
					)

					// This opens the chosen season's episode with autoplay; the dialog is
					// dismissed afterwards.
					ZemMediaActivity.start(ctx, params)

					dlg?.dismiss()
				}
			})

		dialog.show()
	}
}
