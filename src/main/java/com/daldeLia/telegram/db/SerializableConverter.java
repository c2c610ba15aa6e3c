/*
 * Converts a Java-serializable object to a text value and back: serialize writes it with
 * ObjectOutputStream and Base64-encodes the bytes, and deserialize reverses both steps. Subclasses
 * such as BaseUserBeanConverter and RecentChatBeanConverter fix the type parameter.
 */
package com.daldeLia.telegram.db;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.greenrobot.greendao.converter.PropertyConverter;

public class SerializableConverter<T> implements PropertyConverter<T, String> {
    /**
     * 将对象序列化为Base64字符串，失败时返回null
     */
    public static <T> String serialize(T object) {
        // Any failure, for example an object that is not Serializable, is printed and returns
        // null, the same result as a null input.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            // Base64.DEFAULT inserts line breaks into long output; deserialize decodes with
            // DEFAULT, which accepts them.
            return new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Returns null for null input and also when reading fails, after printing the stack trace.
     */
    public final T deserialize(String string) {
        if (string == null) {
            return null;
        }
        byte[] bytes2 = Base64.decode(string.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes2);
        T objectBean = null;
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            objectBean = (T) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objectBean;

    }

    @Override
    public String convertToDatabaseValue(T entityProperty) {
        // A null property is stored as null rather than serialized.
        return entityProperty == null ? null : serialize(entityProperty);
    }

    @Override
    public T convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : deserialize(databaseValue);
    }
}
