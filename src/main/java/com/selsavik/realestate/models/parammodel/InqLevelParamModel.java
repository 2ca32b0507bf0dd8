/*
 * Bundles a topic code with a section number whose default is -1 rather than 0.
 */
package com.selsavik.realestate.models.parammodel;

public class InqLevelParamModel {
    public String topicCode = "";
    public int sectionNum = -1;

    public InqLevelParamModel() {
    }
}
