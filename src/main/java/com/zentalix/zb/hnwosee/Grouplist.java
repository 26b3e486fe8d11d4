/*
 * Shows an Android screen with a product list on one side and, for the selected product, that
 * product's group list. onCreate restores the base info if needed, builds the views and adapters,
 * and then requests products through ProductServices. A successful product load selects the first
 * product through GroupManager.switchProduct. That call stores the product in the DataCache
 * singleton and fills the group list either from the cache or from a queued grouplist Task whose
 * MessageHandler stores the reply. The two backing lists, the adapters and DataCache are shared by
 * the inner managers, so the adapters must exist before any data callback arrives.
 */
package com.zentalix.zb.hnwosee;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.zentalix.zb.common.super_activity.ServicesCallBack;
import com.zentalix.zb.common.super_activity.SuperActivity;
import com.zentalix.zb.common.view.GroupAdapter;
import com.zentalix.zb.common.view.bean.GroupAdapterBean;
import com.zentalix.zb.defaulted.constant.HttpCmd;
import com.zentalix.zb.defaulted.constant.HttpStatus;
import com.zentalix.zb.defaulted.constant.XmlStatus;
import com.zentalix.zb.defaulted.http.HttpClient;
import com.zentalix.zb.defaulted.msghandler.MessageHandler;
import com.zentalix.zb.hnwosee.cfg.ConfigAppId;
import com.zentalix.zb.hnwosee.subview.ShowOrderUserLoginPop;
import com.zentalix.zb.hnwosee.vo.DataCache;
import com.zentalix.zb.http.services.HttpServices;
import com.zentalix.zb.http.services.Task;
import com.zentalix.zb.http.vo.GrouplistReq;
import com.zentalix.zb.http.vo.GrouplistResp;
import com.zentalix.zb.http.vo.MediaServerlistReq;
import com.zentalix.zb.http.vo.MediaServerlistResp;
import com.zentalix.zb.http.vo.ProductlistResp;
import com.zentalix.zb.http.vo.Resp;
import com.zentalix.zb.services.ProductServices;
import com.zentalix.zb.util.IntentUtil;
import com.zentalix.zb.util.LogUtil;
import com.zentalix.zb.util.MediaServerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The inner managers work directly on this activity's fields. The adapters hold the same list
 * objects, so the lists are cleared and refilled in place and never replaced.
 */
public class Grouplist extends SuperActivity implements View.OnClickListener {
	private ListView productListView;
	private ListView groupListView;
	private SimpleAdapter productListAdapter;
	/**
	 * Holds one map per product. Only "ItemTitle" is bound by the SimpleAdapter; getView reads
	 * "orderOk" and the row click reads "object".
	 */
	private List<HashMap<String, Object>> productListData = new ArrayList<HashMap<String, Object>>();
	/**
	 * This drawable becomes the background of the product row whose position equals
	 * productListSelectIndex.
	 */
	private final int product_list_item_selected_res = R.drawable.product_list_new;
	private GroupAdapter groupListAdapter;
	/**
	 * Holds the beans built by initCurrentGroups, which leaves out every group of type 2.
	 */
	private List<GroupAdapterBean> groupListData = new ArrayList<GroupAdapterBean>();

	/**
	 * The managers are created during field initialisation, before onCreate, and they only touch
	 * views after initsViews has run.
	 */
	private ViewManager viewManager = new ViewManager();
	private ProductManager productManager = new ProductManager();
	private GroupManager groupManager = new GroupManager();
	View button_back;
	View button_menu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order matters: resetBaseinfo comes before requests that read
		// getBaseinfo().getMobileUrl(), initsViews comes before setListAdapter attaches adapters
		// to the list views, and both come before loginedInitsDatas, whose callbacks call
		// notifyDataSetChanged.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_list_page);
		resetBaseinfo();
		viewManager.initsViews();
		viewManager.setListAdapter();
		viewManager.addEvents();
		loginedInitsDatas();
	}

	/**
	 * 重新设置baseinfo信息
	 */
	private void resetBaseinfo() {
		LogUtil.info(getClass(), DataCache.getInstance().print());
		// The reload runs only when the app holds no base info. Exceptions from reading the cache
		// file or starting HttpServices are only printed, and onCreate carries on either way.
		if (getApp().getBaseinfo() == null) {
			LogUtil.info(getClass(), "s重新设置BESEINFO");
			try {
				DataCache.readFromFile();
				HttpServices.getInstance().startServices();
			} catch (Exception e) {
				e.printStackTrace();
			}
			LogUtil.info(getClass(), "s2:" + DataCache.getInstance().print());
		} else {
			LogUtil.info(getClass(), "s未重新设置BESEINFO");
		}
	}

	private void loginedInitsDatas() {
		// All of these calls read getLoginUser(), so a login user must already be set. reset()
		// runs as soon as they return.
		productManager.getProduct();
		initUserMedioServer();
		checkSoftVersion();
		submitPhoneInfo(getApp().getLoginUser().getUsername());
		DataCache.getInstance().reset();
	}

	private void initUserMedioServer() {
		// Media servers are cached per username. The request is queued only when the current
		// username has no entry, so after one stored success it is skipped.
		Vector<MediaServerlistResp> mediaServerlistResp = DataCache.getInstance().getCurrentAccoutMediaServers()
				.get(getApp().getLoginUser().getUsername());
		if (mediaServerlistResp == null) {
			MessageHandler messageHandler = new MessageHandler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					// A reply is stored only when both the HTTP status and the XML status are 200.
					// Any other status shows a tooltip with the code. The inner returns keep
					// control from falling into the outer default.
					switch (getHttpRespStatus()) {
					case 200:
						switch (getXmlRespStatus()) {
						case 200:
							Log.i("DEVICE ", "DEVICE LIST 成功" + getDatas().size() + " " + getRespCmd());
							Vector<Resp> datas = getDatas();
							// Duplicates are removed from the reply before the vector is cached
							// under the username.
							Vector<MediaServerlistResp> mediaServerlistResps = MediaServerUtil.removeDuplicate(datas);

							DataCache.getInstance().getCurrentAccoutMediaServers()
									.put(Grouplist.this.getApp().getLoginUser().getUsername(), mediaServerlistResps);
							Grouplist.this.logByToolTipText("加载用户数据成功");
							return;
						default:
							Grouplist.this.logByToolTipText("加载用户数据XML：" + getXmlRespStatus());
							return;
						}
					default:
						Grouplist.this.logByToolTipText("加载用户数据HTTP:" + getHttpRespStatus());
						break;
					}
				}
			};
			Task task = new Task();
			task.setCmd(HttpCmd.mediaserverList.getValue());
			MediaServerlistReq vo = new MediaServerlistReq();
			vo.setUsername(getApp().getLoginUser().getUsername());
			vo.setPassword(getApp().getLoginUser().getPassword());
			// The username is sent as both the username and the account.
			vo.setAccount(getApp().getLoginUser().getUsername());
			vo.setAccessUrl(getApp().getBaseinfo().getMobileUrl());
			task.setReqVo(vo);
			task.setHttpClient(HttpClient.getInstance());
			task.setHandler(messageHandler);
			// The task goes onto the shared HttpServices queue, and the result comes back through
			// messageHandler.
			HttpServices.getInstance().tasksQueues.put(task);
		}
	}

	/**
	 * First dismisses the progress dialog; any exception from that is printed. It then offers a
	 * choice: the first button opens the wireless settings and the second button closes the
	 * screen. Both buttons finish this activity.
	 */
	private void accessNetworkFailureRedo(int status) {
		try {
			progressDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		DialogInterface.OnClickListener yeslistener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				startActivityForResult(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS), 0);
				finish();
			}
		};
		DialogInterface.OnClickListener nolistener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		};
		// The dialog body is the text that HttpStatus.map holds for the failed status.
		String text = HttpStatus.map.getText(status);
		showConfirmDialog("网络连接失败", text, yeslistener, "设置", nolistener, "退出");
	}

	/**
	 * Has the same shape as the network case, but the settings button opens ConfigAppId without
	 * finishing. Exceptions from dismissing the dialog are swallowed silently.
	 */
	private void accessXMLFailureRedo(int status) {
		try {
			progressDialog.dismiss();
		} catch (Exception e) {
		}
		DialogInterface.OnClickListener yeslistener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				IntentUtil.switchIntent(Grouplist.this, ConfigAppId.class);
			}
		};
		DialogInterface.OnClickListener nolistener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		};
		String text = XmlStatus.map.getText(status);
		showConfirmDialog("获取数据失败", text, yeslistener, "设置", nolistener, "退出");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnFlag;
		// The back key is consumed here, so it shows the exit confirmation instead of finishing
		// the activity straight away.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBackButtonClickHandler();
			returnFlag = true;
		} else {
			returnFlag = super.onKeyDown(keyCode, event);
		}
		return returnFlag;
	}

	/**
	 * When the user confirms, ExitPage starts with FLAG_ACTIVITY_CLEAR_TOP and a "from" extra set
	 * to ExitPage's own class name, and then this activity finishes.
	 */
	public void goBackButtonClickHandler() {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				intent.setClass(Grouplist.this, ExitPage.class);
				Bundle bundle = new Bundle();
				bundle.putString("from", ExitPage.class.getName());
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		};
		showConfirmDialog("退出", "你确定要退出程序吗?", listener);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Only the menu button is routed here; every other id is ignored.
		switch (id) {
		case R.id.button_menu:
			openOptionsMenu();
			break;

		default:
			break;
		}
	}

	@Override
	public void openOptionsMenu() {
		super.openOptionsMenu();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.group_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// intent is filled only by the branches that open a plain page class.
		Intent intent = new Intent();
		switch (item.getItemId()) {
		case R.id.menu_tcc:
			// The three web items need a current product in DataCache, which switchProduct sets.
			// Each one appends the product code plus a per-item suffix such as "_parkinglot.html"
			// to a shared base address and opens ShowWebPage with a title and a background flag.
			String productid = DataCache.getInstance().getCurrentProductlistResp().getCode();
			Bundle bundle = new Bundle();
			bundle.putString("SHOW_URL", "http://wk.provider.example/mobile_app_redirect/" + productid + "_parkinglot.html");
			bundle.putString("SHOW_TEXT", "停车场信息");
			bundle.putBoolean("WEBVIEW_BG", true);
			IntentUtil.switchIntent(Grouplist.this, ShowWebPage.class, bundle);
			break;
		case R.id.menu_jyz:
			String productid2 = DataCache.getInstance().getCurrentProductlistResp().getCode();
			Bundle bundle2 = new Bundle();
			bundle2.putString("SHOW_URL",
					"http://wk.provider.example/mobile_app_redirect/" + productid2 + "_gasstation.html");
			bundle2.putString("SHOW_TEXT", "加油站信息");
			bundle2.putBoolean("WEBVIEW_BG", true);
			IntentUtil.switchIntent(Grouplist.this, ShowWebPage.class, bundle2);
			break;
		case R.id.menu_wzcx:
			String productid3 = DataCache.getInstance().getCurrentProductlistResp().getCode();
			Bundle bundle3 = new Bundle();
			bundle3.putString("SHOW_URL", "http://wk.provider.example/mobile_app_redirect/" + productid3 + "_violation.html");
			bundle3.putString("SHOW_TEXT", "违章查询");
			bundle3.putBoolean("WEBVIEW_BG", true);
			IntentUtil.switchIntent(this, ShowWebPage.class, bundle3);
			break;
		case R.id.menu_config:
			intent.setClass(Grouplist.this, ConfigPage.class);
			startActivity(intent);
			break;
		case R.id.menu_login:
			intent.setClass(Grouplist.this, LoginPage.class);
			startActivity(intent);
			break;
		case R.id.menu_help:
			intent.setClass(Grouplist.this, HelpPage.class);
			startActivity(intent);
			break;
		case R.id.menu_hytj:
			// Opens an SMS composer with no recipient and the current product's smscontent as the
			// body.
			Uri uri = Uri.parse("smsto:");
			Intent it = new Intent(Intent.ACTION_SENDTO, uri);
			it.putExtra("sms_body", DataCache.getInstance().getCurrentProductlistResp().getSmscontent());
			try {
				// Before leaving, the cache file is deleted, created again and written from
				// memory. A failure in any of these steps is printed, and the SMS composer still
				// opens.
				DataCache.deleteCacheFile();
				DataCache.createCacheFile();
				DataCache.writeToFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
			startActivity(it);
			break;
		case R.id.menu_about:
			intent.setClass(Grouplist.this, AboutPage.class);
			startActivity(intent);
			break;
		}
		// Every branch falls through to the superclass, and its result is returned.
		return super.onOptionsItemSelected(item);
	}

	class ProductManager {
		/**
		 * Turns each ProductlistResp into a row map. Status 0 makes see_able false and any other
		 * status makes it true. A null open key defaults to "KT1" and a null cancel key to "QX1".
		 * For a default user every row shows the subscribe text with orderOk false. Example: a
		 * non-default user, a product with status 1, a null cancel key and SP number S gives the
		 * unsubscribe text with "QX1" and S, and orderOk true, so the order icon is shown.
		 */
		private void putData(Vector vector) {
			productListData.clear();
			for (int i = 0; i < vector.size(); i++) {
				ProductlistResp vo = (ProductlistResp) vector.get(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("ItemImage", vo.getImgurl());
				map.put("ItemTitle", vo.getName());
				map.put("opcode", vo.getCode());
				map.put("opname", vo.getName());
				boolean seeable;
				if (vo.getStatus() == 0) {
					seeable = false;
				} else {
					seeable = true;
				}
				String kt;
				if (vo.getOpenkey() == null) {
					kt = "KT1";
				} else {
					kt = vo.getOpenkey();
				}
				String qx;
				if (vo.getCancelkey() == null) {
					qx = "QX1";
				} else {
					qx = vo.getCancelkey();
				}
				boolean orderOk;
				if (getApp().getLoginUser().isDefaultUser()) {
					map.put("ItemText", "订购:编辑短信" + kt + "发送至" + vo.getSpnumber());
					orderOk = false;
				} else {
					if (vo.getStatus() == 1) {
						map.put("ItemText", "退订:编辑短信" + qx + "发送至" + vo.getSpnumber());
						orderOk = true;
					} else {
						map.put("ItemText", "订购:编辑短信" + kt + "发送至" + vo.getSpnumber());
						orderOk = false;
					}
				}
				map.put("orderOk", orderOk);
				map.put("ProductText", "产品介绍:  " + vo.getDescribe());
				map.put("see_able", seeable);
				map.put("object", vo);
				productListData.add(map);

			}
			// Needed because the adapter renders productListData itself and learns of the refill
			// only through this call.
			productListAdapter.notifyDataSetChanged();
		}

		public void getProduct() {
			ProductServices ps = new ProductServices();
			ps.setContext(Grouplist.this);
			ps.getProducts(getApp().getLoginUser(), getApp().getBaseinfo(), new ServicesCallBack() {
				@Override
				public void successCallback(Vector datas) {
					// The first product becomes current before the list is filled.
					// productListSelectIndex starts at 0, so the highlighted row matches this
					// default. A null or empty result selects no product.
					if (null != datas && !datas.isEmpty()) {
						groupManager.switchProduct((ProductlistResp) datas.get(0));// 默认第一个
					}
					putData(datas);
					DataCache.getInstance().setAllProducts(datas);
					progressDialogManager.dismiss();
				}

				@Override
				public void shandleXmlNot200(int status) {
					// Both failure paths dismiss the progress dialog and then show the matching
					// retry or exit dialog.
					progressDialogManager.dismiss();
					accessXMLFailureRedo(status);
				}

				@Override
				public void shandleHttpNot200(int status) {
					progressDialogManager.dismiss();
					accessNetworkFailureRedo(status);
				}
			});
		}
	}

	class GroupManager {
		public void switchProduct(ProductlistResp productlistResp) {
			// The product must be set as current first, because initGrouplistDate and the request
			// it builds read the current product back from DataCache.
			DataCache.getInstance().setCurrentProductlistResp(productlistResp);
			groupManager.initGrouplistDate();
		}

		private void initGrouplistDate() {
			// When DataCache reports a cached group list, that list is shown and no request is
			// made.
			if (DataCache.getInstance().grouplistCacheExist()) {
				initCurrentGroups(DataCache.getInstance().grouplistCache());
			} else {
				// The product is captured at request time. The reply is cached under it, but it is
				// drawn only if the product is still the current one; this is checked by identity.
				// If the user switches products while the request is pending, the reply is stored
				// but not shown.
				final ProductlistResp product = DataCache.getInstance().getCurrentProductlistResp();
				MessageHandler messageHandler = new MessageHandler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch (getHttpRespStatus()) {
						case 200:
							switch (getXmlRespStatus()) {
							case 200:
								Log.i("Group ", "Group LIST 成功" + getDatas().size() + " " + getRespCmd());
								DataCache.getInstance().getAllGroups().put(product, getDatas());
								if (product == DataCache.getInstance().getCurrentProductlistResp()) {
									initCurrentGroups(DataCache.getInstance().getAllGroups().get(product));
								}
								return;
							default:
								// Status failures are passed to the activity's inherited
								// handleXmlNot200 and handleHttpNot200.
								Grouplist.this.handleXmlNot200(getXmlRespStatus());
								return;
							}
						default:
							Grouplist.this.handleHttpNot200(getHttpRespStatus());
							break;
						}
					}
				};
				Task task = new Task();
				task.setCmd(HttpCmd.grouplist.getValue());
				GrouplistReq vo = new GrouplistReq();
				LogUtil.info("getUsername:" + getApp().getLoginUser().getUsername());
				vo.setUsername(getApp().getLoginUser().getUsername());
				vo.setPassword(getApp().getLoginUser().getPassword());
				vo.setAccessUrl(getApp().getBaseinfo().getMobileUrl());
				vo.setSpCode(DataCache.getInstance().getCurrentProductlistResp().getCode());
				info("group getOpcode " + DataCache.getInstance().getCurrentProductlistResp().getCode());
				task.setReqVo(vo);
				task.setHttpClient(HttpClient.getInstance());
				task.setHandler(messageHandler);
				HttpServices.getInstance().tasksQueues.put(task);
			}
		}

		/**
		 * Type 2 groups are skipped entirely. When the user is not the default user and the
		 * current product has status 1, types 0 and 1 are viewable and show no info. Otherwise
		 * only type 0 is viewable. Example: a default user and a type 1 group give seeable false
		 * and showinfo true with the login-or-order message.
		 */
		private void initCurrentGroups(Vector<Resp> datas) {
			groupListData.clear();
			for (int i = 0; i < datas.size(); i++) {
				GrouplistResp vo = (GrouplistResp) datas.get(i);
				if (vo.getType() == 2) {
					continue;
				}
				GroupAdapterBean bean = new GroupAdapterBean();
				bean.setVo(vo);
				// Stores the raw type, and the group click handler switches on this value.
				bean.setSee_able(vo.getType());

				if (!getApp().getLoginUser().isDefaultUser()
						&& DataCache.getInstance().getCurrentProductlistResp().getStatus() == 1) {
					if (vo.getType() == 0 || vo.getType()==1) {
						bean.setSeeable(true);
					} else {
						bean.setSeeable(false);
					}
				} else {
					if (vo.getType() == 0) {
						bean.setSeeable(true);
					} else {
						bean.setSeeable(false);
					}
				}

				if (!getApp().getLoginUser().isDefaultUser()
						&& DataCache.getInstance().getCurrentProductlistResp().getStatus() == 1) {
					if (vo.getType() == 0 || vo.getType() == 1) {
						bean.setShowinfo(false);
					} else {
						bean.setShowinfo(true);
						bean.setInfo("需登录或订购后观看");
					}
				} else {
					if (vo.getType() == 0) {
						bean.setShowinfo(false);
					} else {
						bean.setShowinfo(true);
						bean.setInfo("需登录或订购后观看");
					}
				}

				bean.setTitle(vo.getName());
				groupListData.add(bean);
			}
			// Redraws the group list from the refilled groupListData.
			groupListAdapter.notifyDataSetChanged();
		}
	}

	class ViewManager {
		/**
		 * Holds the position of the product row to highlight. It is changed only by a product
		 * click, which then redraws the list.
		 */
		int productListSelectIndex = 0;

		public void initsViews() {
			productListView = (ListView) findViewById(R.id.product_list);
			groupListView = (ListView) findViewById(R.id.group_list);
			button_menu = findViewById(R.id.button_menu);
			button_back = findViewById(R.id.button_back);
		}

		public void setListAdapter() {
			productListAdapter = new SimpleAdapter(Grouplist.this, productListData, R.layout.product_item,
					new String[] { "ItemTitle" }, new int[] { R.id.ItemTitle }) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					View view = super.getView(position, convertView, parent);
					RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.RelativeLayout02);
					Map<String, Object> map = productListData.get(position);
					ImageView iv = (ImageView) view.findViewById(R.id.product_order_image);
					// The cast unboxes the value, so each row map must contain "orderOk"; putData
					// always sets it.
					if ((Boolean) map.get("orderOk")) {
						iv.setImageResource(R.drawable.product_order_ok);
						iv.setVisibility(View.VISIBLE);
					} else {
						iv.setImageResource(R.drawable.product_order_no);
						iv.setVisibility(View.GONE);
					}
					if (productListSelectIndex == position) {
						Drawable d = getResources().getDrawable(product_list_item_selected_res);
						rl.setBackgroundDrawable(d);
					} else {
						rl.setBackgroundDrawable(null);
					}
					return view;
				}
			};
			productListView.setAdapter(productListAdapter);
			groupListAdapter = new GroupAdapter(Grouplist.this, groupListData);
			groupListView.setAdapter(groupListAdapter);
		}

		public void addEvents() {
			productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// A product click makes that product current, which triggers a group load. It
					// then moves the highlight and redraws the rows so the background follows the
					// new index.
					ProductlistResp selectObj = (ProductlistResp) productListData.get(position).get("object");
					groupManager.switchProduct(selectObj);
					productListSelectIndex = position;
					productListAdapter.notifyDataSetChanged();
				}
			});
			groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					GroupAdapterBean bean = groupListData.get(position);
					Integer see_able = bean.getSee_able();
					GrouplistResp vo = bean.getVo();
					Intent intent = new Intent();
					// For type 0 the group is stored as current in DataCache before DeviceList
					// opens. For type 1 the same happens only for a non-default user whose current
					// product has status 1; anyone else gets the login/order popup.
					switch (see_able) {
					case 0:
						intent.setClass(Grouplist.this, DeviceList.class);
						DataCache.getInstance().setCurrentGrouplistResp(vo);
						Grouplist.this.startActivity(intent);
						break;
					case 1:
						if (!getApp().getLoginUser().isDefaultUser()
								&& DataCache.getInstance().getCurrentProductlistResp().getStatus() == 1) {
							intent.setClass(Grouplist.this, DeviceList.class);
							DataCache.getInstance().setCurrentGrouplistResp(vo);
							Grouplist.this.startActivity(intent);
						} else {
							ShowOrderUserLoginPop pop = new ShowOrderUserLoginPop(Grouplist.this);
							pop.showSelectLoginPopWindows();
						}
						break;
					case 2:
						showToolTipText("此组CP商未开放");
						break;

					default:
						break;
					}
				}
			});
			// The menu button goes through the activity's onClick, and the back button shares the
			// back-key exit confirmation.
			button_menu.setOnClickListener(Grouplist.this);
			button_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goBackButtonClickHandler();
				}
			});
		}
	}

}
