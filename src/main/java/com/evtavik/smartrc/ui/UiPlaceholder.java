/*
 * Declares an empty package-private class with no members.
 */
package com.evtavik.smartrc.ui;

class UiPlaceholder {
}
