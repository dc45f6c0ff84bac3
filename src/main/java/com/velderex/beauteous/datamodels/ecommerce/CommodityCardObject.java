package com.velderex.beauteous.datamodels.ecommerce;

import java.io.Serializable;

/**
 * A card of a commodity.
 */
public class CommodityCardObject implements Serializable {
	private static final long serialVersionUID = 1L;

}
