/*
 * Callback that receives JavaScriptProxy.pick calls with both strings from the page.
 */
package com.lorlevik.tengugo.util;

public interface JavaScriptProxyHandler {

    void pick(String val1, String val2);

}
