package com.velderex.beauteous.adapter3;

/**
 * Row and column of an item, as plain public fields with no range checks.
 */
public class ItemPosition {

    public int rowIndex;
    public int columnIndex;

}
