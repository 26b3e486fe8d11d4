/*
 * Builds a value object from an XML element's attributes by reflection, walking the class and then
 * each superclass up to Object and skipping static fields.
 */
package com.zentalix.zb.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.xml.sax.Attributes;

/**
 * 把XML元素的属性按名字填到Resp的同名字段上(String/int/float/double)
 */
public class RespVoUtil {

	public static Object attributes2resp(Class<?> cls, Attributes attributes) {
		Object vo = null;
		try {
			// Needs an accessible no-argument constructor; if creation fails, the error is logged
			// and null is returned.
			vo = cls.newInstance();
		} catch (Exception e) {
			LogUtil.info(RespVoUtil.class, "attributes2resp 创建对象出错:" + cls.getName());
			return null;
		}
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				String value = attributes.getValue(field.getName());
				if (value == null) {
					continue;
				}
				// A value that does not parse, e.g. "12a" for an int field, is logged and that
				// field keeps its default while the others are still filled; fields of any other
				// type are left alone.
				try {
					field.setAccessible(true);
					Class<?> type = field.getType();
					if (type == String.class) {
						field.set(vo, value);
					} else if (type == int.class) {
						field.setInt(vo, Integer.parseInt(value.trim()));
					} else if (type == float.class) {
						field.setFloat(vo, Float.parseFloat(value.trim()));
					} else if (type == double.class) {
						field.setDouble(vo, Double.parseDouble(value.trim()));
					}
				} catch (Exception e) {
					LogUtil.info(RespVoUtil.class, "attributes2resp " + field.getName() + "=" + value + " 转换出错");
				}
			}
		}
		return vo;
	}

}
