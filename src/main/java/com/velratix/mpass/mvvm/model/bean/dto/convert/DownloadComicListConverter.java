package com.velratix.mpass.mvvm.model.bean.dto.convert;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a chapter list in one TEXT column as a JSON array; null maps to null both ways.
 */
public class DownloadComicListConverter implements PropertyConverter<List<DownloadComicBean>, String> {
    /**
     * One shared instance is enough, since a Gson instance is thread-safe.
     */
    private static final Gson GSON = new Gson();
    /**
     * The parameterized type keeps the element type, so fromJson yields DownloadComicBean items
     * rather than generic maps.
     */
    private static final Type LIST_TYPE = TypeToken.getParameterized(List.class, DownloadComicBean.class).getType();

    @Override
    public List<DownloadComicBean> convertToEntityProperty(String databaseValue) {
        // A null column stays null, while a stored empty JSON array gives an empty list.
        return databaseValue == null ? null : GSON.fromJson(databaseValue, LIST_TYPE);
    }

    @Override
    public String convertToDatabaseValue(List<DownloadComicBean> entityProperty) {
        return entityProperty == null ? null : GSON.toJson(entityProperty);
    }
}
