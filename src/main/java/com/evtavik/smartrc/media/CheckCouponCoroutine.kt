package com.evtavik.smartrc.media

import android.content.Context
import com.evtavik.smartrc.R
import com.evtavik.smartrc.server.mgmrps.MGMRPSService
import com.evtavik.smartrc.server.mgmrps.RespRecommendationCoupon

/**
 * Coupon 정보를 획득하여 표시한다.
 */
internal suspend fun checkCouponCoroutine(updateParams: UpdateParams, presenter: MediaPresenter, context: Context) {
    val recommendId = updateParams.recommendId ?: ""
    // Without synopsis content the coupon lookup is treated as non-series.
    val isSeries = presenter.getSynopsis()?.getContent()?.isSeries() ?: false
    val coupon = MGMRPSService.getRecommendationCoupon(recommendId, isSeries)
    if (coupon != null && coupon.isOk()) {
        // Only the mgmPairing entry skips the recommendation dialog and shows the coupon directly.
        if (updateParams.from == "mgmPairing") {
            presenter.showRecommendationCouponPopup(context)
        } else {
            // 추천 구매 완료 페이지를 표시한 후 쿠폰을 표시한다
            presenter.showRecommendationPopup(context, updateParams) {
                presenter.showRecommendationCouponPopup(context)
            }
        }
    } else if (coupon != null && coupon.isSameSTB()) {
        // 추천 구매를 시도한 STB와 수신 STB가 같아서 쿠폰 등록에 실패했다는 메시지를 표시한다.
        RecommendReceivingDialog(context).let {
            it.headline = context.getString(R.string.coupon_fail_title)
            it.message = coupon.getFailureMessage()
            it.show()
        }
    } else {
        // 추천 구매 페이지 표시 후 쿠폰 실패 메시지를 표시한다
        presenter.showRecommendationPopup(context, updateParams) {
            showCouponFailure(coupon, context)
        }
    }
}

/**
 * 쿠폰 등록 실패 메시지를 표시한다.
 * 쿠폰 유효시간이 지난 경우는 별도의 메시지를 사용한다.
 */
private fun showCouponFailure(coupon: RespRecommendationCoupon?, context: Context) {
    // A null coupon is not expired, so it falls to the generic failure text.
    if (coupon != null && coupon.isExpired()) {
        RecommendReceivingDialog(context).let {
            it.headline = context.getString(R.string.coupon_fail_message_expired)
            it.subMessage = context.getString(R.string.coupon_fail_message_expired2)
            it.show()
        }
    } else {
        RecommendReceivingDialog(context).let {
            it.headline = context.getString(R.string.coupon_fail_title)
            // The server failure message wins; the string resource is used only for a null coupon
            // or null message.
            it.message = coupon?.getFailureMessage() ?: context.getString(R.string.coupon_fail_message)
            it.show()
        }
    }
}
