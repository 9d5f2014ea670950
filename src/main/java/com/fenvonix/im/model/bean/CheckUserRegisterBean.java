/*
 * Carries one boolean, which stays false until setExists is called.
 */
package com.fenvonix.im.model.bean;

/**
 * des:检测用户是否注册bean
 */
public class CheckUserRegisterBean {

    private boolean isExists;

    public boolean isExists() {
        return isExists;
    }

    public void setExists(boolean exists) {
        isExists = exists;
    }
}
