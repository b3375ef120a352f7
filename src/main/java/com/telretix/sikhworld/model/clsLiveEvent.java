package com.telretix.sikhworld.model;

public class clsLiveEvent {
    public int LiveEventDbId;
    public String LiveEventText;
    public String LiveEventStartDate;
    public String LiveEventEndDate;
    public int LiveNow;
    public int Upcoming;
    public boolean ShowDetail;
    public String YouTubeVideoId;
}
