package com.yy.sdk;

/**
 * Empty class with no members; the TypeInfo$ types in this package carry the data.
 */
public class TypeInfo {
}
