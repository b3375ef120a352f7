package com.telretix.sikhworld.model;

import java.io.Serializable;

public class AudioTemplate implements Serializable {
    public String Title;
    public String ParentTitle;
    public String url;
    public boolean IsLiveKirtan;
    public boolean deleteFile;
}
