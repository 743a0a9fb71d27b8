/*
 * Loads the count assignments of one person and fills each with its scope. loadResponse reads the
 * counts by personnelId, then for every count loads its included locations and, only where the
 * count does not cover all roles or all categories, its roles and its category assignments. The
 * lists filled here are the ones CountAssetsQuery later passes to its entry query.
 */
package com.lanvolia.handheld.records;

import com.lanvolia.core.codec.TreeUtils;
import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.handheld.api.query.CountAssignmentDao;
import com.lanvolia.handheld.api.query.FixedAssetCategoryDao;
import com.lanvolia.handheld.api.query.LocationDao;
import com.lanvolia.handheld.api.query.RoleQuery;
import com.lanvolia.handheld.core.BaseActivity;
import com.lanvolia.handheld.model.Count;

public class CountAssignmentsQuery extends TaskBase {

    public int personnelId;

    public CountAssignmentsQuery(BaseActivity context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return CountAssignmentsResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected CountAssignmentsResult loadResponse() {
        CountAssignmentsResult result = new CountAssignmentsResult();

        CountAssignmentDao countDao = new CountAssignmentDao(getDatabase());
        LocationDao locDao = new LocationDao(getDatabase());
        FixedAssetCategoryDao catDao = new FixedAssetCategoryDao(getDatabase());
        RoleQuery roleQuery = new RoleQuery(getDatabase());

        result.counts = countDao.findByPersonnel(personnelId);

        for (Count count : result.counts) {
            count.includedLocations = locDao.findByCountAssignmentId(count.id);
            // excludedLocations receives the tree TreeUtils builds from the flat included list, so
            // it must come after that list is loaded.
            count.excludedLocations = TreeUtils.buildTree(count.includedLocations);

            // When containsAllRoles is set, includedRoles is left untouched, and CountAssetsQuery
            // then does not filter by role.
            if (!count.containsAllRoles) {
                count.includedRoles = roleQuery.findRolesByAssignment(count.id);
            }
            if (!count.containsAllCategories) {
                count.assignments = catDao.findByAssignment(count.id);
                // Same pattern: the tree of category assignments is built from the list loaded
                // just above.
                count.unassignedAssignments = TreeUtils.buildTree(count.assignments);
            }
        }

        return result;
    }

}
