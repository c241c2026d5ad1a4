/*
 * Empty public class in the record package; it declares no members.
 */
package com.sq.tool.record;

public class DataBindingInfo {
}
