/*
 * Formats the difference between two millisecond times as counts of days, hours, minutes, seconds
 * and milliseconds, walking the units from largest to smallest.
 */
package com.fenvonix.im.utils;

public class DateUtils {
    private static final String[] UNITS = {"天", "小时", "分钟", "秒", "毫秒"};
    private static final long[] UNIT_MILLIS = {86400000L, 3600000L, 60000L, 1000L, 1L};

    /**
     * 两个毫秒时间的间隔，如 "1分钟30秒"：从天起取前 precision 个单位（最多 5 个，到毫秒），
     * 为 0 的单位不写；间隔为 0 时写 "0" 加最小的单位
     */
    public static String formatTimeSpan(long millis1, long millis2, int precision) {
        long span = millis1 - millis2;
        // Precision is clamped to 1..5, so 0 or a negative value still yields days, and 9 yields
        // every unit down to milliseconds.
        int count = Math.min(Math.max(precision, 1), UNITS.length);
        StringBuilder sb = new StringBuilder();
        if (span < 0) {
            sb.append('-');
            span = -span;
        }
        // Each unit takes as many whole copies as fit and passes on the remainder, and units past
        // count are dropped. For example, 90000 ms with precision 3 gives 1分钟, and with precision
        // 4 gives 1分钟30秒.
        for (int i = 0; i < count; i++) {
            if (span >= UNIT_MILLIS[i]) {
                long n = span / UNIT_MILLIS[i];
                span -= n * UNIT_MILLIS[i];
                sb.append(n).append(UNITS[i]);
            }
        }
        // An empty result or a lone minus sign means the span was below the smallest unit used, so
        // -500 ms with precision 4 returns 0秒 without the sign.
        return sb.length() == 0 || "-".contentEquals(sb) ? "0" + UNITS[count - 1] : sb.toString();
    }
}
