/*
 * Holds the id of the game red packet that was sent and a result String. Both stay null until set,
 * and result is kept as raw text.
 */
package com.fenvonix.im.model.bean;

/**
 * A game red packet that was sent.
 */
public class SendThunderManyBean {

    private String redId;
    private String result;

    public String getRedId() {
        return redId;
    }

    public void setRedId(String redId) {
        this.redId = redId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
