/*
 * Contract for the chat calls: fetching newer or older messages for a member and back pair, and
 * sending one message.
 */
package com.cn.jalrivel.gphq.chat.presenter;

import com.cn.jalrivel.gphq.chat.enity.MessageInfo;
import com.cn.jalrivel.gphq.chat.enity.MessageSendDto;

public interface IGetDataPresenter {
    void getNewData(Long mobileId, Long webId, String mobileName, String webName, Long newId);

    void getOldData(Long mobileId, Long webId, String mobileName, String webName, Long id, int pageSize);

    void sendChat(MessageInfo messageInfo, MessageSendDto messageSendDto);
}
