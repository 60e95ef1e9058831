/*
 * Exposes, as a q, the rxBus registration for RxBusEventExternalAuthClosed events; each invoke()
 * call makes its own register call on the bus.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.model.RxBusEventExternalAuthClosed
import com.zenvitec.lib.rxbus.RxBus
import io.reactivex.q

class GetExternalAuthViewClosedObservableUseCase(private val rxBus: RxBus) {
    operator fun invoke(): q<RxBusEventExternalAuthClosed> {
        return rxBus.register(RxBusEventExternalAuthClosed::class.java)
    }
}
