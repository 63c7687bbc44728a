/*
 * Plain holder that pairs a mode's numeric id with its name.
 */
package com.cz.network.retrofit.model;

public class Mode {
    public int id;
    public String name;
}
