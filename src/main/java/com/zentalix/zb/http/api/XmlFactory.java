/*
 * Shares one namespace-aware SAX parser factory across the program, configured once when the class
 * loads.
 */
package com.zentalix.zb.http.api;

import javax.xml.parsers.SAXParserFactory;

public class XmlFactory {

	public static SAXParserFactory SAX = SAXParserFactory.newInstance();
	static{SAX.setNamespaceAware(true);}
	
	
}
