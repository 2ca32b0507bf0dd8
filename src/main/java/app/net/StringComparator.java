/*
 * Compares two objects as Strings with compareTo; an argument that is not a String throws
 * ClassCastException.
 */
package app.net;

import java.util.Comparator;

public class StringComparator implements Comparator {

    @Override
    public int compare(Object obj1, Object obj2) {

        String str1 = (String)obj1;

        String str2 = (String)obj2;

        return str1.compareTo(str2);

    }

}
