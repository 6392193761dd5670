package com.cn.jalrivel.gphq.base.mina;

import org.apache.mina.core.session.IoSession;

/**
 * Holds the one socket session of MinaService. writeToServer is called on the UI thread; mina
 * queues the write and sends it on its own thread. Without a session it does nothing.
 */
public class SessionManager {

    private static SessionManager mInstance;

    private volatile IoSession mSession;

    public static synchronized SessionManager getInstance() {
        if (mInstance == null) {
            mInstance = new SessionManager();
        }
        return mInstance;
    }

    private SessionManager() {
    }

    public void setSession(IoSession session) {
        this.mSession = session;
    }

    public void writeToServer(String msg) {
        IoSession session = mSession;
        if (session != null && session.isConnected()) {
            session.write(msg);
        }
    }

    public void closeSession() {
        IoSession session = mSession;
        if (session != null) {
            session.closeNow();
        }
    }

    /** Forgets the session once it has closed, unless a newer one has taken its place. */
    public synchronized void removeSession(IoSession session) {
        if (mSession == session) {
            mSession = null;
        }
    }
}
