/*
 * Reads device identity and network data. getIMEI and getIMSI query TelephonyManager and turn a
 * null result or any exception into an empty string, for example a SecurityException when the
 * phone-state permission is missing. getIP returns the first non-loopback IPv4 address found
 * across the network interfaces.
 */
package com.altevex.xingtan.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Describe:获取手机相关信息
 */

public final class MobileInfoUtil {

    private MobileInfoUtil() {
        //no instance
    }

    /** 获取手机IMEI*/
    public final static String getIMEI(Context context) {
        String imei = "";
        try{
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
            // Normalises a null ID to "" so callers never get null from these two methods.
            imei = imei == null ? "" : imei;
        }catch(Exception e){
            e.printStackTrace(); // 出现异常时返回空字符串
            imei = "";
        }
        return imei;
    }

    public static String getIMSI(Context context) {
        String imsi = "";
        try{
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = tm.getSubscriberId();
            imsi = imsi == null ? "" : imsi;
        }catch(Exception e){
            e.printStackTrace();
            imsi = "";
        }
        return imsi;
    }

    /** 获取IP地址，手机网络使用的就是IPv4 */
    public static String getIP(Context context) {
        String ipAddress = null;
        // When disconnected, a toast is shown and "" is returned.
        if (!NetworkUtil.isConnected(context)){
            ToastUtil.showCentertoast("网络未连接");
            ipAddress = "";
        }else{
            try {
                // Interfaces are scanned in the order the system lists them. With both Wi-Fi and
                // cellular up, the first IPv4 address found wins.
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        // IPv6 and loopback addresses (127.x.x.x) are skipped.
                        if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {//如果是IPv4就返回
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            } catch (SocketException ex) {
                ex.printStackTrace();
            }
        }
        // Reaching here while connected means no IPv4 address was found or listing threw
        // SocketException. The result is then null, not the "" of the disconnected case.
        return ipAddress;
    }


}
