/*
 * Immutable pair of a name and an enabled flag. Both fields are set once in the constructor and
 * only read afterward.
 */
package com.evtavik.nads.internal.sdk.legacy;

public final class Setting {
    private final String name;
    private final boolean enabled;

    public Setting(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
