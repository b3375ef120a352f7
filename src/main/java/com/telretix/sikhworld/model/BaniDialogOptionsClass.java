package com.telretix.sikhworld.model;

import enums.BaniType;

public class BaniDialogOptionsClass {
    public BaniType Banitype;
    public int externalId;
}
