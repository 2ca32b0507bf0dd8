/*
 * Adds a serial number, starting at 0, to the answer fields it inherits.
 */
package com.selsavik.realestate.models;

public class AnswerSheetModel extends AnswerModel {
    public int serialNum = 0;         //序号

    public AnswerSheetModel() {

    }
}
