/*
 * A single static, mutable token string shared by every class in the process.
 */
package com.zendaren.WWEVideoStatus.Service;

public class Common {
    public static String currentToken = "";
}
