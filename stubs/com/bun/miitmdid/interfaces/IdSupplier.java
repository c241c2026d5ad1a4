/*
 * Stand-in for the MSA device-id SDK's id supplier (com.bun.miitmdid; not served by any registry
 * here).
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
