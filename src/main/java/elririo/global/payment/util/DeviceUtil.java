package elririo.global.payment.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.DisplayMetrics;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * Device helpers: screen scaling for the password keyboard, version name, resource lookup by
 * name, IP address, and the silent log hooks left where debug logging was taken out.
 */
public final class DeviceUtil {

	/** Screen width the keyboard sizes were laid out for. */
	private static final float BASE_WIDTH = 480f;

	/** Key height at the base width. */
	private static final int BASE_BUTTON_SIZE = 50;

	/**
	 * This stays 1.0 until initScale runs with a positive width, and all screens share it.
	 */
	private static float scale = 1.0f;

	private DeviceUtil() {
	}

	/** Takes the scale of this screen against the base width. */
	public static void initScale(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		if (metrics.widthPixels > 0) {
			// This is float division, so a 720-pixel-wide screen gives 1.5.
			scale = metrics.widthPixels / BASE_WIDTH;
		}
	}

	/** Height of one keyboard key on this screen. */
	public static int getBaseButtonSize() {
		// 50 at 480 pixels wide, and 75 on a 720-pixel screen.
		return toScaledWidth(BASE_BUTTON_SIZE);
	}

	/** A size given for the base width, scaled to this screen. */
	public static int toScaledWidth(int size) {
		// Rounds half up for positive sizes. 50 * 1.5 gives 75, and 33 * 1.5 = 49.5 gives 50.
		return (int) (size * scale + 0.5f);
	}

	public static String getVersionName(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName;
		} catch (Exception e) {
			// A failed package lookup gives an empty string rather than null.
			return "";
		}
	}

	public static int getResourceId(Context context, String name, String type) {
		// getIdentifier returns 0 when no resource has that name and type.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static Bitmap loadDrawable(Context context, String name) {
		return BitmapFactory.decodeResource(context.getResources(), getResourceId(context, name, "drawable"));
	}

	/** IP address of the Wi-Fi connection, or null when there is none. */
	public static String getIpAddress(Context context) {
		try {
			WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			if (wifiManager == null || !wifiManager.isWifiEnabled()) {
				return null;
			}
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			// With Wi-Fi enabled but not connected the address reads 0, which is returned as null.
			int ip = wifiInfo == null ? 0 : wifiInfo.getIpAddress();
			if (ip == 0) {
				return null;
			}
			// The int holds the address low byte first, so 0x0100A8C0 gives 192.168.0.1. The &
			// 0xFF keeps each part in 0-255 even when the int is negative.
			return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
		} catch (Exception e) {
			return null;
		}
	}

	/** First non-loopback address of any network interface, or null. */
	public static String getLocalIpAddress() {
		try {
			// getNetworkInterfaces can return null, which the loop condition checks.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en != null && en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> addrs = intf.getInetAddresses(); addrs.hasMoreElements();) {
					InetAddress address = addrs.nextElement();
					// A length of 4 keeps IPv4 only, and the first match in interface order is
					// returned.
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	/** Stands where a debug log line was; release builds log nothing. */
	public static void logSilently() {
	}

	/** Stands where a caught exception was reported; release builds report nothing. */
	public static void reportSilently() {
	}

	public static void handleSilently() {
	}

	public static void logException() {
	}

	public static void trace() {
	}
}
