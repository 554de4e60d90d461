/*
 * Static wrappers, each forwarding to one platform call: posting a notification on behalf of
 * another package with no tag, copying a stream into a file through android.os.FileUtils, and
 * turning on TLS session tickets for a socket.
 */
package com.mobile.shannon.pax.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.net.ssl.SSLSockets;
import android.os.FileUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.net.ssl.SSLSocket;

public abstract class SystemApiCompat {
    public static void notifyAsPackage(NotificationManager notificationManager, String str, int i, Notification notification) {
        notificationManager.notifyAsPackage(str, null, i, notification);
    }

    public static void copy(InputStream inputStream, FileOutputStream outputStream) throws IOException {
        FileUtils.copy(inputStream, outputStream);
    }

    public static void enableSessionTickets(SSLSocket sSLSocket) {
        SSLSockets.setUseSessionTickets(sSLSocket, true);
    }
}
