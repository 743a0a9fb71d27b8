/*
 * Compares roles by id for SortedSearch over lists sorted by ascending id.
 */
package com.lanvolia.handheld.model.search;

import com.lanvolia.handheld.emdk.inventory.Role;

public class RoleIdComparator extends SortedSearch<Role, Integer> {

    @Override
    public int compare(Role item, Integer value) {
        return item.getId() - value;
    }
}
