/*
 * copyFile streams one regular file into another in 1 KB chunks, can delete the source afterwards,
 * and reports success as a boolean. creatSodaFileDirs creates a fixed picture folder if it is
 * missing and returns its path.
 */
package com.example.sodasoccer.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
	public static boolean copyFile(File fromFile, File toFile, boolean rm) {

		InputStream ins = null;
		OutputStream ops = null;

		try {
			// A missing source or a directory returns false before the target is opened, so the
			// target is left untouched.
			if (!fromFile.exists() || !fromFile.isFile()) {
				return false;
			}

			int byteread = 0;

			ins = new FileInputStream(fromFile);
			// Opening the target truncates any existing file, so a copy that fails partway leaves
			// a partial file.
			ops = new FileOutputStream(toFile); // 新建文件输出流
			byte[] buffer = new byte[1024];

			while ((byteread = ins.read(buffer)) > 0) {
				ops.write(buffer, 0, byteread);
				ops.flush();

			}
			// The source is deleted only after the whole copy loop has finished.
			if (rm)
				fromFile.delete();

			return true;
		} catch (Exception e) {

			e.printStackTrace();
			return false;
		} finally {
			// Each stream is closed in its own try, so a failure closing the input still lets the
			// output be closed.
			try {
				if (ins != null)
					ins.close(); // 关闭输入流
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (ops != null)
					ops.close();
			} catch (IOException e) {

				e.printStackTrace();
			}
		}
	}

	public static String creatSodaFileDirs() {
		File file = new File("/mnt/sdcard/sodapic");
		if (!file.exists())
			file.mkdirs();
		return file.getPath();
	}
}
