/*
 * Filename filter for File.listFiles. It accepts names ending in .bdmp that are regular files, not
 * folders.
 */
package com.baidu.dumper;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Picks the crash dump files (".bdmp") of a crash folder.
 */
class DumperSelector implements FilenameFilter {
	@Override
	public boolean accept(File dir, String filename) {
		return filename.endsWith(".bdmp") && new File(dir, filename).isFile();
	}
}
