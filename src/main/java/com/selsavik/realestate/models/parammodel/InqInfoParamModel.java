/*
 * Bundles a topic code, a format string and a question total, defaulting to "", "" and 0.
 */
package com.selsavik.realestate.models.parammodel;

public class InqInfoParamModel {
    public String topicCode = "";
    public String format = "";
    public int totalQuests = 0;


    public InqInfoParamModel() {
    }
}
