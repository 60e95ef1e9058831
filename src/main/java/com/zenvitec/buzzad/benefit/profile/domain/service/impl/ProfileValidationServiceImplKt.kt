/*
 * Looks up an enum constant by exact name, returning null instead of throwing when no constant
 * matches.
 */
@file:JvmName("ProfileValidationServiceImplKt")

package com.zenvitec.buzzad.benefit.profile.domain.service.impl

inline fun <reified T : Enum<T>> enumValueOrNull(name: String): T? {
    return enumValues<T>().firstOrNull { it.name == name }
}
