/*
 * Adds nothing of its own; all parsing comes from ReportBitsResponseXmlHandler.
 */
package com.zentalix.zb.http.xmlhandler;

public class ReportactiveuserResponseXmlHandler extends ReportBitsResponseXmlHandler {

}
