/*
 * Holds the birth year and gender a user submits, with the gender kept as a raw constant name.
 */
package com.zenvitec.buzzad.benefit.profile.domain.model

data class ProfileInformation (
    val birthYear: Int,
    val gender: String
)
