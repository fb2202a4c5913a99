// Stand-in for the platform's StringUtil: emptiness of texts (from commons-lang3) and collections.
package com.zenrelix.common.util;

import org.apache.commons.lang3.StringUtils;

import java.util.Collection;

public class StringUtil extends StringUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
