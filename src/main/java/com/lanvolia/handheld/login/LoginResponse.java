/*
 * Login reply that extends ErrorResponse and carries the session token, the user's GUID and name,
 * a numeric language code and the firms the user may use. Gson maps each field from the JSON key
 * named in its SerializedName.
 */
package com.lanvolia.handheld.login;

import com.lanvolia.handheld.api.ErrorResponse;
import com.lanvolia.handheld.model.FirmDeployment;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LoginResponse extends ErrorResponse {
    @SerializedName("Token")
    public String token;
    @SerializedName("UserGUID")
    public String userGuid;
    @SerializedName("UserFirstName")
    public String userFirstName;
    @SerializedName("UserLastName")
    public String userLastName;
    @SerializedName("Language")
    public int language;
    @SerializedName("AuthorizedFirmContractList")
    public ArrayList<FirmDeployment> authorizedFirmContracts;
}
