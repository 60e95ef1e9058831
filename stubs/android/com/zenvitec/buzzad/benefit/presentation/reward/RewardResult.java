// Stand-in for the BuzzAd SDK's reward outcome (the ad service is not available here; no reward is ever given).
package com.zenvitec.buzzad.benefit.presentation.reward;

public enum RewardResult {
    SUCCESS, FAILURE
}
