package com.pelmetor.utils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 解析JsonObject列表时使用的类型
 */
final class JsonObjectListTypeToken extends TypeToken<ArrayList<JsonObject>> {
}
