/*
 * Writes each SAX attribute of an element to the log as its qualified name and value, under the
 * "data" tag.
 */
package com.zentalix.zb.other;

import android.util.Log;

import org.xml.sax.Attributes;

public class XmlHandlerManeger {

	
	public void showAttributes(Attributes attributes){
		for(int i=0;i<attributes.getLength();i++){
			Log.i("data",attributes.getQName(i)+":"+attributes.getValue(i));
		}
	}

}
