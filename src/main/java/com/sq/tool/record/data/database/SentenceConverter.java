package com.sq.tool.record.data.database;

import com.google.gson.Gson;
import com.sq.tool.record.data.bean.XjSentence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 转换器实现decoupling Database and Entity Class
 */
public class SentenceConverter implements PropertyConverter<List<XjSentence>, String> {

    /**
     * Inverse of convertToDatabaseValue: splits on commas and parses each piece as one XjSentence.
     */
    @Override
    public List<XjSentence> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // Splitting on every comma, including those inside each JSON object, means a sentence with
        // more than one field does not split back cleanly.
        List<String> obj = Arrays.asList(databaseValue.split(","));
        List<XjSentence> sentenceList = new ArrayList<>();
        for (String json : obj) {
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
