/*
 * Plain data holder with three public string fields and no JSON mapping or behavior.
 */
package com.nornerio.superear.protocol.structure;

public class REGIONSITEM {
    public String en_title;
    public String cn_title;
    public String regions;
}
