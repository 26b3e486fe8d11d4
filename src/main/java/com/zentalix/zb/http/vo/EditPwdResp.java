/*
 * Names the password-edit response type and adds nothing to what it inherits from Resp.
 */
package com.zentalix.zb.http.vo;

public class EditPwdResp extends Resp { 

}
