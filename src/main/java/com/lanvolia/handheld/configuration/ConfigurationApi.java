/*
 * Retrofit interface whose single method posts a ConfigurationRequest as JSON and returns a Call
 * for the ConfigurationResponse.
 */
package com.lanvolia.handheld.configuration;

import retrofit2.http.POST;

public interface ConfigurationApi {

    @POST("Mobile/LighthouseMobileSyncService.svc/Mobile/GetConfiguration")
    retrofit2.Call<ConfigurationResponse> fetchConfiguration(@retrofit2.http.Body ConfigurationRequest param);
}
