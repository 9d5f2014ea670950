package com.fenvonix.im.model.bean;

/**
 * The answer to an SMS code request; no caller reads its content.
 */
public class ForgetPasswdGetSMSCodeBean {
}
