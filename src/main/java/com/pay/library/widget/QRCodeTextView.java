package com.pay.library.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Draws the QR code of its text, filling its size, in place of the text itself.
 */
public class QRCodeTextView extends TextView {
	/** The last code drawn and its text: encoded again only when the text or the size changes. */
	private Bitmap qrCode;
	private String qrCodeText;

	public QRCodeTextView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		String text = getText().toString();
		int width = getWidth();
		int height = getHeight();
		// Before layout or with no text nothing is drawn, since the encoder needs content and a
		// positive size.
		if (TextUtils.isEmpty(text) || width <= 0 || height <= 0) {
			return;
		}
		if (qrCode == null || !text.equals(qrCodeText) || qrCode.getWidth() != width || qrCode.getHeight() != height) {
			try {
				BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
				// One ARGB pixel per view pixel: a 300 x 300 view takes 90000 ints, about 360 KB.
				int[] pixels = new int[width * height];
				for (int y = 0; y < height; y++) {
					for (int x = 0; x < width; x++) {
						// BitMatrix is indexed by (x, y) while pixels run row by row.
						pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
					}
				}
				qrCode = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
				qrCodeText = text;
			} catch (WriterException e) {
				Log.e("QRCodeTextView", e.toString());
				// On failure nothing is drawn, not even an earlier code; qrCodeText is unchanged,
				// so the next draw tries again.
				return;
			}
		}
		canvas.drawBitmap(qrCode, 0, 0, null);
	}
}
