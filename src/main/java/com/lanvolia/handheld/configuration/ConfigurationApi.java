package com.lanvolia.handheld.configuration;

import e.b.n;

public interface ConfigurationApi {

    /**
     * Sends a ConfigurationRequest to this service path and yields a ConfigurationResponse.
     */
    @n(a = "Mobile/LighthouseMobileSyncService.svc/Mobile/GetConfiguration")
    e.b_2<ConfigurationResponse> fetchConfiguration(@e.b.a_2 ConfigurationRequest param);
}
