/*
 * Holds a single lottery number string with a getter and setter.
 */
package com.prisalia.sobig.bean;

public class LotteryCodeArray {

    private String lottery_num;

    public String getLottery_num() {
        return lottery_num;
    }

    public void setLottery_num(String lottery_num) {
        this.lottery_num = lottery_num;
    }
}
