/*
 * Holds a lower version bound only; the maxVersion argument is not stored. matches parses the
 * given string and accepts it when no minimum is set or the minimum is not above it.
 */
package com.skt.tid.view.browser

internal class VersionRange(
    val minVersion: VersionNumber?,
    maxVersion: VersionNumber?
) {

    fun matches(version: String): Boolean {
        val otherVersionNumber = VersionNumber.PARSER.parse(version)

        return (minVersion == null) || (minVersion.compareTo(otherVersionNumber) <= 0)
    }

    override fun toString(): String =
        minVersion?.run { "$minVersion or higher" } ?: "any version"

    companion object {

        val ANY = VersionRange(null, null)
    }
}
