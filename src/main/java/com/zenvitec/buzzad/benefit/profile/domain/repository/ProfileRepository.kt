/*
 * Declares profile saving as a Maybe that completes empty on success or emits an Error.
 */
package com.zenvitec.buzzad.benefit.profile.domain.repository

import com.zenvitec.buzzad.benefit.profile.domain.model.ProfileInformation
import io.reactivex.Maybe

interface ProfileRepository {

    fun updateProfileInformation(profileInformation: ProfileInformation): Maybe<Error>

    sealed class Error
}
