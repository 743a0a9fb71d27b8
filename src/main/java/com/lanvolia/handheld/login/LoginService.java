/*
 * Retrofit interface for the session endpoints: login and log-off are bodiless POSTs, and setting
 * the current branch sends a SetCurrentBranchRequest body.
 */
package com.lanvolia.handheld.login;

import retrofit2.http.POST;

public interface LoginService {
	@POST("LoginMobileClient")
	retrofit2.Call<LoginResponse> login();

	@POST("Main/LighthouseLoginService.svc/mobile/LogOff")
	retrofit2.Call<LogOffResponse> logOff();

	@POST("Main/LighthouseLoginService.svc/mobile/SetMobileCurrentBranch")
	retrofit2.Call<SetCurrentBranchResponse> setCurrentBranch(@retrofit2.http.Body SetCurrentBranchRequest request);
}
