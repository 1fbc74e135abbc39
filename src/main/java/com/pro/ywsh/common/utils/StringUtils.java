/*
 * String helpers used across the app: image and page URL building against ApiUrls, input
 * validators (mobile number, password, 18-digit ID card number, web scheme), spans on a
 * TextView's text, lenient number parsing, clipboard copy, encoding and the app's version name.
 * The URL and validator helpers touch no Android state.
 */
package com.pro.ywsh.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.pro.remote.http.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 6 to 20 letters and digits. */
    private static final Pattern PWD = Pattern.compile("^[A-Za-z0-9]{6,20}$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    // ---- URLs ----

    /** A path the server gives, made absolute against the shop host; absolute URLs pass through. */
    public static String getImgPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (isWebScheme(path)) {
            return path;
        }
        String base = ApiUrls.baseUrl;
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }

    public static String getImageUrl(String path) {
        return getImgPath(path);
    }

    public static String toImageUrl(String path) {
        return getImgPath(path);
    }

    public static String fullUrl(String path) {
        return getImgPath(path);
    }

    public static String toFullUrl(String path) {
        return getImgPath(path);
    }

    public static String formatUrl(String path) {
        return getImgPath(path);
    }

    /** The host of a web address ("news.qq.com"), or "" for empty or malformed input. */
    public static String getUrlStr(String url) {
        if (url == null || url.trim().isEmpty()) {
            return "";
        }
        try {
            String host = new URI(url.trim()).getHost();
            return host == null ? "" : host;
        } catch (Exception e) {
            return "";
        }
    }

    public static String fromUrl(String url) {
        return getUrlStr(url);
    }

    // ---- validators ----

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isPwd(String pwd) {
        return pwd != null && PWD.matcher(pwd).matches();
    }

    /**
     * An 18-digit ID card number whose last character is the check code of the other 17.
     * False when its birth date (digits 7 to 14) is no date.
     */
    public static boolean isValidIdCard(String id) throws ParseException {
        if (id == null || !ID_CARD.matcher(id).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        if (Character.toUpperCase(id.charAt(17)) != ID_CHECK_CODES.charAt(sum % 11)) {
            return false;
        }
        SimpleDateFormat birth = new SimpleDateFormat("yyyyMMdd", Locale.US);
        birth.setLenient(false);
        return birth.parse(id.substring(6, 14), new ParsePosition(0)) != null;
    }

    public static boolean isWebScheme(String url) {
        if (url == null) {
            return false;
        }
        String s = url.trim().toLowerCase();
        return s.startsWith("http://") || s.startsWith("https://");
    }

    // ---- spans ----

    /** Scales the characters start..end of the view's current text by proportion. */
    public static void setTextSizeType(TextView view, float proportion, int start, int end) {
        SpannableString s = new SpannableString(view.getText());
        s.setSpan(new RelativeSizeSpan(proportion), start, Math.min(end, s.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(s);
    }

    public static void setTextSizeSpan(TextView view, float proportion, int start, int end) {
        setTextSizeType(view, proportion, start, end);
    }

    public static void setRelativeSizeSpan(TextView view, float proportion, int start, int end) {
        setTextSizeType(view, proportion, start, end);
    }

    /** Shows text in the view with the characters start..end in color. */
    public static void setTextColor(String text, int start, int end, int color, TextView view) {
        SpannableString s = new SpannableString(text);
        s.setSpan(new ForegroundColorSpan(color), start, Math.min(end, s.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(s);
    }

    public static void setColorSpan(String text, int start, int end, int color, TextView view) {
        setTextColor(text, start, end, color, view);
    }

    public static void highlightText(String text, int start, int end, int color, TextView view) {
        setTextColor(text, start, end, color, view);
    }

    /** Puts the drawable resId left of the view's text. */
    public static void setStatusIcon(Context context, int resId, TextView view) {
        Drawable d = ContextCompat.getDrawable(context, resId);
        if (d != null) {
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        }
        view.setCompoundDrawables(d, null, null, null);
    }

    // ---- numbers ----

    public static double tryParseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long tryParseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** The number in s, or zero when s is empty or no number. */
    public static BigDecimal toBigDecimal(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    public static BigDecimal parseNumber(String s) {
        return toBigDecimal(s);
    }

    public static BigDecimal parseDecimal(String s) {
        return toBigDecimal(s);
    }

    // ---- others ----

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static void copy(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            ToastUtils.showToast(context, "复制成功");
        }
    }

    public static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
