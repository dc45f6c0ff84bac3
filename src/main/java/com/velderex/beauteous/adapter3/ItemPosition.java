/*
 * Mutable pair of row and column indexes; the no-argument constructor leaves both at zero.
 */
package com.velderex.beauteous.adapter3;

public class ItemPosition {

    public int rowIndex;
    public int columnIndex;

    public ItemPosition() {
    }

    public ItemPosition(int rowIndex, int columnIndex) {
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
    }

}
