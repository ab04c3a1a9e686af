package com.prisalia.sobig.bean;

/**
 * Number of orders per state for the badges: count2 waiting for payment, count3 waiting for
 * confirmation, count4 waiting for a comment.
 */
public class OrderCount {
    /**
     * Each count stays 0 unless the answer sets it.
     */
    private int count2;
    private int count3;
    private int count4;

    public int getCount2() {
        return count2;
    }

    public int getCount3() {
        return count3;
    }

    public int getCount4() {
        return count4;
    }
}
