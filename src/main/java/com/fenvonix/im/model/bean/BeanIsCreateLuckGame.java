/*
 * Holds five text values describing a group's game, all starting null and read back exactly as
 * set, with no value derived from another.
 */
package com.fenvonix.im.model.bean;

/**
 * A group's lucky-wheel game, if one was created.
 */
public class BeanIsCreateLuckGame {

    private String id;
    private String name;
    private String type;
    private String way;
    /**
     * Kept as text; this class gives its values no meaning, so callers compare the strings
     * themselves.
     */
    private String state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
