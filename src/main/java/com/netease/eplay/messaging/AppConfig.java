package com.netease.eplay.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.netease.eplay.callback.SessionListener;
import com.netease.eplay.device.NetworkUtils;
import com.netease.eplay.device.ResourceLookup;
import com.netease.eplay.device.ResourceUtil;
import com.netease.eplay.device.ScreenLayout;
import com.netease.eplay.device.Size;
import com.netease.eplay.device.StyleIds;
import com.netease.eplay.friend.NewPostReplyView;
import com.netease.eplay.image.loader.ImageLoader;
import com.netease.eplay.open.EPlayConfiguration;
import com.netease.eplay.open.EPlaySDKListener;
import com.netease.eplay.popup.MainDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * What EPlay was set up with and the state it runs in: the server configuration, the logged-in
 * user id, the on/off switch and the session listeners.
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    private EPlayConfiguration config;
    private volatile boolean enabled = true;
    volatile String userId;
    private volatile MainDialog dialog;
    private final ArrayList sessionListeners = new ArrayList(); // SessionListener

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Without a configuration, the default one with the servers named by the eplay_server_* and
     * eplay_res_server_* settings of the host. The resource and network parts start on the main
     * looper, which MessageManager then takes as the only thread that sends.
     */
    public void init(final Context ctx, int iconId, String iconName, EPlayConfiguration server) {
        config = server != null ? server : createDefaultConfiguration(ctx);
        Runnable start = new Runnable() {
            @Override
            public void run() {
                ResourceLookup.init(ctx);
                ResourceUtil.init(ctx);
                if (ctx instanceof Activity) {
                    ScreenLayout.init((Activity) ctx);
                }
                ImageLoader.init(ctx);
                MessageManager.getInstance().init(ctx);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            new Handler(Looper.getMainLooper()).post(start);
        }
    }

    private static EPlayConfiguration createDefaultConfiguration(Context ctx) {
        Resources res = ctx.getResources();
        String pkg = ctx.getPackageName();
        EPlayConfiguration config = EPlayConfiguration.createDefaultConfiguration().serverUrl(
                res.getString(res.getIdentifier("eplay_server_host", "string", pkg)),
                res.getInteger(res.getIdentifier("eplay_server_port", "integer", pkg)));
        config.resServerUrl = res.getString(res.getIdentifier("eplay_res_server_host", "string", pkg));
        config.resServerPort = res.getInteger(res.getIdentifier("eplay_res_server_port", "integer", pkg));
        return config;
    }

    public EPlayConfiguration getConfig() {
        return config;
    }

    public EPlayConfiguration getServerConfig() {
        return config;
    }

    /**
     * Logs this user in, replacing any user logged in before.
     */
    public void login(String userId) {
        if (this.userId != null && !this.userId.equals(userId)) {
            // calls made from now on wait for this user's session, not the previous user's
            ConnectionManager.getInstance().onConnectionClosed();
        }
        this.userId = userId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ArrayList listeners = new ArrayList(sessionListeners);
                for (int i = 0; i < listeners.size(); i++) {
                    ((SessionListener) listeners.get(i)).onSessionChanged();
                }
            }
        });
        ConnectionManager.getInstance().connect();
    }

    public void addListener(SessionListener listener) {
        if (!sessionListeners.contains(listener)) {
            sessionListeners.add(listener);
        }
    }

    public void removeListener(SessionListener listener) {
        sessionListeners.remove(listener);
    }

    public boolean isEnable() {
        return enabled;
    }

    public void setEnable(boolean enable) {
        enabled = enable;
    }

    /**
     * Drops the connection until resume; requests waiting for replies get none.
     */
    public void pause() {
        MessageManager.getInstance().pause();
        ConnectionManager.getInstance().onConnectionClosed();
    }

    public void resume() {
        MessageManager.getInstance().registerConnectivityReceiver();
        ConnectionManager.getInstance().connect();
    }

    /**
     * Closes the dialog and frees the connection and resources; init must run again before
     * further use.
     */
    public void release() {
        dismiss();
        MessageManager.getInstance().destroy();
        ConnectionManager.getInstance().onConnectionClosed();
        ResourceLookup.reset();
    }

    /**
     * The login reply of the logged-in user as JSON, or null before the first login.
     */
    public String getAccountInfo() {
        return ConnectionManager.getInstance().accountInfo;
    }

    /**
     * The device model, Android version and network type as JSON.
     */
    public String getDeviceInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("Model", Build.MODEL);
            json.put("Manufacturer", Build.MANUFACTURER);
            json.put("OSVersion", Build.VERSION.RELEASE);
            json.put("SDK", Build.VERSION.SDK_INT);
            if (ResourceUtil.getContext() != null) {
                json.put("Network", NetworkUtils.getNetworkTypeName(ResourceUtil.getContext()));
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return json.toString();
    }

    /**
     * Opens the dialog on the UI thread at the page extra names (a MainDialog.PAGE_* id), unless
     * EPlay is switched off; the show listener hears of it, and the dismiss listener when it closes.
     */
    public void show(final int extra) {
        if (!enabled) {
            return;
        }
        final Activity activity = (Activity) ResourceUtil.getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog == null || dialog.getOwnerActivity() != activity) {
                    dialog = new MainDialog(activity, StyleIds.dialog_bbs);
                    Size size = ScreenLayout.getContentSize();
                    dialog.getWindow().setLayout(size.getWidth(), size.getHeight());
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface d) {
                            tell(RemoteApi.getInstance().dismissListener, "{}");
                        }
                    });
                }
                dialog.showPage(extra);
                tell(RemoteApi.getInstance().showListener, "{\"Page\":" + extra + "}");
            }
        });
    }

    private static void tell(EPlaySDKListener listener, String msg) {
        if (listener != null) {
            listener.onGetMessage(msg);
        }
    }

    public void dismiss() {
        final MainDialog shown = dialog;
        if (shown != null) {
            shown.getOwnerActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shown.dismiss();
                }
            });
        }
    }

    /**
     * True while the dialog shows.
     */
    public boolean isShowing() {
        MainDialog shown = dialog;
        return shown != null && shown.isShowing();
    }

    /**
     * Opens the BBS tab, then the new post page over it holding the text, or the image at that path;
     * like show, nothing while EPlay is switched off.
     */
    public void shareWithEplay(boolean isForCommunity, int iconId, final boolean isText, final String imagePathOrText,
            final String postTitle) {
        if (!enabled) {
            return;
        }
        show(MainDialog.PAGE_BBS);
        ((Activity) ResourceUtil.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NewPostReplyView.share(isText, imagePathOrText, postTitle);
            }
        });
    }
}
