package com.lanvolia.handheld.contexts;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.lifecycle.Module;
import com.lanvolia.handheld.contexts.session.UserSession;

/**
 * Context for persisting user data to be shared between activities
 */
public class UserContext extends Module {

    /**
     * The user data for this module
     */
    private UserSession data;

    /**
     * Gets the username part of this context
     *
     * @return The current user
     */
    public String getUsername() {
        return data.username;
    }

    /**
     * Gets the password of the current user
     *
     * @return the user's password
     */
    public String getPassword() {
        return data.password;
    }

    /**
     * The current session token
     *
     * @return the active token
     */
    public String getToken() {
        return data.token;
    }

    /**
     * Gets the current session secret
     *
     * @return the secret for the current user
     */
    public String getSecret() {
        return data.secret;
    }

    /**
     * Gets the current user's full name
     *
     * @return the user's full name
     */
    public String getFullName() {
        // The first and last names are joined with a single space, first name first.
        return StringUtils.join(" ", new String[]{
                data.firstName,
                data.lastName,
        });
    }

    /**
     * Gets the session tracking identifier
     *
     * @return the current session identifier
     */
    public String getTag() {
        return data.tag;
    }

    /**
     * Gets the current user's editing level
     *
     * @return the current user's level, the personnel id set by setProfile
     */
    public int getLevel() {
        return data.level;
    }

    /**
     * Determines whether the current user is actually logged in
     *
     * @return true if the username is set, false otherwise
     */
    public boolean isLoggedIn() {
        // Login state depends only on username. A token or profile alone does not count as logged
        // in.
        return !StringUtils.isEmpty(data.username);
    }

    /**
     * Sets the logged in user information for this context
     *
     * @param userGuid the user's GUID from the login response
     * @param token    the session token from the login response
     * @param first    the user's first name
     * @param last     the user's last name
     */
    public void setUserInfo(String userGuid, String token, String first, String last) {
        // The identity fields are independent of setProfile. username (setCredentials) and
        // userName there are separate values.
        data.userGuid = userGuid;
        data.token = token;
        data.firstName = first;
        data.lastName = last;
    }

    /**
     * Sets the profile info portion of the user context
     *
     * @param id    the id of the user's firm, also the customer type
     * @param name  the name of the firm
     * @param rId   the id of the branch
     * @param role  the name of the branch
     * @param level the personnel id of the user
     */
    public void setProfile(int id, String name, int rId, String role, int level) {
        // The profile replaces all five fields at once. Any not passed are not kept.
        data.userId = id;
        data.userName = name;
        data.roleId = rId;
        data.role = role;
        data.level = level;
    }

    /**
     * Gets the current user id
     *
     * @return the id of the current user's firm, as set by setProfile
     */
    public int getUserId() {
        return data.userId;
    }

    /**
     * Gets the expected username
     *
     * @return the firm name set in the profile
     */
    public String getUserName() {
        return data.userName;
    }

    /**
     * Gets the current role's ID
     *
     * @return the role id value, the id of the branch
     */
    public int getRoleId() {
        return data.roleId;
    }

    /**
     * Gets the user's current role
     *
     * @return the user's role in the system, the name of the branch
     */
    public String getRole() {
        return data.role;
    }

    /**
     * Sets the typed username and password and the tag for this context
     *
     * @param username the username typed at sign-in
     * @param password the password typed at sign-in
     * @param tag      a unique tag used to track the session (the device id)
     */
    public void setCredentials(String username, String password, String tag) {
        // The username, password and tag are always replaced together, so a partial update clears
        // nothing but overwrites all three.
        data.username = username;
        data.password = password;
        data.tag = tag;
    }

    /**
     * Gets the user's GUID
     *
     * @return the GUID from the login response
     */
    public String getUserGuid() {
        return data.userGuid;
    }

    /**
     * Gets the customer type: the firm id set by setProfile. The tag codecs of ResourceResolver,
     * the LH serial check and the merge options are chosen by it (BaseActivity.getStoredUserId
     * passes the same value).
     *
     * @return the customer type
     */
    public int getCustomerType() {
        return data.userId;
    }

    /**
     * Gets the user's code
     *
     * @return the code, null until set
     */
    public String getCode() {
        return data.code;
    }

    /**
     * Gets the user's email address
     *
     * @return the email, null until set
     */
    public String getEmail() {
        return data.email;
    }

    @Override
    protected Class<UserSession> valueType() {
        return UserSession.class;
    }

    protected UserSession newData() {
        return new UserSession();
    }

    protected UserSession currentData() {
        return data;
    }

    /**
     * Sets the data holder for this module to consume
     *
     * @param data the data object to use
     */
    protected void setData(UserSession data) {
        this.data = data;
    }

    @Override
    protected void apply(Object data) {
        setData((UserSession) data);
    }

    @Override
    protected Object defaultValue() {
        return newData();
    }

    @Override
    protected Object fallbackValue() {
        return currentData();
    }

    @Override
    protected String storageKey() {
        return "ContextUser";
    }

}
