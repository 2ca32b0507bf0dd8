/*
 * Groups an array of Item objects under a single cellType string.
 */
package com.selsavik.realestate.models;

import java.util.Arrays;

public class ItemCellModel {
    public String cellType;
    public Item[] items;

    public ItemCellModel() {
    }

    public ItemCellModel(String cellType, Item[] items) {
        this.cellType = cellType;
        this.items = items;
    }

    /**
     * Empty when cellType is exactly "" or items is null; a null cellType or a zero-length array
     * does not count as empty.
     */
    public boolean isEmpty(){
        if ( "".equals(cellType) || items == null ) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "ItemCellModel{" +
                "cellType='" + cellType + '\'' +
                ", items=" + Arrays.toString(items) +
                '}';
    }
}
