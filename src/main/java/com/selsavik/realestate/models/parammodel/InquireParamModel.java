/*
 * Combines a topic code, a section number defaulting to -1, a format, two question counts and a
 * PaperModel, which each instance creates anew with its own createDate.
 */
package com.selsavik.realestate.models.parammodel;

import com.selsavik.realestate.models.PaperModel;

public class InquireParamModel {
    public String topicCode = "";
    public int sectionNum = -1;
    public String format = "";
    public int numOfTotalQuests = 0;
    public int totalQuests = 0;
    public PaperModel paperModel = new PaperModel();


    public InquireParamModel() {
    }
}
