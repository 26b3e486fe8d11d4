/*
 * Inherits all of its parsing from ReportBitsResponseXmlHandler and adds nothing.
 */
package com.zentalix.zb.http.xmlhandler;

public class OrganinfoResponseXmlHandler extends ReportBitsResponseXmlHandler {

}
