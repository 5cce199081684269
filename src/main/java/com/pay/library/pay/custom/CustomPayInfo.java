/*
 * Holds one payment order's identifiers, amount, role and goods data, and turns it into request
 * URLs or an Android Bundle. A new instance gets a random UUID session id, and callers fill the
 * other fields through setters. makeRequestUrl and makeSimpleRequestUrl each build a key map: a
 * full set with device fields from DeviceTools, or a reduced set. getPayParams then URL-encodes
 * the non-empty values into a query appended to a fixed endpoint. convertoBundle and
 * createFromBundle copy the fields to and from a Bundle with matching keys, but expandParams does
 * not go through the Bundle.
 */
package com.pay.library.pay.custom;

import android.os.Bundle;
import android.text.TextUtils;

import com.pay.library.common.tools.DeviceTools;
import com.pay.library.http.constant.AppInfoData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 描述: 第三方支付信息 <br>
 */
public class CustomPayInfo {
	/**
	 * Assigned a random UUID in the constructor; only createFromBundle can replace it, through the
	 * private setter.
	 */
	private String sessionId;// 会话id
	private String suid;// 厂商标识id
	private String guid;// 设备唯一标识id
	private String productid;// 产品id
	private String channelid;// 游戏渠道id
	private String appid;// 游戏id
	private String logincpid;// 登陆cp id
	private String logingid;// 登陆标识id
	private String exOrderNo;// 厂商游戏订单号
	private String notifyUrl;// 厂商回调地址
	private int amt;// 支付金额
	/**
	 * Has a private setter, so on an instance not built by createFromBundle it stays null and
	 * getPayParams leaves it out of the query.
	 */
	private String inOrderNo;// 内部订单号
	
	// 角色相关信息
	private String gameRole;// 角色名称
	private String gameRegion;// 充值点
	private String gameServer;// 充值区服
	private String gameName;// 游戏名称
	
	// 商品相关信息
	private String desc;// 商品描述
	/**
	 * gid and Channel reach only the Bundle and toString; the request maps send
	 * AppInfoData.GAME_ID and AppInfoData.CHANNEL_ID under the same keys instead.
	 */
	private String gid;// 游戏id 
	private String Channel;// 渠道标识
	private String goodsCode;//商品代码
	private String appKey;
	/**
	 * Extra query entries merged last into makeParams and makeNoDeviceParams, so a key here such
	 * as "amt" replaces the built-in value; convertoBundle does not copy it.
	 */
	private Map<String,String> expandParams;
	
	public CustomPayInfo() {
		setSessionId(UUID.randomUUID().toString());
	}
	
	public String getSessionId() {
		return sessionId;
	}
	private void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public String getSuid() {
		return suid;
	}
	public void setSuid(String suid) {
		this.suid = suid;
	}
	public String getProductid() {
		return productid;
	}
	public void setProductid(String productid) {
		this.productid = productid;
	}
	public String getChannelid() {
		return channelid;
	}
	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}
	public String getAppid() {
		return appid;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public String getLogincpid() {
		return logincpid;
	}
	public void setLogincpid(String logincpid) {
		this.logincpid = logincpid;
	}
	public String getLogingid() {
		return logingid;
	}
	public void setLogingid(String logingid) {
		this.logingid = logingid;
	}
	public String getGuid() {
		return guid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public String getExOrderNo() {
		return exOrderNo;
	}
	public void setExOrderNo(String exOrderNo) {
		this.exOrderNo = exOrderNo;
	}
	public String getNotifyUrl() {
		return notifyUrl;
	}
	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
	

	public int getAmt() {
		return amt;
	}
	public void setAmt(int amt) {
		this.amt = amt;
	}
	public String getInOrderNo() {
		return inOrderNo;
	}
	private void setInOrderNo(String inOrderNo) {
		this.inOrderNo = inOrderNo;
	}

	public String getGameRole() {
		return gameRole;
	}
	public void setGameRole(String gameRole) {
		this.gameRole = gameRole;
	}
	public String getGameRegion() {
		return gameRegion;
	}
	public void setGameRegion(String gameRegion) {
		this.gameRegion = gameRegion;
	}
	public String getGameServer() {
		return gameServer;
	}
	public void setGameServer(String gameServer) {
		this.gameServer = gameServer;
	}
	public String getGameName() {
		return gameName;
	}
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getGid() {
		return gid;
	}
	public void setGid(String gid) {
		this.gid = gid;
	}
	public String getChannel() {
		return Channel;
	}
	public void setChannel(String channel) {
		Channel = channel;
	}
	
	public String getAppKey() {
		return appKey;
	}
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	
	public Map<String, String> getExpandParams() {
		return expandParams;
	}

	public void setExpandParams(Map<String, String> expandParams) {
		this.expandParams = expandParams;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	private static final String PAY_SUMIT_SERVER="https://sdk.api.tvpay.example/sdk/pay/tvConsume.do";
	
	/**
	 * 组装精简参数集合
	 * 
	 * @return 返回参数集合
	 */
	private Map<String, Object> makeSimpleParams() {
		// Reduced set: it has no notifyUrl, inOrderNo, role fields, desc or login ids, no
		// expandParams and no device info.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("suid", this.getSuid());
		map.put("sessionId", this.getSessionId());
		map.put("guid", this.getGuid());

		map.put("amt", this.getAmt());
		map.put("exOrderNo", this.getExOrderNo());
		

		map.put("appKey", this.getAppKey());
		map.put("gid", AppInfoData.GAME_ID);
		map.put("channel", AppInfoData.CHANNEL_ID);
		map.put("sdkPid", AppInfoData.PRODUCT_ID);
		map.put("sdkCpid", AppInfoData.CP_ID);
		map.put("goodsCode", this.getGoodsCode());
		return map;
	}
	
	/**
	 * Full set used by makeRequestUrl: the same keys as makeNoDeviceParams, then the device fields
	 * from addDeviceInfo, which overwrite any expandParams entry with a device key such as "imei".
	 */
	private Map<String, Object> makeParams() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sessionId", this.getSessionId());
		map.put("suid", this.getSuid());
		map.put("guid", this.getGuid());

		map.put("exOrderNo", this.getExOrderNo());

		map.put("notifyUrl", this.getNotifyUrl());
		map.put("amt", this.getAmt());
		map.put("inOrderNo", this.getInOrderNo());
		map.put("gameRole", this.getGameRole());
		map.put("gameRegion", this.getGameRegion());
		map.put("gameServer", this.getGameServer());
		map.put("gameName", this.getGameName());
		map.put("desc", this.getDesc());
		
		map.put("appKey", this.getAppKey());//appKey
		map.put("productid", this.getProductid());//渠道产品id
		map.put("channelid", this.getChannelid());//游戏渠道id
		map.put("appid", this.getAppid());//游戏id
		map.put("logincpid", this.getLogincpid());//登陆cp id
		map.put("logingid", this.getLogingid());//登陆标识id
		
		map.put("goodsCode", this.getGoodsCode());
		map.put("gid", AppInfoData.GAME_ID);
		map.put("channel", AppInfoData.CHANNEL_ID);
		map.put("sdkPid", AppInfoData.PRODUCT_ID);
		map.put("sdkCpid", AppInfoData.CP_ID);
		
		// putAll runs after the fixed keys, so caller-supplied entries win on duplicates.
		if (expandParams != null) {
			map.putAll(expandParams);
		}
		

		return addDeviceInfo(map);
	}

	
	/***
	 * 组装不含设备信息的参数集合
	 * @return 返回参数集合
	 */
	public Map<String, Object> makeNoDeviceParams() {
		// Builds the same map as makeParams without the device fields and returns it unencoded,
		// with null values still present.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sessionId", this.getSessionId());
		map.put("suid", this.getSuid());
		map.put("guid", this.getGuid());

		map.put("exOrderNo", this.getExOrderNo());

		map.put("notifyUrl", this.getNotifyUrl());
		map.put("amt", this.getAmt());
		map.put("inOrderNo", this.getInOrderNo());
		map.put("gameRole", this.getGameRole());
		map.put("gameRegion", this.getGameRegion());
		map.put("gameServer", this.getGameServer());
		map.put("gameName", this.getGameName());
		map.put("desc", this.getDesc());
		
		map.put("appKey", this.getAppKey());//appKey
		map.put("productid", this.getProductid());//渠道产品id
		map.put("channelid", this.getChannelid());//游戏渠道id
		map.put("appid", this.getAppid());//游戏id
		map.put("logincpid", this.getLogincpid());//登陆cp id
		map.put("logingid", this.getLogingid());//登陆标识id
		
		map.put("goodsCode", this.getGoodsCode());
		map.put("gid", AppInfoData.GAME_ID);
		map.put("channel", AppInfoData.CHANNEL_ID);
		map.put("sdkPid", AppInfoData.PRODUCT_ID);
		map.put("sdkCpid", AppInfoData.CP_ID);

		if (expandParams != null) {
			map.putAll(expandParams);
		}
		return map;
	}

	/**
	 * 添加设备参数
	 * @param params  param map
	 * @return 添加设备参数后的集合
	 */
	private Map<String, Object> addDeviceInfo(Map<String, Object> params) {
		// Writes into the caller's map and returns that same map, not a copy.
		params.put("imei", DeviceTools.getImei());
		params.put("model", DeviceTools.getModel());
		params.put("sysVer", DeviceTools.getSystemVersion());
		// cellId and phone are empty strings, so getPayParams skips them and they never reach the
		// URL; network is the Integer 0, whose text "0" is non-empty and is sent.
		params.put("cellId", "");
		params.put("width", DeviceTools.getScreenWidth());
		params.put("height", DeviceTools.getScreenHeight());
		params.put("phone", "");// 不用上传
		params.put("network", 0); // 统一设置为0
		params.put("sdkVer", "1.0.0.03");
		params.put("locale", Locale.getDefault().getCountry());
		return params;
	}
	
	
	
	/**
	 * @return 带完整参数的支付请求地址
	 */
	public String makeRequestUrl() {
		StringBuilder sb = new StringBuilder();
		// If every value is null or empty, the query is empty and the URL ends with "?".
		sb.append(PAY_SUMIT_SERVER).append("?").append(getPayParams(makeParams()));
		return sb.toString();
	}
	
	/**
	 * @return 带精简参数的支付请求地址
	 */
	public String makeSimpleRequestUrl() {
		StringBuilder sb = new StringBuilder();
		sb.append(PAY_SUMIT_SERVER).append("?").append(getPayParams(makeSimpleParams()));
		return sb.toString();
	}
	

	/**
	 * 获取支付参数数据
	 * 
	 * @param params
	 *            支付参数
	 * @return 支付参数字符
	 */
	private String getPayParams(Map<String, Object> params) {
		// Each non-null entry whose toString is non-empty becomes key=value, with only the value
		// URL-encoded as UTF-8; keys go in raw. The order follows HashMap iteration, not
		// insertion. Example: {amt=100, desc="a b", guid=null} gives "amt=100&desc=a+b" or
		// "desc=a+b&amt=100", since URLEncoder turns the space into '+' and guid is dropped. An
		// int amt of 0 is sent as "0".
		StringBuilder sb = new StringBuilder();
		Set<Map.Entry<String, Object>> entrys = params.entrySet();
		try {
			for (Map.Entry<String, Object> entry : entrys) {
				if (entry.getValue() == null || TextUtils.isEmpty(entry.getValue().toString())) {
					continue;
				}
				sb.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue().toString(), "UTF-8")).append("&");
			}
			// Removes the trailing '&' left by the last appended pair; the guard covers the case
			// where every value was skipped.
			if(sb.length() > 0){
				sb.deleteCharAt(sb.length() - 1);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
	
	/**
	 * 转换为Bundle
	 * 
	 * @return payInfo -> Bundle
	 */
	public Bundle convertoBundle() {
		// Unlike the request maps, gid and channel come from this instance's fields; expandParams
		// is not stored, and amt goes in with putInt.
		Bundle bundle = new Bundle();
		bundle.putString("sessionId", this.getSessionId());
		bundle.putString("suid", this.getSuid());
		bundle.putString("guid", this.getGuid());

		bundle.putString("exOrderNo", this.getExOrderNo());

		bundle.putString("notifyUrl", this.getNotifyUrl());
		bundle.putInt("amt", this.getAmt());
		bundle.putString("inOrderNo", this.getInOrderNo());
		bundle.putString("gameRole", this.getGameRole());
		bundle.putString("gameRegion", this.getGameRegion());
		bundle.putString("gameServer", this.getGameServer());
		bundle.putString("gameName", this.getGameName());
		bundle.putString("desc", this.getDesc());
		bundle.putString("gid", this.getGid());
		bundle.putString("channel", this.getChannel());
		
		bundle.putString("productid", this.getProductid());//渠道产品id
		bundle.putString("channelid", this.getChannelid());//游戏渠道id
		bundle.putString("appid", this.getAppid());//游戏id
		bundle.putString("logincpid", this.getLogincpid());//登陆cp id
		bundle.putString("logingid", this.getLogingid());//登陆标识id
		
		bundle.putString("goodsCode", this.getGoodsCode());
		bundle.putString("appKey", this.getAppKey());

		return bundle;
	}

	/**
	 * 从Bundle中解析出PayInfo对象
	 * 
	 * @param bundle
	 *            Bundle对象
	 * @return CustomPayInfo对象
	 */
	public static CustomPayInfo createFromBundle(Bundle bundle) {
		// A key absent from the bundle yields null for strings and 0 for amt. The sessionId read
		// here replaces the constructor's UUID, so a bundle without it leaves sessionId null. A
		// null bundle throws NullPointerException on the first get.
		CustomPayInfo payInfo = new CustomPayInfo();
		payInfo.setSessionId(bundle.getString("sessionId"));
		payInfo.setSuid(bundle.getString("suid"));
		payInfo.setGuid(bundle.getString("guid"));
		payInfo.setExOrderNo(bundle.getString("exOrderNo"));
		payInfo.setNotifyUrl(bundle.getString("notifyUrl"));
		payInfo.setAmt(bundle.getInt("amt"));
		payInfo.setInOrderNo(bundle.getString("inOrderNo"));
		payInfo.setGameRole(bundle.getString("gameRole"));
		payInfo.setGameRegion(bundle.getString("gameRegion"));
		payInfo.setGameServer(bundle.getString("gameServer"));
		payInfo.setGameName(bundle.getString("gameName"));
		payInfo.setDesc(bundle.getString("desc"));
		payInfo.setGid(bundle.getString("gid"));
		payInfo.setChannel(bundle.getString("channel"));
		
		payInfo.setProductid(bundle.getString("productid"));//渠道产品id
		payInfo.setChannelid(bundle.getString("channelid"));//游戏渠道id
		payInfo.setAppid(bundle.getString("appid"));//游戏id
		payInfo.setLogincpid(bundle.getString("logincpid"));//登陆cp id
		payInfo.setLogingid(bundle.getString("logingid"));//登陆标识id
		
		payInfo.setGoodsCode(bundle.getString("goodsCode"));
		payInfo.setAppKey(bundle.getString("appKey"));
		return payInfo;
	}

	/**
	 * Includes appKey and expandParams but not goodsCode.
	 */
	@Override
	public String toString() {
		return "CustomPayInfo [sessionId=" + sessionId + ", suid=" + suid
				+ ", guid=" + guid + ", productid=" + productid + ", channelid=" + channelid
				+ ", appid=" + appid + ", logincpid=" + logincpid
				+ ", logingid=" + logingid + ", exOrderNo="
				+ exOrderNo + ", notifyUrl=" + notifyUrl + ", amt=" + amt
				+ ", inOrderNo=" + inOrderNo + ", gameRole=" + gameRole
				+ ", gameRegion=" + gameRegion + ", gameServer=" + gameServer
				+ ", gameName=" + gameName + ", desc=" + desc + ", gid=" + gid
				+ ", Channel=" + Channel + ", appKey=" + appKey
				+ ", expandParams=" + expandParams + "]";
	}

	
}
