/*
 * Declares an empty interface with no methods.
 */
package com.daldavo.mobile.poc;

public interface AssetManager2 {
    
}
