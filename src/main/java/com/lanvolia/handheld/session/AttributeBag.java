/*
 * Holds any number of named values of any type in a public map keyed by string.
 */
package com.lanvolia.handheld.session;

import java.util.HashMap;

public class AttributeBag {

    public HashMap<String, Object> attributes = new HashMap<>();

}
