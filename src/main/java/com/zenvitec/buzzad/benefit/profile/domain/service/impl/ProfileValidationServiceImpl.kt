/*
 * Checks the birth year against the configured bounds and the gender against the Gender constants.
 * Each check answers with an empty Maybe when valid and a single Error when not.
 */
package com.zenvitec.buzzad.benefit.profile.domain.service.impl

import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.profile.domain.service.ProfileValidationService
import io.reactivex.Maybe

class ProfileValidationServiceImpl (
    private val minBirthYear: Int,
    private val maxBirthYear: Int
): ProfileValidationService {

    override fun validateBirthYear(birthYear: Int): Maybe<ProfileValidationService.Error> {
        // Both bounds are inclusive: with bounds 1900 and 2010, both 1900 and 2010 pass while 1899
        // and 2011 fail.
        return if (birthYear in minBirthYear..maxBirthYear) {
            Maybe.empty()
        } else {
            Maybe.just(ProfileValidationService.Error.InvalidBirthYear)
        }
    }

    override fun validateGender(gender: String): Maybe<ProfileValidationService.Error> {
        // Matching is by exact, case-sensitive constant name, so a name that differs only in
        // letter case is rejected.
        return if (enumValueOrNull<UserProfile.Gender>(gender) != null) {
            Maybe.empty()
        } else {
            Maybe.just(ProfileValidationService.Error.InvalidGender)
        }
    }
}
