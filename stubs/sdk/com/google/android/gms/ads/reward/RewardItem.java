// Stand-in for AdMob's reward item; no reward is ever given here, so it has no members.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
