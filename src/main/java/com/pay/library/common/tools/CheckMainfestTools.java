/*
 * Checks the app's manifest against required meta-data keys and required permissions.
 * getCommenKeysState and getNecessaryPermisionState fill a small state holder with a result code
 * and the offending key or permission. The other public methods map that holder to a boolean or a
 * message.
 */
package com.pay.library.common.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.pay.library.http.utils.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * 检测清单文件工具类
 *
 */
public class CheckMainfestTools {
	/**
	 * Result codes stored in CommenKeysState.currentState by getCommenKeysState.
	 */
	public final static int META_DATA_MISS = 0;//清单文件中没有任何meta-data
	public final static int META_DATA_EMPTY = 1;//某一个key 的value 为空
	public final static int META_DATA_LOST = 2;//某一个key未加入清单文件
	public final static int META_DATA_ERROR = 3;//意外错误
	public final static int META_DATA_CORRECT = 4;//正确
	
	/**
	 * Result holder for getCommenKeysState; errorKey is set only for META_DATA_EMPTY and
	 * META_DATA_LOST.
	 */
	static class CommenKeysState{
		int currentState;
		String errorKey;
	}
	
	/**
	 * 获取当前状态
	 * @param context
	 * @param set
	 * @param state
	 * @return
	 */
	public static CommenKeysState getCommenKeysState(Context context,Set<String> set,CommenKeysState state){
        PackageManager pageManager=context.getPackageManager();  
        try {  
            ApplicationInfo info=pageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);  
            Set<String> manifestSets = null;
            try{
            	// metaData is null when the manifest declares no meta-data at all; the resulting
            	// NullPointerException is mapped to META_DATA_MISS.
            	manifestSets = info.metaData.keySet();
            }catch(NullPointerException e){
            	e.printStackTrace();
            	Log.e("checkCommenKeys","清单文件里面中没有加入commenkeys！！");
            	state.currentState = META_DATA_MISS;
            	return state;
            }
            
            // A present but empty meta-data bundle is reported as META_DATA_ERROR.
            if(manifestSets!=null&&manifestSets.size()>0){
            	// With every key present, each value is read through MetaTools, and the first
            	// empty one returns META_DATA_EMPTY with that key. Extra manifest keys beyond the
            	// set are allowed here.
            	if(manifestSets.containsAll(set)){
            		for(String key:set){
            			String value = MetaTools.getMeateInfoString(context, key);
            			if(!TextUtils.isEmpty(value)){
               			 Log.d("checkCommenKeys", key+"----->"+value);
               		 }else{
               			 Log.e("checkCommenKeys", key+"的值为空！！");
               			state.currentState = META_DATA_EMPTY;
               			state.errorKey = key;
               			return state;
               		 }
            		}
           			state.currentState = META_DATA_CORRECT;
           			return state;
                }else{
                	//找出未加入的
                	for(String key:set){
                		if(!manifestSets.contains(key)){
                			 Log.e("checkCommenKeys", key+"忘记添加，请检查！！");
                			 state.currentState = META_DATA_LOST;
                			 state.errorKey = key;
                			return state;
                		}
                	}
                }
            }else{
            	 Log.e("checkCommenKeys", "发生异常！！");
                 state.currentState = META_DATA_ERROR;
                 return state;
            }
        } catch (PackageManager.NameNotFoundException e) {  
            e.printStackTrace();  
            Log.e("checkcommenKeys", e.toString());
        }
        // Reached only when the package lookup throws NameNotFoundException, since every other
        // branch returns earlier.
        state.currentState = META_DATA_CORRECT;
        return state;
	}
	
	/**
	 * 检测CommenKeys是否全部加入 并 返回检测结果
	 * @param context
	 * @param set
	 * @return
	 */
	public static String getMissCommenKeysValue(Context context,Set<String> set){
		// Turns the state into text: "ok" on success, which MetaTools.init compares against.
		// Otherwise it gives a message naming the empty or lost key where there is one.
		CommenKeysState state = getCommenKeysState(context, set, new CommenKeysState());
		String result = null;
		switch (state.currentState) {
		case META_DATA_CORRECT:
			result = "ok";
			break;
		case META_DATA_MISS:
			result = "清单文件里面中没有加入commenkeys！！";
			break;
		case META_DATA_EMPTY:
			result = state.errorKey+"的value为空，请检查！！";
			break;
		case META_DATA_LOST:
			result = state.errorKey+"丢失!!";
			break;
		case META_DATA_ERROR:
			result = "未知错误";
			break;
		default:
			break;
		}
		return result;
	}
	/**
	 * 判断是否有所有CommenKeys
	 * @param context
	 * @param set
	 * @return
	 */
	public static boolean isHasAllCommenKeys(Context context,Set<String> set){
		CommenKeysState state = getCommenKeysState(context, set, new CommenKeysState());
		// True only for META_DATA_CORRECT.
		return state.currentState==META_DATA_CORRECT?true:false;
	}
	
	/**
	 * Result holder for getNecessaryPermisionState; missPermission is set only with
	 * PERMISSION_MISS.
	 */
	static class PermissionState{
		int currentState;
		String missPermission;
	}
	
	/**
	 * Result codes stored in PermissionState.currentState.
	 */
	public static final int PERMISSION_MISS = 0;//有未加入清单文件的权限
	public static final int PERMISSION_ERROR = 1;//清单文件中没有任何权限
	public static final int PERMISSION_CURRECT = 2;//正确
	
	/**
	 * 检查所有必须权限是否在清单文件中都有申请
	 * @param context
	 * @param necessarySet
	 * @param permissionState
	 * @return
	 */
	public static PermissionState getNecessaryPermisionState(Context context,Set<String> necessarySet,PermissionState permissionState){
		Set<String> manifestSet = new HashSet<String>();
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
			String []permissions = info.requestedPermissions;
			// A null or empty requestedPermissions array means the manifest requests nothing,
			// reported as PERMISSION_ERROR.
			if(permissions!=null&&permissions.length!=0){
				for(String permission:permissions){
					manifestSet.add(permission);
				}
				// Stops at the first required permission not requested. For example, necessarySet
				// {A, B} with requested {A} gives PERMISSION_MISS with missPermission B.
				for(String su:necessarySet){
					if(!manifestSet.contains(su)){
						permissionState.currentState = PERMISSION_MISS;
						permissionState.missPermission = su;
						Log.e("CheckMainfestTools", "发现："+su+"未添加");
						return permissionState;
					}
				}
			}else{
				Log.e("CheckMainfestTools", "清单文件中没有任何权限");
				permissionState.currentState = PERMISSION_ERROR;
                return permissionState;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Reached when every required permission is requested, or after NameNotFoundException.
		permissionState.currentState = PERMISSION_CURRECT;
        return permissionState;
		
	}
	/**
	 * 判断是否有所有必须的权限
	 * @param context
	 * @param set
	 * @return
	 */
	public static boolean isHasAllPermissions(Context context,Set<String> set){
		PermissionState state = getNecessaryPermisionState(context, set, new PermissionState());
		return state.currentState==PERMISSION_CURRECT?true:false;
	}
	/**
	 * 检测所必须的权限
	 * @param context
	 * @param set
	 * @return
	 */
	public static String getNecessaryPermisionValue(Context context,Set<String> set){
		// Returns null on success, the missing permission name on PERMISSION_MISS, and a message
		// for PERMISSION_ERROR. Callers must treat null as the passing result.
		PermissionState state = getNecessaryPermisionState(context, set, new PermissionState());
		String result = null;
		switch (state.currentState) {
		case PERMISSION_CURRECT:
			result = null;
			break;

		case PERMISSION_ERROR:
			result = "清单文件中没有添加任何权限或未知错误";
			break;
		case PERMISSION_MISS:
			result = state.missPermission;
			break;
		default:
			result = "未知错误";
			break;
		}
		return result;
	}
}
