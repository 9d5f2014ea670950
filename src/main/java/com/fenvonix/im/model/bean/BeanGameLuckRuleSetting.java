/*
 * Holds one rule row as four strings: angle, prize, prize probability and a left title, each with
 * plain accessors.
 */
package com.fenvonix.im.model.bean;

public class BeanGameLuckRuleSetting {
    private String angle;
    private String prizeProbability;
    private String prize;
    private String leftTitle;

    public String getAngle() {
        return angle;
    }

    public void setAngle(String angle) {
        this.angle = angle;
    }

    public String getPrizeProbability() {
        return prizeProbability;
    }

    public void setPrizeProbability(String prizeProbability) {
        this.prizeProbability = prizeProbability;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    /**
     * setLeft and getLeft are aliases for prize, and setValue and getValue are aliases for
     * prizeProbability, so either pair edits the same field; leftTitle is stored on its own.
     */
    public void setLeft(String title) {
        setPrize(title);
    }

    public void setValue(String value) {
        setPrizeProbability(value);
    }

    public String getLeft() {
        return getPrize();
    }

    public String getValue() {
        return getPrizeProbability();
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }
}
