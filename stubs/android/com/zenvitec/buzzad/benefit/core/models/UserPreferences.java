// Stand-in for the BuzzAd SDK's user preferences (the ad service is not available here).
package com.zenvitec.buzzad.benefit.core.models;

public final class UserPreferences {
    public final AutoplayType autoplayType;

    private UserPreferences(AutoplayType type) {
        autoplayType = type;
    }

    public static final class Builder {
        private AutoplayType autoplayType;

        public Builder(UserPreferences from) {
            if (from != null) autoplayType = from.autoplayType;
        }

        public Builder autoplayType(AutoplayType type) { autoplayType = type; return this; }

        public UserPreferences build() { return new UserPreferences(autoplayType); }
    }
}
