/*
 * Pairs an ads list of BlockInfoObject with a carousels list of BlockItemObject. Unlike the
 * purchase index content, both fields start null, so callers must check them before iterating.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.BlockInfoObject;
import com.velderex.beauteous.datamodels.BlockItemObject;

import java.util.ArrayList;

public class PurchaseTabHeaderContent
{
	private ArrayList< BlockInfoObject > ads;

	private ArrayList< BlockItemObject > carousels;

	public ArrayList< BlockInfoObject > getAds()
	{
		return ads;
	}

	public ArrayList< BlockItemObject > getCarousels()
	{
		return carousels;
	}

	public void setAds( ArrayList< BlockInfoObject > ads )
	{
		this.ads = ads;
	}

	public void setCarousels( ArrayList< BlockItemObject > carousels )
	{
		this.carousels = carousels;
	}
}
