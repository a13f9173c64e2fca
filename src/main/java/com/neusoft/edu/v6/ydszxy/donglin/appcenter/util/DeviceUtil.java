/*
 * Device and file helpers for memory, storage, bitmaps, network, assets, input and screen size,
 * plus a coordinate conversion. The methods are independent static calls. copyAssetsDir and
 * copyAssetFile together mirror an asset tree onto disk, and deleteRecursively uses
 * CommonUtil.isBlank to skip blank paths. Most failures are swallowed, so callers get null or
 * false, or nothing happens, instead of an exception.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.StatFs;
import android.text.InputFilter;
import android.view.Display;
import android.view.WindowManager;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public final class DeviceUtil {

	private static final String[] hexDigits = { "0", "1", "2", "3", "4", "5", "6",
        "7", "8", "9", "a", "b", "c", "d", "e", "f" };
	
	private static final char[] base64Chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
	

	/**
	 * xPi scales the sine and cosine correction terms in bd09ToGcj02; these fields are public and
	 * not final, so reassigning them changes that result.
	 */
	public static double xPi = 52.35987755982988;
	public static double pi = 3.141592653589793;
	public static double semiMajorAxis = 6.378245E06;
	public static double eccentricitySquared = 0.006693421622965943;

	public static int getMemoryClassMb(final Context context) {
		final ActivityManager localActivityManager = (ActivityManager) context
				.getSystemService("activity");
		return localActivityManager.getMemoryClass();
	}

	public static int getBitmapSize(final Bitmap bitmap) {
		int i;
		// Pixel memory in bytes as row stride times rows, e.g. a 100x50 ARGB_8888 bitmap has
		// 400-byte rows, giving 20000.
		i = bitmap.getRowBytes() * bitmap.getHeight();

		return i;
	}

	@SuppressWarnings("deprecation")
	public static long getUsableSpace(final File file) {
		long l;
		// File.getUsableSpace exists from API 9; older devices fall back to StatFs.
		if (Build.VERSION.SDK_INT >= 9) {
			l = file.getUsableSpace();
		} else {
			final StatFs localStatFs = new StatFs(file.getPath());
			// Casting before multiplying keeps the product in long: 4096-byte blocks times
			// 1,000,000 blocks is about 4.1e9, beyond int range.
			l = (long) localStatFs.getBlockSize() * localStatFs.getAvailableBlocks();
		}
		return l;
	}

	public static Bitmap decodeValidBitmap(final String path) {

		final BitmapFactory.Options localOptions = new BitmapFactory.Options();
		// The first pass reads only the header, so no pixels are allocated and the returned bitmap
		// is null.
		localOptions.inJustDecodeBounds = true;
		Bitmap localBitmap = BitmapFactory.decodeFile(path, localOptions);
		final int i = localOptions.outWidth;
		final int j = localOptions.outHeight;

		// A size of -1 means the file could not be decoded, so the file is deleted from disk and
		// null is returned.
		if ((i == -1) || (j == -1)) {
			new File(path).delete();
			localBitmap = null;
		} else {
			// The second pass reuses the same options, now decoding all pixels at the original
			// size.
			localOptions.inJustDecodeBounds = false;
			localBitmap = BitmapFactory.decodeFile(path, localOptions);
		}

		return localBitmap;
	}

	public static String getLocalIp() {
		String localIp = null;
		try {
			// Returns the first non-loopback IPv4 address in interface enumeration order, or null
			// when there is none or any exception occurs.
			for (final Enumeration<NetworkInterface> enNetI = NetworkInterface
					.getNetworkInterfaces(); enNetI.hasMoreElements();) {
				final NetworkInterface netI = enNetI.nextElement();
				for (final Enumeration<InetAddress> enumIpAddr = netI
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					final InetAddress inetAddress = enumIpAddr.nextElement();
					if ((!(inetAddress.isLoopbackAddress()))
							&& ((inetAddress instanceof Inet4Address))) {
						localIp = inetAddress.getHostAddress().toString();
						return localIp;
					}
				}
			}
		} catch (Exception e) {
		}
		return localIp;
	}

	public static void copyAssetsDir(final Context context,
			final String assetDir, final String desDir) {
		try {

			final File file = new File(desDir + File.separator + assetDir);
			// Creates desDir/assetDir, including parents, only when it is missing.
			if (((!(file.exists())) && (!(file.isDirectory()))))
				file.mkdirs();
			final String[] fileList = context.getAssets().list(assetDir);
			for (final String fileName : fileList) {
				final String path = assetDir + File.separator + fileName;
				try {
					// A successful open is treated as a file and any exception as a subdirectory
					// to recurse into; copyAssetFile catches its own IOException, so that
					// exception does not trigger recursion.
					final InputStream stream = context.getAssets().open(path);
					stream.close();
					copyAssetFile(context, path, desDir);
				} catch (final Exception localException1) {
					copyAssetsDir(context, path, desDir);
				}
			}
		} catch (final IOException ioException) {
			ioException.printStackTrace();
		}
	}

	/**
	 * Hides the soft keyboard for editText's window, then finishes the activity; a context that is
	 * not an Activity throws ClassCastException after the keyboard is hidden.
	 */
	public static void sureSoftInputClosed(final EditText editText, final Context context) {
		((android.view.inputmethod.InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		((android.app.Activity) context).finish();
	}

	public static void limitInputLength(final EditText editText) {
		// Replaces any existing filters with a single 240-character limit.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				240) });
	}

	private static boolean copyAssetFile(final Context context,
			final String assetName, final String desDir) {
		boolean isOk = false;
		try {
			final InputStream in = context.getAssets().open(assetName);
			// Writes to desDir/assetName, so parent directories must already exist; copyAssetsDir
			// creates them before each copy.
			final FileOutputStream out = new FileOutputStream(desDir
					+ File.separator + assetName);
			final byte[] buffer = new byte[10240];
			int read;

			// Copies in 10240-byte chunks until read returns -1 at end of stream.
			while ((read = in.read(buffer)) > 0)
				out.write(buffer, 0, read);
			out.close();
			in.close();
			isOk = true;
		} catch (final IOException ioException) {
			ioException.printStackTrace();
		}
		return isOk;
	}

	public static boolean containsChinese(Object str) {
		boolean isChinese = false;
		// Tests one character at a time against U+4E00 to U+9FA5 and stops at the first hit, e.g.
		// "abc中" is true at index 3; a null str throws NullPointerException.
		String chinese = "[\u4e00-\u9fa5]";
		String str1 = str.toString();

		for (int i = 0; i < str1.length(); i++) {
			String temp = str1.substring(i, i + 1);
			if (temp.matches(chinese)) {
				isChinese = true;
				break;
			}
		}

		return isChinese;
	}

	public static double[] bd09ToGcj02(double[] vec) {
		double gg_lon, gg_lat;
		// Reads vec[0] as y and vec[1] as x, shifts both by fixed offsets, converts them to polar
		// form with small corrections scaled by xPi, then converts back.
		double x = vec[1] - 0.0065, y = vec[0] - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
		gg_lon = z * Math.cos(theta);
		gg_lat = z * Math.sin(theta);

		// The caller's array is overwritten in place and returned, so the input values are lost.
		vec[1] = gg_lon;
		vec[0] = gg_lat;

		return vec;
	}

	public static void deleteRecursively(String path) throws IOException {
		// Blank or null paths are ignored.
		if (!CommonUtil.isBlank(path)) {

			File file = new File(path);

			File[] files;
			int length;

			// Children are deleted depth-first before their parent. A directory is removed only if
			// it ends up empty, so a child that fails to delete keeps it in place.
			if (file.isDirectory()) {
				files = file.listFiles();
				length = files.length;
				for (int i = 0; i < length; i++) {
					deleteRecursively(files[i].getAbsolutePath());
				}
			}

			if (!file.isDirectory()) {
				file.delete();
			} else {
				if (file.listFiles().length == 0) {
					file.delete();
				}
			}

		}

	}

	@SuppressWarnings("deprecation")
	public static int getScreenWidth(Context context) {
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		// Width in pixels of the default display.
		int screenWidth = display.getWidth();
		return screenWidth;

	}


}
