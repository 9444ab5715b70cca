/*
 * Decides whether ads or a contribute prompt should appear.
 */
package com.lorlevik.tengugo.util;

import com.lorlevik.tengugo.TenguGoApplication;
import com.lorlevik.tengugo.enums.FinancialTypeEnum;

public class AdUtil {
    public static boolean showAdsOrContribute() {

        // True only when the current package's financial type is ads and the user has not
        // contributed.
        if( !(TenguGoApplication.getCurrentPackage().getFinancialType() != FinancialTypeEnum.ads ||
                SharedPreferencesUtil.getContributed()) ) {
            return true;
        } else {
            return false;
        }

    }
}
