/*
 * Wraps a native crash dumper behind a singleton whose public Java entry points first check that
 * they run in the process that loaded the class, then forward to native methods. The static block
 * builds the list of shared libraries whose load addresses are passed to native code as options,
 * choosing one library suffix from the SDK level. Callers get the instance from getInstance and
 * call install first. They may then record library addresses and set a log path, and should call
 * uninstall last, which does nothing unless install succeeded.
 */
package com.baidu.dumper;

import android.os.Build;
import android.os.Process;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class Dumper {
	/**
	 * Pid captured once at class load; checkProcess compares the current pid against it, so any
	 * process whose pid differs from the loading one gets no native calls.
	 */
	private static final int PPID = Process.myPid();
	private static final List<String> LIBRARIES = new ArrayList<String>(4);
	private boolean isInstall = false;
	static {
		String suffix = "";
		// Maps the SDK level to the impl library suffix, e.g. SDK 16 gives
		// libZeusPlatformImpl41.so; a level without a case, such as 11 to 13 or 20 and above,
		// leaves the suffix empty and yields libZeusPlatformImpl.so.
		switch (Build.VERSION.SDK_INT) {
		case 9:
		case 10:
			suffix = "23";
			break;
		case 14:
		case 15:
			suffix = "40";
			break;
		case 16:
			suffix = "41";
			break;
		case 17:
			suffix = "42";
			break;
		case 18:
			suffix = "43";
			break;
		case 19:
			suffix = "44";
			break;
		}
		LIBRARIES.add("libzeus.so");
		LIBRARIES.add("libZeusPlatform.so");
		LIBRARIES.add("libbaidujni.so");
		LIBRARIES.add("libZeusPlatformImpl" + suffix + ".so");
	}

	Dumper() {
	}

	private static boolean checkProcess() {
		return PPID == Process.myPid();
	}

	public static Dumper getInstance() {
		return NativeDumperHolder.mInstance;
	}

	public native boolean addOption(String key, String value);

	public native void clearOptions();

	private native void crash();

	public native String getOption(String key);

	public boolean install() {
		if (!checkProcess())
			return false;
		nativeInstall();
		// isInstall becomes true only if the pid still matches after the native call, and
		// uninstall checks this flag.
		return (isInstall = checkProcess());
	}

	private native void nativeInstall();

	private native void nativeSetRequireLogPath(String path);

	private native void nativeUninstall();

	// Reads the memory map of this process and records the base address of each known library.
	public void recordLibraryBaseAddr() {
		if (!checkProcess())
			return;
		String buffer = "proc/" + Process.myPid() + "/maps";
		// Works on a copy so each library is matched at most once: the first maps line ending with
		// its name supplies the address, the entry is removed, and reading stops once every
		// library has been found.
		List<String> libs = new ArrayList<String>(LIBRARIES);
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(buffer));
			while ((buffer = reader.readLine()) != null) {
				if (libs.isEmpty())
					break;
				for (int i = 0; i < libs.size(); ++i) {
					if (buffer.endsWith(libs.get(i))) {
						// A maps line begins with a start-end address range, so the text before
						// the first dash is the start address, e.g. "a0000000-a0100000 r-xp ..."
						// gives "a0000000", stored through addOption under the library name.
						buffer = buffer.split("-")[0];
						addOption(libs.get(i), buffer);
						libs.remove(i);
						break;
					}
				}
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if (reader != null)
					reader.close();
			} catch (Exception ignore) {
			}
		}
	}

	public native boolean remOption(String name);

	public native void setRequireHostUrl(String url);

	public native void setRequireLogName(String name);

	public void setRequireLogPath(String path) {
		if (!checkProcess())
			return;
		File logpath = new File(path);
		// The native path is set only when the directory already exists or was just created.
		if (logpath.exists() || logpath.mkdirs()) {
			nativeSetRequireLogPath(path);
		}
	}

	public void uninstall() {
		// Nothing happens unless install succeeded in this same process.
		if (!checkProcess() || !isInstall)
			return;
		nativeUninstall();
	}
}
