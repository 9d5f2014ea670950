package com.fenvonix.im;

import android.os.Environment;

/**
 * App-wide settings and constants.
 *
 * Every server address points at this machine (loopback), where the stand-ins listen:
 * the XMPP server (Prosody, port 5222 in SmackImpl) for the domain {@link #SERVER_HOST} with its
 * MUC component "conference." + SERVER_HOST, and the backend stand-in (stubs/) on {@link #BACKEND_PORT}.
 */
public class AppConstants {

    /** Debug switch: Smack's debugger, and RegisterActivity's input rules are skipped when true. */
    public static final boolean DEBUG_MODE = false;

    /** XMPP domain and host (Prosody's VirtualHost). A user's jid is name + "@" + SERVER_HOST. */
    public static final String SERVER_HOST = "localhost";

    /** Appended to a room name to give the room's jid. */
    public static final String MUC_DOMAIN_SUFFIX = "@conference." + SERVER_HOST;

    /**
     * The one port of the backend stand-in (stubs/): it serves every path below on
     * http://localhost:BACKEND_PORT/ (callers append "9090/", "9999/", "red-restful/",
     * "fileServer/" as path segments). The backend stand-in reads its port from here.
     */
    public static final int BACKEND_PORT = 8090;

    /** Base of the backend: callers append "9090/" (REST plugin), "9999/" (account API) or "fileServer/...". */
    public static final String HTTP_SERVER_BASE_URL = "http://" + SERVER_HOST + ":" + BACKEND_PORT + "/";

    /** Base that signed calls append "9999/account/api/..." to. */
    public static final String HTTPS_BASE_URL = HTTP_SERVER_BASE_URL;

    /** Base of the web services: callers append "red-restful/...". */
    public static final String HTTPS_WEB_BASE_URL = HTTP_SERVER_BASE_URL;

    /** URL of a chat image upload (isRaw, time): the key under which its upload progress is reported. */
    public static final String FILE_UPLOAD_URL_FORMAT = HTTP_SERVER_BASE_URL + "fileServer/upload/image?isRaw=%s&time=%s";

    /** Captcha image: this prefix + the image id. */
    public static final String URL_FIND_IMAGE_CODE = HTTP_SERVER_BASE_URL + "9090/plugins/restapi/v1/validatecode/findImgeCode?imageId=";

    /** Authorization header sent with the H5 pages. */
    public static final String ENCRYPT_KEY = "fenvonix-h5";

    // H5 pages (ShowH5Activity takes each one both as its type and, formatted, as the address)
    private static final String H5_BASE_URL = HTTPS_WEB_BASE_URL + "h5/";
    /** User agreement. */
    public static final String URL_NEWS_ARTICLE = H5_BASE_URL + "article/agreement.html";
    public static final String URL_APP_MARKET = H5_BASE_URL + "market.html";
    public static final String URL_ONLINE_GAME = H5_BASE_URL + "game.html";
    public static final String URL_HELP = H5_BASE_URL + "help.html";
    public static final String URL_ABOUT = H5_BASE_URL + "about.html";
    /** System notices. */
    public static final String URL_APP_LIST = H5_BASE_URL + "notice.html";
    /** (token, userId) */
    public static final String URL_RECHARGE_ENTRANCE = H5_BASE_URL + "recharge.html?token=%s&userId=%s";
    /** (token, userId) */
    public static final String URL_RECHARGE_LIST = H5_BASE_URL + "rechargeList.html?token=%s&userId=%s";
    /** (token, userId, value) */
    public static final String URL_TRANSFER = H5_BASE_URL + "transfer.html?token=%s&userId=%s&value=%s";
    /** (token, userId) */
    public static final String URL_PAY_PASSWORD = H5_BASE_URL + "payPassword.html?token=%s&userId=%s";
    /** (token, userId) */
    public static final String URL_BANK_CARD_LIST = H5_BASE_URL + "bankCard.html?token=%s&userId=%s";
    /** (token, userId) */
    public static final String URL_TAKE_CASH_ENTRANCE = H5_BASE_URL + "cash.html?token=%s&userId=%s";
    /** (token, userId) */
    public static final String URL_DB_RECHARGE_LIST = H5_BASE_URL + "dbRechargeList.html?token=%s&userId=%s";
    /** (referral code) */
    public static final String URL_RECOMMENDER_LIST = H5_BASE_URL + "recommender.html?code=%s";
    /** (group id) */
    public static final String URL_GROUP_RECOMMENDER_LIST = H5_BASE_URL + "groupRecommender.html?roomName=%s";

    // Codes: group types ("0" ordinary group, "1" thunder pack, "2" bull, "3" serial thunder,
    // "5" guess, "6" Hunan thunder) and red-pack types
    public static final String CODE_ZERO = "0";
    public static final String CODE_ONE = "1";
    public static final String CODE_TWO = "2";
    public static final String CODE_THREE = "3";
    public static final String CODE_FIVE = "5";
    public static final String CODE_SIX = "6";

    /** Jid of the chat now open (set when a chat is entered); empty when none. */
    public static String EMPTY_PLACEHOLDER = "";

    // Storage, each ending with "/"
    public static final String EXTERNAL_STORAGE_ROOT_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/fenvonix/";
    public static final String AVATAR_DIR = EXTERNAL_STORAGE_ROOT_DIR + "avatar/";
    public static final String IMAGE_DIR = EXTERNAL_STORAGE_ROOT_DIR + "image/";
    public static final String VOICE_DIR = EXTERNAL_STORAGE_ROOT_DIR + "voice/";
}
