package com.nortevio.tools;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class PubUtil {
	public static final boolean mbIsDeBug = true;
	private static final String TAG = "Pub";

	public static String getVersionName( Application application )
	{
		// Stays "" when the package lookup throws, since the catch block drops the exception.
		String packname = ""; String versionName = "";
		try
		{
			packname = application.getPackageName();
			versionName = application.getPackageManager().getPackageInfo( packname, PackageManager.GET_CONFIGURATIONS ).versionName;
		}
		catch ( Exception  e )
		{
		}
			
		return versionName;
	}

	public static Point getDisplaySize( Display display )
	{
		Point ret = new Point();

		// On a platform without Display.getSize the NoSuchMethodError falls back to the older
		// getWidth and getHeight calls.
		try
		{
			display.getSize( ret );
		}
		catch ( NoSuchMethodError e )
		{
			ret.x = display.getWidth( );
			ret.y = display.getHeight( );
		}

		return ret;
	}

	public static boolean checkNetworkInfo( Context context, Application application ) {
		ConnectivityManager conMan = (ConnectivityManager)application.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] networkInfo = conMan.getAllNetworkInfo();
		boolean noState = true;
		// Returns true as soon as any network is connected or connecting; an empty array gives
		// false.
		for (int i = 0; i <networkInfo.length ; i++) {
			if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED || networkInfo[i].getState() == NetworkInfo.State.CONNECTING) {
				noState = false;
				break;
			}
		}
		return !noState;
	}

	public static String getWifiIpAddress( Application application )
	{
		WifiManager wifiMan = (WifiManager)application.getSystemService( Context.WIFI_SERVICE );
    	WifiInfo wifiInfo = wifiMan.getConnectionInfo();
    	int ipAddr = wifiInfo.getIpAddress();
    	return String.format( "%d.%d.%d.%d", ( ipAddr & 0xff ), ( ipAddr >> 8 & 0xff ), ( ipAddr >> 16 & 0xff ), ( ipAddr >> 24 & 0xff ) );
	}

	/**
	 * Prefers the first non-loopback IPv4 address of eth0, then the first of wlan0. Returns ""
	 * when neither exists or the interfaces cannot be listed. Any address whose text contains ":"
	 * is treated as IPv6 and skipped.
	 */
	public static String getLocalIpAddress() {
		String strRet = "";
		Enumeration<NetworkInterface> itfTree = null;

		try {
			itfTree = NetworkInterface.getNetworkInterfaces();
		} catch (SocketException e) {
			e.printStackTrace();
		}

		if (itfTree != null) {
			String eth0Addr = "",wlanAddr ="";
			while (itfTree.hasMoreElements()) {
				NetworkInterface itf = itfTree.nextElement();
				// strRet serves as a scratch value inside this loop; it is overwritten after the
				// loop, so only eth0Addr and wlanAddr decide the result.
				if (itf.getName().toLowerCase().equals("eth0")) {
					Enumeration<InetAddress> addTree = itf.getInetAddresses();
					while (addTree.hasMoreElements()) {
						InetAddress ipAddr = addTree.nextElement();
						if (!ipAddr.isLoopbackAddress()) {
							strRet = ipAddr.getHostAddress();
							if (strRet.contains(":")) {// 判断是否是ipv4
								strRet = "";
							} else {
								eth0Addr = strRet;
								break;
							}
						}
					}
				}

				if (itf.getName().toLowerCase().equals("wlan0")) {
					Enumeration<InetAddress> addTree = itf.getInetAddresses();
					while (addTree.hasMoreElements()) {
						InetAddress ipAddr = addTree.nextElement();
						if (!ipAddr.isLoopbackAddress()) {
							// Once wlanAddr holds an IPv4 address, later addresses are ignored; an
							// IPv6 one is reset to "" so the next address gets a chance.
							if(TextUtils.isEmpty(wlanAddr)){
								wlanAddr = ipAddr.getHostAddress();
								if (wlanAddr.contains(":")) {// 判断是否是ipv4
									wlanAddr = "";
								}
							}
						}
					}
				}
			}
			if (TextUtils.isEmpty(eth0Addr)) {
				strRet = wlanAddr;
			}else{
				strRet = eth0Addr;
			}
		}

		return strRet;
	}

	public static String dateFormatCST(Date date){
		// Locale.CHINA sets only the locale, so the time is rendered in the device's default time
		// zone; a new formatter is made on each call.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.CHINA);
		return simpleDateFormat.format(date);
	}

	private static String macAddr;
	public static String getMacAddr() {
		return getLocalMacAddressFromBusybox();
	}

	private static String getMacAddrOnMarshmallow() {
		try {
			// Builds wlan0's hardware address as lowercase hex pairs joined by ':'; returns "" if
			// wlan0 reports no hardware address and "02:00:00:00:00:00" if no wlan0 is found or
			// listing fails.
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {
				if (!intf.getName().equalsIgnoreCase("wlan0")) continue;
				byte[] mac = intf.getHardwareAddress();
				if (mac == null) return "";
				StringBuilder buf = new StringBuilder();
				for (byte aMac : mac) buf.append(String.format("%02x:", aMac));
				if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
				return buf.toString();
			}
		} catch (Exception ignored) {
		}
		return "02:00:00:00:00:00";
	}

	private synchronized static String getLocalMacAddressFromBusybox() {
		// The first non-empty result is cached under the class lock; while the command yields
		// nothing, macAddr stays null and every call runs the command again.
		if (TextUtils.isEmpty(macAddr)) {
			String ret = "ip address show";
			String Mac = "ether";
			String line = callCmd(ret, Mac);
			if (!TextUtils.isEmpty(line)) {
				// Splitting on single spaces keeps an empty token for each leading space, so with
				// four leading spaces before "link/ether" the address lands at index 5.
				macAddr = line.split(" ")[5];
			}
			return macAddr;
		}
		return macAddr;
	}

	// returns the line following the "wlan0:" line of the command output
	private static String callCmd(String cmd, String filter) {
		String line;
		try {
			Process proc = Runtime.getRuntime().exec(cmd);
			InputStreamReader is = new InputStreamReader(proc.getInputStream());
			BufferedReader br = new BufferedReader(is);

			// Reaching the end of output before any "wlan0:" line, or any exception, yields "".
			do {
				line = br.readLine();
				if (line == null) {
					return "";
				}
			} while (!line.contains("wlan0:"));
			return br.readLine();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

    public static String getModel(){
		return android.os.Build.MODEL;
	}

	public static String getSDK_VERSION(){
		return android.os.Build.VERSION.RELEASE;
	}


	public static float dp2px(Resources resources, float dp) {
		final float scale = resources.getDisplayMetrics().density;
		// Adding 0.5 makes truncation to int round to nearest: 3dp at density 1.5 gives 4.5 + 0.5
		// = 5.0.
		return dp * scale + 0.5f;
	}

	public static float sp2px(Resources resources, float sp){
		// Uses scaledDensity, which also reflects the user's font size setting, and adds no
		// rounding offset.
		final float scale = resources.getDisplayMetrics().scaledDensity;
		return sp * scale;
	}
	/**
	 * unicode 转 utf-8 中文
	 */
	public static String decodeUnicode(final String theString) {
		// Null or empty input gives null, not "".
		if(TextUtils.isEmpty(theString))return null;

		char aChar;
		int len = theString.length();
		StringBuffer outBuffer = new StringBuffer(len);
		for (int x = 0; x < len;) {
			aChar = theString.charAt(x++);
			if (aChar == '\\') {
				// After a backslash, 'u' starts four hex digits, t, r, n and f become their
				// control characters, and any other character is kept without the backslash.
				aChar = theString.charAt(x++);
				if (aChar == 'u') {
					// Read the xxxx
					int value = 0;
					for (int i = 0; i < 4; i++) {
						aChar = theString.charAt(x++);
						switch (aChar) {
							case '0':
							case '1':
							case '2':
							case '3':
							case '4':
							case '5':
							case '6':
							case '7':
							case '8':
							case '9':
								// Each hex digit shifts value left by 4 bits: "0041" builds 0, 0,
								// 4, then 65, which is appended as 'A'.
								value = (value << 4) + aChar - '0';
								break;
							case 'a':
							case 'b':
							case 'c':
							case 'd':
							case 'e':
							case 'f':
								value = (value << 4) + 10 + aChar - 'a';
								break;
							case 'A':
							case 'B':
							case 'C':
							case 'D':
							case 'E':
							case 'F':
								value = (value << 4) + 10 + aChar - 'A';
								break;
							default:
								throw new IllegalArgumentException(
										"Malformed   \\uxxxx   encoding.");
						}
					}
					outBuffer.append((char) value);
				} else {
					if (aChar == 't')
						aChar = '\t';
					else if (aChar == 'r')
						aChar = '\r';
					else if (aChar == 'n')
						aChar = '\n';
					else if (aChar == 'f')
						aChar = '\f';
					outBuffer.append(aChar);
				}
			} else
				outBuffer.append(aChar);
		}
		return outBuffer.toString();
	}

	/**
	 * 取路径中的文件名（不含扩展名）
	 */
	public static String parseResourceId(String url){
		String resourceId = null;
		if(url!=null&&url.length()>0){
			// Keeps the text after the last '/' and then drops everything from the last '.', so
			// "img/photo.png" becomes "photo"; null or empty input gives null.
			resourceId = url.substring(url.lastIndexOf("/")+1);
			resourceId = resourceId.substring(0,resourceId.lastIndexOf("."));
	  	}

      return resourceId;
	}
	/**
	 * get time display string. 如果是当天，显示上午或下午+ 时分；
	 * 如果是本周内，显示星期+上午/下午+时分；如果是一年内，显示月+日+上下午 + 时分; 否则年-月-日 时:分:秒
	 *
	 * @param timestamp 毫秒时间戳
	 */
	public static String getTimeStringUp2Now(long timestamp){
			return getTimeStringUp2Now(timestamp, null);
	}

	public static String getTimeStringUp2Now(long timestamp, String patterOfDay) {
		SimpleDateFormat sdfOfDay;
		SimpleDateFormat sdfOfWeek;
		SimpleDateFormat sdfOfYear;
		SimpleDateFormat sdfOfMore;

		sdfOfDay = new SimpleDateFormat(TextUtils.isEmpty(patterOfDay)?"a h:mm":patterOfDay, Locale.CHINA);
		sdfOfWeek = new SimpleDateFormat("EEE a h:mm", Locale.CHINA);//星期
		sdfOfYear = new SimpleDateFormat("MM-dd a h:mm", Locale.CHINA);
		sdfOfMore = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

		System.out.println(sdfOfYear.format(timestamp));
		Calendar now = Calendar.getInstance();//当前时间

		Calendar dayCurrent = Calendar.getInstance();//当前天开始
		dayCurrent.set(Calendar.HOUR_OF_DAY, 0);
		dayCurrent.set(Calendar.MINUTE, 0);
		dayCurrent.set(Calendar.SECOND, 0);

		Calendar weekCurrent = Calendar.getInstance();//当前周开始
		// Moves to the Sunday of the current calendar week, which is then used as the week's
		// start.
		weekCurrent.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		weekCurrent.set(Calendar.HOUR_OF_DAY, 0);
		weekCurrent.set(Calendar.MINUTE, 0);
		weekCurrent.set(Calendar.SECOND, 0);

		Calendar yearCurrent = Calendar.getInstance();//当前年开始
		yearCurrent.set(Calendar.MONTH, 0);
		yearCurrent.set(Calendar.DAY_OF_YEAR, 1);
		yearCurrent.set(Calendar.HOUR_OF_DAY, 0);
		yearCurrent.set(Calendar.MINUTE, 0);
		yearCurrent.set(Calendar.SECOND, 0);

		// twoDay is the time since today's midnight; dayMilliSecond adds 24 hours so it reaches
		// back to yesterday's midnight.
		long twoDay = (now.getTimeInMillis() - dayCurrent.getTimeInMillis());
		long dayMilliSecond = twoDay + 1000 * 60 * 60 * 24;//昨天毫秒
		long twoWeek = now.getTimeInMillis() - weekCurrent.getTimeInMillis();
		// Time since midnight on 1 January, plus one day.
		long yearMilliSecond = (now.getTimeInMillis() - yearCurrent
				.getTimeInMillis()) + 1000 * 60 * 60 * 24;

		//当天
		if (now.getTimeInMillis() - timestamp < twoDay) {
			return sdfOfDay.format(timestamp);
		}
		//昨天
		if (now.getTimeInMillis() - timestamp < dayMilliSecond) {
			return "昨天"+"  " + sdfOfDay.format(timestamp);
		}

		//本周内
		if (now.getTimeInMillis() - timestamp < twoWeek) {
			return sdfOfWeek.format(timestamp);
		}

		//一年内
		if (now.getTimeInMillis() - timestamp < yearMilliSecond) {
			return sdfOfYear.format(timestamp);
		}

		return sdfOfMore.format(timestamp);
	}
}
