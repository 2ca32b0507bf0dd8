package com.selsavik.realestate.models;

public class EntryModel {
    /**
     * Starts as null, which isEmpty reports as empty.
     */
    public String param1;
    public EntryModel() {

    }

    //検査：字段是否为空
    public boolean isEmpty() {
        return this.param1 == null || "".equals(this.param1) ? true : false;
    }

    @Override
    public String toString() {
        return "EntryModel{" +
                "param1='" + param1 + '\'' +
                '}';
    }
}
