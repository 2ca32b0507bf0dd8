package app.config.billing;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Subscription product ids, each built from the package prefix and a plan key.
 */
public class PlanKeys {
    public static String packagePrefix = "com.selsavik.realestate.";
    public static String monthlyKey="per_month" ;
    public static String  quarterlyKey= "per_3_months";
    public static String  yearlyKey= "per_year";

    /**
     * Built once when the class loads. Reassigning packagePrefix or a key later leaves these ids
     * unchanged.
     */
    public static final ArrayList<String> allKeys = new ArrayList<>(Arrays.asList(
            packagePrefix + monthlyKey,
            packagePrefix + quarterlyKey,
            packagePrefix + yearlyKey));
}
