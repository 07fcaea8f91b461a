/*
 * Holds a practice count and a familiarity level; the constructor and setter set only the count,
 * so familiarity keeps its default of 0 here.
 */
package com.brilevia.french.lexicon;

public class PracticeCountItem {
    private int cnt;
    private int familiarity;

    public int getCnt() {
        return cnt;
    }

    public int getFamiliarity() {
        return familiarity;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public PracticeCountItem(int cnt) {
        this.cnt = cnt;
    }
}
