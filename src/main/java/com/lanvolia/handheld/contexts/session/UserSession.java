package com.lanvolia.handheld.contexts.session;

/**
 * The signed-in user's values kept by UserContext. Strings stay null and numbers 0 until set.
 */
public class UserSession {

    public String username;

    public String password;

    public String userGuid;

    public String token;

    public String secret;

    public String tag;

    public String firstName;

    public String lastName;

    public String code;

    public String email;

    public int userId;

    public String userName;

    public int roleId;

    public String role;

    public int level;

}
