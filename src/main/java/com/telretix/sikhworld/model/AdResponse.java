package com.telretix.sikhworld.model;

public class AdResponse {
    public int AdTypeNumber;
    public int InterstitialType;
    public String PlacementId;
    public String InterstitialId;
    public String FBHeaderAdId;
    public String AdMobMediationId;
}
