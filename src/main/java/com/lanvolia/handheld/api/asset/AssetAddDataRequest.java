package com.lanvolia.handheld.api.asset;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;

/**
 * Opens the add form: the new asset starts empty, so nothing is read from the database and the
 * result only signals that the form can be shown.
 */
public class AssetAddDataRequest extends TaskBase {

    public AssetAddDataRequest(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return AssetAddDataResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return new AssetAddDataResponse();
    }
}
