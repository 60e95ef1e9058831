/*
 * Publishes a profile-view-closed event on the bus as a Completable that completes right after
 * publishing.
 */
package com.zenvitec.buzzad.benefit.profile.domain.usecase

import com.zenvitec.buzzad.benefit.profile.domain.model.RxBusEventProfileViewClosed
import com.zenvitec.lib.rxbus.RxBus
import io.reactivex.Completable
import io.reactivex.CompletableEmitter

class SetProfileViewClosedUsecase(private val rxBus: RxBus) {

    operator fun invoke(): Completable {
        // Building the Completable publishes nothing. The event is published once per
        // subscription, so subscribing twice publishes twice.
        return Completable.create { emitter -> publishViewClosedEvent(emitter) }
    }

    private fun publishViewClosedEvent(emitter: CompletableEmitter) {
        rxBus.publish(RxBusEventProfileViewClosed())
        emitter.onComplete()
    }
}
