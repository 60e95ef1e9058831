/*
 * Gives subscribers the bus's stream of profile-view-closed events. Each call to invoke asks the
 * bus to register for that event type.
 */
package com.zenvitec.buzzad.benefit.profile.domain.usecase

import com.zenvitec.buzzad.benefit.profile.domain.model.RxBusEventProfileViewClosed
import com.zenvitec.lib.rxbus.RxBus
import io.reactivex.Observable

class GetProfileViewClosedObservableUsecase(private val rxBus: RxBus) {

    operator fun invoke(): Observable<RxBusEventProfileViewClosed> {
        return rxBus.register(RxBusEventProfileViewClosed::class.java)
    }
}
