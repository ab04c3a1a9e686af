/*
 * Static helpers for local file work: creating directories, copying or moving files, writing
 * bytes, strings or streams to a path, running chmod, summing sizes under a directory, and reading
 * and rewriting key/value files through java.util.Properties. Methods that open streams close them
 * through IOUtils.close in finally blocks. Most methods catch their exceptions, log them, and
 * report failure as false, null or a plain return instead of throwing. The properties methods
 * create the file when it is absent and load its entries; the writing ones then change those
 * entries in memory and store the whole set back, so each write replaces the file's full content.
 */
package com.prisalia.sobig.utils;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FileUtils {

	/**
	 * Used as the log tag only by getDirSizeInByte.
	 */
	private static final String TAG = "FileUtils";

	public FileUtils() {
	}

	/**
	 * 创建文件夹
	 * 
	 * @param dirPath
	 *            要创建的目录的路径
	 */
	public static boolean createDirs(String dirPath) {
		File dir = new File(dirPath);

		// A path that exists as a regular file also lands here, and mkdirs then returns false, so
		// true means a directory exists at the path afterwards.
		if (!dir.exists() || !dir.isDirectory()) {
			return dir.mkdirs();
		} else {
			return true;
		}
	}

	/**
	 * 复制一个文件从一个的路径到另一个的路径
	 * 
	 * @param from
	 *            来源文件路径
	 * @param to
	 *            目标文件路径
	 * @param deleteSrc
	 *            复制成功后是否删除来源文件
	 * @return 如果复制成功，返回true;否则返回false
	 */
	public static boolean copyFile(String from, String to, boolean deleteSrc) {

		File fromFile = new File(from);
		File toFile = new File(to);

		return copyFile(fromFile, toFile, deleteSrc);
	}

	/**
	 * Returns false without touching destFile when the source is missing or is not a regular file;
	 * otherwise FileOutputStream creates or truncates the destination, which is then overwritten.
	 */
	public static boolean copyFile(File srcFile, File destFile, boolean del) {

		if (srcFile.exists() && srcFile.isFile()) {
			InputStream is = null;
			OutputStream os = null;
			try {
				is = new FileInputStream(srcFile);
				os = new FileOutputStream(destFile);

				byte[] buffer = new byte[1024];
				int length;

				while ((length = is.read(buffer)) > 0) {
					os.write(buffer, 0, length);
					os.flush();
				}
				// The result of delete is ignored, so true reports a finished copy even if the
				// source stays in place.
				if (del) {
					srcFile.delete();
				}
				return true;
			} catch (Exception e) {
				Logger.e(e.toString());
			} finally {
				IOUtils.close(os);
				IOUtils.close(is);
			}
		}
		return false;
	}

	/**
	 * True only for a non-empty path naming an existing entry the process may write; a path that
	 * does not exist yet yields false.
	 */
	public static boolean isWriteable(String file) {
		boolean result = false;
		try {
			if (!StringUtils.isEmpty(file)) {
				File f = new File(file);
				if (f.exists() && f.canWrite()) {
					result = true;
				}
			}
		} catch (Exception e) {
			Logger.e(e.toString());
		}
		return result;
	}

	/**
	 * When append is false an existing file is deleted and recreated empty; in every case the
	 * pointer then seeks to the current length, so bytes always land at the end. Example: a
	 * 10-byte file with append true and a 4-byte buff becomes 14 bytes; with append false it
	 * becomes 4 bytes.
	 */
	public static boolean writeFile(byte[] buff, String path, boolean append) {
		boolean result = false;
		File file = new File(path);

		RandomAccessFile randomFile = null;
		try {

			if (file.exists()) {
				if (!append) {
					// 文件存在，删除重新创建
					file.delete();
					file.createNewFile();
				}

			} else {
				// 文件不存在，创建文件
				file.createNewFile();
			}

			// Returns false without writing when the file cannot be written, for example when
			// nothing exists at the path after createNewFile.
			if (file.canWrite()) {
				// 打开一个随机访问文件流，按读写方式
				randomFile = new RandomAccessFile(file, "rw");

				// 文件长度，字节数
				long fileLength = randomFile.length();

				// 将写文件指针移到文件尾。
				randomFile.seek(fileLength);
				randomFile.write(buff);

				result = true;
			}
		} catch (Exception e) {
			Logger.e(e.toString());
		} finally {
			IOUtils.close(randomFile);
		}
		return result;
	}

	/**
	 * 写入文件
	 * 
	 * @param buff
	 *            写入的内容
	 * @param path
	 *            写入文件路径
	 * @param append
	 *            是否追加
	 */
	public static boolean writeFile(String buff, String path, boolean append) {
		// getBytes() uses the platform default charset, so the stored bytes depend on it.
		return writeFile(buff.getBytes(), path, append);
	}

	public static void chmod(String path, String strPermission) {
		try {
			// Builds one command string that Runtime.exec splits on whitespace, e.g. strPermission
			// 755. The process is started but not waited on, so the change may not be done when
			// this returns.
			String command = "chmod " + strPermission + " " + path;
			Runtime runtime = Runtime.getRuntime();
			runtime.exec(command);
		} catch (Exception e) {
			Logger.e(e.toString());
		}
	}

	/**
	 * 将输入流写入文件
	 * 
	 * @param filePath
	 *            文件存放位置
	 * @param inputStream
	 *            输入流，写入后关闭
	 * @param recreate
	 *            是否删除并重新创建
	 */
	public static boolean writeFile(InputStream inputStream, String filePath, boolean recreate) {
		File file = new File(filePath);
		FileOutputStream fos = null;
		boolean result = false;
		try {
			// Removing the old file first lets the existence check below pass so the stream is
			// written.
			if (recreate && file.exists())
				file.delete();

			// With recreate false and the file already present nothing is written and false is
			// returned, yet the input stream is still closed in finally.
			if (!file.exists() && inputStream != null) {

				// Parent directories are made first so FileOutputStream can open a file in a new
				// directory tree.
				File parent = new File(file.getParent());
				parent.mkdirs();
				byte[] buf = new byte[1024];
				int len;
				fos = new FileOutputStream(file);
				while ((len = inputStream.read(buf)) != -1) {
					fos.write(buf, 0, len);
				}
				result = true;
			}
		} catch (Exception e) {
			Logger.e(e.toString());
		} finally {
			IOUtils.close(fos);
			IOUtils.close(inputStream);
		}
		return result;
	}

	/**
	 * 读取 properties 文件的选项
	 * 
	 * @param filePath
	 *            文件完整名称
	 * @param key
	 *            键名
	 * @param defaultValue
	 *            默认值
	 */
	public static String readProperties(String filePath, String key, String defaultValue) {
		// Returns null, not defaultValue, for an empty key or path and when loading fails;
		// defaultValue comes back only when the loaded file lacks the key.
		String result = null;
		if (StringUtils.isEmpty(key) || StringUtils.isEmpty(filePath)) {
			return null;
		}
		FileInputStream fis = null;
		File file = new File(filePath);

		try {
			// A missing file is created empty as a side effect, so a first read yields
			// defaultValue.
			if (!file.exists() || !file.isFile()) {
				file.createNewFile();
			}
			fis = new FileInputStream(file);
			Properties p = new Properties();
			p.load(fis);
			result = p.getProperty(key, defaultValue);
		} catch (IOException e) {
			Logger.e(e.toString());
		} finally {
			IOUtils.close(fis);
		}
		return result;
	}

	/**
	 * 写入 properties 文件的选项
	 * 
	 * @param filePath
	 *            文件完整名称
	 * @param key
	 *            键名
	 * @param value
	 *            键值
	 * @param comments
	 *            注释
	 */
	public static void writeProperties(String filePath, String key, String value, String comments) {
		if (StringUtils.isEmpty(key) || StringUtils.isEmpty(filePath)) {
			return;
		}
		FileInputStream fis = null;
		FileOutputStream fos = null;
		File file = new File(filePath);

		try {
			if (!file.exists() || !file.isFile()) {
				file.createNewFile();
			}
			fis = new FileInputStream(file);

			Properties p = new Properties();
			p.load(fis);

			// A null value makes setProperty throw before the file is reopened, so the file keeps
			// its old content and the error is only logged.
			p.setProperty(key, value);

			// Entries must be fully loaded before this point, because opening FileOutputStream
			// truncates the file; the stored file then holds every earlier entry plus this one.
			fos = new FileOutputStream(file);
			p.store(fos, comments);
		} catch (Exception e) {
			Logger.e(e.toString());
		} finally {
			IOUtils.close(fis);
			IOUtils.close(fos);
		}
	}

	/**
	 * 写入 Map 文件
	 * 
	 * @param filePath
	 *            文件完整名称
	 * @param jmap
	 *            (Map) map 数据
	 * @param append
	 *            true 是追加数据， false 否则重新写入
	 * @param comments
	 *            注释
	 */
	public static void writeMap(String filePath, Map<String, String> jmap, boolean append, String comments) {
		// An empty map returns early and leaves the file untouched, even with append false.
		if (jmap == null || jmap.size() == 0 || StringUtils.isEmpty(filePath)) {
			return;
		}

		FileInputStream fis = null;
		FileOutputStream fos = null;
		File file = new File(filePath);

		try {
			if (!file.exists() || !file.isFile()) {
				file.createNewFile();
			}

			Properties p = new Properties();
			// With append true existing entries are kept and any key also in jmap takes jmap's
			// value; with append false the file ends up holding only jmap's entries.
			if (append) {
				fis = new FileInputStream(file);
				p.load(fis);
			}
			p.putAll(jmap);
			fos = new FileOutputStream(file);
			p.store(fos, comments);

		} catch (Exception e) {
			Logger.e(e.toString());
		} finally {
			IOUtils.close(fis);
			IOUtils.close(fos);
		}
	}

	/**
	 * 读取 Map 文件
	 * 
	 * @param filePath
	 *            文件完整名称
	 * @param defaultValue
	 *            未使用
	 * @return (Map) map 数据
	 */
	public static Map<String, String> readMap(String filePath, String defaultValue) {
		Map<String, String> map = null;
		if (StringUtils.isEmpty(filePath)) {
			return null;
		}

		FileInputStream fis = null;
		File file = new File(filePath);

		try {
			if (!file.exists() || !file.isFile()) {
				file.createNewFile();
			}

			Properties p = new Properties();
			fis = new FileInputStream(file);
			p.load(fis);
			// Properties is copied as a raw Map; after load every key and value is a String.
			// Returns null when loading fails and an empty map for a newly created file.
			map = new HashMap<String, String>((Map) p);
		} catch (Exception e) {
			Logger.e(e.toString());
		} finally {
			IOUtils.close(fis);
		}
		return map;
	}

	/**
	 * Works like copyFile but checks only existence, so a directory source reaches
	 * FileInputStream, fails there and returns false.
	 */
	public static boolean copy(String fromFile, String toFile, boolean delete) {

		File file = new File(fromFile);
		if (!file.exists()) {
			return false;
		}

		File toFiles = new File(toFile);

		FileInputStream in = null;
		FileOutputStream out = null;

		try {
			in = new FileInputStream(file);
			out = new FileOutputStream(toFiles);
			byte[] bt = new byte[1024];
			int count;
			while ((count = in.read(bt)) != -1) {
				out.write(bt, 0, count);
				out.flush();
			}
			// Both streams are closed before the source is deleted so it is no longer held open;
			// the finally block closes them again.
			IOUtils.close(in);
			IOUtils.close(out);
			if (delete) {
				file.delete();
			}
			return true;
		} catch (Exception ex) {
			Logger.e(ex.toString());
		} finally {
			IOUtils.close(in);
			IOUtils.close(out);
		}
		return false;
	}

	/**
	 * 获取文件夹大小 递归计算文件大小
	 **/
	public static long getDirSizeInByte(File f) {
		// Sums the lengths of regular files under f recursively; directories add nothing
		// themselves. Example: a folder with files of 100 and 250 bytes and a subfolder holding a
		// 50-byte file gives 400. An exception during the walk is logged and the sum reached so
		// far at that level is returned.
		long size = 0;
		try {
			if (f == null || !f.exists()){
				return 0;
			}
			if (f.isDirectory()) {
				File flist[] = f.listFiles();
				for (File temp : flist) {
					size += getDirSizeInByte(temp);
				}
			} else {
				size = f.length();
			}
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}
		return size;
	}
}
