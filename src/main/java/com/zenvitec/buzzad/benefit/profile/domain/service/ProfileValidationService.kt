/*
 * Declares the birth year and gender checks. Each one returns an empty Maybe when the value is
 * valid, or a Maybe holding the matching Error.
 */
package com.zenvitec.buzzad.benefit.profile.domain.service

import io.reactivex.Maybe

interface ProfileValidationService {

    fun validateBirthYear(birthYear: Int): Maybe<Error>

    fun validateGender(gender: String): Maybe<Error>

    sealed class Error {
        object InvalidBirthYear : Error()
        object InvalidGender : Error()
    }
}
