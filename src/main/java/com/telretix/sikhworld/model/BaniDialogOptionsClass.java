package com.telretix.sikhworld.model;

import types.BaniType;

public class BaniDialogOptionsClass {
    public BaniType Banitype;
    public int externalId;
}
