package com.prisalia.sobig.bean;

/**
 * One winner of the lottery ranking: who won which prize.
 */
public class LotteryRank {
    private String username;
    /**
     * The prize as text from the server, shown as-is.
     */
    private String prize;

    public String getUsername() {
        return username;
    }

    public String getPrize() {
        return prize;
    }
}
