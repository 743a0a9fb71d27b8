/*
 * Sends the device's identity, clock and software details to the server to fetch its
 * configuration. The base request group calls createCall, which posts this object to
 * ConfigurationApi.fetchConfiguration. The base class is set to expect a ConfigurationResponse
 * through the ConfigurationApi interface.
 */
package com.lanvolia.handheld.configuration;

import com.lanvolia.core.data.DataCallback;
import com.lanvolia.handheld.api.BaseRequestGroup;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import retrofit2.Call;

public class ConfigurationRequest extends BaseRequestGroup<ConfigurationApi, ConfigurationResponse> {

    //region properties

    @SerializedName("DeviceId")
    public String deviceId;

    /**
     * Gson writes this Date in the date format of the Gson instance that serializes the request.
     */
    @SerializedName("DeviceTime")
    public Date deviceTime;

    @SerializedName("DeviceBrand")
    public String deviceBrand;

    @SerializedName("DeviceModel")
    public String deviceModel;

    @SerializedName("DeviceSerial")
    public String deviceSerial;

    /**
     * Starts at 1 and is sent as is unless the caller changes it.
     */
    @SerializedName("OperatingSystem")
    public int operatingSystem = 1;

    @SerializedName("OperatingSystemVersion")
    public String operatingSystemVersion;

    /**
     * Starts at 1 like operatingSystem, so a caller that sets neither sends 1 for both.
     */
    @SerializedName("Application")
    public int application = 1;

    @SerializedName("ApplicationVersion")
    public String applicationVersion;

    /**
     * Left false unless the caller sets it.
     */
    @SerializedName("CheckPackages")
    public boolean checkPackages;

    //endregion

    //region constructors

    public ConfigurationRequest(DataCallback callback) {
        super(callback);
    }

    //endregion

    //region abstract members

    @Override
    protected Call<ConfigurationResponse> createCall(ConfigurationApi api) {
        return api.fetchConfiguration(this);
    }

    @Override
    protected Class getResponseClass() {
        return ConfigurationResponse.class;
    }

    @Override
    protected Class<ConfigurationApi> getApiClass() {
        return ConfigurationApi.class;
    }

    //endregion
}
