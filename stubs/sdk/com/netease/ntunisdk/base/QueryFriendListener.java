// Stand-in for NetEase's unified account and payment SDK: listener type.
package com.netease.ntunisdk.base;

import java.util.List;

/**
 * Friend-query callbacks; SdkMgr.ntIsDarenUpdated calls onIsDarenUpdated.
 */
public interface QueryFriendListener {
	void onIsDarenUpdated(boolean updated);
	void onQueryMyAccountFinished(AccountInfo account);
	void onInviteFriendListFinished(List<String> ids);
	void onQueryFriendListFinished(List<AccountInfo> friends);
	void onQueryFriendListInGameFinished(List<AccountInfo> friends);
	void onInviterListFinished(List<AccountInfo> inviters);
	void onQueryAvailablesInviteesFinished(List<AccountInfo> invitees);
	void onApplyFriendFinished(boolean applied);
}
