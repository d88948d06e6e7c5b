/*
 * Decides whether the current user may perform an action. It picks one of four allow-lists from
 * the login status and trial flag, which are read from BrivaLorService.user at each call. The
 * constructor fills the lists once. The private check walks the chosen list, runs the pass
 * callback on a match and, when asked, queues an upgrade-to-premium dialog for refused trial or
 * expired users. The public overloads differ only in whether that dialog may be shown and whether
 * an extra callback runs while the user is offline.
 */
package com.brivalor.library.util;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.object.DialogNotification;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class PermissionManager {
	/**
	 * Integer action codes matched against the allow-lists; each value must stay distinct, since
	 * the lists store and compare only the number.
	 */
	public static class ActionType {
		public static final int SNS_SHARE = 0;
		public static final int BROWSE_ARTIST_INFO = 1;
		public static final int BROWSE_ALBUM_INFO = 2;
		public static final int BROADCAST = 3;
		public static final int PLAY_TAPGAME = 4;
		public static final int DOWNLOAD_TRACK = 5;
		public static final int SYNC_CPL = 6;
		public static final int SEARCH = 7;
		public static final int START_MYMIX = 8;
		public static final int EXECUTE_PROTOCOL = 9;
		public static final int ADD_TO_LIBRARY = 10;
	}
	
    /**
     * Nothing is ever added to this list, so while loginStatus is 0 every action is refused.
     */
    private ArrayList<Integer> offlinePermissions = new ArrayList<Integer>();
    private ArrayList<Integer> trialPermissions = new ArrayList<Integer>();
    private ArrayList<Integer> expiredMemebershipPermissions = new ArrayList<Integer>();
    private ArrayList<Integer> normalMembershipPermissions = new ArrayList<Integer>();
    
    /**
     * Normal members get all eleven actions; expired members lose BROADCAST, PLAY_TAPGAME,
     * DOWNLOAD_TRACK and ADD_TO_LIBRARY; trial users also lose SNS_SHARE and SYNC_CPL.
     */
    public PermissionManager() {
        normalMembershipPermissions.add(ActionType.SNS_SHARE);
    	normalMembershipPermissions.add(ActionType.BROWSE_ARTIST_INFO);
        normalMembershipPermissions.add(ActionType.BROWSE_ALBUM_INFO);
        normalMembershipPermissions.add(ActionType.BROADCAST);
        normalMembershipPermissions.add(ActionType.PLAY_TAPGAME);
        normalMembershipPermissions.add(ActionType.DOWNLOAD_TRACK);
        normalMembershipPermissions.add(ActionType.SYNC_CPL);
        normalMembershipPermissions.add(ActionType.SEARCH);
        normalMembershipPermissions.add(ActionType.START_MYMIX);
        normalMembershipPermissions.add(ActionType.EXECUTE_PROTOCOL);
        normalMembershipPermissions.add(ActionType.ADD_TO_LIBRARY);    
        
        expiredMemebershipPermissions.add(ActionType.SNS_SHARE);
        expiredMemebershipPermissions.add(ActionType.BROWSE_ARTIST_INFO);
        expiredMemebershipPermissions.add(ActionType.BROWSE_ALBUM_INFO);
        expiredMemebershipPermissions.add(ActionType.SYNC_CPL);
        expiredMemebershipPermissions.add(ActionType.SEARCH);
        expiredMemebershipPermissions.add(ActionType.START_MYMIX);
        expiredMemebershipPermissions.add(ActionType.EXECUTE_PROTOCOL);
        
        trialPermissions.add(ActionType.BROWSE_ARTIST_INFO);
        trialPermissions.add(ActionType.BROWSE_ALBUM_INFO);
        trialPermissions.add(ActionType.SEARCH);
        trialPermissions.add(ActionType.START_MYMIX);
        trialPermissions.add(ActionType.EXECUTE_PROTOCOL);
    }
    
    /**
     * The permission check and its pass callback run first; the offline callback then runs
     * whenever loginStatus is 0, and since the offline list is empty the result is false in that
     * case.
     */
    public boolean check(int actionType, Runnable passCheckRunnable, Runnable onlineCheckFailedRunnable) {
    	boolean isAllowedPermission = check(actionType, passCheckRunnable, true);
    	
    	// login status 0: offline
    	if(BrivaLorService.user.loginStatus == 0)
    		onlineCheckFailedRunnable.run();
    	
    	return isAllowedPermission;
    }
    
    /**
     * Same as the four-argument check, except that a refusal never queues the upgrade dialog.
     */
    public boolean checkSilently(int actionType, Runnable passCheckRunnable, Runnable onlineCheckFailedRunnable) {
    	boolean isAllowedPermission = check(actionType, passCheckRunnable, false);
    	
    	if(BrivaLorService.user.loginStatus == 0)
    		onlineCheckFailedRunnable.run();
    	
    	return isAllowedPermission;
    }
    
    public boolean check(int actionType, Runnable passCheckRunnable) {
    	return check(actionType, passCheckRunnable, true);
    }
    
    public boolean checkSilently(int actionType, Runnable passCheckRunnable) {
    	return check(actionType, passCheckRunnable, false);
    }
    
    private boolean check(int actionType, Runnable passCheckRunnable, boolean showUpgradeDialog) {
    	ArrayList<Integer> permissions;
    	
    	// login status 0: offline, 1: expired membership
    	if(BrivaLorService.user.loginStatus == 0)
    		permissions = offlinePermissions;
    	else if(BrivaLorService.user.isTrial())
    		permissions = trialPermissions;
    	else if(BrivaLorService.user.loginStatus == 1)
    		permissions = expiredMemebershipPermissions;
    	else
    		permissions = normalMembershipPermissions;
    	
    	for(int permission : permissions) {
    		if(permission == actionType) {
    			if(passCheckRunnable != null)
    				passCheckRunnable.run();
    			
    			return true;
    		}
    	}
    	
    	// Only trial users or users with loginStatus 1 get the dialog; an unknown action code
    	// refused for a normal member just returns false.
    	if(showUpgradeDialog && (BrivaLorService.user.isTrial() || BrivaLorService.user.loginStatus == 1))
    		BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_need_upgrade_to_premium_member, null, null));
    	
    	return false;
    }
}
