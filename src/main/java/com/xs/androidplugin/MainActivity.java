/*
 * Connects a Unity game to a payment library and to device services. Unity calls the public Sdk
 * methods, which store their arguments in fields and post a message code to a handler created in
 * onCreate. The handler then shows a toast, reads the Wi-Fi MAC address or starts a payment on the
 * main thread. Results go back to the Unity object "Main Camera" through UnitySendMessage. The
 * handler and toast text are static, so onCreate must run before any Sdk method is called.
 */
package com.xs.androidplugin;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.pay.library.common.entry.IConsumeStatusCallBack;
import com.pay.library.common.entry.PayApi;
import com.pay.library.pay.custom.CustomPayInfo;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Message codes matched by the handler's switch; a code with no case falls through to the
     * superclass handler.
     */
    private final int SDK_PAY = 0;
    private final int SDK_TOAST = 1;
    private final int SDK_MAC = 2;
    private final int SDK_POP = 3;

    private Context mainContext = null;
    
    /**
     * Static and assigned only in onCreate, so it is null until the activity is created.
     */
    public static Handler sdkHandler;
    public static String toastStr;
    
    @Override
    protected void onCreate(Bundle savedInstanceStance){
        super.onCreate(savedInstanceStance);

        mainContext = this;
        
        // Initializes the payment library before any payment request can reach OnPay.
        PayApi.initPay(this);
        
        // Requests coming from Unity are handled here on the main thread
        sdkHandler = new Handler(){
            @Override
            public void handleMessage(Message msg){
                switch (msg.what){
                    case SDK_PAY:
                        OnPay();
                        break;
                    case SDK_MAC:
                        OnMacString();
                        break;
                    case SDK_TOAST:
                        Toast.makeText(mainContext, toastStr, Toast.LENGTH_SHORT).show();
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }
    
    public void InvokeUnity(String state)
    {
    	// Delivers the state string to the SetSdkReturnState method on the Unity object "Main
    	// Camera".
    	UnityPlayer.UnitySendMessage("Main Camera", "SetSdkReturnState", state);
    }
    
    public void SdkDebug(String mContent)
    {
    	Log.e("sdkdev", "call sdk_debug");
    	
    	// The text is stored before posting because the handler reads it later; a second call
    	// before the message is handled overwrites it.
    	toastStr = mContent;
    	sdkHandler.sendEmptyMessage(SDK_TOAST);
    }
    
    public void SdkMac()
    {
    	sdkHandler.sendEmptyMessage(SDK_MAC);

    }
    
    String uid;
    int money;
    String OrderID;
    String goodsCode;
    /**
     * The order details stay in these fields until the handler runs OnPay, so a second call before
     * then replaces them.
     */
    public void SdkPay(String uid, int money, String OrderID, String goodcode)
    {
    	this.uid = uid;
    	this.money = money;
    	this.OrderID = OrderID;
    	this.goodsCode = goodcode;
    	sdkHandler.sendEmptyMessage(SDK_PAY);
    } 
    
    public void SdkClose()
    {
    	Log.e("sdkdev", "focus close PayActivity");
    	PayApi.forceCloseQRCode();
    }
    
    void OnMacString()
    {
    	try
        {
            // Any failure here, such as a null service or connection info, is only logged, and
            // nothing is sent to Unity.
            WifiManager wifi = (WifiManager)getSystemService(WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            toastStr = info.getMacAddress();
            
            UnityPlayer.UnitySendMessage("Main Camera", "SetSdkReturnMac", toastStr);
        }
        catch(Exception e)
        {
        	Log.e("gd", "error:" + e.getMessage());
        }
    }
    
    final String APP_KEY = "YOUR_APP_KEY"; 

    void OnPay()
    { 
    	CustomPayInfo payInfo = new CustomPayInfo();
    	// The session id comes from the new info object and reaches Unity before the payment
    	// starts.
    	String sessionId = payInfo.getSessionId();//会话id
    			
    	payInfo.setGuid(uid);//用户id  必填
    	payInfo.setAmt(money);//金额 必填
    	payInfo.setExOrderNo(OrderID);//游戏CP订单ID , 必填
    	Log.e("gd", "uid:" + uid);
    	Log.e("gd", "money:" + money);
    	Log.e("gd", "OrderID:" + OrderID);
    	
    	Log.e("gd", "goodsCode:" + goodsCode);

    	payInfo.setGoodsCode(goodsCode);//商品代码

    	payInfo.setAppKey(APP_KEY);//appkey，游戏对应 必填
    	payInfo.setGameName("冲刺吧呆呆");//游戏名字
    	payInfo.setGameRegion("一区");//游戏区
    	payInfo.setGameRole("player");//玩家游戏角色
    	payInfo.setGameServer("第六服务器");//游戏服务器
    	payInfo.setNotifyUrl("");//支付回调通知地址
    	payInfo.setDesc("游戏描述");//商品描述

    	UnityPlayer.UnitySendMessage("Main Camera", "addSessionId", sessionId);

    	PayApi.startCustomPay(this, payInfo, new IConsumeStatusCallBack() {

    		@Override
    		public void consumeStatus(int status) {
    			// Status 200 and status 600 both report "success" to Unity; any other status, for
    			// example 500, reports "error".
    			switch (status){
    			case 200:     //视为支付成功
    			case 600:
    				InvokeUnity("success");
    				break;

    			default:      //其他状态视为失败
    				InvokeUnity("error");
    				break;
    			}
    		}
    	}); 
    } 
 
}
