package com.evnetia.beenovel.utils;

/**
 * The kind of an event log.
 */
public enum MEventType {
    NORMAL
}
