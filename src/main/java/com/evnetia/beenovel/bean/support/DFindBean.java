/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.evnetia.beenovel.bean.support;

public class DFindBean {
}
