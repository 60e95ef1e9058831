/*
 * Declares a class with no members, so it offers nothing beyond what it inherits from Object.
 */
package com.evtavik.smartrc.constants;

public class EmptyHelper {
}
