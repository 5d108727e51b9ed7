/*
 * Relays user-account broadcasts to MainActivity. A type-change action carries the new VIP type as
 * an int extra. An info-change action makes the activity re-read the cached current user from the
 * Bmob SDK. Both refresh the header labels through the activity's package-private methods.
 */
package com.mo.tokyoman.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.bmob.v3.BmobUser;

import com.mo.tokyoman.remote.TmUser;

public class MainActivity$UserStateChangedReceiver extends BroadcastReceiver{

	public static final String USER_TYPE_CHANGED="user_type_changed";
	public static final String VIP_TYPE_KEY="vip_type_key";
	public static final String USER_INFO_CHANGED="user_info_changed";
	
	final MainActivity activity;
	

	public MainActivity$UserStateChangedReceiver(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		
		
		if(USER_TYPE_CHANGED.equals(action)){
			
			// A missing extra yields 0, which updateVipType shows as unactivated with an empty
			// type label.
			int vipType = intent.getIntExtra(VIP_TYPE_KEY, 0);
			
			activity.updateVipType(vipType);
		}else if(USER_INFO_CHANGED.equals(action)){
			
			
			activity.updateUser(BmobUser.getCurrentUser(activity, TmUser.class));
		}
	}
}
