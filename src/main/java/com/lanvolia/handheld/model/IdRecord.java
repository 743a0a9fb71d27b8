/*
 * An entity carrying one extra integer, id2, beside the inherited id.
 */
package com.lanvolia.handheld.model;

public class IdRecord extends Entity {

    public int id2;
}
