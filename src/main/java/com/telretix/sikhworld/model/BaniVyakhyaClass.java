package com.telretix.sikhworld.model;

public class BaniVyakhyaClass {
    private int id;
    private String BaniName;
    private String VyakhyaBy;
    private int UpdateNumber;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBaniName() {
        return BaniName;
    }

    public void setBaniName(String baniName) {
        this.BaniName = baniName;
    }

    public String getVyakhyaBy() {
        return VyakhyaBy;
    }

    public void setVyakhyaBy(String vyakhyaBy) {
        this.VyakhyaBy = vyakhyaBy;
    }

    public int getUpdateNumber() {
        return UpdateNumber;
    }
}
