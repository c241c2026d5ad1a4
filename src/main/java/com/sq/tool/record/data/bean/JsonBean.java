package com.sq.tool.record.data.bean;

/**
 * @Description: one province of the asset province.json; nothing reads its members
 */
public class JsonBean {
}
