/*
 * Declares a class with no fields or methods beyond the implicit default constructor.
 */
package com.evtavik.smartrc.constants;

public class EmptyConstants {
}
