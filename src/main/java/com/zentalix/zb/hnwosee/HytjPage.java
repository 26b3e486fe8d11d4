/*
 * Builds a friend-recommendation screen with a spinner of product names and a list of the phone's
 * contacts. Products come from the shared DataCache. If the cache is empty, they are fetched
 * through ProductServices behind a progress dialog, stored in the cache, and then bound to the
 * spinner in the success callback. Contacts are read directly from the phone and shown through
 * MyUrlImageAdapter. product_spinner is looked up before initsProducts because a cache hit fills
 * the spinner immediately.
 */
package com.zentalix.zb.hnwosee;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.zentalix.zb.common.super_activity.ServicesCallBack;
import com.zentalix.zb.common.super_activity.SuperTopTitleActivity;
import com.zentalix.zb.common.view.MyUrlImageAdapter;
import com.zentalix.zb.hnwosee.vo.DataCache;
import com.zentalix.zb.http.vo.ProductlistResp;
import com.zentalix.zb.services.ProductServices;
import com.zentalix.zb.util.PhoneUtil;

import java.util.List;
import java.util.Map;
import java.util.Vector;

public class HytjPage extends SuperTopTitleActivity {

	private Spinner product_spinner;

	private ListView number_list;

	String[] product_names;

	List<Map<String, String>> numbers;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_hytj_page );
		onSetedContentViewCallBack();
		setTopShowText( "推荐好友" );
		product_spinner = ( Spinner ) findViewById( R.id.product_spinner );
		initsProducts();
		initsNumbers();
		number_list = ( ListView ) findViewById( R.id.number_list );
		  
		putNumberListItem();
	}

	public void initsProducts(){
		// A filled cache skips the network request, and the spinner is built straight from the
		// cached vector.
		if( !DataCache.getInstance().getAllProducts().isEmpty() ) {
			initsSpinner();
		}else {
			progressDialog.setMessage( "正在获取数据.请稍等...." );
			// Any exception from show is swallowed so the request is still sent.
			try {
				progressDialog.show();
			} catch( Exception e ) {
			}
			new ProductServices().getProducts( getApp().getLoginUser(), getApp().getBaseinfo(),
					new ServicesCallBack(){
						@Override
						public void successCallback( Vector datas ){
							try {
								progressDialog.dismiss();
							} catch( Exception e ) {
								e.printStackTrace();
							}
							// The vector is cached before initsSpinner because initsSpinner reads
							// the products back from DataCache, not from datas.
							DataCache.getInstance().setAllProducts( datas );
							initsSpinner();
						}

						@Override
						public void shandleXmlNot200( int status ){
							try {
								progressDialog.dismiss();
							} catch( Exception e ) {
								e.printStackTrace();
							}
							// On either failure the dialog closes and the status goes to the
							// inherited handler; the spinner then gets no adapter.
							handleXmlNot200( status );
						}

						@Override
						public void shandleHttpNot200( int status ){
							try {
								progressDialog.dismiss();
							} catch( Exception e ) {
								e.printStackTrace();
							}
							handleHttpNot200( status );
						}
					} );
		}
	}

	public void initsNumbers(){
		numbers = PhoneUtil.getContactsInfoListFromPhone( this );
	}
	  
	private void putNumberListItem(){
		MyUrlImageAdapter adapter = new MyUrlImageAdapter( this, numbers,
				R.layout.activity_hytj_list_item, new String[] { "name",
						"number" }, new int[] { R.id.ItemImage, R.id.ItemTitle } );
		number_list.setAdapter( adapter );
	}
	
	private void initsSpinner(){
		Vector v = DataCache.getInstance().getAllProducts();
		// One extra slot holds the prompt at index 0, so product i-1 lands at index i. For
		// example, 3 cached products give a 4-entry array with the prompt first.
		product_names = new String[ v.size() + 1 ];
		product_names[ 0 ] = "请选择产品";
		for( int i = 1; i <= v.size(); i++ ) {
			ProductlistResp resp = ( ProductlistResp ) v.get( i - 1 );
			String name = resp.getName();
			product_names[ i ] = name;
		}
		ArrayAdapter<String> product_spinner_adapter = new ArrayAdapter<String>( this,
				android.R.layout.simple_spinner_item, product_names );
		product_spinner_adapter
				.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
		product_spinner.setAdapter( product_spinner_adapter );
	}
}
