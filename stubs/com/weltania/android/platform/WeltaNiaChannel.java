// Stand-in for the channel platform's plug-in base class (the host SDK, which no registry serves):
// only the members JuYouChannel calls or overrides. Its callbacks print and record what they get.
package com.weltania.android.platform;

import android.app.Activity;
import android.content.Context;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.utils.BRLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class WeltaNiaChannel {
    protected Activity activity;
    private final Map<String, String> params = new HashMap<>();
    private final List<BRLifecycleListener> lifecycleListeners = new ArrayList<>();
    /** What the host received from the plug-in, in order. */
    public final List<String> received = new ArrayList<>();
    public String sdkFlag;
    public String channel;

    /** The host's part: hands the plug-in its activity and params, and its lifecycle events. */
    public void attach(Activity activity, Map<String, String> params) {
        this.activity = activity;
        this.params.putAll(params);
        setSdkCode(getParams("SdkFlag", ""), getParams("Channel", ""));
        for (BRLifecycleListener listener : lifecycleListeners) {
            activity.getApplication().registerActivityLifecycleCallbacks(listener);
        }
    }

    protected void addOnLifecycleListener(BRLifecycleListener listener) {
        lifecycleListeners.add(listener);
    }

    protected void setSdkCode(String sdkFlag, String channel) {
        this.sdkFlag = sdkFlag;
        this.channel = channel;
    }

    public Context getContext() {
        return activity.getApplicationContext();
    }

    public String getParams(String key, String defaultValue) {
        String value = params.get(key);
        return value == null ? defaultValue : value;
    }

    protected String fmtNull(String value) {
        return value == null ? "" : value;
    }

    public abstract void onProtocol();

    public abstract void onInit(WeltaNiaState state);

    public abstract void onLogin(boolean clearSession);

    public abstract void onUpRole(WeltaNiaState state, WeltaNiaRole role);

    public abstract void onPayment(WeltaNiaState state, WeltaNiaPay pay);

    public abstract void onLogout(WeltaNiaState state);

    public abstract void onFloating(boolean visible);

    public void onExit() {
        host("onExit");
    }

    protected void onProtocolEnd(boolean agreed) {
        host("onProtocolEnd " + agreed);
    }

    protected void onInitSuccess() {
        host("onInitSuccess");
    }

    protected void onLoginSuccess(String userId) {
        host("onLoginSuccess " + userId);
    }

    protected void onLoginFailure(String message) {
        host("onLoginFailure " + message);
    }

    protected void onUpRoleSuccess() {
        host("onUpRoleSuccess");
    }

    protected void onPaymentSuccess() {
        host("onPaymentSuccess");
    }

    protected void onPaymentFailure(int code) {
        host("onPaymentFailure " + code);
    }

    protected void onLogoutSuccess() {
        host("onLogoutSuccess");
    }

    private void host(String event) {
        received.add(event);
        BRLogger.d("HOST: %s", event);
    }
}
