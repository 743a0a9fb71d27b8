/*
 * Text-displayable item, and it extends Serializable.
 */
package com.lanvolia.core.ui;

import java.io.Serializable;

public interface Displayable extends Serializable {
    public String getDisplayText();
}
