/*
 * Applies a submitted birth year and gender to the current user profile, and signals through a
 * Maybe when the session for that profile is ready. The profile is copied from the auth manager's
 * and set on the core as soon as updateProfileInformation is called. Only the waiting for the
 * session happens on subscription. The Maybe only ever completes, so no Error is emitted here.
 */
package com.zenvitec.buzzad.benefit.profile.data.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.profile.domain.model.ProfileInformation
import com.zenvitec.buzzad.benefit.profile.domain.repository.ProfileRepository
import com.zenvitec.buzzad.benefit.util.SessionEventBroadcastManager
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter

class ProfileRepositoryImpl(private val context: Context) : ProfileRepository {

    override fun updateProfileInformation(profileInformation: ProfileInformation): Maybe<ProfileRepository.Error> {
        // valueOf throws IllegalArgumentException when the gender string matches no Gender
        // constant by exact name. That throw happens here, before any Maybe exists.
        val profile = UserProfile.Builder(BuzzAdBenefitBase.getInstance().core.authManager.getUserProfile())
            .birthYear(profileInformation.birthYear)
            .gender(UserProfile.Gender.valueOf(profileInformation.gender))
            .sessionKey(null)
            .build()
        BuzzAdBenefitBase.getInstance().core.setUserProfile(profile)

        return Maybe.create { emitter ->
            val receiver = buildReceiver(emitter)
            // A receiver is registered on each subscription, so two subscribers get two receivers.
            // Each receiver is removed when its own emitter is disposed.
            SessionEventBroadcastManager.registerSessionReadyBroadcastReceiver(context, receiver, profile)
            emitter.setCancellable { SessionEventBroadcastManager.unregisterSessionReadyBroadcastReceiver(receiver) }
        }
    }

    // Completes the emitter once the session for the updated profile is ready
    private fun buildReceiver(emitter: MaybeEmitter<ProfileRepository.Error>) =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Completing runs the emitter's cancellable, which unregisters this receiver.
                emitter.onComplete()
            }
        }
}
