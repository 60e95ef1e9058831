/*
 * Runs a lottery screen. fetchLotteryTicket loads the ticket through lotteryUseCase, maps it with
 * pottoMapper and publishes it on potto. draw then uses that ticket's lotteryId to draw a number,
 * and republishes both the ticket and the newest drawn number. draw does nothing until potto holds
 * a value, so a successful fetch must come first. load fills nativeAd or nativeAdError from the
 * Potto ad loader, and the other getters read fixed values from pottoConfig.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import android.content.Context
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.di.PopUnitId
import com.zenvitec.buzzad.benefit.pop.navigation.PopNavigator
import com.zenvitec.buzzad.benefit.pop.potto.customization.PottoPlaceHolder
import com.zenvitec.buzzad.benefit.pop.potto.di.PottoAdLoader
import com.zenvitec.buzzad.benefit.pop.potto.model.Potto
import com.zenvitec.buzzad.benefit.pop.potto.model.PottoMapper
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lottery.LotteryUseCase

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import java.util.Calendar
import java.util.concurrent.TimeUnit

class PottoViewModel(
    private val pottoConfig: PottoConfig,
    private val lotteryUseCase: LotteryUseCase,
    private var pottoStateUseCase: PottoStateUseCase,
    private val pottoMapper: PottoMapper,
    @PottoAdLoader private val adsLoader: NativeAdLoader,
    @PopUnitId private val popUnitId: String
) : ViewModel() {
    private val tag = "PottoViewModel"

    private val nativeAd = MutableLiveData<NativeAd>()
    private val potto = MutableLiveData<Potto>()
    private val drawnNumber = MutableLiveData<Int>()
    private val nativeAdError = MutableLiveData<AdError>()
    private val pottoError = MutableLiveData<Throwable>()
    private val drawPottoError = MutableLiveData<Throwable>()

    private val compositeDisposable = CompositeDisposable()

    /**
     * delay holds back the draw result by that many milliseconds. When potto has no value yet, the
     * call does nothing and logs nothing.
     */
    fun draw(delay: Long = 0) {
        potto.value?.let {
            if (it.drawable) {
                // The draw is added to the container so that onCleared disposes it, even while it
                // is still waiting on its delay.
                compositeDisposable.add(lotteryUseCase.draw(it.lotteryId)
                    .delay(delay, TimeUnit.MILLISECONDS)
                    .map { ticket ->
                        pottoMapper.transform(ticket)
                    }
                    .doOnSuccess { newPotto ->
                        potto.postValue(newPotto)

                        // Takes the last item that carries a number, so numbers 3, 17, null, null
                        // give 17. If no item has a number, last throws; the error then takes the
                        // doOnError path below, after potto was already posted.
                        val drawnNumber = newPotto.items.last { item -> item.number != null }
                        this@PottoViewModel.drawnNumber.postValue(drawnNumber.number)
                    }
                    .doOnError { error ->
                        drawPottoError.postValue(error)
                        BuzzLog.e(tag, "Fail to draw lottery: ${error.localizedMessage}")
                    }
                    // Keep the current potto when drawing fails
                    .onErrorReturnItem(it)
                    .subscribe({}, { e ->
                        BuzzLog.e(tag, e)
                    }))
            } else {
                BuzzLog.d(tag, "Fail to draw lottery: All drawable numbers are drawn")
            }
        }
    }

    /**
     * On failure, pottoError is set and the stream ends with Potto.empty(). That fallback sits
     * below doOnSuccess, so potto keeps its previous value and no draw count is saved.
     */
    fun fetchLotteryTicket() {
        val disposable = lotteryUseCase.getLottery()
            .map { ticket ->
                pottoMapper.transform(ticket)
            }
            .doOnSuccess { newPotto ->
                potto.value = newPotto

                // Stores how many numbers the fetched ticket has drawn so far, as counted by
                // drawnNumberSize.
                pottoStateUseCase.savePottoDrawCount(newPotto.drawnNumberSize())
            }
            .doOnError { error ->
                pottoError.value = error
                BuzzLog.e(tag, "Fail to fetch lottery: ${error.localizedMessage}")
            }
            .onErrorResumeNext { Single.just(Potto.empty()) }
            .subscribe({}, { e ->
                BuzzLog.e(tag, e)
            })
        compositeDisposable.add(disposable)
    }

    fun getDrawOneMoreDescriptionResId(): Int {
        return pottoConfig.drawOneMoreDescriptionResId
    }

    // Only handed out while no number has been drawn yet
    fun getDrawnNumber(): MutableLiveData<Int>? {
        // drawnNumber is never reset here. Once the first posted number reaches the main thread,
        // this returns null for the rest of the ViewModel's life.
        return if (drawnNumber.value == null) {
            drawnNumber
        } else {
            null
        }
    }

    fun getNativeAd(): MutableLiveData<NativeAd> {
        return nativeAd
    }

    fun getNativeAdError(): MutableLiveData<AdError> {
        return nativeAdError
    }

    fun getNoticeDescriptionResId(): Int {
        return pottoConfig.noticeDescriptionResId
    }

    fun getPlaceHolderClass(): Class<out PottoPlaceHolder> {
        return pottoConfig.placeHolderClass
    }

    fun getPotto(): MutableLiveData<Potto> {
        return potto
    }

    fun getPottoError(): MutableLiveData<Throwable> {
        return pottoError
    }

    fun getDrawPottoError(): MutableLiveData<Throwable> {
        return drawPottoError
    }

    fun getTitleResId(): Int {
        return pottoConfig.titleResId
    }

    /**
     * Each call starts a new load. The listener sets its result directly, replacing any earlier ad
     * or error.
     */
    fun load() {
        adsLoader.loadAd(object : NativeAdLoader.OnAdLoadedListener {
            override fun onAdLoaded(nativeAd: NativeAd) {
                this@PottoViewModel.nativeAd.value = nativeAd
            }

            override fun onLoadError(error: AdError) {
                nativeAdError.value = error
                BuzzLog.e(tag, "Fail to load potto ad: ${error.localizedMessage}")
            }
        })
    }

    /**
     * Builds a new PopNavigator on every call and opens the configured tutorialUrl, tagged with
     * this pop unit id and the optional session.
     */
    fun navigateToTutorial(context: Context, popEventSession: PopEventSession?) {
        val popNavigator = PopNavigator()
        popNavigator.launchUri(context, Uri.parse(pottoConfig.tutorialUrl), popUnitId, popEventSession)
    }

    /**
     * Day of week runs from Calendar.SUNDAY (1) to SATURDAY (7). It and the week of year come from
     * two separate Calendar instances in the default time zone.
     */
    fun savePottoOpen() {
        pottoStateUseCase.savePottoOpen(
            Calendar.getInstance().get(Calendar.DAY_OF_WEEK),
            Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)
        )
    }

    /**
     * clear disposes every pending fetch and draw, so no Rx callback writes to the LiveData after
     * the ViewModel is gone.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

}
