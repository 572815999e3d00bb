/*
 * Static accessors over the default SharedPreferences, plus a full-version flag kept through
 * PrefUtils and a T9-search setting whose default comes from a one-time CPU check. Writes use
 * commit, so they finish before returning. isT9SearchEnabled computes multiCore once per process
 * into static fields, then reads the stored preference with that as the default. It caches the
 * answer in t9SearchEnabled, which setT9SearchEnabled keeps in step.
 */
package org.ralvoto.dialer.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import mobi.ralvoto.utils.PrefUtils;

import org.ralvoto.dialer.R;

/**
 * 配置sp存取
 */
public final class Prefs {

    /**
     * cpuChecked and multiCore are shared by all callers; once cpuChecked is true, the CPU probe
     * is never repeated.
     */
    private static boolean cpuChecked = false;
    private static boolean multiCore = false;
    public static boolean t9SearchEnabled = false;

    public static long lastUpdated = 0;

    public static boolean getBoolean2(Context context, String key, boolean defVal) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(key, defVal);
    }

    private static boolean getBooleanRes(Context context, int key, boolean defVal)
    {
        return getBoolean2(context, context.getString(key), defVal);
    }

    public static void putBoolean(Context context, String key, boolean value)
    {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean(key, value).commit();
    }

    public static String getString2(Context context, String key, String defValue){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(key, defValue);

    }

    public static void putString(Context context, String key, String value){
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString(key, value).commit();
    }

    /**
     * Missing keys read as 0, the same value resetInt writes.
     */
    public static int getInt2(Context context, String key){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt(key, 0);

    }

    public static void resetInt(Context context, String key){
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putInt(key, 0).commit();
    }

    public static boolean isKeyboardClicksEnabled(Context context){
        return Prefs.getBooleanRes(context, R.string.pref_keyboard_clicks_key, false);
    }

    public static void setKeyboardClicksEnabled(Context context, boolean val){
        Prefs.putBoolean(context, context.getString(R.string.pref_keyboard_clicks_key), val);
    }

    public static boolean isT9SearchEnabled(Context context) {
        // On API level 14 and later the probe is skipped and multiCore is taken as true.
        if (Build.VERSION.SDK_INT >= 14) {
            cpuChecked = true;
            multiCore = true;
        }

        if (!cpuChecked) {
            cpuChecked = true;
            if (countCpuCores() > 1) {
                multiCore = true;
            } else {
                try {
                    // Example: a file value of 1200000 parses to 1.2e6, which is above 1000000, so
                    // multiCore becomes true. The "N/A" or empty result of a failed read makes
                    // Float.valueOf throw, and the catch sets false.
                    float maxFreq = Float.valueOf(readCpuMaxFreq());
                    if (maxFreq > 1000000) {
                        multiCore = true;
                    }
                } catch (Exception e) {
                    multiCore = false;
                }
            }
        }

        // Stored preference, defaulting to the CPU check.
        t9SearchEnabled = Prefs.getBooleanRes(context, R.string.pref_t9_search_key, multiCore);
        // t9SearchEnabled mirrors the last value read here or written by setT9SearchEnabled.
        return t9SearchEnabled;
    }

    public static void setT9SearchEnabled(Context context, boolean val) {
        t9SearchEnabled = val;
        Prefs.putBoolean(context, context.getString(R.string.pref_t9_search_key), val);
    }

    private static String readCpuMaxFreq() {
        String result = "";
        ProcessBuilder cmd;
        try {
            String[] args = { "/system/bin/cat","/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq" };
            cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            InputStream in = process.getInputStream();
            // new String(re) decodes the whole 24-byte buffer, so a short first read leaves zero
            // bytes at its end; the final trim removes them because they fall below the space
            // character.
            byte[] re = new byte[24];
            while (in.read(re) != -1) {
                result = result + new String(re);
            }
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            result = "N/A";
        }
        return result.trim();
    }

    /**
     * Counts the entries under /sys/devices/system/cpu/ that CpuFileFilter accepts; if listFiles
     * returns null, the resulting exception is swallowed and 1 is returned.
     */
    private static int countCpuCores() {
        int cores = 1;
        try {
            // Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            // Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuFileFilter());

            // Return the number of cores (virtual CPU devices)
            cores = files.length;
        } catch (Exception e) {
        }

        return cores;
    }

    /**
     * Stored through PrefUtils under a fixed key, not through the getBoolean2 and putBoolean
     * helpers above.
     */
    public static boolean isFullVersion(Context c){
        return PrefUtils.getBoolean(c, "org.ralvoto.dialer.IS_FULL_VERSION");
    }

    public static void setFullVersion(Context c, boolean value){
        PrefUtils.putBoolean(c, "org.ralvoto.dialer.IS_FULL_VERSION", value);
    }

}
