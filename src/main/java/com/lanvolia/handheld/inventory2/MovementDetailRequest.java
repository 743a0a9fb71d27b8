/*
 * Collects the asset card types related to one fixed asset. The asset's category, brand and model
 * select parent cards through AssetCardQuery. For each parent, AssetCardMatchDao lists the linked
 * ParentAssetCard rows, and AssetCardQuery.findByIds turns them into AssetCardType entries that
 * are appended to a single response list.
 */
package com.lanvolia.handheld.inventory2;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.AssetCardMatchDao;
import com.lanvolia.handheld.api.query.AssetCardQuery;
import com.lanvolia.handheld.model.AssetCardType;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.model.ParentAssetCard;

import java.util.LinkedList;
import java.util.List;

public class MovementDetailRequest extends TaskBase {
    public FixedAsset asset;
    
    public MovementDetailRequest(final TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return MovementDetailResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected MovementDetailResponse loadResponse() {
        MovementDetailResponse response = new MovementDetailResponse();
        List<AssetCardType> parents;
        response.items = new LinkedList<>();
        AssetCardMatchDao dao = new AssetCardMatchDao(getDatabase());
        AssetCardQuery query = new AssetCardQuery(getDatabase());
        // asset must be non-null. Its category, brand and model ids select the parent asset
        // cards.
        parents = query.findByCategoryBrandAndModel(asset.categoryId, asset.brandId, asset.modelId);
        // A null or empty parent list leaves items as the empty list created above, so the
        // response never carries null.
        if(parents != null && parents.size() > 0) {
            for (AssetCardType parent : parents) {
                List<ParentAssetCard> assetCards = dao.findByParentAssetCard(parent);
                // Results from the parents are concatenated in parent order, and no de-duplication
                // is done, so a card reached from two parents appears twice.
                response.items.addAll(query.findByIds(assetCards));
            }
        }
        return response;
    }
}
