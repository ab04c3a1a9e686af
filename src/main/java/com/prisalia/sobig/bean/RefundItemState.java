/*
 * A mutable record of one refund step, built through its setters and read back through its
 * getters. It carries the step's status and texts, optional proof pictures, a money amount and a
 * route, and two flags that are only ever set.
 */
package com.prisalia.sobig.bean;

import java.util.List;

/**
 * One step of a refund's timeline. amount and refundRoute are -1 when the step has none.
 */
public class RefundItemState {
    private int status;
    private String title;
    private String time;
    private String tips;
    private String reason;
    private String supplementary;
    /**
     * These defaults hold until setAmount or setRefundRoute is called, so a reader should test for
     * a negative value before showing either one; a real amount of 0 stays distinct from no
     * amount.
     */
    private float amount = -1;
    private int refundRoute = -1;
    /**
     * Stays null until setProofImgs is called; the setter stores the list it is given, so a
     * caller's later changes to that list show here.
     */
    private List<String> proofImgs;
    private boolean is_complain;
    private boolean is_quit;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSupplementary() {
        return supplementary;
    }

    public void setSupplementary(String supplementary) {
        this.supplementary = supplementary;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public int getRefundRoute() {
        return refundRoute;
    }

    public void setRefundRoute(int refundRoute) {
        this.refundRoute = refundRoute;
    }

    public List<String> getProofImgs() {
        return proofImgs;
    }

    public void setProofImgs(List<String> proofImgs) {
        this.proofImgs = proofImgs;
    }

    public void setIs_complain(boolean is_complain) {
        this.is_complain = is_complain;
    }

    public void setIs_quit(boolean is_quit) {
        this.is_quit = is_quit;
    }
}
