/*
 * Exposes a social and ranking SDK to native game code through plain instance methods: setup on
 * the activity's UI thread, showing and hiding its view, login, device info, and score and rank
 * requests. Every rank call uses the same fixed rank and zone ids. The SDK answers asynchronously
 * through listener objects. Each listener hands its message to ExcuteCallback together with
 * "EPlay" and a label naming the request, and ExcuteCallback passes all three strings to the
 * native EPlayCallback.
 */
import android.util.Log;

import com.ideaworks3d.marmalade.LoaderActivity;
import com.netease.eplay.open.EPlay;
import com.netease.eplay.open.EPlayAdapter;
import com.netease.eplay.open.EPlaySDKListener;

class EPlaySDK
{
	// EPlay game id and key issued for this game
	static int iGameId = 0;
	static String sGameKey = "YOUR_EPLAY_GAME_KEY";
	/**
	 * The rank table and zone shared by the score upload and both rank queries, so changing either
	 * value affects all three calls.
	 */
	static int iRankId = 1;
	static int iZoneId = 1;
	
	public void	EPlayInit()
	{
		Log.d("EPlaySDK", "EPlayInit");
		// This uses the activity held by LoaderActivity, so it must run after that activity
		// exists, and on its UI thread.
		LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
			public void run() {
				EPlay.init(LoaderActivity.m_Activity, iGameId, sGameKey, null);
			}
		});
	}
	
	public void EPlayShow(int ePaleyType)
	{
		Log.d("EPlaySDK", "EPlayShow");
		EPlay.show(ePaleyType);
	}
	
	public void EPlayDismiss()
	{
		Log.d("EPlaySDK", "EPlayDismiss");
		EPlay.dismiss();
	}
	
	/**
	 * Converts the adapter's boolean into an int for the caller: true gives 1 and false gives 0.
	 */
	public int EPlayIsActive()
	{
		Log.d("EPlaySDK", "EPlayIsActive");
		if(EPlayAdapter.isActive() == true)
			return 1;
		return 0;
	}
	
	public void EPlayLogin(String pkgName)
	{
		Log.d("EPlaySDK", "EPlayLogin: " + pkgName);
		EPlay.login(pkgName);
	}
	
	public String EPlayGetDeviceInfo()
	{
		Log.d("EPlaySDK", "EPlayGetDeviceInfo");
		String device_info = EPlay.GetDeviceInfo();
		Log.d("EPlaySDK", device_info);
		return device_info;
	}
	
	/**
	 * Returns before the upload completes; the SDK's reply message reaches native code later,
	 * labelled "UploadHighScore".
	 */
	public void EPlayUploadHighScore(final int score)
	{
		Log.d("EPlaySDK", "EPlayUploadHighScore: " + score);
		EPlay.SetMyRankScore(iRankId, iZoneId, score, new EPlaySDKListener() {
			@Override
			public void onGetMessage(String msg) {
				ExcuteCallback("EPlay", "UploadHighScore", msg);
			}
		});
	}
	
	public void EPlayGetPersonalRankList(final int count)
	{
		Log.d("EPlaySDK", "EPlayGetPersonalRankList: " + count);
		EPlay.GetMyRank(iRankId, iZoneId, count, new EPlaySDKListener() {
			@Override
			public void onGetMessage(String msg) {
				ExcuteCallback("EPlay", "GetPersonalRankList", msg);
			}
		});
	}
	
	/**
	 * start and count are passed through without range checks; the reply arrives later, labelled
	 * "GetRankList".
	 */
	public void EPlayGetRankList(final int start, final int count)
	{
		Log.d("EPlaySDK", "EPlayGetRankList: " + start + ", " + count);
		EPlay.GetWholeRank(iRankId, iZoneId, start, count, new EPlaySDKListener() {
			@Override
			public void onGetMessage(String msg) {
				ExcuteCallback("EPlay", "GetRankList", msg);
			}
		});
	}
	
	public void EPlayGetUserInfo(final int uid)
	{
		Log.d("EPlaySDK", "EPlayGetUserInfo: " + uid);
		EPlay.GetUserInfo(uid, new EPlaySDKListener() {
			@Override
			public void onGetMessage(String msg) {
				ExcuteCallback("EPlay", "GetUserInfo", msg);
			}
		});
	}
	
	/**
	 * Catches only Exception subclasses thrown by the native call, so these are logged instead of
	 * escaping into the SDK's listener; Errors still propagate.
	 */
	static void ExcuteCallback(final String name, final String param1, final String param2){
		try {
			EPlayCallback(name, param1, param2);
		 }
		catch (Exception e) {
            // print an error message and the stack trace.
            Log.e("EplaySDK", "ExcuteCallback error", e);
		}
	}
	
    static public native void EPlayCallback(String name, String param1, String param2);
}
