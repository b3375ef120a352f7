package com.telretix.sikhworld.model;

public class clsMessage {
    public int id;
    public String TodayWordTitle;
    public String TodayWordDesc;
    public String DayInHistoryEnglish;
    public String DayInHistoryGurmukhi;
    public int LiveEventType;
    public int ShowDetail;
    public String YouTubeVideoId;
    public int LiveEventDbId;
    public int SakhiId;
    public int SakhiLanguage;
}
