package com.lanvolia.core.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * EnablerGroup maintains a group of ButtonEnablers
 */
public class EnablerGroup {

    /**
     * The enablers in this group
     */
    private ArrayList<ButtonEnabler> enablers;

    /**
     * Constructor.  Creates specified enablers for this group
     * @param count number of enablers needed for this group
     */
    public EnablerGroup(int count) {
        // A count of zero or less leaves the group empty.
        enablers = new ArrayList<ButtonEnabler>();
        while (count-- > 0) {
            enablers.add(new ButtonEnabler());
        }
    }

    /**
     * Gets the first enabler in this group
     * @return the first enabler
     */
    public ButtonEnabler first() {
        // Throws IndexOutOfBoundsException when the group is empty, including after clear.
        return get(0);
    }

    /**
     * Gets the enabler at the specified index
     * @param index the index to look up
     * @return the enabler found at index
     */
    public ButtonEnabler get(int index) {
        return enablers.get(index);
    }

    /**
     * Gets the enablers for this group
     * @return the collection of enablers
     */
    public List<ButtonEnabler> getEnablers() {
        // This returns the live list, so changes made by the caller affect this group.
        return enablers;
    }

    /**
     * Clears this enabler group
     */
    public void clear() {
        // Each enabler is cleared before the list is emptied, so every one drops its fields and
        // buttons.
        for (ButtonEnabler enabler : enablers) {
            enabler.clear();
        }
        enablers.clear();
    }

    /**
     * Determines if multiple enablers exist for this group
     * @return true if more than one enabler is being used
     */
    public boolean hasMultiple() {
        return enablers.size() > 1;
    }

}
