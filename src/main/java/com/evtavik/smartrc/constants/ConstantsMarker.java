/*
 * Declares an interface with no methods or constants, so implementing it adds no behavior.
 */
package com.evtavik.smartrc.constants;

public interface ConstantsMarker {
}
