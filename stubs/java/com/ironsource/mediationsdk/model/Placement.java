// Plain stand-in in stubs/ for the IronSource ad SDK, which can't be had here.
// A rewarded video placement, as handed to the rewarded video listener.
package com.ironsource.mediationsdk.model;

public class Placement {
    private final int placementId;
    private final String placementName;
    private final String rewardName;
    private final int rewardAmount;

    public Placement(int placementId, String placementName, String rewardName, int rewardAmount) {
        this.placementId = placementId;
        this.placementName = placementName;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public String getPlacementName() {
        return placementName;
    }

    public String getRewardName() {
        return rewardName;
    }

    @Override
    public String toString() {
        return "Placement(" + placementId + ", " + placementName + ", " + rewardName + ", "
                + rewardAmount + ")";
    }
}
