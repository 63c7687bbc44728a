/*
 * Holds a mode's numeric id and its name as public mutable fields.
 */
package com.norratix.network.retrofit.model;

public class Mode {

    public int id;

    public String name;
}
