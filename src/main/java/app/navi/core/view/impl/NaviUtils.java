package app.navi.core.view.impl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import java.util.Calendar;
import java.util.Locale;

import navi.core.core.core.core.FormatUtil;

/** Sizes, time and distance texts and the loading indicator of the navigation view. */
public final class NaviUtils extends FormatUtil {
    public static ProgressDialog loading;

    // Unwraps context wrappers down to the activity; null when there is none.
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Calendar arrival(int seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, seconds);
        return calendar;
    }

    // The day of arrival: nothing for today, else "明天" or "N天后".
    public static String formatHour(int seconds) {
        Calendar today = Calendar.getInstance();
        Calendar at = arrival(seconds);
        int days = (at.get(Calendar.YEAR) - today.get(Calendar.YEAR)) * today.getActualMaximum(Calendar.DAY_OF_YEAR)
                + at.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
        return days <= 0 ? "" : days == 1 ? "\u660e\u5929" : days + "\u5929\u540e";
    }

    // "上午" or "下午" on a 12-hour clock, null on a 24-hour one.
    public static String formatAmPm(boolean is24Hour, int seconds) {
        if (is24Hour) {
            return null;
        }
        return arrival(seconds).get(Calendar.AM_PM) == Calendar.AM ? "\u4e0a\u5348" : "\u4e0b\u5348";
    }

    // The clock time of arrival, "15:30" or "3:30", then "到达".
    public static String formatMinute(int seconds, boolean is24Hour) {
        Calendar at = arrival(seconds);
        int hour = is24Hour ? at.get(Calendar.HOUR_OF_DAY) : (at.get(Calendar.HOUR) == 0 ? 12 : at.get(Calendar.HOUR));
        return String.format(Locale.US, "%d:%02d\u5230\u8fbe", hour, at.get(Calendar.MINUTE));
    }

    // "1小时5分钟", or "5分钟" under an hour (at least one minute).
    public static String formatTime(int seconds) {
        int minutes = Math.max(1, (seconds + 59) / 60);
        if (minutes < 60) {
            return minutes + "\u5206\u949f";
        }
        return minutes / 60 + "\u5c0f\u65f6" + minutes % 60 + "\u5206\u949f";
    }

    public static SpannableStringBuilder buildDistanceText(int meters, int numberSize, int unitSize) {
        return buildTimeText(formatDistance(meters), numberSize, unitSize);
    }

    // Digits (and the decimal point) in numberSize dip, the units in unitSize dip.
    public static SpannableStringBuilder buildTimeText(String text, int numberSize, int unitSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean number = Character.isDigit(c) || c == '.';
            builder.setSpan(new AbsoluteSizeSpan(number ? numberSize : unitSize, true), i, i + 1, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    // The count in countSize dip, then the unit in unitSize dip.
    public static SpannableStringBuilder buildLightCountText(String count, int countSize, String unit, int unitSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder(count);
        builder.setSpan(new AbsoluteSizeSpan(countSize, true), 0, count.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        if (unit.length() > 0) {
            builder.append(unit);
            builder.setSpan(new AbsoluteSizeSpan(unitSize, true), count.length(), builder.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static void showLoading(Activity activity) {
        if (activity == null || activity.isFinishing() || (loading != null && loading.isShowing())) {
            return;
        }
        loading = new ProgressDialog(activity);
        loading.setCancelable(false);
        loading.show();
    }

    public static void hideLoading(Activity activity) {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
    }
}
