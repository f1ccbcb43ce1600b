/*
 * The two results that AdminReport setters and addRecord return.
 */
package com.lanbeto.platform.swbuiltin;

/**
 * The outcome of an AdminReport call.
 */
public enum Status
{
    Success,
    Failure
}
