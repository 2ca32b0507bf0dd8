/*
 * Holds a pixel width and height as public mutable ints, with a toString that prints both.
 */
package com.selsavik.realestate.models;

/**
 * A width and height, in pixels.
 */
public class CGSize {
    public int width;
    public int height;

    public CGSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "CGSize{width=" + width + ", height=" + height + '}';
    }
}
