/*
 * Bridges an account, payment and messaging SDK (SdkMgr) to native game code through a lazily
 * created singleton. InitSdkFinished records the activity and, on result 0, registers six listener
 * objects and sets the static haveInit flag; most other entry points check that flag and do
 * nothing until it is set. SDK events for login, logout, order checks, exit, friend updates and
 * messages arrive in the inner listener classes. These classes copy account properties into the
 * instance fields and forward the results to the native_* methods. Helper methods gather device
 * details into a pipe-separated string.
 */
package com.BrareTia;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ideaworks3d.marmalade.LoaderActivity;
import com.netease.ntunisdk.base.AccountInfo;
import com.netease.ntunisdk.base.OnExitListener;
import com.netease.ntunisdk.base.OnLoginDoneListener;
import com.netease.ntunisdk.base.OnLogoutDoneListener;
import com.netease.ntunisdk.base.OnOrderCheckListener;
import com.netease.ntunisdk.base.OnReceiveMsgListener;
import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.QueryFriendListener;
import com.netease.ntunisdk.base.SdkMgr;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.TimerTask;

public class BrareTia {
    private final String TAG = new String("CustomActivity");
    private LoaderActivity _mainActivity = null;
    /**
     * The single shared instance, created by the first getInst call.
     */
    private static BrareTia _intsance = null;
    /**
     * Set only by InitSdkFinished, and true only after all listeners have been registered with
     * result 0.
     */
    private static boolean haveInit = false;
    /**
     * Filled by GameLoginCallback and overwritten on each login; a failed login sets uid to "-1"
     * and deviceId and session to "0", while the other fields keep their earlier values.
     */
    private String uid = null;
    private String deviceId = null;
    private String session = null;
    private String login_channel = null;
    private String app_channel = null;
    private String platform = null;
    private String udid = null;
    private String pay_channel = null;
    private String sdk_version = null;

    
    public static BrareTia getInst() {
    	if(_intsance == null){
    		_intsance = new BrareTia();
    	}
        return _intsance;
    }
    
    /**
     * m_Activity is captured whatever the result; any result other than 0 leaves haveInit false,
     * so the gated methods stay no-ops.
     */
    public void InitSdkFinished(int result)
    {
    	Log.d(TAG,"BrareTia initSdk----------------------------- 2");
        this._mainActivity = LoaderActivity.m_Activity;
        if (result == 0) {
            SdkMgr.getInst().setLoginListener(new GameLoginCallback(), 1);
            SdkMgr.getInst().setLogoutListener(new GameLogoutCallback(), 1);
            SdkMgr.getInst().setExitListener(new GameExitCallback(), 1);
            SdkMgr.getInst().setOrderListener(new OrderCallback(), 1);
            SdkMgr.getInst().setQueryFriendListener(new DarenUpdatedCallback(), 1);
            SdkMgr.getInst().setReceiveMsgListener(new MsgReceivedCallback(), 1);

            // Set only after every listener is registered, so gated calls never reach SdkMgr
            // before its callbacks exist.
            haveInit = true;
            Log.d(TAG,"onfinishInit success----------------------------- 3");

        } else {
            haveInit = false;
            Log.d(TAG,"onfinishInit failed----------------------------- 4");
        }
    }
    
    /**
     * Not gated by haveInit; the announcement request is issued before login, in the same order
     * used by requestLogin and CustomTimerTask.
     */
    public void GetAnnouncementInfoAndLogin()
    {
    	SdkMgr.getInst().ntGetAnnouncementInfo();
        SdkMgr.getInst().ntLogin();
    }
    
    /**
     * Like the pause and resume forwarders below, this passes the lifecycle event to SdkMgr only
     * after a successful init.
     */
    public void handleOnStop()
    {
    	System.out.println("1 ==============SdkMgr.getInst().handleOnStop==================");
        if(haveInit)
        {
        	System.out.println("2 ==============SdkMgr.getInst().handleOnStop==================");
        	SdkMgr.getInst().handleOnStop();
        }
    	System.out.println("3 ==============SdkMgr.getInst().handleOnStop==================");
    }
    
    public void handleOnPause()
    {
    	if (haveInit) {
    		SdkMgr.getInst().handleOnPause();
		}
    }
    
    public void handleOnResume()
    {
    	 if(haveInit)
    	 {
    		 SdkMgr.getInst().handleOnResume();
    	 }
    }
    
    public void exit()
    {
    	if(haveInit)
    	{
    		SdkMgr.getInst().exit();
    	}
    }
    
    public void OpenExitView()
    {
		System.out.println(" 11 ==============SdkMgr.getInst().ntOpenExitView==================");
    	if(haveInit)
    	{
    		SdkMgr.getInst().ntOpenExitView();
    	}
    }
    
    public void OpenPauseView()
    {
    	if(haveInit)
    	{
    		SdkMgr.getInst().ntOpenPauseView();
    	}
    }
    
    /**
     * Always returns 0, whether the product was registered or skipped because init has not
     * succeeded.
     */
    public int regProduct(String productId, String productName, int aiPrice)
    {
    	System.out.println("=============regProduct:" + productId + ":" + productName + ":" + aiPrice);
    	if( haveInit)
    	{
    		OrderInfo.regProduct(productId, productName, aiPrice, 1); 
    	}
    	return 0;
    }
    
    
    public void activityResult(int requestCode, int resultCode, Intent data)
    {
    	if(haveInit)
    	{
    		SdkMgr.getInst().handleOnActivityResult(requestCode, resultCode, data );
    	}
    }
    
    /**
     * Not gated; haveInit and the singleton are left as they are, so gated methods still call
     * SdkMgr.getInst() afterwards.
     */
    public void destroyInst()
    {
        SdkMgr.destroyInst();
    }
    
    /**
     * Before init it fetches announcements and then logs in; after init it only logs in. It always
     * returns 0, because the outcome arrives through GameLoginCallback.
     */
    public int requestLogin()
    {
    	if(!haveInit)
    	{
    		System.out.println("=============requestLogin=======:initSdk=====");
    		GetAnnouncementInfoAndLogin();
    	}
    	else
    	{
    		SdkMgr.getInst().ntLogin();
    	}
    	return 0;
    }
    
    public int showUserDialog()
    {
    	if (haveInit)
    	{
    	    SdkMgr.getInst().ntOpenManager();
    	}
    	return 0;
    }

    public int requestLogout()
    {
    	if (haveInit)
    	{
    	    SdkMgr.getInst().ntLogout();
    	    // Logout also stops the service that requestSendInfo may have started.
    	    SdkMgr.getInst().ntCCStopService();
    	}
    	return 0;
    }
    
    /**
     * Returns 1 only when mPformOrderInfo cannot be parsed into an OrderInfo. It returns 0 both
     * after submitting the order check and when no user is logged in, so 0 does not mean a payment
     * happened; the checked order reaches native code through OrderCallback.
     */
    public int requestGamePay(String orderId, String ordername, String orderAmt, String mPformOrderInfo, String productId, int itemCount, int aiPrice)
    {
    	System.out.println("===========================requestGamePay=====in BrareTia.java");
        if (SdkMgr.getInst().hasLogin()) {
            OrderInfo oi;
            try {
                oi = new OrderInfo(mPformOrderInfo);
            } catch (Exception e1){
                System.out.println("===========================requestGamePay:printStackTrace:" + mPformOrderInfo);
                e1.printStackTrace();
                return 1;
            }
            System.out.println("===========================requestGamePay:printStackTrace:" + mPformOrderInfo + ":" + orderId);
            oi.setOrderId(orderId);
            System.out.println("===========================requestGamePay:uid:" + ordername);
            // The extra field joins ordername and orderAmt with '|'; for example, "role7" and "6"
            // give "role7|6".
            oi.setOrderEtc(ordername + "|" + orderAmt);
            oi.setOrderDesc("wscs buy " + mPformOrderInfo );
            SdkMgr.getInst().ntCheckOrder(oi);
            System.out.println("[wsn] ntCheckOrder_end");
        } else {
            System.out.println("===========================requestGamePay:not login yet");
            return 0;
        }
        
        return 0;
    }
    
    /**
     * Returns 0 before init and 1 otherwise. A cocheckState of "0" stops the service and any other
     * value starts it; cocheckState must be non-null.
     */
    int requestSendInfo(String cocheckState, String pcode, String coName, String sendTime, String priority)
    {
    	if(!haveInit)
    	{
            System.out.println("===========================BrareTia.haveInit:not init\n");
			return 0;
		}
    	else{
    		if(cocheckState.equals("0")){
    			SdkMgr.getInst().ntCCStopService();
    		}else{
    	    	SdkMgr.getInst().ntCCStartService();
    		}
    	}
    	return 1;
    }
    
    /**
     * Returns "" when no WifiManager is available; otherwise it returns the address that
     * getConnectionInfo reports.
     */
    public String getLocalMacAddress()
    {
        WifiManager wifi = (WifiManager) LoaderActivity.m_Activity.getSystemService(Context.WIFI_SERVICE);  
        String mac = "";
        if(wifi != null)
        {
          WifiInfo info = wifi.getConnectionInfo();  
          mac = info.getMacAddress();  
        }
        return mac;
    }
    
    /**
     * Returns the first non-loopback address in interface enumeration order, which may be IPv6
     * text, and returns "" if there is none or a SocketException occurs.
     */
    public String getLocalIpAddress()
    {
        try {
            for (Enumeration<NetworkInterface> en2 = NetworkInterface.getNetworkInterfaces(); en2.hasMoreElements();) {
                NetworkInterface intf = en2.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            System.out.println("WifiPreference IpAddress:" + ex.toString());
        }
        return "";
      }
    
    // The operator is checked but no network name is reported.
    public String getNetWorkName() {
        String work = "";
        TelephonyManager iPhoneManager = (TelephonyManager) LoaderActivity.m_Activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (iPhoneManager != null) {
            String id = iPhoneManager.getSimOperator();
            if (id != null) {
                if (id.equals("46000") || id.equals("46002") || id.equals("46001")) {
                } else if (id.equals("46003")) {
                }
            }
        }
        return work;
    }
    
    /**
     * The fields are joined in the order model|SDK level|release|MAC|IP; an empty MAC and IP leave
     * trailing separators, for example "M|23|6.0||".
     */
    public String getProvidersName(String UorH)
    {
            String providersName = "";
            providersName = Build.MODEL + "|"+ Build.VERSION.SDK + "|"+ Build.VERSION.RELEASE + "|" + getLocalMacAddress() + "|" + getLocalIpAddress();
            System.out.println(providersName);
            return providersName;
    }
    
    /**
     * The UIN and SESSION properties are set first so they are already in place when
     * ntGameLoginSuccess runs.
     */
    public void SetLoginSuccess(String userId, String token)
    {
    	SdkMgr.getInst().setPropStr("UIN", userId); 
    	SdkMgr.getInst().setPropStr("SESSION", token);
    	SdkMgr.getInst().ntGameLoginSuccess();
    }
    
    public void UploadUserData(String financeInfo, String roleName, String gameServerName)
    {
    }
 
    /**
     * Always returns 0; the actual answer arrives later through DarenUpdatedCallback.
     */
    public int HasNotification()
    {
    	SdkMgr.getInst().ntIsDarenUpdated();
    	return 0;
    }
    
    /**
     * Delegates to OpenExitView, so it does nothing before init.
     */
    public void GameExit()
    {
    	OpenExitView();
    	
    }



    /**
     * This single native entry point also reports relogin and failure, using the sentinel values
     * set in GameLoginCallback.
     */
    public native void native_loginSuccessCallback(
            String uid, String deviceId, String session,
            String login_channel, String app_channel, String pay_channel,
            String platform, String udid, String sdk_version);

    public native void native_logoutCallback(int type, int code);

    public native void native_dialogCloseCallback(int type, int code);

    public native void native_gamepayCallback(String arg0);

    public native void native_gameExitCallback();

    public native void native_darenUpdatedCallback(int code);

    public native void native_msgReceivedCallback();

    public native void native_bindSuccessCallback(String userId, String deviceId, String session);
    
	/**
	 * Code 0 is success, code 12 is handled as a relogin request (logged as NEED_RELOGIN), and
	 * every other code is treated as failure.
	 */
	private class GameLoginCallback implements OnLoginDoneListener{
        public void loginDone(int code){
        	if(code == 0){	
                uid = SdkMgr.getInst().getPropStr("UIN");
                deviceId = SdkMgr.getInst().getPropStr("DEVICE_ID");
                session = SdkMgr.getInst().getPropStr("SESSION");
                login_channel = SdkMgr.getInst().getChannel();
                app_channel = SdkMgr.getInst().getAppChannel();
                platform = SdkMgr.getInst().getPlatform();
                udid = SdkMgr.getInst().getUdid();
                pay_channel = app_channel;
                sdk_version = SdkMgr.getInst().getSDKVersion(login_channel);
                System.out.println(
                	    "==================login success:\n" +
                	    "uid: " + uid + "\n" +
                	    "devId: " + deviceId + "\n" +
                	    "thread: " + Thread.currentThread().getId() + "\n" +
                	    "pay_channel: " + pay_channel + "\n" +
                	    "sdk_version:" + sdk_version + "\n" +
                	    "udid: " + udid + "\n" +
                	    "login_channel: " + login_channel + "\n" +
               	        "app_channel: " + app_channel);
                // Only uid is replaced when null; the other fields may still reach native code as
                // null.
                if (uid == null) uid =  "";
                native_loginSuccessCallback(uid, deviceId, session, login_channel, app_channel, pay_channel, platform, udid, sdk_version);
                Log.d(TAG,"BrareTia OnLoginDoneListener-------1:ThreadId=cccccc");
                // The service is stopped after every successful login.
                SdkMgr.getInst().ntCCStopService();
            }else if(code == 12){
                Log.d(TAG,"OnLoginDoneListener.NEED_RELOGIN");
                SdkMgr.getInst().ntLogout();
                // A relogin goes through the same native login callback with "0" in every field
                // except app_channel, which carries a marker string that the native side has to
                // check.
                native_loginSuccessCallback("0" , "0", "0", "0", "baidu_relogin", "0" , "0", "0", "0");
            }else{
                System.out.println("==============login failed");
                uid = "-1";
                deviceId = "0";
                session = "0";
                // The native side detects failure by uid "-1".
                native_loginSuccessCallback("-1", "0", "0", "0", "0", "0", "0", "0", "0");
            }
            
        }
    }
    
	private class GameLogoutCallback implements OnLogoutDoneListener{
        public void logoutDone(int code){
            System.out.println("logout code:" + code + " current thread:" + Thread.currentThread().getId());
           
        	// The code is only printed; native code always receives (3, 3), whatever the logout
        	// result was.
        	native_logoutCallback(3, 3);

        }  
    }
    
    private class GameExitCallback implements OnExitListener{
        public void exitApp(){
            System.out.println("GameExitCallback");
            // Only exitApp reaches native code; a failure to open the exit view is ignored.
            native_gameExitCallback();

        }
        public void onOpenExitViewFailed(){
        	
        }
    }

    private class OrderCallback implements OnOrderCheckListener{
        public void orderCheckDone(OrderInfo oi){
        	System.out.println("=============OrderCallback_orderOi============");
            System.out.println(OrderInfo.obj2Json(oi));
            System.out.println("" + OrderInfo.obj2Json(oi).toString().length());
            // The checked order is serialized to a JSON string, and that string is the only data
            // the native payment callback receives.
            native_gamepayCallback(OrderInfo.obj2Json(oi).toString());

        }
        
        public void orderConsumeDone(OrderInfo oi){
        }
    }
    
    private class DarenUpdatedCallback implements QueryFriendListener{
        @Override
        public void onIsDarenUpdated(boolean updated) {
            System.out.println("onIsDarenUpdated:" + updated);
            // Only a true result reaches native code, as code 1; false produces no callback.
            if(updated){
                native_darenUpdatedCallback(1);
            }

        }
        @Override
        public void onQueryMyAccountFinished(AccountInfo arg0) {}
        @Override
        public void onInviteFriendListFinished(List<String> arg0) {}
        @Override
        public void onQueryFriendListFinished(List<AccountInfo> arg0) {}
        @Override
        public void onQueryFriendListInGameFinished(List<AccountInfo> arg0) {}
        @Override
        public void onInviterListFinished(List<AccountInfo> arg0) {}
        @Override
        public void onQueryAvailablesInviteesFinished(List<AccountInfo> arg0) {}
        @Override
        public void onApplyFriendFinished(boolean arg0) {}
    }
    
    private class MsgReceivedCallback implements OnReceiveMsgListener{
        public void onReceivedNotification(){
            System.out.println("onReceivedNotification");
            // The notification carries no data, so native code only learns that a message arrived.
            native_msgReceivedCallback();

        }

    }

    
    // timer task that retries the login
    public class CustomTimerTask extends TimerTask{
        @Override
        public void run() {
        	  Log.d(TAG,"CustomTimerTask: run");  
        	  // Runs the same two steps as GetAnnouncementInfoAndLogin on the Timer's thread,
        	  // without checking haveInit.
        	  SdkMgr.getInst().ntGetAnnouncementInfo();
              SdkMgr.getInst().ntLogin();           
        }
    }
}
