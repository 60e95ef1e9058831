// Stand-in for the BuzzAd SDK's user profile (the ad service is not available here).
package com.zenvitec.buzzad.benefit.core.models;

public final class UserProfile {
    public enum Gender { MALE, FEMALE }

    public final String userId;
    public final Gender gender;
    public final int birthYear;

    private UserProfile(Builder b) {
        userId = b.userId;
        gender = b.gender;
        birthYear = b.birthYear;
    }

    public static final class Builder {
        private String userId;
        private Gender gender;
        private int birthYear;

        public Builder(UserProfile from) {
            if (from != null) {
                userId = from.userId;
                gender = from.gender;
                birthYear = from.birthYear;
            }
        }

        public Builder userId(String id) { userId = id; return this; }

        public Builder gender(Gender g) { gender = g; return this; }

        public Builder birthYear(int year) { birthYear = year; return this; }

        public UserProfile build() { return new UserProfile(this); }
    }
}
