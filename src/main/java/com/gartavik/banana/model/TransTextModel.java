/*
 * Serializable holder for a translation result, made of a detected-language object and a list of
 * TransTextFinalModel entries; only the list has accessors.
 */
package com.gartavik.banana.model;

import java.io.Serializable;
import java.util.List;

public class TransTextModel  implements Serializable {
    private DetectedLanguageModel detectedLanguage;
    private List<TransTextFinalModel> translations;

    public List<TransTextFinalModel> getTranslations() {
        return translations;
    }

    public void setTranslations(List<TransTextFinalModel> translations) {
        this.translations = translations;
    }

    /**
     * Declared as an inner, non-static class, so each instance belongs to an enclosing
     * TransTextModel, and its two fields have no accessors.
     */
    public class DetectedLanguageModel implements Serializable{
        private String language;
        private String score;
    }
}
