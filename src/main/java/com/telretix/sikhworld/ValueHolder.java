package com.telretix.sikhworld;

/**
 * Mutable record of an id, name, count and order; id and order are boxed and start null, while
 * count starts at 0.
 */
public final class ValueHolder {

    public Long id;
    public String name;
    public int count;
    public Integer order;
    
    public ValueHolder( )
    {
    }
}
