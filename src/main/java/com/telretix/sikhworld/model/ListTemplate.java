package com.telretix.sikhworld.model;

import java.io.Serializable;

public class ListTemplate implements Serializable {
    public int Id;
    public String Title;
    public String SubTitle;
}
