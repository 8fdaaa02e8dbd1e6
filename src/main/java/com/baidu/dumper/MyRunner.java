/*
 * Runnable that takes crash file paths and, on its own thread, reads each file whole and passes it
 * through Dumperd's encrypt, compress and upload steps. Each file is deleted after a successful
 * upload. A file that fails any step stays on disk. When built with quit true, it kills the
 * current process after the last file.
 */
package com.baidu.dumper;

import android.os.Process;

import java.io.File;
import java.io.FileInputStream;

class MyRunner implements Runnable {
	String[] files = null;
	boolean exitOnFinish = false;

	MyRunner(File[] files, boolean quit) {
		// Keeps only the path strings, not the File objects.
		this.files = new String[files.length];
		for (int i = 0; i < files.length; i++) {
			this.files[i] = files[i].getPath();
		}
		exitOnFinish = quit;
	}

	MyRunner(String crashLog, boolean quit) {
		this.files = new String[] { crashLog };
		exitOnFinish = quit;
	}

	@Override
	public void run() {
		for (String path : files) {
			if (Dumperd.doDumpStack(path)) { // we can deal the file.
				FileInputStream fin = null;
				try {
					fin = new FileInputStream(path);
					// The buffer is sized from available(), and the loop keeps reading at the
					// growing offset until available() reports zero.
					int available = fin.available();
					int offset = 0;
					byte[] block = new byte[available];
					for (int bytesRead = fin.read(block, offset, available); true; bytesRead = fin.read(block, offset,
							available)) {
						offset += bytesRead;
						available = fin.available();
						if (available <= 0)
							break;
					}
					byte[] encrypted = Dumperd.doEncrypt(block);
					if (encrypted != null) {
						byte[] compressd = Dumperd.doCompress(encrypted);
						if (compressd != null) {
							// Upload name is the last path segment plus .gzip, e.g.
							// /data/crash/a.dmp gives a.dmp.gzip.
							String name = path.substring(path.lastIndexOf('/') + 1) + ".gzip";
							if (Dumperd.doUpload(compressd, name)) // we get
								// success to upload
								Dumperd.remove(path);
						}
					}
					fin.close();
				} catch (Exception e) {
					e.printStackTrace();
					try {
						if (fin != null)
							fin.close();
					} catch (Exception ignore) {
					}
				}
			} else // discard the file.
				Dumperd.remove(path);
		}
		// Runs after every file has been tried, whatever the outcome of each.
		if (exitOnFinish) {
			Process.killProcess(Process.myPid());
		}
	}
}
