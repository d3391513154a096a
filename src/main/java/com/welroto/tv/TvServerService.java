package com.welroto.tv;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.welroto.tv.ui.TvScreenActivity;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;

import unnamed.AppLog;
import unnamed.LogLevel;
import unnamed.RemoteInputHost;
import unnamed.SocketTask;
import unnamed.TvFrameHandler;

/**
 * Listens for the PC on TCP port 9511 and holds the one RemoteInputHost. Each accepted socket gets
 * its handshake (SocketTask mode 0) on its own thread.
 */
public final class TvServerService extends Service {
    public static volatile TvServerService instance;

    public RemoteInputHost host;
    private volatile ServerSocket serverSocket;
    private Thread acceptThread;

    @Override
    public final void onCreate() {
        super.onCreate();
        host = new RemoteInputHost(loadToken(), new TvFrameHandler());
        instance = this;
        refresh();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {
        instance = null;
        host.running.set(false);
        try {
            ServerSocket server = serverSocket;
            if (server != null) {
                server.close();
            }
            Socket s = host.activeSocket;
            if (s != null) {
                s.close();
            }
        } catch (Throwable ignored) {
        }
        super.onDestroy();
    }

    /** Starts the listener again if it is not running, for example after the port was busy. */
    public final synchronized void refresh() {
        if (acceptThread == null || !acceptThread.isAlive()) {
            acceptThread = new Thread(this::acceptLoop, "控制面-监听");
            acceptThread.start();
        }
    }

    /** Brings the screen up once a peer is attached (posted by RemoteInputHost.attach). */
    public final void openScreen() {
        startActivity(new Intent(this, TvScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private void acceptLoop() {
        try (ServerSocket server = new ServerSocket()) {
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(9511));
            serverSocket = server;
            AppLog.log(LogLevel.INFO, "控制面", "监听端口 9511");
            while (host.running.get()) {
                Socket s = server.accept();
                new Thread(new SocketTask(host, s, (byte) 0), "控制面-握手").start();
            }
        } catch (Throwable e) {
            AppLog.log(LogLevel.WARN, "控制面", "监听结束：" + e.getMessage());
        }
    }

    // The token is made once and kept, so a paired PC can come back without a code.
    private String loadToken() {
        SharedPreferences prefs = getSharedPreferences("tv_server", MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            byte[] b = new byte[16];
            new SecureRandom().nextBytes(b);
            StringBuilder sb = new StringBuilder();
            for (byte x : b) {
                sb.append(String.format("%02x", x & 0xFF));
            }
            token = sb.toString();
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
