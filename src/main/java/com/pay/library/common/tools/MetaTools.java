/*
 * Reads application meta-data from the manifest. init checks all keys from CommonKeys.getAllKeys
 * through CheckMainfestTools. Only when every key is present and non-empty does it copy the
 * SDK_CHANNEL_ID, SDK_CP_ID and SDK_GAME_ID values into AppInfoData; otherwise it shows a short
 * toast naming the problem. checkCommenKeys is a separate boolean check that also requires the
 * manifest's keys to match the set exactly.
 */
package com.pay.library.common.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.pay.library.http.constant.AppInfoData;
import com.pay.library.http.utils.Log;
import com.pay.library.pay.constant.CommonKeys;

import java.util.Set;

public class MetaTools {
	/**
	 * 初始化方法，读取application元数据中记载的信息
	 */
	public static void init(Context context){
		String result = CheckMainfestTools.getMissCommenKeysValue(context, CommonKeys.getAllKeys());
		// "ok" is the success string from getMissCommenKeysValue. On any other result, the
		// AppInfoData fields are not assigned here.
		if(!"ok".equals(result)){
			Toast.makeText(context, "请检查清单文件AndroidManifest.xml："+result, Toast.LENGTH_SHORT).show();
		}else{
			AppInfoData.CHANNEL_ID = MetaTools.getMeateInfoString(context, "SDK_CHANNEL_ID");
			AppInfoData.CP_ID = MetaTools.getMeateInfoString(context, "SDK_CP_ID");
			AppInfoData.GAME_ID =  MetaTools.getMeateInfoString(context, "SDK_GAME_ID");
		}
	}
	public static String getMeateInfoString(Context context,String key){
		Object value = getMetaInfo(context,key);
		// A missing key yields the empty string instead of null. Non-string meta-data values, such
		// as integers, are converted with toString.
		return value==null?"":value.toString();
	}
	
	/**
	 * 从Application元数据中获取信息
	 * @param context
	 * @param key
	 * @return
	 */
	public static Object getMetaInfo(Context context,String key){
		Object value = null;
		PackageManager pm = context.getPackageManager();
		  ApplicationInfo info;
		try {
			info = pm.getApplicationInfo(context.getPackageName(),
			          PackageManager.GET_META_DATA);
			if (info != null) {
	            value = info.metaData.get(key);
	        }
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("getMetaInfo", e.toString());
		} 
	    return value;
	}
	/**
	 * 
	 * @param set CommonKeys.getAllKeys()
	 * @return
	 */
	public static boolean checkCommenKeys(Context context,Set<String> set){
		PackageManager pageManager=context.getPackageManager();  
        try {  
            ApplicationInfo info=pageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);  
            Set<String> manifestSets = null;
            try{
            	manifestSets = info.metaData.keySet();
            }catch(NullPointerException e){
            	e.printStackTrace();
            	Log.e("checkCommenKeys","清单文件里面中没有加入commenkeys！！");
            	return false;
            }
            if(manifestSets!=null&&manifestSets.size()>0){
            	// Requires equal size plus containment, so any extra meta-data key fails the
            	// check. For example, set {A, B} against manifest {A, B, C} gives sizes 2 and 3,
            	// so it returns false without logging a missing key.
            	if(manifestSets.size()==set.size()&&set.containsAll(manifestSets)){
            		for(String key:manifestSets){
            			String value = getMeateInfoString(context, key);
            			if(!TextUtils.isEmpty(value)){
               			 Log.d("checkCommenKeys", key+"----->"+value);
               		 }else{
               			 Log.e("checkCommenKeys", key+"的值为空！！");
               			return false;
               		 }
            		}
           			return true;
                }else{
                	// Logs every key absent from the manifest, not just the first, before
                	// returning false.
                	for(String key:set){
                		if(!manifestSets.contains(key)){
                			 Log.e("checkCommenKeys", key+"忘记添加，请检查！！");
                		}
                	}
                	return false;
                }
            }else{
            	 Log.e("checkCommenKeys", "发生异常！！");
            	 return false;
            }
        } catch (PackageManager.NameNotFoundException e) {  
            e.printStackTrace();  
            Log.e("checkcommenKeys", e.toString());
        }
        // Reached only after NameNotFoundException, since every other path returns earlier.
        return true;
	}
}
