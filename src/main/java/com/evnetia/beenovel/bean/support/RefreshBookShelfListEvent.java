/*
 * Empty class with no fields; an instance carries nothing beyond its type.
 */
package com.evnetia.beenovel.bean.support;

public class RefreshBookShelfListEvent {
}
