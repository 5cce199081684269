/*
 * Wraps a payment QR code URL in a QRCodeTextView by setting it as the view's text, and returns
 * that view.
 */
package com.pay.library.pay.custom;

import android.content.Context;
import android.view.View;

import com.pay.library.widget.QRCodeTextView;

public class CustomProcess {
	
	public static View getCustomPayView(Context context,String qrCodeUrl){
		QRCodeTextView codeTextView=new QRCodeTextView(context);
		codeTextView.setText(qrCodeUrl);
		return codeTextView;
	}
	
}
