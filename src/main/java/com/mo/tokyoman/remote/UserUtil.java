/*
 * Decides whether a play may start and records VIP activation. Levels above 1 always play, and
 * level 1 plays within a day of its start time. Everyone else falls back to a per-day counter kept
 * in OPreference alongside the first-use date. The two activation methods store the level locally,
 * then resolve a device token and either push it to Bmob or flag the upload for later.
 */
package com.mo.tokyoman.remote;

import android.content.Context;
import android.text.TextUtils;

import com.tordevia.oplayer.OPreference;
import com.umeng.message.UmengRegistrar;

import java.util.Calendar;
import java.util.Date;

import unnamed.ActivationUpdateListener;
import unnamed.ActivationSaveListener;

public class UserUtil {

	private final static int maxDailyPlayCount = 10;
	
	public static final long oneDay = 24L * 3600 * 1000;

	/**  
	 * 用户的vip类型：
	 * 0没有激活
	 * 1为试用版vip
	 * 2为陪酒vip
	 * 3为license vip
	 * 4为白金vip
	 */
	public static int vipType = 0;
	
	public static Date ProbationaryVipStartTime = null;

	public static boolean isPlayAllowed() {
		if(vipType>1)
			return true;
		else if(vipType == 1 && ProbationaryVipStartTime != null) {
			// 判断是否试用版vip是否超时
			if((new Date().getTime() - ProbationaryVipStartTime.getTime()) < oneDay)
				return true;
		}

		/* 判断每日播放次数是否超限 */
		// OTODO 试用版暂时10次控制
		 int playCount = 0;
		 int first = OPreference.getTheFirstDate();
		 int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		 // Trace: with no first date stored, the date is saved and the play is allowed uncounted,
		 // and on that same day first equals today so nothing is counted. On a later day, the
		 // first play resets the count to 0 uncounted. Later calls that day move the count from 0
		 // to 10 and are allowed, and the next one is refused, which gives 11 plays a day.
		 if(first == 0) {
			 // 新安装
			OPreference.writeFirstToday(today);
		 } else if(first != today){
			// 非安装当天
			 if(today == OPreference.getThePlayDate()){
				 playCount = OPreference.getPlayCount();
				 if(playCount<maxDailyPlayCount)
					 OPreference.setPlayCount(playCount+1);
				 else {
					OPreference.setPlayCount(playCount+1);
					return false;
				 }
			 } else {
				 playCount = 0;
				OPreference.writeToday(today);
				OPreference.setPlayCount(playCount);
			 }
		 }
		return true;
	}
	
	/**
	 * No floor is applied, so this can take the count below zero.
	 */
	public static void playCountReduce() {
		int playCount = OPreference.getPlayCount();
		OPreference.setPlayCount(playCount-1);
	}
	
	/** 
	 * 将首次使用日期设为当月日期加一
	 */
	public static void setProbationaryVip() {
		// Calendar.DATE is the day of the month, so on the 15th this writes 16.
		int today = Calendar.getInstance().get(Calendar.DATE)+1;
		OPreference.writeFirstToday(today);
		
	}
	/** 
	 * 使用licence激活
	 */
	public static void setLicenseActived(Context context, User user) {
		// 获取设备device_token，获取不到时设置等待上传激活状态，
		// 否则将激活状态置为true并上传
		if(user!=null) {
			OPreference.setActiveState(context, user.getVipType());
			String deviceToken = OPreference.getDeviceToken();
			if(TextUtils.isEmpty(deviceToken))
				deviceToken = UmengRegistrar.getRegistrationId(context);
			if(TextUtils.isEmpty(deviceToken)){
				OPreference.setWaitUploadActivedState(true);
			}else {
				OPreference.writeDeviceToken(deviceToken);
				user.setDeviceToken(deviceToken);
				user.setIsActive(true);
				user.update(context, new ActivationUpdateListener());
			}
		}
	}
	
	/** 
	 * 激活VIP
	 */
	public static void setActived(Context mActivity, int activeType) {
		OPreference.setActiveState(mActivity, activeType);
		String deviceToken = OPreference.getDeviceToken();
		if(TextUtils.isEmpty(deviceToken))
			deviceToken = UmengRegistrar.getRegistrationId(mActivity);
		if(TextUtils.isEmpty(deviceToken)){
			OPreference.setWaitUploadActivedState(true);
		}else {
			OPreference.writeDeviceToken(deviceToken);
			User user = new User();
			user.setDeviceToken(deviceToken);
			user.setIsActive(true);
			user.save(mActivity,new ActivationSaveListener());
		}
	}
}
