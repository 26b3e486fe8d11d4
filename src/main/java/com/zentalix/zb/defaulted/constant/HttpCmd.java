/*
 * Maps each request command to the name sent to the server, read through getValue. Most values
 * capitalize only the first letter, but some change case inside the name or differ from the
 * constant name, so Enum.valueOf on a received value cannot map it back to a constant.
 */
package com.zentalix.zb.defaulted.constant;

public enum HttpCmd {
    getbaseinfo("Getbaseinfo"),
    login("Login"),
    productlist("Productlist"),
    grouplist("Grouplist"),
    devicelist("Devicelist"),
    /**
     * Constant name and wire name differ here: mediaserverList sends "MediaServer".
     */
    mediaserverList("MediaServer"),
    reportbits("ReportBits"),
    reportactiveuser("Reportactiveuser"),

    /**
     * Inner capitals are kept in the sent name, e.g. "GetVersion" rather than "Getversion".
     */
    getversion("GetVersion"),
    editpwd("EditPwd"),
    findpwd("FindPwd"),

    validcode("Validcode"),

    lastalert("LastAlert"),
    historyalert("HistoryAlert"),
    
    userinfo("UserInfo"),
    noticemessage("Noticemessage"),
    
    accountuser("AccountUser"),
    
    wzfproductlist("WzfProductlist"),
    setautopayment("SetAutoPayment"),
    qrcodedevicereg("Qrcodedevicereg"),
    syregdevice("Syregdevice"),
    syreguser("Syreguser"),
    addSafeEvent("AddSafeEvent"),
    querySafeEvent("QuerySafeEvent"),
    updateuserinfo("Updateuserinfo"),
    updatedevice("Updatedevice"),
    findpwdv2("Findpwdv2"),
    getBlindMobile("GetBlindMobile"),
    getBlindEmail("GetBlindEmail"),
    callBackInfo("CallBackInfo"),
    getFtpFile("GetFtpFile"),
    deviceAlertinfo("DeviceAlertinfo"),

    querynotice("Querynotice"),
    querycontent("Querycontent"),
    organinfo("Organinfo"),
    organcontent("Organcontent"),
    querycard("Querycard"),
    querycardcontent("QueryCardcontent"),
    myschoolgroup("Myschoolgroup"),
    userlinkinfo("UserlinkInfo"),
    sendaffiche("Sendaffiche"),
    sendsms("Sendsms"),
    schoolgrouplist("Schoolgrouplist"),
    schoolauthority("Schoolauthority"),
    queryaffichecount("Queryaffichecount"),
    getmyinfo("Getmyinfo"),
    schoolaccountauthority("Schoolaccountauthority"),
    checkloginstatus("Checkloginstatus"),
    validcodebindimei("Validcodebindimei"),
    /**
     * getusernumber sends "Getphonenumber", a name unrelated to the constant's.
     */
    getusernumber("Getphonenumber"),
    /**
     * getuserpassword sends "Getmyinfo", the same value as getmyinfo, so the server receives
     * identical commands for both.
     */
    getuserpassword("Getmyinfo"),
    platformnotice("Platformnotice"),
    noticecontent("Noticecontent"),
    
    findproductlist("Findproductlist"),
    configmygroup("Configmygroup"),
    mydevicelist("Mydevicelist"),
    bindimei("Bindimei"),
    imeilogin("Imeilogin"),
    getgasstation("Getgasstation"),
    getparkinglot("Getparkinglot"),
    gettickettoken("GetTicketToken"),
    advertise("Advertise"),
    submitadvertiseclickevent("SubmitAdvertiseClickevent"),
    calltaxiinfo("Calltaxiinfo"),
    limitroadinfo("Limitroadinfo"),
    mobileclientcfg("Mobileclientcfg"),

    trafficinfo("Trafficinfo"),
    trafficinfocontent("TrafficinfoContent"),
    userinfotraffic("UserinfoTraffic"),
    newtrafficinfocount("NewTrafficinfoCount"),
    /**
     * Underscores in these constant names are kept in the sent name, e.g. "Aj_carinfo".
     */
    aj_carinfo("Aj_carinfo"),
    aj_licenseinfo("Aj_licenseinfo"),
    bt_illegalinfo("Bt_illegalinfo"),
    
    cardrivenumberinfo("Cardrivenumberinfo"),
    illegalorder("Illegalorder"),
    illegalconditions("Illegalconditions"),
    checkorder("Checkorder"),
    illegalinfo("Illegalinfo"),
    cancelorder("Cancelorder"),
    fixedserver("Fixedserver"),
    validZhlbUser("ValidZhlbUser"),
    validcodelogin("Validcodelogin"),
    reguser("Reguser"),
    sumbitadslaccount("Sumbitadslaccount"),
    /**
     * Sends "NonBusinessUsersReqCheckcode"; the sent name has no underscores even though the
     * constant has them.
     */
    non_business_users_req_checkcode("NonBusinessUsersReqCheckcode"),
    autoreguser("AutoReguser"),
    woseesendsms("WoseeSendSms"),
    /**
     * The value starts with "G3", so the sent name keeps a digit and capital that the constant
     * lowercases.
     */
    g3devicelist("G3Devicelist"),
    
    /**未开户移动用户发送短信*/
    sendsms_ab("Sendsms_ab"),
    /**未开发移动用户保存个人资料*/
    backup_ab("Backup_ab"),
    /**未开发移动用户下载资料*/
    download_ab("Download_ab")
    
    
;

    private String value;

    /**
     * Stores the sent name once per constant; no other code changes it afterward.
     */
    private HttpCmd(String _value) {
        value = _value;
    }

    /**
     * Returns the server-side command name, not name(), which is the lowercase Java constant.
     */
    public String getValue() {
        return value;
    }

}
