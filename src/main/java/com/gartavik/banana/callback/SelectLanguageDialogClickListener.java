/*
 * Passes the LanguageBean the user picked in a language dialog.
 */
package com.gartavik.banana.callback;

import com.gartavik.banana.model.LanguageBean;

public interface SelectLanguageDialogClickListener {
    void OnItemClick(LanguageBean languageBean);
}
