package com.evnetia.beenovel.bean;

import com.evnetia.beenovel.base.MResponse;

/**
 * An envelope whose subclass keeps its data in a field of its own (DHotWord), so that a cached
 * answer read back into it reaches the same observers as the network's.
 */
public class DBaseResult extends MResponse<Object> {
}
