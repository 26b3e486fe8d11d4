/*
 * Runs SimpleAdapter's normal from/to binding first, then fetches a remote picture for rows whose
 * map holds a non-empty String under image_url. The picture goes into the view bound to the first
 * id in to, through ImageUtil.CallBack with the shared ImageCache map and two status messages.
 */
package com.zentalix.zb.common.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.zentalix.zb.hnwosee.vo.ImageCache;
import com.zentalix.zb.util.ImageUtil;

import java.util.List;
import java.util.Map;

/**
 * 行项中带网络图片的列表:行数据有图片地址(image_url)时,加载到第一个绑定的图片控件
 */
public class MyUrlImageAdapter extends SimpleAdapter {
	private static final String IMAGE_URL = "image_url";
	private static final String[] LOAD_IMAGE_MSG = { "正在加载图片", "未找到此图片" };

	private List<? extends Map<String, ?>> data;
	/**
	 * Kept so getView can reach the row maps and the first target id.
	 */
	private int[] to;

	public MyUrlImageAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		this.data = data;
		this.to = to;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		Object url = data.get(position).get(IMAGE_URL);
		// to must have at least one entry; if that view is not an ImageView, no image is loaded.
		View image = view.findViewById(to[0]);
		// Null, non-String or empty values skip loading and leave whatever the base binding put
		// there.
		if (url instanceof String && !((String) url).equals("") && image instanceof ImageView) {
			new ImageUtil.CallBack((ImageView) image, (String) url, ImageCache.getInstance().getCacheBitmaps(),
					LOAD_IMAGE_MSG).setImage();
		}
		return view;
	}
}
