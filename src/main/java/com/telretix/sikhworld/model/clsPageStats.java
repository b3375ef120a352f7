package com.telretix.sikhworld.model;

public class clsPageStats {
    public int ang;
    public int page;
    public int subpage;
}
