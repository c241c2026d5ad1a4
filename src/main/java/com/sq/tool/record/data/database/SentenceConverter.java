package com.sq.tool.record.data.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.sq.tool.record.data.bean.XjSentence;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 转换器实现decoupling Database and Entity Class
 */
public class SentenceConverter implements PropertyConverter<List<XjSentence>, String> {

    /**
     * Inverse of convertToDatabaseValue: reads the comma-joined JSON objects and parses each as one XjSentence.
     */
    @Override
    public List<XjSentence> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The stored objects are comma-joined with a trailing comma, so they are read back as one JSON array.
        String body = databaseValue.endsWith(",") ? databaseValue.substring(0, databaseValue.length() - 1) : databaseValue;
        JsonArray obj = new Gson().fromJson("[" + body + "]", JsonArray.class);
        List<XjSentence> sentenceList = new ArrayList<>();
        for (JsonElement json : obj) {
            sentenceList.add(new Gson().fromJson(json, XjSentence.class));
        }
        return sentenceList;

    }

    /**
     * @param entityProperty entityProperty
     * @return DatabaseValue
     */
    @Override
    public String convertToDatabaseValue(List<XjSentence> entityProperty) {
        // Null is kept as null, so the column stays empty.
        if (entityProperty == null) {
            return null;
        } else {
            StringBuilder temp = new StringBuilder();
            for (XjSentence sentence : entityProperty) {
                temp.append(new Gson().toJson(sentence)).append(",");
            }
            return temp.toString();
        }
    }
}
