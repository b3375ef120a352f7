/*
 * Maps each CommandButtonType to its value field as an Object.
 */
package com.telretix.sikhworld.mediacenter;

import java.util.function.Function;

public final class ServiceEntryFunction implements Function<CommandButtonType, Object> {
    @Override
    public Object apply(CommandButtonType commandButtonType) {
        return commandButtonType.value;
    }
}
