/*
 * Gathers static helpers used across the app: click throttling, the login check, text validation
 * and conversion, hashing and password encryption, ids, device and version info, date and duration
 * formatting, screen sizes, the clipboard, URL coding, and file and bitmap saving. Only
 * isFastClick keeps state, in a static timestamp guarded by the class lock; the other helpers
 * compute from their arguments and Android services.
 */
package com.fenvonix.im.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import org.litepal.LitePalApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

public class CommonUtils {
    /**
     * Used for the md5 bytes and for URL encoding and decoding, so all three agree on UTF-8.
     */
    private static final String CHARSET = "utf-8";
    /** 两次点击的最短间隔（毫秒） */
    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * -1 marks that no click has been let through yet, so the very first click is never blocked.
     */
    private static long lastClickTime = -1;

    /**
     * Matches one character in the range U+4E00 to U+9FA5; find() in containsChinese needs just
     * one such character anywhere.
     */
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    /**
     * Here \w means ASCII letters, digits and underscore, and an empty string fails because of the
     * +.
     */
    private static final Pattern LETTER_NUMBER_UNDERLINE = Pattern.compile("^\\w+$");
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1\\d{10}$");

    /**
     * 应用的 Context（IMApplicationLike 是 LitePalApplication）
     */
    public static Context getContext() {
        return LitePalApplication.getContext();
    }

    /**
     * 是否为快速重复点击：距上一次被放行的点击不足 FAST_CLICK_INTERVAL
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Trace: a click at 1000 ms is allowed and sets the mark; 1300 is blocked and leaves the
        // mark; 1600 is 600 after 1000, so it is allowed. A negative gap, after the clock went
        // back, is allowed and resets the mark.
        if (lastClickTime >= 0 && now - lastClickTime >= 0 && now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * 没有登录的账号
     */
    public static boolean isNotLoggedIn() {
        // Reads the same "login_jid" key that AccountManager2 stores the login jid under.
        return TextUtils.isEmpty(PreferenceUtils.getString(getContext(), "login_jid"));
    }

    public static boolean containsChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }

    /**
     * 只含字母、数字或下划线
     */
    public static boolean isLetterNumberOrUnderline(String str) {
        return str != null && LETTER_NUMBER_UNDERLINE.matcher(str).matches();
    }

    /**
     * 11 位，以 1 开头
     */
    public static boolean isPhoneNumber(String str) {
        return str != null && PHONE_NUMBER.matcher(str).matches();
    }

    /**
     * jid 的用户名（房间名）部分："name@host/resource" → "name"
     */
    public static String getJidName(String jid) {
        if (jid == null) {
            return "";
        }
        // The @ is checked first, so "room@conference/nick" gives "room"; a trailing resource is
        // cut only when there is no @, "name/res" giving "name".
        int at = jid.indexOf('@');
        if (at >= 0) {
            return jid.substring(0, at);
        }
        int slash = jid.indexOf('/');
        return slash >= 0 ? jid.substring(0, slash) : jid;
    }

    /**
     * 显示用的文字：null 显示为空串
     */
    public static String toDisplayText(String str) {
        return str == null ? "" : str;
    }

    /**
     * 输入框的文字，去掉首尾空白
     */
    public static String toText(CharSequence s) {
        return s == null ? "" : s.toString().trim();
    }

    /**
     * 能被 Integer.parseInt 读的整数文字："3.0" → "3"；不是数字的原样返回
     */
    public static String toIntegerString(String value) {
        if (value == null) {
            return "";
        }
        String v = value.trim();
        try {
            // Parsed as a double and truncated toward zero: "3.0" and "3.9" give "3", "-2.7" gives
            // "-2", "1e3" gives "1000"; values beyond long range are clamped.
            return String.valueOf((long) Double.parseDouble(v));
        } catch (NumberFormatException e) {
            return v;
        }
    }

    public static String md5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((str == null ? "" : str).getBytes(CHARSET));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff stops sign extension, so each byte prints as two lowercase hex
                // digits, 32 in all.
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 登录密码送服务器前用 3DES 加密（服务器能解开）
     */
    public static String encode(String password) {
        return DesUtils.encrypt(password);
    }

    /**
     * 支付密码：与设置支付密码时相同，3DES(md5(密码))
     */
    public static String encryptPassword(String password) {
        // Hashes first, then encrypts the hex text, so the result depends on md5 giving the same
        // lowercase hex for the same password.
        return DesUtils.encrypt(md5(password));
    }

    /**
     * 签名用的时间戳（毫秒）
     */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 消息（stanza）的唯一 id
     */
    public static String generateMsgId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")";
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 把毫秒时间按 pattern 格式化
     */
    public static String formatDate(String pattern, long time) {
        // A fresh formatter on each call, so no SimpleDateFormat is shared between threads; the
        // device's default time zone applies.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 服务器给的毫秒时间文字按 pattern 格式化；不是数字的原样返回
     */
    public static String formatDate(String pattern, String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            // The text is trimmed and read as epoch milliseconds; e.g. "abc" is returned
            // unchanged.
            return formatDate(pattern, Long.parseLong(time.trim()));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /**
     * 聊天时间：今天 "HH:mm"，今年 "MM-dd HH:mm"，更早 "yyyy-MM-dd HH:mm"
     */
    public static String formatTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Year is compared before day of year, so the same day number in another year still gets
        // the full date.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return formatDate("yyyy-MM-dd HH:mm", time);
        }
        if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            return formatDate("MM-dd HH:mm", time);
        }
        return formatDate("HH:mm", time);
    }

    public static String formatTime(String time) {
        try {
            return formatTime(Long.parseLong(time.trim()));
        } catch (RuntimeException e) {
            return time == null ? "" : time;
        }
    }

    /**
     * 语音时长（整秒的文字）；audioLength 是秒数的文字，也可以带小数
     */
    public static String getAudioSeconds(String audioLength) {
        if (TextUtils.isEmpty(audioLength)) {
            return "0";
        }
        try {
            // Math.round rounds halves up: "2.5" gives "3" and "2.4" gives "2"; text that is not a
            // number gives "0".
            return String.valueOf(Math.round(Double.parseDouble(audioLength.trim())));
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // giving 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 一行四张图时每张的边长
     */
    public static int getImageSize(Context context) {
        // Subtracts 50 dp, then divides by four; e.g. 1080 px wide at density 3 gives (1080 - 150)
        // / 4 = 232.
        return (getScreenWidth(context) - dip2px(context, 50)) / 4;
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static String urlEncode(String str) {
        try {
            // Form encoding, so a space becomes "+"; the checked encoding error falls back to the
            // input.
            return URLEncoder.encode(str == null ? "" : str, CHARSET);
        } catch (IOException e) {
            return str;
        }
    }

    public static String urlDecode(String str) {
        try {
            return URLDecoder.decode(str == null ? "" : str, CHARSET);
        } catch (IOException | IllegalArgumentException e) {
            return str;
        }
    }

    /**
     * 建好文件所在的目录，并删除旧文件，之后可以写入
     */
    public static void prepareFile(String path) {
        // Creates missing parent directories, then deletes any existing file so the next write
        // starts from nothing.
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
    }

    public static boolean isValidFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * 本地路径或 http(s) 地址的输入流
     */
    public static InputStream openStream(String pathOrUrl) throws IOException {
        if (pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://")) {
            return new URL(pathOrUrl).openStream();
        }
        return new FileInputStream(pathOrUrl);
    }

    /**
     * 把图片存到 path（.png 存 PNG，其它存 JPEG），目录不存在时先建好
     */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        prepareFile(path);
        // The extension is matched case-insensitively, so ".PNG" also saves as PNG.
        Bitmap.CompressFormat format = path.toLowerCase(Locale.US).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            Logger.logError("保存图片出错：" + e);
            return false;
        } finally {
            // Closes the stream on every path, swallowing close errors so the compress result
            // still stands.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
