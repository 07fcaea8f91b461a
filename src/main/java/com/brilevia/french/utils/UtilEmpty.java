/*
 * Reports by reflection whether every field declared on an object's class is null or, for
 * collection- and map-typed fields, empty. isEmpty walks the declared fields, skips an inner
 * class's outer-instance reference and returns false at the first field that holds data. test
 * prints the result as each field of the inner class A is set in turn.
 */
package com.brilevia.french.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UtilEmpty {

    /**
     * Prints true, then false three times, as the map, then the list, then the name each hold a
     * value on its own.
     */
    public void test() {
        Map<String, String> map = new HashMap<>(1);
        map.put("name", "cx");
        List<String> list = new ArrayList<>(1);
        list.add("name:cx");

        A a = new A();
        System.out.println(UtilEmpty.isEmpty(a));
        a.map = map;
        System.out.println(UtilEmpty.isEmpty(a));
        a.map = null;
        a.list = list;
        System.out.println(UtilEmpty.isEmpty(a));
        a.list = null;
        a.name = "cx";
        System.out.println(UtilEmpty.isEmpty(a));
        a.name = null;

    }


    /**
     * 检测是，所有字段是否全部为空
     * @param obj 被检测的类对象
     * @return 所有字段都为空为true，反则为false
     */
    public static boolean isEmpty(Object obj) {
        if (null == obj)
            return true;

        // Only fields declared on the runtime class are checked; inherited ones are not.
        Field[] fields = obj.getClass().getDeclaredFields();
        if (fields == null || fields.length == 0) {
            return true;
        }
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            field.setAccessible(true);

            // 跳过内部类持有的外部类引用
            if (field.getName().equals("this$0")){
                continue;
            }

            Object value = null;
            try {
                value = field.get(obj);
            } catch (IllegalAccessException e) {
                // A failed read leaves value null, so that field counts as empty.
                e.printStackTrace();
            }
            if (value != null) {
                // The declared type decides this, so an empty list held in a field typed Object
                // falls through to return false.
                if (Collection.class.isAssignableFrom(field.getType())) {
                    Collection collection = (Collection) value;
                    if (collection.size() > 0)
                        return false;
                    else
                        continue;
                }

                if (Map.class.isAssignableFrom(field.getType())) {
                    Map map = (Map) value;
                    if (map.size() > 0)
                        return false;
                    else
                        continue;
                }
                return false;
            }
        }
        return true;
    }


    private class A{
        Map<String,String> map;
        List<String> list;
        String name;
    }
}
