package com.prisalia.sobig.bean;

/**
 * One block of an activity's description, sent and received as {"type","con"}. In the description
 * editor type is "1" for text and "2" for an image (con then holds the picture); in the detail
 * list type is the heading text.
 */
public class EventDetails {
    private String type;
    /** The block's content; the JSON key is "con". */
    private String con;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Lets the editor pass 1 or 2; it is stored as "1" or "2", so compare getType with strings.
     */
    public void setType(int type) {
        this.type = String.valueOf(type);
    }

    /**
     * Reads and writes con; the method names differ from the JSON key.
     */
    public String getContext() {
        return con;
    }

    public void setContext(String context) {
        this.con = context;
    }
}
