/*
 * Keeps the app's cached session data in one shared instance: server base info, the logged-in
 * user, and group, device, product and media-server lists. Group and device lists are keyed by
 * product. getInstance lazily creates an empty cache, readFromFile can replace it with the copy
 * serialized to wosee.bin on external storage, and writeToFile saves the current instance back
 * there. Deserialization accepts only the classes the cache stores, and any failure falls back to
 * a fresh empty cache. The lookup helpers read the shared instance's current product, so they
 * return nothing until setCurrentProductlistResp is given a product.
 */
package com.zentalix.zb.hnwosee.vo;

import android.os.Environment;

import com.zentalix.zb.defaulted.vo.DefaultUser;
import com.zentalix.zb.http.vo.DevicelistResp;
import com.zentalix.zb.http.vo.GetbaseinfoResp;
import com.zentalix.zb.http.vo.GrouplistResp;
import com.zentalix.zb.http.vo.MediaServerlistResp;
import com.zentalix.zb.http.vo.ProductlistResp;
import com.zentalix.zb.http.vo.Resp;
import com.zentalix.zb.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Pattern;

public class DataCache implements Serializable {
	/**
	 * Fixed at 1, so a file written by one build keeps matching this class's stream identity.
	 */
	private static final long serialVersionUID = 1L;
	private static DataCache instance = null;
	/**
	 * Whitelist for resolveClass. It admits DataCache, DefaultUser, any class directly in the
	 * http.vo package (\w+ excludes dots, so no subpackages), HashMap, Vector, String and Object
	 * arrays, which Vector uses to store its elements.
	 */
	private static final Pattern CACHED_CLASSES = Pattern.compile("com\\.zentalix\\.zb\\.(hnwosee\\.vo\\.DataCache|defaulted\\.vo\\.DefaultUser|http\\.vo\\.\\w+)"
			+ "|java\\.util\\.(HashMap|Vector)|java\\.lang\\.String|\\[Ljava\\.lang\\.Object;");
	private GetbaseinfoResp baseinfo = null;
	private String applicationIdUrl;
	public DefaultUser loginUser = new DefaultUser();
	private GrouplistResp currentGrouplistResp;
	/**
	 * Keyed by product response, each value holding that product's groups. allDevices is keyed the
	 * same way.
	 */
	private Map<Resp, Vector<Resp>> allGroups = new HashMap<Resp, Vector<Resp>>();
	private Map<Resp, Vector<Resp>> allDevices = new HashMap<Resp, Vector<Resp>>();
	private Vector allProducts = new Vector();
	private Map<String, Vector<MediaServerlistResp>> currentAccoutMediaServers = new HashMap<String, Vector<MediaServerlistResp>>();
	private ProductlistResp currentProductlistResp;
	private DevicelistResp currentPalyDevice;
	private DataCache() {
	}

	/**
	 * Not synchronized. The first call creates an empty cache and later calls return it until
	 * readFromFile or setInstance replaces it.
	 */
	public static DataCache getInstance() {
		if (instance == null) {
			instance = new DataCache();
		}
		return instance;
	}

	public static void readFromFile() {
		// Deserialization is skipped when an instance already holds base info, so a populated
		// in-memory cache wins over the file.
		if(instance != null && instance.baseinfo != null){
			LogUtil.info(DataCache.class,"============================内存中存在,不需反序列化对象============================");
		}
		else{
			/*
			 * 能反序列化成功,读取序列文件对象,并赋值给现有对象.
			 */
			try {
				ObjectInputStream ois = new ObjectInputStream(
						new FileInputStream(Environment
								.getExternalStorageDirectory()
								+ "/netviom/serializable/wosee.bin")) {
					/*
					 * 序列文件在公共存储上,只还原缓存所存的类
					 */
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						// Any class in the stream outside the whitelist stops the read with
						// InvalidClassException, which the outer catch turns into a fresh empty
						// cache.
						if (!CACHED_CLASSES.matcher(desc.getName()).matches()) {
							throw new InvalidClassException(desc.getName(), "不是缓存所存的类");
						}
						return super.resolveClass(desc);
					}
				};
				// Replaces the shared instance, so references taken from getInstance earlier still
				// point at the old object.
				instance = (DataCache) ois.readObject();
				try{ois.close();}
				catch(Exception e){}
				LogUtil.info(	DataCache.class,
						"============================反序列化对象成功============================");
			} catch (Exception e) {
				/*
				 * 反序列化失败,重新构造空对象
				 */
				instance = new DataCache();
				instance.reset();
				LogUtil.info(	DataCache.class,
						"反序列化对象失败");
			}
		}
	}

	/**
	 * Writes whatever the shared instance currently is. FileOutputStream needs the directory to
	 * exist, which createCacheFile sets up; errors are only logged.
	 */
	public static void writeToFile() {
		try {
			ObjectOutputStream oos = new ObjectOutputStream(
					new FileOutputStream(
							Environment.getExternalStorageDirectory()
									+ "/netviom/serializable/wosee.bin"));
			oos.writeObject(instance);
			oos.flush();
			try{oos.close();}catch(Exception e){}
			LogUtil.info(	DataCache.class,
					"++++++++++++++++++++++++++++++++++序列化对象成功++++++++++++++++++++++++++++++++++");
		} catch (Exception e) {
			LogUtil.info(	DataCache.class,
					"序列文件失败");
		}
	}

	/**
	 * 创建序列文件
	 */
	public static void createCacheFile() {
		File file;
		try {
			 file = new File(Environment
					.getExternalStorageDirectory()
					+ "/netviom/serializable/","wosee.bin");
			// An existing file is deleted and then recreated empty. When it is missing, its parent
			// directories are made first so createNewFile can succeed.
			if (file.exists()) {
				file.delete();
			}
			else{
				file.getParentFile().mkdirs();
			}
			try {
				file.createNewFile();
			} catch (IOException e) {
			}
			LogUtil.info(	DataCache.class,
					"创建"+ Environment.getExternalStorageDirectory()
					+ "/netviom/serializable/wosee.bin"+"成功");
		} catch (Exception e) {
			LogUtil.info(	DataCache.class,
					"创建"+ Environment.getExternalStorageDirectory()
					+ "/netviom/serializable/wosee.bin"+"失败");
		}
	}

	/**
	 * 删除缓存文件
	 */
	
	public static void deleteCacheFile() {
		try {
			File file = new File(Environment
					.getExternalStorageDirectory()
					+ "/netviom/serializable/wosee.bin");
			if (file.exists()) {
				file.delete();
			}
			LogUtil.info(DataCache.class,
					"删除"+ Environment.getExternalStorageDirectory()
					+ "/netviom/serializable/wosee.bin"+"成功");
		} catch (Exception e) {
			LogUtil.info(DataCache.class,
					"删除序列文件");
		}
	}
	
	/**
	 * Clears the lists and the current product and group. Base info, application URL, login user
	 * and current play device are kept.
	 */
	public void reset(){
		this.allGroups.clear();
		this.allDevices.clear();
		this.allProducts.clear();
		this.currentAccoutMediaServers.clear();
		this.currentProductlistResp = null;
		this.currentGrouplistResp = null;
	}

	public static void setInstance(DataCache instance) {
		DataCache.instance = instance;
	}

	public Map<String, Vector<MediaServerlistResp>> getCurrentAccoutMediaServers() {
		// Recreated when null, for example after the setter was given null. getAllProducts does
		// the same, while getAllGroups and getAllDevices return their field as is.
		if(currentAccoutMediaServers == null){
			currentAccoutMediaServers = new HashMap<String, Vector<MediaServerlistResp>>();
		}
		return currentAccoutMediaServers;
	}

	public void setCurrentAccoutMediaServers(
			Map<String, Vector<MediaServerlistResp>> currentAccoutMediaServers) {
		this.currentAccoutMediaServers = currentAccoutMediaServers;
	}

	public ProductlistResp getCurrentProductlistResp() {
		return currentProductlistResp;
	}

	public void setCurrentProductlistResp(
			ProductlistResp currentProductlistResp) {
		this.currentProductlistResp = currentProductlistResp;
	}

	public Vector getAllProducts() {
		if(allProducts == null){
			allProducts = new Vector();
		}
		return allProducts;
	}

	public void setAllProducts(Vector allProducts) {
		this.allProducts = allProducts;
	}

	public GetbaseinfoResp getBaseinfo() {
		return baseinfo;
	}

	public void setBaseinfo(GetbaseinfoResp baseinfo) {
		this.baseinfo = baseinfo;
	}

	public String getApplicationIdUrl() {
		return applicationIdUrl;
	}

	public void setApplicationIdUrl(String applicationIdUrl) {
		this.applicationIdUrl = applicationIdUrl;
	}

	public DefaultUser getLoginUser() {
		return loginUser;
	}

	public void setLoginUser(DefaultUser loginUser) {
		this.loginUser = loginUser;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public GrouplistResp getCurrentGrouplistResp() {
		return currentGrouplistResp;
	}
	public void setCurrentGrouplistResp(GrouplistResp currentGrouplistResp) {
		this.currentGrouplistResp = currentGrouplistResp;
	}
	public Map<Resp, Vector<Resp>> getAllGroups() {
		return allGroups;
	}
	public void setAllGroups(Map<Resp, Vector<Resp>> allGroups) {
		this.allGroups = allGroups;
	}
	public Map<Resp, Vector<Resp>> getAllDevices() {
		return allDevices;
	}
	public void setAllDevices(Map<Resp, Vector<Resp>> allDevices) {
		this.allDevices = allDevices;
	}
	
	
	/*
	 * 该帐号当前产品组中是否有缓存
	 */
	public boolean grouplistCacheExist(){
		boolean exist = false;
		// Reads the shared instance rather than this one. The cache counts as present only when
		// the current product maps to a non-empty group vector.
		ProductlistResp currentP = DataCache.getInstance()
												.getCurrentProductlistResp();
		if(currentP != null){
			Vector<Resp> vector = DataCache.getInstance().getAllGroups().get(currentP);
			if(vector != null && !vector.isEmpty()){
				exist = true;
			}
		}
		return exist;
	}
	public Vector<Resp> grouplistCache(){
		Vector<Resp> grouplist = null;
		ProductlistResp currentP = DataCache.getInstance()
		.getCurrentProductlistResp();
		if(currentP == null){
			grouplist = null;
		}
		else{
			grouplist = DataCache.getInstance().getAllGroups().get(currentP);
			// An empty vector is turned into null, so callers need only a null check.
			// devicelistCache follows the same rule.
			if(grouplist == null || grouplist.isEmpty()){
				grouplist = null;
			}
		}
		return grouplist;
	}
	
	public boolean devicelistCacheExist(){
		boolean exist = false;
		ProductlistResp currentP = DataCache.getInstance()
				.getCurrentProductlistResp();
		if(currentP != null){
			Vector<Resp> vector = DataCache.getInstance().getAllDevices().get(currentP);
			if(vector != null && !vector.isEmpty()){
				exist = true;
			}
		}
		return exist;
	}
	
	public Vector<Resp> devicelistCache(){
		Vector<Resp> devicelist = null;
		ProductlistResp currentP = DataCache.getInstance()
		.getCurrentProductlistResp();
		if(currentP == null){
			devicelist = null;
		}
		else{
			devicelist = DataCache.getInstance().getAllDevices().get(currentP);
			if(devicelist == null || devicelist.isEmpty()){
				devicelist = null;
			}
		}
		return devicelist;
	}
	
	public String print(){
		String print = null;
		try{
		 // Catches exceptions thrown by any nested toString and returns "print:null" instead.
		 print = "print:"+this.toString();
		}catch(Exception e){
			e.printStackTrace();
			print = "print:null";
		}
		return print;
	}
	@Override
	public String toString() {
		// currentPalyDevice is not included in this text.
		return "DataCache [baseinfo=" + baseinfo + ", applicationIdUrl="
				+ applicationIdUrl + ", loginUser=" + loginUser
				+ ", currentGrouplistResp=" + currentGrouplistResp
				+ ", allGroups=" + allGroups + ", allDevices=" + allDevices
				+ ", allProducts=" + allProducts
				+ ", currentAccoutMediaServers=" + currentAccoutMediaServers
				+ ", currentProductlistResp=" + currentProductlistResp + "]";
	}

	public DevicelistResp getCurrentPalyDevice() {
		return currentPalyDevice;
	}

	public void setCurrentPalyDevice(DevicelistResp currentPalyDevice) {
		this.currentPalyDevice = currentPalyDevice;
	}
	
}
