/*
 * Builds, in code, a full-screen translucent overlay that centers a 333 dp square frame holding a
 * QRCodeTextView, with a hint text below it. Backgrounds for the frame and text are loaded from
 * assets. getQrcodeLayout converts the size fields from dp to pixels on each call, so they hold
 * pixel values for the most recent context. The frame and QR view get the fixed ids FRAMEID and
 * QRCodeID, which callers can use to find them and which the text uses to sit below the frame. A
 * fade-and-scale entrance animation runs on the root.
 */
package com.pay.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class QrcodeLayout {

	public final static int FRAMEID = 1001;
	public final static int QRCodeID = 1002;
	private static int WIDTH = 333;
	private static int HEIGHT = 333;
	private static int MARGIN_TOP = 21;
	
	@SuppressWarnings("deprecation")
	public static View getQrcodeLayout(Context context) {

		RelativeLayout rl = new RelativeLayout(context);
		rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		// The color is black with alpha 0x9F (159 of 255, about 62% opaque).
		rl.setBackgroundColor(Color.parseColor("#9F000000"));
		
		addAnimation(rl);
		
		FrameLayout fl = new FrameLayout(context);
		fl.setId(FRAMEID);
		
		// applyDimension converts dp to pixels by screen density; at density 2.0, 333 dp gives 666
		// px and 21 dp gives 42 px.
		WIDTH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 333, context.getResources().getDisplayMetrics());
		HEIGHT = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 333, context.getResources().getDisplayMetrics());
		MARGIN_TOP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, context.getResources().getDisplayMetrics());
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(WIDTH, HEIGHT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		fl.setLayoutParams(lp);
		
		fl.setBackgroundDrawable(getDrawableFactoryFromAsset(context, "qrcode_bg.png"));
		
		QRCodeTextView qrCodeTV = new QRCodeTextView(context);
		qrCodeTV.setId(QRCodeID);
		qrCodeTV.setLayoutParams(new RelativeLayout.LayoutParams(WIDTH, HEIGHT));
		
		fl.addView(qrCodeTV);
		rl.addView(fl);
		
		TextView tv = new TextView(context);
		RelativeLayout.LayoutParams lp_tv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// BELOW needs the frame's id to be set and the frame to be in the same RelativeLayout,
		// both done above.
		lp_tv.addRule(RelativeLayout.BELOW, FRAMEID);
		lp_tv.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_tv.setMargins(0, MARGIN_TOP, 0, 0);
		tv.setLayoutParams(lp_tv);
		tv.setText("请打开手机扫描二维码");
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.parseColor("#ffffffff"));
		tv.setTextSize(18);
		// A null drawable from a missing asset passes the cast and leaves the text without a
		// background.
		tv.setBackgroundDrawable((NinePatchDrawable)getDrawableFactoryFromAsset(context, "qrcode_text_bg.9.png"));
		rl.addView(tv);
		
		return rl;
	}
	
	/**
	 * Opens the named asset, decodes it with the name as source label, and returns null after
	 * logging if the asset cannot be opened or read.
	 */
	private static Drawable getDrawableFactoryFromAsset(Context context, String picName){
		Drawable d = null;
		try {
			InputStream in = context.getAssets().open(picName);
			d = BitmapDrawable.createFromStream(in, picName);
			in.close();
		} catch (IOException e) {
			Log.e("ninepatch", "read picture resource fail : getDrawableFactoryFromAsset");
		}
		return d;
	}
	
	/**
	 * Scales from 90% to full size around the view's center while fading in from transparent, over
	 * 200 ms, with both animations sharing one interpolator.
	 */
	private static void addAnimation(View view){
		AnimationSet set = new AnimationSet(true);
		ScaleAnimation scale = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		AlphaAnimation alph = new AlphaAnimation(0.0f, 1.0f);
		set.setStartTime(20);
		set.setDuration(200);
		set.addAnimation(scale);
		set.addAnimation(alph);
		view.startAnimation(set);
	}
}
