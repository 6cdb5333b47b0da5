/*
 * Hands a chosen language's fields to the host and toggles its loading indicator.
 */
package com.gartavik.banana.callback;

public interface ChooseLanguageDialogClickListener {
    void OnItemClick(String name, String displayName, String code, String shortName, String gender);

    void showLoading();

    void closeLoading();
}
