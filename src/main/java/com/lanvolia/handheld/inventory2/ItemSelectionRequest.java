package com.lanvolia.handheld.inventory2;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.LocationDao;
import com.lanvolia.handheld.api.query.VoucherDefinitionQuery;
import com.lanvolia.handheld.model.AssetCardType;
import com.lanvolia.handheld.model.Entity;
import com.lanvolia.handheld.model.Location;
import com.lanvolia.handheld.model.VoucherDefinition;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ItemSelectionRequest extends TaskBase {
    public Location fromItem;
    public Location toItem;
    public List<AssetCardType> movements;
    
    public ItemSelectionRequest(final TaskContext context) {
        super(context);
    }

    /**
     * Keeps the items of result whose id appears in source, in result's order. The returned list
     * holds result's objects, not source's.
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
        return ItemSelectionResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected ItemSelectionResponse loadResponse() {
        ItemSelectionResponse response = new ItemSelectionResponse();
        VoucherDefinitionQuery query = new VoucherDefinitionQuery(getDatabase());
        LocationDao locationDao = new LocationDao(getDatabase());
        // movements must be non-empty and fromItem must be set, because get(0) throws on an empty
        // list.
        List<VoucherDefinition> result = query.findByCategoryAndLocation(movements.get(0).categoryId, fromItem.id);
        for(int i = 1; i < movements.size(); i++) {
            // A definition survives only if every movement's category allows it. For example,
            // {1,2,3} then {2,3,5} leaves {2,3}.
            result = intersect(result, query.findByCategoryAndLocation(movements.get(i).categoryId, fromItem.id));
        }
        response.items = new LinkedList<>();
        List<Location> targetAncestors = new LinkedList<>();
        if(toItem != null) {
            // The returned ancestor list must accept add, since toItem is appended to it.
            targetAncestors = locationDao.findAncestors(toItem.id);
            targetAncestors.add(toItem);
        }
        // Keep definitions whose allowed locations overlap the target's ancestry, or unrestricted ones when no target is set.
        for (VoucherDefinition voucher : result) {
            List<Location> locations = locationDao.findByVoucherMovement(voucher.definitionId, 0);
            List<Location> intersection = intersect(targetAncestors, locations);
            // When toItem is set, definitions with no allowed locations are dropped, because the
            // ancestry list is non-empty.
            if(intersection.size() > 0 || (locations.size() == 0 && targetAncestors.size() == 0)) {
                response.items.add(voucher);
            }
        }
        return response;
    }
}
