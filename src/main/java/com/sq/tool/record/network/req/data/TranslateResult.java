/*
 * Holds a translation result as two strings, the translated text and its word count, with
 * accessors and a toString. WordCount is text, so summing or comparing counts needs parsing by the
 * caller.
 */
package com.sq.tool.record.network.req.data;

public class TranslateResult {
    private String WordCount;
    private String Translated;

    public String getWordCount() {
        return WordCount;
    }

    public void setWordCount(String wordCount) {
        WordCount = wordCount;
    }

    public String getTranslated() {
        return Translated;
    }

    public void setTranslated(String translated) {
        Translated = translated;
    }

    @Override
    public String toString() {
        return "TranslateResult{" +
                "WordCount='" + WordCount + '\'' +
                ", Translated='" + Translated + '\'' +
                '}';
    }
}
