/*
 * Empty marker interface with no methods; implementing it adds no behavior.
 */
package com.telretix.sikhworld;

public interface ConfigMarker {}
