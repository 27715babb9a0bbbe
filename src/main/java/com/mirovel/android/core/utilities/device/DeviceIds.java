package com.mirovel.android.core.utilities.device;

import android.content.Context;
import android.provider.Settings;

import com.mirovel.android.core.log.LogFacade;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.UUID;

/**
 * Device identifiers sent to the servers.
 */
public final class DeviceIds {

    private DeviceIds() {
    }

    /**
     * A new id for this installation. Release builds derive it from the system ANDROID_ID, so it is
     * stable on the device; debug builds, or devices without ANDROID_ID, get a random one.
     */
    public static String getDeviceId(Context context, boolean debug) {
        String androidId = null;
        if (!debug) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                LogFacade.logException(e);
            }
        }
        if (androidId == null || androidId.length() == 0) {
            return UUID.randomUUID().toString();
        }
        return UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8"))).toString();
    }

    /**
     * The first non-loopback IPv4 address of the device, or "" when there is none.
     */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    String host = address.getHostAddress();
                    if (!address.isLoopbackAddress() && host != null && host.indexOf(':') < 0) {
                        return host;
                    }
                }
            }
        } catch (Exception e) {
            LogFacade.logException(e);
        }
        return "";
    }
}
