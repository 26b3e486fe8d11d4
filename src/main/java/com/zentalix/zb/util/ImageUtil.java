/*
 * Downloads bitmaps over HTTP into a caller-owned map keyed by URL, and offers helpers that gray,
 * re-alpha, rotate, convert or draw text placeholder bitmaps. CallBack ties these together for one
 * ImageView: a cached bitmap is shown at once; otherwise a yellow loading image is shown, the
 * download runs on a worker thread, and a Handler on the calling thread shows the result or a red
 * failure image.
 */
package com.zentalix.zb.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class ImageUtil {

	/**
	 * Looks up the trimmed url in cacheBitmaps first; on a miss it blocks on the network, decodes
	 * the stream and stores the result, returning null for a null url or any failure.
	 */
	public static Bitmap returnBitMap(String url,Map<String,Bitmap> cacheBitmaps) {
		Bitmap bm=null;
		
		if(url==null){
			return null;
		} 
		bm=cacheBitmaps.get(url.trim());
		if(bm!=null){
			LogUtil.debug(Bitmap.class, "从图片缓存中获取:"+url);
			return bm;
		}
		 
		try {
			URL myFileUrl = null;

			// A malformed url only logs and leaves myFileUrl null, so openConnection below throws
			// and the outer catch returns null.
			try {
				LogUtil.debug(Bitmap.class, "从网络获取:" + url);
				myFileUrl = new URL(url);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		
		InputStream is=null;
		try {
				HttpURLConnection conn = (HttpURLConnection) myFileUrl
						.openConnection();
			    conn.setConnectTimeout(16666);
			    conn.setReadTimeout(10000);
				conn.setDoInput(true);
				conn.connect();
				is = conn.getInputStream();
				// decodeStream returns null for bytes that are not an image, so bm can be null
				// without an exception.
				bm = BitmapFactory.decodeStream(is);

		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				is.close();
			} catch (Exception e) {
			}
		}
			cacheBitmaps.put(url, bm);
		} catch (Exception e) {
			e.printStackTrace();
			bm=null;
		}
		return bm;
	}

	/**
	 * loadImageMsg needs at least two entries: index 0 is the loading text and index 1 the failure
	 * text.
	 */
	public static class CallBack {
		ImageView view;
		String url;
		String[] loadImageMsg;
		Bitmap bm;
		Map<String,Bitmap> cacheBitmaps;
		
		public CallBack(ImageView view, String url,Map<String,Bitmap> cacheBitmaps,String[] loadImageMsg) {
			this.view = view;
			this.url = url;
			this.cacheBitmaps=cacheBitmaps;
			this.loadImageMsg=loadImageMsg;
		}

		/**
		 * Must be called on a thread with a Looper, normally the UI thread, because the Handler
		 * below binds to the calling thread and runs handleMessage there.
		 */
		public void setImage() {
			Bitmap bp=cacheBitmaps.get(url);
			if(bp!=null){
				LogUtil.info(getClass(), "从cacheBitmaps GET IMAGE: "+url);
				view.setImageBitmap(bp);
				return; 
			}
			
			// WRAP_CONTENT and MATCH_PARENT are negative, so createBitmap fails for them,
			// getMesageImage returns null and no placeholder is set.
			int h=view.getLayoutParams().height;
			LogUtil.info(getClass(), "h:"+h);
			int w=view.getLayoutParams().width;
			LogUtil.info(getClass(), "w:"+w);
			Bitmap loading=getMesageImage(loadImageMsg[0], Color.YELLOW, h, w);
			if(loading!=null){
				view.setImageBitmap(loading);
			}
			
			new GetImageThread(new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg); 
					// GetImageThread sends -1 for an empty url or null bitmap and 1 after storing
					// the bitmap in CallBack.bm.
					if(msg.what<=0){
						Bitmap b=getMesageImage(loadImageMsg[1], Color.RED, h, w);
						if(b!=null){
							view.setImageBitmap(b);
						} 
					}else{
						view.setImageBitmap(bm);
					}
				}
				
			}).start(); 
		}

		class GetImageThread extends Thread {
			Handler handler;

			GetImageThread(Handler handler) {
				this.handler = handler;
			}

			public void run() {
				Bitmap bm=null;
				if(url!=null&&!url.equals("")){
					
					// The url is fetched with the suffix still attached, then shown gray.
					if(url.endsWith("?unable=true")){
						bm = toGrayImage(url,cacheBitmaps);
					}else{
						bm = returnBitMap(url,cacheBitmaps);
					}
					if (bm == null) {
						handler.sendEmptyMessage(-1);
					} else {
						CallBack.this.bm = bm;
						handler.sendEmptyMessage(1);
					}
				}else{
					handler.sendEmptyMessage(-1);
				} 
			}
		}
	};

	
	
	
    public static Bitmap toGrayImage(String url,Map<String,Bitmap> cacheBitmaps){
		Bitmap bm=returnBitMap(url,cacheBitmaps);
		return toGrayImage(bm);
    }
	
  //设置图片为灰色  
    public static Bitmap toGrayImage(Drawable drawable) {  
        BitmapDrawable mBitmap = (BitmapDrawable) drawable;  
        Bitmap originalBitmap = mBitmap.getBitmap();  
        return toGrayImage(originalBitmap);
    }
    
    
    
    /**
     * For w=100 and h=40 the white frame runs through (1,1), (98,1), (1,38) and (98,38); zero or
     * negative sizes make createBitmap throw, so null is returned.
     */
    public static Bitmap getMesageImage(String msg,int color,int h,int w){
    	Bitmap bp=null;
    	try {
    		bp = Bitmap.createBitmap(w, h, Config.ARGB_8888);
        	 
        	Canvas can = new Canvas(bp);
        	Paint p=DrawUtil.getPublicPaint(); 
        	
            p.setColor(color);
            can.drawPosText(msg, DrawUtil.buildTextPositions(msg, w, h, p), p);
            p.setColor(Color.WHITE);
			can.drawLine(1, 1, w-2, 1, p);
			can.drawLine(1, 1, 1, h-2, p);
			can.drawLine(1, h-2,w-2,h-2, p);
			can.drawLine(w-2,1, w-2, h-2, p);
		} catch (Exception e) {
			e.printStackTrace();
			bp=null;
		}
    	return bp;
    }
  
    /**
     * Saturation 0 turns each pixel into its weighted gray and keeps alpha; a null source throws
     * inside the try and yields null.
     */
    public static Bitmap toGrayImage(Bitmap originalBitmap){
    	Bitmap bmpGrayScale=null;
    	try {
    		int w = originalBitmap.getWidth();
	        int h = originalBitmap.getHeight();  
	        bmpGrayScale = Bitmap.createBitmap(w, h, Config.ARGB_8888);
	                                                               
	        Canvas c = new Canvas(bmpGrayScale);  
	        Paint p = new Paint();  
	        ColorMatrix cm = new ColorMatrix();  
	        cm.setSaturation(0);  
	       ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);  
	        p.setColorFilter(f);  
	        c.drawBitmap(originalBitmap, 0, 0, p);
		} catch (Exception e) {  
			e.getMessage();
			e.printStackTrace();
			bmpGrayScale=null;
		} 
        return bmpGrayScale;
    }
    
  //修改透明度  
    public static Bitmap setAlpha(Bitmap sourceImg, int number) {   
        int[] argb = new int[sourceImg.getWidth() * sourceImg.getHeight()];   
        sourceImg.getPixels(argb, 0, sourceImg.getWidth(), 0, 0, sourceImg.getWidth(), sourceImg.getHeight());  
        // number is a percentage: 50 gives 50*255/100 = 127 by integer division, 100 gives 255;
        // only 0 to 100 fit the alpha byte.
        number = number * 255 / 100;   
        for (int i = 0; i < argb.length; i++) {   
             // Keeps the RGB bits and replaces alpha, so formerly transparent pixels show their
             // stored colour.
             argb[i] = (number << 24) | (argb[i] & 0xFFFFFF);   
        }   
        sourceImg = Bitmap.createBitmap(argb, sourceImg.getWidth(), sourceImg.getHeight(), Config.ARGB_8888);  
        return sourceImg;   
    }
    
    //Bitmap 转换为 Drawable  
    public static Drawable bitmap2Drawable(Bitmap bitmap) {   
        @SuppressWarnings("deprecation")  
        BitmapDrawable bd = new BitmapDrawable(bitmap);   
        return bd;   
    }
    
    //Drawable 转换为 Bitmap  
    public static Bitmap drawable2Bitmap(Drawable drawable) {   
        // Throws ClassCastException unless the drawable is a BitmapDrawable.
        BitmapDrawable bd = (BitmapDrawable) drawable;   
        return bd.getBitmap(); 
    } 
    
    /**
     * createBitmap enlarges the output to fit the rotation, so a 100x50 image rotated by 90
     * degrees becomes 50x100.
     */
    public static void setRotate(Context cxt,float rotate, ImageView imageView, int resourece){  
        Matrix matrix = new Matrix();   
        Bitmap bitmapOrg = BitmapFactory.decodeResource(cxt.getResources(),resourece);   
           
        
        matrix.postRotate(rotate); 
          
        int width  = bitmapOrg.getWidth();   
        int height = bitmapOrg.getHeight();   
  
        //rotate the Bitmap 
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width,   
                          height,matrix, true);   
           
        /*Create a Drawable and set the image*/  
        BitmapDrawable bmd = new BitmapDrawable(resizedBitmap);   
        imageView.setImageDrawable(bmd);  
    }
}
