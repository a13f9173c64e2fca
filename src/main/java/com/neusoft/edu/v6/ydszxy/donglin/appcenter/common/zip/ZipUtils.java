/*
 * Extracts every entry of a zip into a folder through one shared buffer, rejecting any entry whose
 * resolved path falls outside that folder.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.common.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压html应用的zip包
 */
public final class ZipUtils {

	private ZipUtils() {
	}

	/**
	 * Unpacks every entry of the zip file into the folder, which is created when missing.
	 */
	public static void unzip(File zipFile, String folder) throws IOException {
		ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
		try {
			byte[] buffer = new byte[8192];
			// Canonical paths resolve ".." and links, so an entry like "../x" lands outside root
			// and fails before it is written.
			String root = new File(folder).getCanonicalPath();
			for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
				File target = new File(folder, entry.getName());
				String path = target.getCanonicalPath();
				// The separator keeps a sibling folder named root plus "2" from passing the prefix
				// test.
				if (!path.equals(root) && !path.startsWith(root + File.separator)) {
					throw new IOException("Zip entry lies outside the target folder: " + entry.getName());
				}
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				// An entry can come before its directory entry, or without one, so the parent
				// folders are made here.
				target.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(target);
				try {
					for (int n; (n = in.read(buffer)) > 0; ) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
				}
			}
		} finally {
			in.close();
		}
	}
}
