/*
 * Validates submitted profile information and then saves it, reducing the outcome to at most one
 * Error. An empty result means the update finished.
 */
package com.zenvitec.buzzad.benefit.profile.domain.usecase

import com.zenvitec.buzzad.benefit.profile.domain.model.ProfileInformation
import com.zenvitec.buzzad.benefit.profile.domain.repository.ProfileRepository
import com.zenvitec.buzzad.benefit.profile.domain.service.ProfileValidationService
import io.reactivex.Maybe

class SubmitProfileInformationUsecase(
    private val profileValidationService: ProfileValidationService,
    private val repository: ProfileRepository
) {

    // The profile is only updated once both validations have passed
    fun execute(profileInformation: ProfileInformation): Maybe<Error> {
        // concat subscribes to each source only after the previous one completes empty, and
        // firstElement stops at the first Error. For example, an out-of-range birth year yields
        // InvalidBirthYear, and neither the gender check nor the repository is subscribed. defer
        // keeps the repository call, which sets the profile when invoked, from running at execute
        // time, and turns an exception it throws into onError.
        return Maybe.concat(
            profileValidationService.validateBirthYear(profileInformation.birthYear).map(::mapInvalidBirthYear),
            profileValidationService.validateGender(profileInformation.gender).map(::mapInvalidGender),
            Maybe.defer { repository.updateProfileInformation(profileInformation) }.map(::mapUnknownError)
        ).firstElement()
    }

    /**
     * Each mapper ignores which source error it got and maps any of them to one fixed case.
     */
    private fun mapInvalidBirthYear(it: ProfileValidationService.Error) = Error.InvalidBirthYear

    private fun mapInvalidGender(it: ProfileValidationService.Error) = Error.InvalidGender

    private fun mapUnknownError(it: ProfileRepository.Error) = Error.UnknownError

    sealed class Error {
        object InvalidBirthYear : Error()
        object InvalidGender : Error()
        object UnknownError : Error()
    }
}
