/*
 * A Resp subclass that adds no fields or methods of its own.
 */
package com.zentalix.zb.http.vo;

public class Backup_abResp extends Resp{
}
