// Stand-in for the lottery service's generated API client (the ad-reward lottery server is not available here).
package com.zenvitec.lottery.api

import com.zenvitec.lottery.model.V1DrawLotteryTicketRequest
import com.zenvitec.lottery.model.V1Lottery
import com.zenvitec.lottery.model.V1LotteryTicket
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface LotteryServiceApi {
    @POST("v1/lottery/tickets/draw")
    fun drawLotteryTicket(@Body request: V1DrawLotteryTicketRequest): Observable<V1LotteryTicket>

    @GET("v1/lottery/tickets/active")
    fun getActiveLotteryTicket(): Observable<V1LotteryTicket>
}
