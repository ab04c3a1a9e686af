/*
 * Pairs an int code with an optional payload; both constructors set what, so its -1 default never
 * survives.
 */
package com.prisalia.sobig.constant;

public class MessageEvent {
    /**
     * 订单状态
     */
    public static final int MESSAGE_ORDER_STATUS = 1;

    public int what = -1;

    public Object obj;

    public MessageEvent(int what) {
        this.what = what;
    }

    public MessageEvent(int what, Object object) {
        this.what = what;
        this.obj = object;
    }

}
