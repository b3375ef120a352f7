package com.telretix.sikhworld.model;

import java.util.List;

public class VaarHeader {
    public String Header;
    public List<VaarTitle> VaarTitles;
}
