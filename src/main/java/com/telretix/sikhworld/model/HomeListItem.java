package com.telretix.sikhworld.model;

public class HomeListItem {
    public String Title;
    public String Description;
    public int Drawable;

    public HomeListItem(String title, String description, int drawable) {
        this.Title = title;
        this.Description = description;
        this.Drawable = drawable;
    }
}
