/*
 * Represents a dotted version as an array of numbers and orders versions part by part.
 * VersionParser turns a free-form version string into such an array by splitting on runs of
 * non-digits and dropping trailing zeros, so "1.0" and "1" become equal. VersionRange relies on
 * this ordering to test a browser's version against a minimum.
 */
package com.skt.tid.view.browser

internal class VersionNumber(
    val mNumericParts: LongArray
) : Comparable<VersionNumber> {

    /**
     * The first differing part at the same position decides the order. If every shared part is
     * equal, the longer array is greater. For example, 1.10 against 1.9 gives 1, and 1.2 against
     * 1.2.1 gives -1.
     */
    override fun compareTo(other: VersionNumber): Int {

        var result = 0
        var location = 0
        var difference: Long = 0

        while (location < mNumericParts.size && location < other.mNumericParts.size) {
            difference = mNumericParts[location] - other.mNumericParts[location]
            if (difference != 0L) {
                break
            }

            location++
        }

        // The difference is still zero only when the shared prefix matched, or when either array
        // is empty, so length breaks the tie.
        if (difference == 0L) {
            result = when {
                (mNumericParts.size < other.mNumericParts.size) -> -1
                (mNumericParts.size > other.mNumericParts.size) -> 1
                else -> 0
            }
        } else {
            result = when {
                (difference < 0) -> -1
                (difference > 0) -> 1
                else -> 0
            }
        }

        return result
    }

    override fun equals(obj: Any?): Boolean {
        var result = false

        if ((obj != null) && (obj is VersionNumber)) {
            result = (compareTo(obj) == 0)
        }

        return result
    }

    /**
     * Each part is truncated to Int and folded with multiplier 92821. Versions that are equal
     * under compareTo have identical arrays, so they hash alike.
     */
    override fun hashCode(): Int {
        var result = 0
        mNumericParts
            .forEach { numericPart ->
                result *= 92821
                result += numericPart.toInt()
            }
        return result
    }

    /**
     * An empty array prints as "0"; otherwise the parts are joined with dots, e.g. [83, 1] gives
     * "83.1".
     */
    override fun toString(): String {
        var result: String

        if (mNumericParts.isEmpty()) {
            result = "0"
        } else {
            val rawResult = StringBuilder()
            rawResult.append(mNumericParts[0])
            var index = 1
            while (index < mNumericParts.size) {
                rawResult.append('.')
                rawResult.append(mNumericParts[index])
                index++
            }
            result = rawResult.toString()
        }

        return result
    }

    companion object {
        @JvmField
        val PARSER = VersionParser()
    }

    internal class VersionParser {

        /**
         * A null string yields an empty array, which compares below any version that has at least
         * one part.
         */
        fun parse(version: String?): VersionNumber {
            if (version == null) {
                return VersionNumber(longArrayOf())
            }

            // A leading or trailing non-digit run produces empty segments, e.g. "v1.2-beta" splits
            // to "", "1", "2", "". A digit run beyond Long range makes toLong throw
            // NumberFormatException.
            val segments = "[^0-9]+".toRegex().split(version)
            // The array is sized to all segments but filled compactly by segmentIndex. Unused tail
            // slots stay 0 and are cut off by the trailing-zero trim below.
            val majorMinorMicro = LongArray(segments.size)

            var segmentIndex = 0
            segments.forEach { segment ->
                if (segment.isNotEmpty()) {
                    majorMinorMicro[segmentIndex] = segment.toLong()
                    segmentIndex++
                }
            }

            // drop trailing zero parts
            var majorMinorMicroIndex = segmentIndex - 1
            // Digits never give a negative value, so this drops zeros only, e.g. "83.0.0" gives
            // [83] and "0.0" gives an empty array.
            while ((majorMinorMicroIndex >= 0) && (majorMinorMicro[majorMinorMicroIndex] <= 0)) {
                majorMinorMicroIndex--
            }
            return VersionNumber(majorMinorMicro.copyOf(majorMinorMicroIndex + 1))
        }
    }
}
