/*
 * Integer ids for the data-binding variables _all, model and viewModelChild.
 */
package com.sq.tool.record;

public class BR {
    public final static int _all = 0;
    public final static int model = 1;
    public final static int viewModelChild = 2;
}
