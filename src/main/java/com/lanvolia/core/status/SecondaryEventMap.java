/*
 * Groups error codes by peripheral type; StatusFile adds each code whose warning bit 0x4000 is
 * clear here.
 */
package com.lanvolia.core.status;

import com.lanvolia.core.device.ErrorCode;
import com.lanvolia.core.device.PeripheralType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondaryEventMap implements Serializable {

    public final Map<PeripheralType, List<ErrorCode>> eventsByCategory = new HashMap<>();

    /**
     * Appends to the type's list, creating the list on first use; arrival order and duplicates are
     * kept.
     */
    public void addEvent(PeripheralType type, ErrorCode error) {
        if (eventsByCategory.containsKey(type)) {
            eventsByCategory.get(type).add(error);
        } else {
            List<ErrorCode> eventsList = new ArrayList<>();
            eventsList.add(error);
            eventsByCategory.put(type, eventsList);
        }
    }
}
