package com.lanvolia.handheld.inventory2;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.LocationDao;
import com.lanvolia.handheld.api.query.VoucherDefinitionQuery;
import com.lanvolia.handheld.model.Entity;
import com.lanvolia.handheld.model.Location;
import com.lanvolia.handheld.model.VoucherDefinition;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ItemFilterRequest extends TaskBase {
    public Location targetLocation;
    public Location sourceLocation;

    public ItemFilterRequest(final TaskContext context) {
        super(context);
    }

    /**
     * Keeps the items of result whose id is in source, in result's order. The result is empty if
     * either list is empty.
     */
    private <T extends Entity> List<T> intersect(List<T> result, List<T> source) {
        List<T> intersection = new ArrayList<>();
        for(T item : result) {
            if(containsId(source, item)) {
                intersection.add(item);
            }
        }
        return intersection;
    }

    private <T extends Entity> boolean containsId(List<T> items, T target) {
        for(T item : items) {
            if(item.id == target.id) return true;
        }
        return false;
    }
    
    @Override
    protected Class getResponseClass() {
        return ItemFilterResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected ItemFilterResponse loadResponse() {
        ItemFilterResponse response = new ItemFilterResponse();
        VoucherDefinitionQuery query = new VoucherDefinitionQuery(getDatabase());
        LocationDao locationDao = new LocationDao(getDatabase());
        // targetLocation must be set. sourceLocation is optional and narrows the result.
        List<VoucherDefinition> result = query.findByLocation(targetLocation.id);
        response.items = new LinkedList<>();
        List<Location> sourceAncestors = new LinkedList<>();
        if(sourceLocation != null) {
            // The returned ancestor list must accept add, since sourceLocation is appended to it.
            sourceAncestors = locationDao.findAncestors(sourceLocation.id);
            sourceAncestors.add(sourceLocation);
        }
        // Keep definitions whose allowed locations overlap the source's ancestry, or unrestricted ones when no source is set.
        for (VoucherDefinition voucher : result) {
            List<Location> locations = locationDao.findByVoucherMovement(voucher.definitionId, 0);
            List<Location> intersection = intersect(sourceAncestors, locations);
            // When sourceLocation is set, definitions with no allowed locations never pass, because the
            // ancestry list is non-empty.
            if(intersection.size() > 0 || (locations.size() == 0 && sourceAncestors.size() == 0)) {
                response.items.add(voucher);
            }
        }
        return response;
    }
}
