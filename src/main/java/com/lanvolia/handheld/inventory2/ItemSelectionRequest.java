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
    public Location targetLocation;
    public Location sourceLocation;
    public List<AssetCardType> assetCards;
    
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
        // assetCards must be non-empty and targetLocation must be set, because get(0) throws on an empty
        // list.
        List<VoucherDefinition> result = query.findByCategoryAndLocation(assetCards.get(0).categoryId, targetLocation.id);
        for(int i = 1; i < assetCards.size(); i++) {
            // A definition survives only if every asset card's category allows it. For example,
            // {1,2,3} then {2,3,5} leaves {2,3}.
            result = intersect(result, query.findByCategoryAndLocation(assetCards.get(i).categoryId, targetLocation.id));
        }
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
            // When sourceLocation is set, definitions with no allowed locations are dropped, because the
            // ancestry list is non-empty.
            if(intersection.size() > 0 || (locations.size() == 0 && sourceAncestors.size() == 0)) {
                response.items.add(voucher);
            }
        }
        return response;
    }
}
