/*
 * Adds nothing of its own; all parsing comes from ReportBitsResponseXmlHandler.
 */
package com.zentalix.zb.http.xmlhandler;

public class LastAlertResponseXmlHandler extends ReportBitsResponseXmlHandler {

}
