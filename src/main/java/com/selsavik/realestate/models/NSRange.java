/*
 * Stores a start and end position as given, with getters and a toString. The end is excluded, so
 * the length is end minus start; for example, 2 to 5 covers three characters.
 */
package com.selsavik.realestate.models;

/**
 * A range of character positions in a text, start inclusive, end exclusive.
 */
public class NSRange {
    public int start;
    public int end;

    public NSRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    @Override
    public String toString() {
        return "NSRange{start=" + start + ", end=" + end + '}';
    }
}
