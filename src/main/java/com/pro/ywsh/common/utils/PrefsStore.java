/*
 * Wraps Android SharedPreferences for three separate files. The Phoenix file is used through the
 * *Pref and *Default methods. The share_date file is opened by name on every call. The SpUtil file
 * is reached through getSharedPrefs, whose handle is cached after the first call. Serializable
 * objects, lists and maps are stored in SpUtil as Base64 text of Java serialization and decoded
 * back on read, with failures logged and reported as null. Keys written to one file are invisible
 * to reads from another, so a value must be read back with the same family of methods that wrote
 * it.
 */
package com.pro.ywsh.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.widget.TextView;

import com.pro.ywsh.base.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Never instantiated; all state is static and shared process-wide.
 */
public class PrefsStore {
  public static final String APP_NAME = "Phoenix";
  public static final String TIME_PATTERN_DASH = "yyyy-MM-dd HH:mm:ss";
  public static final String TIME_PATTERN_COLON = "yyyy:MM:dd:HH:mm:ss";
  public static final String TIME_PATTERN_CN = "yyyy年MM月dd日HH时mm分ss秒";
  public static final String DOWNLOAD_PATH_KEY = "download.path";

  private final String guideKey = "guide";
  //缓存
  private static SharedPreferences cachedPrefs;

  /**
   * Initialized when the class is first loaded, so MyApplication.appContext must already be set
   * before any PrefsStore member is used, or class initialization fails.
   */
  private static SharedPreferences defaultPrefs = MyApplication.appContext.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);

  private static final String SHARE_DATA_FILE = "share_date";
  private static final String PATH_KEY = "path";
  private static final String NAME_KEY = "name";
  private static final String MINE_KEY = "mine";


  private PrefsStore() {
  }

  public static float getFloatPref(final String key, final float def) {
    return defaultPrefs.getFloat(key, def);
  }

  public static int getIntPref(final String key, final int def) {
    return defaultPrefs.getInt(key, def);
  }

  public static long getLongPref(final String key, final long def) {
    return defaultPrefs.getLong(key, def);
  }

  public static String getStringPref(final String key, final String def) {
    return defaultPrefs.getString(key, def);
  }

  /**
   * Clears only the Phoenix file, synchronously via commit; share_date and SpUtil keep their
   * entries.
   */
  public static void clearDefault() {
    defaultPrefs.edit().clear().commit();
  }

  /**
   * Clears only share_date and writes asynchronously via apply, so a read right after sees the
   * cleared in-memory state while the disk write may still be pending.
   */
  public static void clearShareData(Context context) {
    SharedPreferences preferences = context.getSharedPreferences(SHARE_DATA_FILE, Context.MODE_PRIVATE);
    preferences.edit().clear().apply();
  }

  public static void putCancellationState(Context context, int cancellationState) {
    SharedPreferences shard = context.getSharedPreferences(SHARE_DATA_FILE, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = shard.edit();
    editor.putInt("cancellation_state", cancellationState);
    editor.commit();
  }

  public static void putPath(Context context, String imgPath) {
    SharedPreferences shard = context.getSharedPreferences(SHARE_DATA_FILE, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = shard.edit();
    editor.putString(PATH_KEY, imgPath);
    editor.commit();
  }


  /**
   * Goes to the cached SpUtil file, not share_date, so getValue cannot see values written here.
   */
  public static void putIntValue(Context context, String key, int value) {
    SharedPreferences sp = getSharedPrefs(context);
    SharedPreferences.Editor ed = sp.edit();
    ed.putInt(key, value);
    ed.commit();
  }

  public static void putLongValue(Context context, String key, long value) {
    SharedPreferences sp = getSharedPrefs(context);
    SharedPreferences.Editor ed = sp.edit();
    ed.putLong(key, value);
    ed.commit();
  }

  /**
   * Serialization failures are printed and swallowed, so the caller cannot tell whether anything
   * was stored. A null value writes nothing and leaves any earlier value under key in place.
   */
  public static <T extends Serializable> void putSerializable(Context context, String key, T value) {
    try {
      putEncodedObject(context, key, value);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Dispatches on the runtime class's simple name. A null value maps to the empty type, and any
   * type other than the five listed (for example Double) puts nothing, though apply still runs.
   * Values land in share_date.
   */
  public static void putValue(Context context, String key, Object value) {
    String type = value == null ? "" : value.getClass().getSimpleName();
    SharedPreferences shard = context.getSharedPreferences(SHARE_DATA_FILE, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = shard.edit();
    if ("String".equals(type)) {
      editor.putString(key, (String) value);
    } else if ("Integer".equals(type)) {
      editor.putInt(key, (Integer) value);
    } else if ("Boolean".equals(type)) {
      editor.putBoolean(key, (Boolean) value);
    } else if ("Float".equals(type)) {
      editor.putFloat(key, (Float) value);
    } else if ("Long".equals(type)) {
      editor.putLong(key, (Long) value);
    }
    editor.apply();
  }

  public static void putStringValue(Context context, String key, String value) {
    SharedPreferences sp = getSharedPrefs(context);
    SharedPreferences.Editor ed = sp.edit();
    ed.putString(key, value);
    ed.commit();
  }

  public static void putList(Context context, String key, List<? extends Serializable> value) {
    try {
      putEncodedObject(context, key, value);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static <K extends Serializable, V extends Serializable> void putMap(Context context, String key, Map<K, V> value) {
    try {
      putEncodedObject(context, key, value);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * 向配置中保存boolean值
   */
  public static void putBooleanValue(Context context, String key, boolean value) {
    SharedPreferences sp = getSharedPrefs(context);
    SharedPreferences.Editor ed = sp.edit();
    ed.putBoolean(key, value);
    ed.commit();
  }


  /**
   * start and end are character indices into text with end exclusive, e.g. "abcdef" with 2 and 4
   * colors "cd"; out-of-range indices make setSpan throw.
   */
  public static void setColoredText(TextView textView,String text,int color,int start,int end){
    SpannableStringBuilder agreementStr = new SpannableStringBuilder(text);
    agreementStr.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    textView.setText(agreementStr);
  }


  public static void removeDefault(String key) {
    defaultPrefs.edit().remove(key).commit();
  }

  /**
   * Same five types as putValue but tested by instanceof and written to the Phoenix file; null or
   * other types add nothing.
   */
  public static void putDefault(String key, Object object) {
    SharedPreferences.Editor editor = defaultPrefs.edit();
    if (object instanceof String)
      editor.putString(key, (String) object);
    else if (object instanceof Long)
      editor.putLong(key, (Long) object);
    else if (object instanceof Integer)
      editor.putInt(key, (Integer) object);
    else if (object instanceof Boolean)
      editor.putBoolean(key, (Boolean) object);
    else if (object instanceof Float)
      editor.putFloat(key, (Float) object);
    editor.apply();
  }

  public static boolean getBooleanPref(String key, boolean defValue) {
    return defaultPrefs.getBoolean(key, defValue);
  }




  public static int getIntValue(Context context, String key, int defaultValue) {
    SharedPreferences sp = getSharedPrefs(context);
    return sp.getInt(key, defaultValue);
  }

  public static long getLongValue(Context context, String key, long defaultValue) {
    SharedPreferences sp = getSharedPrefs(context);
    return sp.getLong(key, defaultValue);
  }


  /**
   * defaultObj selects both the getter and the result type, so it must be non-null or getClass
   * throws; an unsupported type returns null rather than the default.
   */
  public static Object getValue(Context context, String key, Object defaultObj) {
    String type = defaultObj.getClass().getSimpleName();
    SharedPreferences shard = context.getSharedPreferences(SHARE_DATA_FILE, Context.MODE_PRIVATE);
    if ("String".equals(type)) {
      return shard.getString(key, (String) defaultObj);
    }
    if ("Integer".equals(type)) {
      return shard.getInt(key, (Integer) defaultObj);
    }
    if ("Boolean".equals(type)) {
      return shard.getBoolean(key, (Boolean) defaultObj);
    }
    if ("Float".equals(type)) {
      return shard.getFloat(key, (Float) defaultObj);
    }
    if ("Long".equals(type)) {
      return shard.getLong(key, (Long) defaultObj);
    }
    return null;
  }


  /**
   * Unlike getValue, a null or unsupported default returns null here instead of throwing.
   */
  public static Object getDefaultValue(String key, Object defaultObj) {
    if (defaultObj instanceof String)
      return defaultPrefs.getString(key, (String) defaultObj);
    else if (defaultObj instanceof Long)
      return defaultPrefs.getLong(key, (Long) defaultObj);
    else if (defaultObj instanceof Integer)
      return defaultPrefs.getInt(key, (Integer) defaultObj);
    else if (defaultObj instanceof Boolean)
      return defaultPrefs.getBoolean(key, (Boolean) defaultObj);
    else if (defaultObj instanceof Float)
      return defaultPrefs.getFloat(key, (Float) defaultObj);
    return null;
  }

  /**
   * 取配置中String的值
   */
  public static String getStringValue(Context context, String key, String defaultValue) {
    SharedPreferences sp = getSharedPrefs(context);
    return sp.getString(key, defaultValue);
  }

  /**
   * Returns "" for null or empty input, and returns the input unchanged when it already parses
   * under pattern; otherwise treats it as epoch time. A 10-character number is taken as seconds,
   * so "1234567890" becomes 1234567890000 ms before formatting; any other length is used as
   * milliseconds. Non-numeric text that also fails the pattern is returned as is.
   */
  public static String formatTime(String pattern, String time) {
    if (TextUtils.isEmpty(time)) {
      return "";
    }
    if (isValidDate(pattern, time)) {
      return time;
    }
    try {
      Date sourceTime;
      long longTime = Long.parseLong(time);
      // 10 digits means seconds, convert to milliseconds
      if (time.length() == 10) {
        longTime *= 1000;
      }
      sourceTime = new Date(longTime);
      SimpleDateFormat dataFormat = new SimpleDateFormat(pattern);
      return dataFormat.format(sourceTime);
    } catch (NumberFormatException n) {
      return time;
    }
  }


  /**
   * Removes one fixed key from share_date only.
   */
  public static void removeCustomKey(Context context) {
    final SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_DATA_FILE, Context.MODE_PRIVATE).edit();
    editor.remove("定义的键名");
    editor.apply();
  }

  public static void putName(Context context, String name) {
    SharedPreferences shard = context.getSharedPreferences(SHARE_DATA_FILE, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = shard.edit();
    editor.putString(NAME_KEY, name);
    editor.commit();
  }


  /**
   * 取配置中boolean值
   */
  public static boolean getBooleanValue(Context context, String key, boolean defaultValue) {
    SharedPreferences sp = getSharedPrefs(context);
    return sp.getBoolean(key, defaultValue);
  }

  public static int getCancellationState(Context context) {
    SharedPreferences shard = context.getSharedPreferences(SHARE_DATA_FILE, Context.MODE_PRIVATE);
    return shard.getInt("cancellation_state", 0);
  }

  /**
   * A missing key, a decoding error or a failed cast all yield null. A stored object of another
   * Serializable type can still come back and only fails where the caller uses it as T.
   */
  public static <T extends Serializable> T getSerializable(Context context, String key) {
    try {
      return (T) readEncodedObject(context, key);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Encodes with Java serialization and Base64 DEFAULT flags, and readEncodedObject decodes with
   * the same flags. A null object returns before anything is written.
   */
  private static void putEncodedObject(Context context, String key, Object object) throws IOException {
    if (object == null) {
      return;
    }
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    final ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
    objectOutputStream.writeObject(object);
    String objectStr = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
    byteArrayOutputStream.close();
    objectOutputStream.close();

    putStringValue(context, key, objectStr);
  }


  /**
   * Strict parsing rejects out-of-range fields such as month 13; parsing starts at the beginning
   * of date, and text left after a full match is ignored.
   */
  public static boolean isValidDate(String pattern, String date) {
    SimpleDateFormat sdf = new SimpleDateFormat(pattern);
    try {
      sdf.setLenient(false);
      sdf.parse(date);
    } catch (ParseException e) {
      return false;
    }
    return true;
  }

  /**
   * Reads the key written by putPath, or "" when none was stored.
   */
  public static String getPath(Context context) {
    SharedPreferences shard = context.getSharedPreferences(SHARE_DATA_FILE, Context.MODE_PRIVATE);
    final SharedPreferences.Editor editor = shard.edit();
    return shard.getString(PATH_KEY, "");
  }

  public static <E extends Serializable> List<E> getList(Context context, String key) {
    try {
      return (List<E>) readEncodedObject(context, key);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public static String getName(Context context) {
    SharedPreferences shard = context.getSharedPreferences(SHARE_DATA_FILE, Context.MODE_PRIVATE);
    final SharedPreferences.Editor editor = shard.edit();
    return shard.getString(NAME_KEY, "");
  }


  public static String getStringDefault(Context context, String key) {
    SharedPreferences sp = getSharedPrefs(context);
    return sp.getString(key, "");
  }


  /**
   * The first context passed opens the SpUtil file, and that handle is reused for all later calls
   * whatever context they pass.
   */
  private static SharedPreferences getSharedPrefs(Context context) {
    if (cachedPrefs == null) {
      cachedPrefs = context.getSharedPreferences("SpUtil", Context.MODE_PRIVATE);
    }

    return cachedPrefs;
  }

  public static <K extends Serializable, V extends Serializable> Map<K, V> getMap(Context context, String key) {
    try {
      return (Map<K, V>) readEncodedObject(context, key);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Reads from the cached SpUtil file with "" as default, so a missing key returns null before any
   * decoding. Corrupt Base64 or a class absent at runtime throws to the caller, which logs it.
   */
  private static Object readEncodedObject(Context context, String key) throws IOException, ClassNotFoundException {
    String objectStr = getStringDefault(context, key);
    if (TextUtils.isEmpty(objectStr)) {
      return null;
    }
    byte[] objectByte = Base64.decode(objectStr.getBytes(), Base64.DEFAULT);
    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(objectByte);
    ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
    Object object = objectInputStream.readObject();
    byteArrayInputStream.close();
    objectInputStream.close();
    return object;
  }
}
