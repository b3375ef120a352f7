package com.telretix.sikhworld;

// Written from its caller (sggsdbDao): a row of SGGSDB.
public final class Record {
    public Long id;
    public Integer pageId;
    public String text;
    public int audio;
}
