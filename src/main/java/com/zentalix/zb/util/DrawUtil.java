/*
 * Canvas text helpers: centered per-glyph positions and a default antialiased serif paint.
 */
package com.zentalix.zb.util;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * 画图辅助类
 */
public  class DrawUtil {
	   /**
	    * Returns interleaved x,y pairs, one per glyph; the widths are summed into an int, so
	    * fractions are dropped. With width 100 and glyph widths 10,10,10, left is 35 and x runs
	    * 35, 45, 55; top is half of height minus the first glyph's width.
	    */
	   public static float []  buildTextPositions(String text, float width, float height,Paint paint) {
		   float [] widths= new float[text.length()];
		    int n=paint.getTextWidths(text, widths);
		    
		    int allWid=0;
		    for (int i = 0; i < n; i++) {
		    	allWid+=widths[i];
					
			}
		    int left=(int) (width-allWid)/2;
		    int top=(int) (height-widths[0])/2;
		    float[] pos = new float[n << 1];
		    float x=0;
	        for (int i = 0; i < n; i++) {
	            pos[i*2 + 0] = left + x;
	            pos[i*2 + 1] = top ;
	            x+=widths[i];
	        }
		    
		    return pos;
		}

		public static Paint getPublicPaint() {
			// 初始化画笔设置
			Paint mPaint = new Paint();
			mPaint.setAntiAlias(true);
			mPaint.setTextSize(20);
			mPaint.setTypeface(Typeface.SERIF);

			return mPaint;
		}
}
