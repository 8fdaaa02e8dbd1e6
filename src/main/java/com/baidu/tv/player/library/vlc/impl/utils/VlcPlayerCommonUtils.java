/*
 * Collects CPU facts into a CPUInfo and scores them. getCPUInfo parses /proc/cpuinfo, keeping the
 * first type, feature and BogoMIPS values and counting processor lines. It then folds in the
 * runtime's processor count and the cpu0 maximum clock from sysfs. guessDeviceAbility turns the
 * result into a score from 0 to 1, and any fact that could not be read keeps its default and
 * scores zero in its quarter.
 */
package com.baidu.tv.player.library.vlc.impl.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

/**
 * Reads the CPU description (/proc/cpuinfo, cpufreq) to judge whether the device can decode in
 * software.
 */
public class VlcPlayerCommonUtils {

    public static class CPUInfo {
        /** e.g. "ARMv7", "x86", "aarch64" */
        public String mCPUType = "";
        /** feature flags, e.g. "neon vfpv3" */
        public String mCPUFeature = "";
        /**
         * After getCPUInfo, this is at least the runtime's available processor count.
         */
        public int mCPUCount = 1;
        /** kHz */
        public int mCPUMaxFreq = 0;
        /**
         * Stays 0 until a bogomips line parses.
         */
        public double mBogoMips = 0;
    }

    public static CPUInfo getCPUInfo() {
        CPUInfo info = new CPUInfo();
        int processors = 0;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                // Keys are compared in lower case, so "Features" and "features" both match.
                String key = line.substring(0, colon).trim().toLowerCase(Locale.US);
                String value = line.substring(colon + 1).trim();
                // Each core repeats its block, so processor lines are counted, while for the other
                // keys only the first value is kept.
                if (key.equals("processor")) {
                    processors++;
                } else if ((key.equals("cpu architecture") || key.equals("model name")
                        || key.equals("processor name")) && info.mCPUType.length() == 0) {
                    info.mCPUType = value;
                } else if ((key.equals("features") || key.equals("flags")) && info.mCPUFeature.length() == 0) {
                    info.mCPUFeature = value;
                } else if (key.equals("bogomips") && info.mBogoMips == 0) {
                    try {
                        info.mBogoMips = Double.parseDouble(value);
                    } catch (NumberFormatException e) {
                        // keeps 0
                    }
                }
            }
        } catch (IOException e) {
            // not readable: defaults stay
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        // The larger of the two counts is taken, so a file that lists fewer cores, or cannot be
        // read, still gives the runtime's count.
        info.mCPUCount = Math.max(processors, Runtime.getRuntime().availableProcessors());
        info.mCPUMaxFreq = readMaxFreq();
        return info;
    }

    private static int readMaxFreq() {
        File f = new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(f));
            // A missing file, an empty file (readLine gives null) or a non-number all end in the
            // catch and give 0.
            return Integer.parseInt(reader.readLine().trim());
        } catch (Exception e) {
            return 0;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }

    /**
     * 0..1: a quarter for each of core count (4+ cores full), clock (2 GHz full), SIMD support
     * (neon/sse) and BogoMIPS (2000 full).
     */
    public static double guessDeviceAbility(CPUInfo info) {
        if (info == null) {
            return 0;
        }
        // Example: 2 cores give 0.5, 1200000 kHz gives 0.6, "neon" gives 1 and 1000 BogoMIPS give
        // 0.5, so the score is 2.6 / 4 = 0.65.
        double cores = Math.min(info.mCPUCount, 4) / 4.0;
        double freq = Math.min(info.mCPUMaxFreq, 2000000) / 2000000.0;
        String features = info.mCPUFeature == null ? "" : info.mCPUFeature.toLowerCase(Locale.US);
        // These are substring tests, so any flag word that contains neon, asimd or sse, such as
        // sse4_2, counts.
        double simd = (features.contains("neon") || features.contains("asimd") || features.contains("sse")) ? 1 : 0;
        double mips = Math.min(info.mBogoMips, 2000) / 2000.0;
        return (cores + freq + simd + mips) / 4;
    }
}
