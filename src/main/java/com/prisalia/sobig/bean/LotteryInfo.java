/*
 * Holds one page of lottery records: a total page count and a list of entries. Each entry carries
 * an activity id, lucky number, prize name and id, and a lottery status code. Nothing here parses
 * or validates data; all values arrive through the setters.
 */
package com.prisalia.sobig.bean;

import java.util.List;

public class LotteryInfo {

    /**
     * These codes are Strings in the same form as ListEntity's lottery_status, so matching them
     * needs equals rather than ==.
     */
    public static final String NO_LOTTERY = "0";
    public static final String NOT_WINNING = "1";
    public static final String WINNING = "2";
    private int total_page;
    /**
     * Null until setList is called.
     */
    private List<ListEntity> list;

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public int getTotal_page() {
        return total_page;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One lottery record; every field is a String, including the numeric-looking ids and the
     * status.
     */
    public static class ListEntity {
        private String activity_id;
        private String lucky_number;
        private String prize_name;
        private String lottery_status;
        private String prize_id;

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public void setLucky_number(String lucky_number) {
            this.lucky_number = lucky_number;
        }

        public void setPrize_name(String prize_name) {
            this.prize_name = prize_name;
        }

        public void setLottery_status(String lottery_status) {
            this.lottery_status = lottery_status;
        }

        public void setPrize_id(String prize_id) {
            this.prize_id = prize_id;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public String getLucky_number() {
            return lucky_number;
        }

        public String getPrize_name() {
            return prize_name;
        }

        public String getLottery_status() {
            return lottery_status;
        }

        public String getPrize_id() {
            return prize_id;
        }
    }
}
