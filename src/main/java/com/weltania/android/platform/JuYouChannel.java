/*
 * Connects the WeltaNiaChannel flow to GameSDK and its GameUI. onInit initialises GameSDK with the
 * AppId and ServerKey params and builds one GameUI, whose listener turns its login, payment and
 * logout callbacks into the base class's success and failure reports. Login, role upload, payment,
 * logout and the floating view are then forwarded to that GameUI, so onInit must run before any of
 * them or sdkInstance is still null. The constructor registers the Activity lifecycle callbacks on
 * the channel itself, but they only log.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.utils.BRJson;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRUtils;
import com.cytatec.game.GameSDK;
import com.cytatec.game.GameUI;
import com.cytatec.game.GameUIListener;
import com.cytatec.game.bean.ExternalBean;

import java.util.Arrays;

public class JuYouChannel extends WeltaNiaChannel implements BRLifecycleListener
{
    static final String TAG = "巨友";

    /**
     * Used for both codes passed to setSdkCode, giving "brwhjy" and "brwhjy_sdk".
     */
    static final String FLAG = "brwhjy";

    public JuYouChannel()
    {
        this.addOnLifecycleListener( this );

        BRLogger.d( "WELTANIA.CHANNEL: %s", TAG );
    }

    @Override
    protected void setSdkCode( String sdkFlag, String channel )
    {
        // Both arguments are ignored, and the codes are always the fixed FLAG values.
        super.setSdkCode( FLAG, FLAG + "_sdk" );
    }

    @Override
    public void onProtocol()
    {
        // No protocol step is shown; the step is reported as ended with true at once.
        super.onProtocolEnd(true);
    }

    @Override
    public void onInit( WeltaNiaState state )
    {
        BRLogger.d( "onInit...start...%s", activity );

        // Missing params are passed as empty strings.
        GameSDK.getInstance().initSDK( getContext(), getParams( "AppId", "" ), getParams( "ServerKey", "" ) );

        // Built on the base class's activity field and kept for the channel's lifetime; every
        // later forwarding call goes through it.
        sdkInstance = new GameUI( activity, new GameUIListener()
        {
            @Override
            public void loginSuccess( ExternalBean bean )
            {
                BRLogger.d( "%s", bean );

                // The qualified super call reaches the WeltaNiaChannel implementation from inside
                // the anonymous listener, and the SDK's userID becomes the logged-in user.
                JuYouChannel.super.onLoginSuccess( bean.userID );
            }

            @Override
            public void loginFail( String result )
            {
                BRLogger.d( "%s", result );

                JuYouChannel.super.onLoginFailure( result );
            }

            @Override
            public void paySuccess( int result )
            {
                BRLogger.d( "%s", result );
                // Only result code 1 counts as paid; any other value, for example 0, is passed on
                // to onPaymentFailure.
                if ( result == 1 )
                    JuYouChannel.super.onPaymentSuccess();
                else
                    JuYouChannel.super.onPaymentFailure( result );
            }

            @Override
            public void logout()
            {
                BRLogger.d( "" );

                // Each logout callback from GameUI is reported to the base as a logout success.
                JuYouChannel.super.onLogoutSuccess();
            }

            @Override
            public void setRoleInfoSuccess()
            {
                // Only logged, because onUpRole has already reported success without waiting for
                // this acknowledgement.
                BRLogger.d( "" );
            }

        } );

        // Success is reported right after GameUI is built, not after any SDK callback.
        super.onInitSuccess();

        BRLogger.d( "onInit....end...." );
    }

    @Override
    public void onLogin( boolean clearSession )
    {
        BRLogger.d( "onLogin...start...%s", String.valueOf( clearSession ) );

        // Returns immediately; the outcome arrives later through loginSuccess or loginFail, and
        // clearSession is only logged.
        sdkInstance.showLogin();

        BRLogger.d( "onLogin....end...." );
    }

    @Override
    public void onUpRole( WeltaNiaState state, WeltaNiaRole role )
    {
        BRLogger.d( "onUpRole...start...%s", BRJson.toJson( role ) );

        String serverId = fmtNull( role.getServerId() );
        String serverName = fmtNull( role.getServerName() );
        String roleName = fmtNull( role.getRoleName() );
        String roleLevel = fmtNull( role.getRoleLevel() );
        String roleId = fmtNull( role.getRoleId() );
        // Arguments follow setRoleInfo's order: server id, server name, role name, level, role id.
        sdkInstance.setRoleInfo( serverId, serverName, roleName, roleLevel, roleId );

        // Reported right away, independent of the later setRoleInfoSuccess callback.
        super.onUpRoleSuccess();

        BRLogger.d( "onUpRole....end...." );
    }

    @Override
    public void onPayment( WeltaNiaState state, WeltaNiaPay sdkPay )
    {
        BRLogger.d( "onPayment...start...%s", BRJson.toJson( sdkPay ) );

        // The SDK's user id slot is filled with the role id.
        String userId = fmtNull( sdkPay.getRoleId() );
        String cpOrderId = sdkPay.getProductPrice();
        String serverId = fmtNull( sdkPay.getServerId() );
        String goodsId = fmtNull( sdkPay.getProductId() );
        String goodsName = fmtNull( sdkPay.getProductName() );
        String goodsDesc = fmtNull( sdkPay.getProductDesc() );
        // Parsed only for the log line below; no amount is passed to showPay.
        int money = BRUtils.fmtInt( sdkPay.getProductCount() );
        String rate = "1";
        String extra = cpOrderId;
        String roleName = fmtNull( sdkPay.getRoleName() );
        String roleLevel = fmtNull( sdkPay.getRoleLevel() );
        String outTradeNo = sdkPay.getOrderNum();

        // Only the request is sent here, with the PayNotify param (empty if unset) last; the paid
        // result comes back through paySuccess.
        sdkInstance.showPay
            ( cpOrderId, serverId, goodsId, goodsName, goodsDesc, rate, extra, roleName, roleLevel,
              userId, outTradeNo, getParams( "PayNotify", "" ) );

        BRLogger.d
            ( "%s %s %s %s %s %s %s %s %s %s", cpOrderId, serverId, goodsId, goodsName, goodsDesc,
              money, roleName, roleLevel, outTradeNo, getParams( "PayNotify", "" ) );

        BRLogger.d( "onPayment....end...." );
    }

    @Override
    public void onLogout( WeltaNiaState state )
    {
        BRLogger.d( "onLogout...start..." );

        // The outcome is reported through the logout callback above.
        sdkInstance.logout();

        BRLogger.d( "onLogout....end...." );
    }

    @Override
    public void onExit()
    {
        BRLogger.d( "onExit...start..." );

        // Exit handling is left entirely to the base class.
        super.onExit();

        BRLogger.d( "onExit....end...." );
    }

    @Override
    public void onFloating( boolean visible )
    {
        BRLogger.d( "onFloating...start...%s", String.valueOf( visible ) );

        // Without a usable activity, the float view is neither shown nor hidden.
        if ( BRUtils.isNotEmpty( activity ) )
        {
            if ( visible )
                sdkInstance.showFloatView();
            else
                sdkInstance.hideFloatView();
        }
    }

    /**
     * Null until onInit, and every forwarding method dereferences it without a check.
     */
    private GameUI sdkInstance;

    /**
     * These lifecycle callbacks, registered in the constructor, only log their arguments.
     */
    @Override
    public void onActivityCreated( Activity activity, Bundle savedInstanceState )
    {
        BRLogger.d( "onActivityCreated...start...%s...%s", activity, savedInstanceState );
    }

    @Override
    public void onActivityStarted( Activity activity )
    {
        BRLogger.d( "onActivityStarted...start...%s", activity );
    }

    @Override
    public void onActivityResumed( Activity activity )
    {
        BRLogger.d( "onActivityResumed...start...%s", activity );
    }

    @Override
    public void onActivityPaused( Activity activity )
    {
        BRLogger.d( "onActivityPaused...start...%s", activity );
    }

    @Override
    public void onActivityStopped( Activity activity )
    {
        BRLogger.d( "onActivityStopped...start...%s", activity );
    }

    @Override
    public void onActivitySaveInstanceState( Activity activity, Bundle outState )
    {
        BRLogger.d( "onActivitySaveInstanceState...start...%s...%s", activity, outState );
    }

    @Override
    public void onActivityDestroyed( Activity activity )
    {
        BRLogger.d( "onActivityDestroyed...start...%s", activity );
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults )
    {
        BRLogger.d
            ( "onRequestPermissionsResult...start...%d...%s...%s", requestCode, Arrays.toString( permissions ),
              Arrays.toString( grantResults ) );
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        BRLogger.d( "onActivityResult...start...%d...%d...%s", requestCode, resultCode, data );
    }

    @Override
    public void onConfiguration( Configuration newConfig )
    {
        BRLogger.d( "onConfiguration...start...%s", newConfig );
    }

}
