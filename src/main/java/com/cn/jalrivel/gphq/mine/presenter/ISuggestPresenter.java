package com.cn.jalrivel.gphq.mine.presenter;

public interface ISuggestPresenter {

    void UpdateSuggest(String phoneNumber, String problem, String phoneCall);
}
