/*
 * Holds five lists of BlockItemObject, for topics, effects, carousels, ads and hot words, each
 * with a plain getter and setter. Every list starts as an empty ArrayList, so a getter returns a
 * non-null list until a setter replaces it. Setters store the given reference as is, so passing
 * null makes the matching getter return null. Getters return the live list, so a caller's edits
 * change this object.
 */
package com.velderex.beauteous.response;

import com.velderex.beauteous.datamodels.BlockItemObject;

import java.util.ArrayList;

public class PurchaseIndexResponseContent
{
	private ArrayList< BlockItemObject > topics = new ArrayList< BlockItemObject >();
	private ArrayList< BlockItemObject > effects = new ArrayList< BlockItemObject >();
	private ArrayList< BlockItemObject > carousels = new ArrayList< BlockItemObject >();
	private ArrayList< BlockItemObject > ads = new ArrayList< BlockItemObject >();
	private ArrayList< BlockItemObject > hotWords = new ArrayList< BlockItemObject >();

	public ArrayList< BlockItemObject > getAds()
	{
		return ads;
	}

	public ArrayList< BlockItemObject > getCarousels()
	{
		return carousels;
	}

	public ArrayList< BlockItemObject > getEffects()
	{
		return effects;
	}

	public ArrayList< BlockItemObject > getHotWords()
	{
		return hotWords;
	}

	public ArrayList< BlockItemObject > getTopics()
	{
		return topics;
	}

	public void setAds( ArrayList< BlockItemObject > ads )
	{
		this.ads = ads;
	}

	public void setCarousels( ArrayList< BlockItemObject > carousels )
	{
		this.carousels = carousels;
	}

	public void setEffects( ArrayList< BlockItemObject > effects )
	{
		this.effects = effects;
	}

	public void setHotWords( ArrayList< BlockItemObject > hotWords )
	{
		this.hotWords = hotWords;
	}

	public void setTopics( ArrayList< BlockItemObject > topics )
	{
		this.topics = topics;
	}
}
