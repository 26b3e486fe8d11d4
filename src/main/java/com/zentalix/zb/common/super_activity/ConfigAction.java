/*
 * A single no-argument action that a configuration entry can carry.
 */
package com.zentalix.zb.common.super_activity;

/**
 * 配置项动作
 */
public interface ConfigAction {
	void doAction();
}
