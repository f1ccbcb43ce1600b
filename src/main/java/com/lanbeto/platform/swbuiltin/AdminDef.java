package com.lanbeto.platform.swbuiltin;

/**
 * Type codes of AdminReport columns.
 */
public final class AdminDef
{
    /** Any string. */
    public static final int StringValue = 0;

    /** A signed integer, such as "-123". */
    public static final int SignedValue = 1;

    /** An integer with no minus sign. */
    public static final int UnsignedValue = 2;
}
