package com.elbebex.sdk.upgrade;

import android.content.Context;
import android.os.Message;

import java.util.ArrayList;

/**
 * Keeps the application context and hands upgrade records to the registered handlers.
 */
public final class UpgradeManager {
    private static UpgradeManager instance;
    private static Context context;

    private final ArrayList<UpgradeHandler> handlers = new ArrayList<UpgradeHandler>();

    public static synchronized UpgradeManager getInstance() {
        if (instance == null) {
            instance = new UpgradeManager();
        }
        return instance;
    }

    public static void init(Context appContext) {
        // Keeps the application context, so an activity passed in is not held for the life of the
        // process.
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public synchronized void addHandler(UpgradeHandler handler) {
        handlers.add(handler);
    }

    /**
     * A record goes to each handler whose types hold its upgradeType; null, meaning no upgrade,
     * goes to every handler.
     */
    public static void sendUpgradeInfo(UpgradeRecord record) {
        UpgradeManager manager = getInstance();
        // Uses the same lock as addHandler, so a handler added during the loop can't break the
        // iteration.
        synchronized (manager) {
            for (UpgradeHandler handler : manager.handlers) {
                // upgradeType is boxed for contains. A handler with no types never gets a record,
                // but it still gets null.
                if (record == null || handler.getTypes().contains(Integer.valueOf(record.upgradeType))) {
                    Message message = handler.obtainMessage();
                    message.obj = record;
                    handler.sendMessage(message);
                }
            }
        }
    }
}
