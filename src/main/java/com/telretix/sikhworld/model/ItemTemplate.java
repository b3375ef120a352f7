package com.telretix.sikhworld.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemTemplate implements Serializable {
    public int id;
    public String Key;
    public String Title;
    public String Description;
    public int Language;
    public boolean isExternal;
    public boolean hasChildren;
    public ArrayList<ItemTemplate> children;

    public boolean hasChildItems() {
        return children != null && children.size() > 0;
    }
}
