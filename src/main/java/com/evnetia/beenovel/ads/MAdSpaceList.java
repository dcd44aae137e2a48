/*
 * Holds the list of ad platforms for one ad space; MAdsConfig maps ad space keys to these lists.
 */
package com.evnetia.beenovel.ads;

import java.io.Serializable;
import java.util.List;

public class MAdSpaceList implements Serializable {

	private List<MAdPLatform> adPlatforms;

	public List<MAdPLatform> getAdPlatforms() {
		return adPlatforms;
	}

	public void setAdPlatforms(List<MAdPLatform> adplatforms) {
		this.adPlatforms = adplatforms;
	}
}
