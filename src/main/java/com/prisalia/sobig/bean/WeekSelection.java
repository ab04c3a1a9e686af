package com.prisalia.sobig.bean;

/**
 * A weekday offered in the week picker; id follows Calendar.DAY_OF_WEEK (Sunday 1 ... Saturday 7).
 */
public class WeekSelection {
    /**
     * Sunday is 1, so ordering by id lists Sunday first.
     */
    private int id;
    private String name;
    /**
     * The picker's checked state, kept on the item itself.
     */
    private boolean isChecked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
