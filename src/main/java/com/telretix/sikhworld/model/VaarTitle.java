package com.telretix.sikhworld.model;

import java.io.Serializable;

public class VaarTitle implements Serializable {
    public int VaarTitleId;
    public String Title;
    public boolean isSubHeader;
    public String HeaderTitle;
}
