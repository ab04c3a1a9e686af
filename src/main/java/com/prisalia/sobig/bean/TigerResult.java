/*
 * Holds an id, a prize name and a count through plain setters and getters, with no checks;
 * unused_num stays 0 and the strings stay null until set.
 */
package com.prisalia.sobig.bean;

public class TigerResult {
    private String id;

    private String prize_name;

    private int unused_num;

    public void setId(String id){
        this.id = id;
    }
    public void setPrize_name(String prize_name){
        this.prize_name = prize_name;
    }
    public void setUnused_num(int unused_num){
        this.unused_num = unused_num;
    }
    public String getId(){
        return this.id;
    }
    public String getPrize_name(){
        return this.prize_name;
    }
    public int getUnused_num(){
        return this.unused_num;
    }

}
