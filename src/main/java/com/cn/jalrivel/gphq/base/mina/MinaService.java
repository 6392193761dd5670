package com.cn.jalrivel.gphq.base.mina;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;

import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.pojo.GlobStr;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.google.gson.Gson;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.textline.LineDelimiter;
import org.apache.mina.filter.codec.textline.TextLineCodecFactory;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

import java.net.InetSocketAddress;
import java.nio.charset.Charset;

/**
 * Keeps a socket to the chat server (GlobStr.ServiceIP:GlobStr.ChatPort, or the JVM property
 * gphq.chat "host:port" when set), one JSON MinaMessage per line. It reconnects after a loss.
 * A logged-in member is announced with "connect" as soon as the session opens, so a member who
 * starts the app already logged in is known to the server too. A pushed message raises the unread
 * count and sends the "jalrivel515.moshou.msg" broadcast.
 */
public class MinaService extends Service {

    public static final String MSG_ACTION = "jalrivel515.moshou.msg";

    private static final String TAG = "MinaService";

    private ConnectionThread thread;

    @Override
    public void onCreate() {
        super.onCreate();
        thread = new ConnectionThread(this);
        thread.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        thread.disconnect();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static InetSocketAddress address() {
        String chat = System.getProperty("gphq.chat");
        if (chat != null && chat.contains(":")) {
            int colon = chat.lastIndexOf(':');
            return new InetSocketAddress(chat.substring(0, colon), Integer.parseInt(chat.substring(colon + 1)));
        }
        return new InetSocketAddress(GlobStr.ServiceIP, GlobStr.ChatPort);
    }

    /**
     * Connects in the background and waits on the session; when it closes, tries again after 5 s
     * until the service is destroyed.
     */
    static class ConnectionThread extends Thread {
        private final Context context;
        private NioSocketConnector connector;
        private volatile boolean stopped;

        ConnectionThread(Context context) {
            super("MinaService");
            this.context = context;
        }

        @Override
        public void run() {
            connector = new NioSocketConnector();
            connector.setConnectTimeoutMillis(10000);
            connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(
                    new TextLineCodecFactory(Charset.forName("UTF-8"), LineDelimiter.UNIX, LineDelimiter.AUTO)));
            connector.setHandler(new DefaultHandler(context));
            while (!stopped) {
                try {
                    ConnectFuture future = connector.connect(address());
                    future.awaitUninterruptibly();
                    IoSession session = future.getSession();
                    session.getCloseFuture().awaitUninterruptibly();
                } catch (Exception e) {
                    Log.i(TAG, "connect failed: " + e);
                }
                if (stopped) {
                    break;
                }
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }

        void disconnect() {
            stopped = true;
            interrupt();
            SessionManager.getInstance().closeSession();
            if (connector != null) {
                connector.dispose();
            }
        }
    }

    static class DefaultHandler extends IoHandlerAdapter {
        private final Context context;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final Gson gson = new Gson();

        DefaultHandler(Context context) {
            this.context = context;
        }

        @Override
        public void sessionOpened(IoSession session) throws Exception {
            SessionManager.getInstance().setSession(session);
            if (MainUtils.isLogin()) {
                MainUtils.sendConnectMsg();
            }
        }

        @Override
        public void messageReceived(IoSession session, Object message) throws Exception {
            final MinaMessage minaMessage = gson.fromJson(message.toString(), MinaMessage.class);
            // The count and the list are read on the UI thread, so they are changed there too.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MyApplication.getInstance().newMsgCount++;
                    if (minaMessage != null && minaMessage.getUserId() != null
                            && !MyApplication.webIdList.contains(minaMessage.getUserId())) {
                        MyApplication.webIdList.add(minaMessage.getUserId());
                    }
                    context.sendBroadcast(new Intent(MSG_ACTION));
                }
            });
        }

        @Override
        public void sessionClosed(IoSession session) throws Exception {
            SessionManager.getInstance().removeSession(session);
        }

        @Override
        public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
            Log.i(TAG, "session error: " + cause);
            session.closeNow();
        }
    }
}
