/*
 * Describes an installed browser by package name, signing-certificate hashes, version string and
 * whether it offers the custom-tabs service. Equality and hashing use only the package name,
 * version and service flag.
 */
package com.skt.tid.view.browser

internal class BrowserDescriptor(
    val packageName: String,
    val signatureHashes: Set<String>,
    val version: String,
    val hasService: Boolean
) {

    /**
     * Returns true for the same instance. For another BrowserDescriptor it is true only when
     * package name, version and hasService all match. For null or any other type it is false.
     */
    override fun equals(other: Any?): Boolean {
        var result = true
        if (this !== other) {
            result = false
            if ((other != null) && (other is BrowserDescriptor)) {
                if (packageName != other.packageName) {
                    return false
                }
                if (version != other.version) {
                    return false
                }
                result = (hasService == other.hasService)
            }
        }

        return result
    }

    /**
     * Folds the three fields that equals compares, using multiplier 92821, so equal descriptors
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result *= 92821
        result += version.hashCode()
        result *= 92821

        return result + if (hasService) 1 else 0
    }
}
