/*
 * Holds the state of a promotion event page: counters for total, unused and shared chances, one
 * lottery entry, a share link and image, and lists of prize goods and carousel items. The outer
 * class and its three static nested classes only store values. Nothing here computes, validates or
 * copies anything, so the getters return the stored references, which stay null until set.
 */
package com.prisalia.sobig.bean;

import java.util.List;

public class ActionMainInfo {

    /**
     * The three counters are independent ints; nothing ties unused_num or share_num to total_num,
     * so any relation between them is up to whoever fills the object.
     */
    private int total_num;
    private int unused_num;
    private int share_num;
    private LotteryEntity lottery;
    private String shareUrl;
    /**
     * The field name starts with a capital S while the accessors are getShareImg and setShareImg,
     * so anything that maps by field name sees the key ShareImg, not shareImg.
     */
    private String ShareImg;  //活动分享小图
    private List<GoodsListEntity> goodsList;//活动商品
    /**
     * Both lists start null and stay null unless a setter is called, so callers must check before
     * iterating.
     */
    private List<RotaryListEntity> rotaryList;

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public void setUnused_num(int unused_num) {
        this.unused_num = unused_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public void setLottery(LotteryEntity lottery) {
        this.lottery = lottery;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareImg(String ShareImg) {
        this.ShareImg = ShareImg;
    }

    public void setGoodsList(List<GoodsListEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public void setRotaryList(List<RotaryListEntity> rotaryList) {
        this.rotaryList = rotaryList;
    }

    public int getTotal_num() {
        return total_num;
    }

    public int getUnused_num() {
        return unused_num;
    }

    public int getShare_num() {
        return share_num;
    }

    public LotteryEntity getLottery() {
        return lottery;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareImg() {
        return ShareImg;
    }

    public List<GoodsListEntity> getGoodsList() {
        return goodsList;
    }

    public List<RotaryListEntity> getRotaryList() {
        return rotaryList;
    }

    /**
     * A single lottery record. The three times are ints, while id and the enable flag are strings,
     * so enable has to be compared as text rather than as a boolean.
     */
    public static class LotteryEntity {

        private String id;
        private String enable;
        private int start_time;
        private int end_time;
        private int lottery_time;

        public void setId(String id) {
            this.id = id;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public void setLottery_time(int lottery_time) {
            this.lottery_time = lottery_time;
        }

        public String getId() {
            return id;
        }

        public String getEnable() {
            return enable;
        }

        public int getStart_time() {
            return start_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        public int getLottery_time() {
            return lottery_time;
        }
    }

    /**
     * One prize good shown in the event. Every value, price included, is a string, so any
     * arithmetic on price needs parsing by the caller.
     */
    public static class GoodsListEntity {

        private String id;
        private String prize_id;
        private String prize_name;
        private String activity_pic;
        private String type_id;
        private String price;

        public void setId(String id) {
            this.id = id;
        }

        public void setPrize_id(String prize_id) {
            this.prize_id = prize_id;
        }

        public void setPrize_name(String prize_name) {
            this.prize_name = prize_name;
        }

        public void setActivity_pic(String activity_pic) {
            this.activity_pic = activity_pic;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getId() {
            return id;
        }

        public String getPrize_id() {
            return prize_id;
        }

        public String getPrize_name() {
            return prize_name;
        }

        public String getActivity_pic() {
            return activity_pic;
        }

        public String getType_id() {
            return type_id;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * A carousel entry that pairs an id with an image string.
     */
    public static class RotaryListEntity {

        private String id;
        private String image;

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }
    }

}
