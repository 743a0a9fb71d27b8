/*
 * Builds the login call through LoginService and types its reply as LoginResponse. The caller
 * passed to the constructor must be a BaseActivity, and login() is called with no request body.
 */
package com.lanvolia.handheld.login;

import com.lanvolia.handheld.api.BaseRequestGroup;
import com.lanvolia.handheld.core.BaseActivity;

public class LoginRequest extends BaseRequestGroup<LoginService, LoginResponse> {
    public String userName;
    public String password;
    public String deviceId;
    
    public LoginRequest(BaseActivity caller) {
        super(caller);
    }

    @Override
    protected retrofit2.Call<LoginResponse> createCall(LoginService context) {
        return context.login();
    }

    @Override
    protected Class getResponseClass() {
        return LoginResponse.class;
    }

    @Override
    protected Class<LoginService> getApiClass() {
        return LoginService.class;
    }
}
