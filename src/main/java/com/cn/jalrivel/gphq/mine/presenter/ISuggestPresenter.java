/*
 * Contract for submitting a suggestion made of a type, content and contact.
 */
package com.cn.jalrivel.gphq.mine.presenter;

public interface ISuggestPresenter {

    void UpdateSuggest(String type, String content, String contact);
}
