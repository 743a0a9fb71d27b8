/*
 * Asks the server to switch the current branch. This object, with its ForceLogin flag, is sent as
 * the POST body through LoginService.setCurrentBranch, and the reply is read as
 * SetCurrentBranchResponse.
 */
package com.lanvolia.handheld.login;

import com.lanvolia.handheld.api.BaseRequestGroup;
import com.lanvolia.handheld.core.BaseActivity;
import com.google.gson.annotations.SerializedName;

public class SetCurrentBranchRequest extends BaseRequestGroup<LoginService, SetCurrentBranchResponse> {
    @SerializedName("ForceLogin")
    public boolean forceLogin;

    public SetCurrentBranchRequest(BaseActivity caller) {
        super(caller);
    }
    
    @Override
    protected retrofit2.Call<SetCurrentBranchResponse> createCall(LoginService context) {
        return context.setCurrentBranch(this);
    }

    @Override
    protected Class getResponseClass() {
        return SetCurrentBranchResponse.class;
    }

    @Override
    protected Class<LoginService> getApiClass() {
        return LoginService.class;
    }
}
