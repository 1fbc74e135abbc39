package com.pro.ywsh.model.Event;

/**
 * 我的收藏删除成功
 */
public class CollectionDeleteEvent {
}
