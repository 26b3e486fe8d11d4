// Stand-in for Baidu's map SDK (com.baidu.mapapi): told by BMapManager of network and key problems.
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
