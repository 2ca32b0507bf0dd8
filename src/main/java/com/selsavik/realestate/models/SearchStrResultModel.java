/*
 * Holds a result string, an optional Drawable with its size, and two ranges, rangeFlagL and
 * rangeFlagR. Each size and range starts as a new (0,0) object, and the getters and setters read
 * and assign the fields directly.
 */
package com.selsavik.realestate.models;

import android.graphics.drawable.Drawable;

public class SearchStrResultModel {
    public String result ="";
    /**
     * Has no initializer, so it stays null until setResultUIImg is called, and toString then
     * prints null for it.
     */
    public Drawable resultUIImg;
    /**
     * Each instance creates its own CGSize and NSRange objects, so defaults are not shared; the
     * setters assign the passed reference.
     */
    public CGSize sizeResultUIImg = new CGSize(0,0);
    public NSRange rangeFlagL = new NSRange(0,0);
    public NSRange rangeFlagR = new NSRange(0,0);

    public SearchStrResultModel() {
    }

    public NSRange getRangeFlagL() {
        return rangeFlagL;
    }

    public NSRange getRangeFlagR() {
        return rangeFlagR;
    }

    public String getResult() {
        return result;
    }

    public Drawable getResultUIImg() {
        return resultUIImg;
    }

    public CGSize getSizeResultUIImg() {
        return sizeResultUIImg;
    }

    public void setRangeFlagL(NSRange rangeFlagL) {
        this.rangeFlagL = rangeFlagL;
    }

    public void setRangeFlagR(NSRange rangeFlagR) {
        this.rangeFlagR = rangeFlagR;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultUIImg(Drawable resultUIImg) {
        this.resultUIImg = resultUIImg;
    }

    public void setSizeResultUIImg(CGSize sizeResultUIImg) {
        this.sizeResultUIImg = sizeResultUIImg;
    }

    @Override
    public String toString() {
        return "SearchStrResultModel{" +
                "result='" + result + '\'' +
                ", resultUIImg=" + resultUIImg +
                ", sizeResultUIImg=" + sizeResultUIImg +
                ", rangeFlagL=" + rangeFlagL +
                ", rangeFlagR=" + rangeFlagR +
                '}';
    }
}
