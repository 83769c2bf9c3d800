/*
 * Connects a Unity game to the Egame payment SDK. Unity calls the public methods on this activity.
 * Each purchase method builds a parameter map keyed by "toolsAlias" and posts a Pay call to the
 * main looper, and Pay starts the SDK charge flow. Results go back to Unity through
 * UnitySendMessage to the game object "EgamePay", using OnSuccessed, OnFailed, OnExitGame and
 * OnCancelExitGame. onCreate must run first, because it initialises the SDK and sets thisActivity,
 * which every later call uses.
 */
package com.pelbetix.crazydoctor.egame;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;

public class UnityPluginsTest extends UnityPlayerActivity {// 继承UnityPlayerActivity

	// 初始化egamesdk
	Activity thisActivity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pay, MoreGame and ExitGame all read this field, so they depend on onCreate having run,
		// or they get null.
		thisActivity = this;
		EgamePay.init(this);
	}
	
	public void button1(){	
		// The map is final so the anonymous Runnable can capture it, and each call builds a new
		// map, so separate purchases share no state.
		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "5245218");
		// Only button1 and button2 set "priority": button1 asks for "sms", button2 for "other",
		// and the PayGem methods send the alias alone.
		payParams.put("priority", "sms");
		// Posting to the main looper runs Pay on the UI thread, where the dialogs are built, so
		// this method returns before payment starts.
		Handler mainHandler = new Handler(Looper.getMainLooper());  
		Runnable myRunnable = new Runnable() {
		     @Override
		     public void run() {
		    	 Pay(payParams);
		     }
		}; 
		mainHandler.post(myRunnable);
	}
	
	public void button2(){	
		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", "5245217");
		payParams.put("priority", "other");
		Handler mainHandler = new Handler(Looper.getMainLooper());  
		Runnable myRunnable = new Runnable() {
		     @Override
		     public void run() {
		    	 Pay(payParams);
		     }
		}; 
		mainHandler.post(myRunnable);
	}
	
	/**
	 * Indexes are off by one from the aliases, so PayGem_0 sends TOOL1 and PayGem_5 sends TOOL6.
	 */
	public void PayGem_0(){
		 final HashMap<String, String> payParams = new HashMap<String, String>();
		 payParams.put("toolsAlias", "TOOL1");
		 Handler mainHandler = new Handler(Looper.getMainLooper());  
		 Runnable myRunnable = new Runnable() {
		     @Override
		     public void run() {
		    	 Pay(payParams);
		     }
		 }; 
		 mainHandler.post(myRunnable);
	}
	public void PayGem_1(){
		 final HashMap<String, String> payParams = new HashMap<String, String>();
		 payParams.put("toolsAlias", "TOOL2");
		 Handler mainHandler = new Handler(Looper.getMainLooper());  
		 Runnable myRunnable = new Runnable() {
		     @Override
		     public void run() {
		    	 Pay(payParams);
		     }
		 }; 
		 mainHandler.post(myRunnable);
	}
	public void PayGem_2(){
		 final HashMap<String, String> payParams = new HashMap<String, String>();
		 payParams.put("toolsAlias", "TOOL3");
		 Handler mainHandler = new Handler(Looper.getMainLooper());  
		 Runnable myRunnable = new Runnable() {
		     @Override
		     public void run() {
		    	 Pay(payParams);
		     }
		 }; 
		 mainHandler.post(myRunnable);
	}
	public void PayGem_3(){
		 final HashMap<String, String> payParams = new HashMap<String, String>();
		 payParams.put("toolsAlias", "TOOL4");
		 Handler mainHandler = new Handler(Looper.getMainLooper());  
		 Runnable myRunnable = new Runnable() {
		     @Override
		     public void run() {
		    	 Pay(payParams);
		     }
		 }; 
		 mainHandler.post(myRunnable);
	}
	public void PayGem_4(){
		 final HashMap<String, String> payParams = new HashMap<String, String>();
		 payParams.put("toolsAlias", "TOOL5");
		 Handler mainHandler = new Handler(Looper.getMainLooper());  
		 Runnable myRunnable = new Runnable() {
		     @Override
		     public void run() {
		    	 Pay(payParams);
		     }
		 }; 
		 mainHandler.post(myRunnable);
	}
	public void PayGem_5(){
		 final HashMap<String, String> payParams = new HashMap<String, String>();
		 payParams.put("toolsAlias", "TOOL6");
		 Handler mainHandler = new Handler(Looper.getMainLooper());  
		 Runnable myRunnable = new Runnable() {
		     @Override
		     public void run() {
		    	 Pay(payParams);
		     }
		 }; 
		 mainHandler.post(myRunnable);
	}
	
	//礼包支付
	public void PayGem_Gift(){
		 // The gift purchase sends TOOL7 and uses the same posting pattern as the gem methods.
		 final HashMap<String, String> payParams = new HashMap<String, String>();
		 payParams.put("toolsAlias", "TOOL7");
		 Handler mainHandler = new Handler(Looper.getMainLooper());  
		 Runnable myRunnable = new Runnable() {
		     @Override
		     public void run() {
		    	 Pay(payParams);
		     }
		 }; 
		 mainHandler.post(myRunnable);
	}
	
	// 调用sdk的计费接口，直接弹出计费框
	private void Pay(HashMap<String, String> payParams) {
		// The builder is made before paying but is shown only in payFailed; it is final so the
		// listener can reach it.
		final AlertDialog.Builder dialog = new AlertDialog.Builder(
				thisActivity);
		dialog.setTitle("道具购买");
		EgamePay.pay(thisActivity, payParams, new EgamePayListener() {
			@Override
			// 支付失败,自定义提示框
			public void payFailed(Map<String, String> payParams, int errorInt) {
				// The alias follows the error code with no separator, so code 5 with alias TOOL2
				// ends in "5TOOL2".
				dialog.setMessage("道具支付失败：错误代码：" + errorInt+payParams.get("toolsAlias"));
				dialog.show();
				// Unity receives only the error code, not the alias that the dialog shows.
				UnityPlayer.UnitySendMessage("EgamePay", "OnFailed",
					    "道具支付失败：错误代码："+errorInt
			    );
			}

			@Override
			// 取消支付
			public void payCancel(Map<String, String> payParams) {
				// A cancel goes to the same OnFailed method as a failure and shows no dialog, so
				// Unity can tell the two apart only by the message text.
				UnityPlayer.UnitySendMessage("EgamePay", "OnFailed",
					    "道具"+payParams.get("toolsAlias")+"支付取消"
				    );
			}

			@Override
			// 支付成功
			public void paySuccess(Map<String, String> payParams) {
				UnityPlayer.UnitySendMessage("EgamePay", "OnSuccessed",
					    "道具"+payParams.get("toolsAlias")+"支付成功"
				    );
			}

		});
	}
	
	public void MoreGame(){
		// Unlike the purchase and exit calls, this one is not moved to the UI thread and runs on
		// whatever thread Unity calls it from.
		EgamePay.moreGame(thisActivity);
	}

	public void ExitGame(){		
		// runOnUiThread runs the block at once if already on the UI thread and otherwise posts it,
		// so the SDK exit flow always starts there.
		thisActivity.runOnUiThread(new Runnable() {
			public void run() {
				EgamePay.exit(thisActivity, new EgameExitListener() {
					public void exit() {
						// The payload is empty because only the method name carries meaning for
						// exit and cancel.
						UnityPlayer.UnitySendMessage("EgamePay", "OnExitGame",
							    ""
						);
					}
		
					public void cancel() {
						UnityPlayer.UnitySendMessage("EgamePay", "OnCancelExitGame",
							    ""
						);
					}
				});
			}
		});
	}
}
