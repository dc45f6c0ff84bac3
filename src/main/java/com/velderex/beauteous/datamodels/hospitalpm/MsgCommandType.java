/*
 * Lists the type strings a command can have; as interface fields they are implicitly public,
 * static and final constants.
 */
package com.velderex.beauteous.datamodels.hospitalpm;

public interface MsgCommandType {
    String Connect = "connect";//认证
    String Miss = "miss";//待定
    String DIALOG_LIST = "dialog";//会话列表
    String MESSAGE = "message";//聊天信息
    String HISTORY = "history";//历史纪录
    String READ = "read";//已读标识
    String LOGOUT = "logout";
    String NEW_MESSAGE = "newMessage";
}
