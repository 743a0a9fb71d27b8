package com.lanvolia.handheld.login;

import e.b.n;

/**
 * Each method is invoked from one request class's createCall in this package.
 */
public interface LoginService {
	@n(a = "LoginMobileClient")
	e.b_2<LoginResponse> login();

	@n(a = "Main/LighthouseLoginService.svc/mobile/LogOff")
	e.b_2<LogOffResponse> logOff();

	@n(a = "Main/LighthouseLoginService.svc/mobile/SetMobileCurrentBranch")
	e.b_2<SetCurrentBranchResponse> setCurrentBranch(@e.b.a_2 SetCurrentBranchRequest request);
}
