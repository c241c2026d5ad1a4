/*
 * Stand-in for the MSA device-id SDK's listener (com.bun.miitmdid; not served by any registry here).
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
