/*
 * Stand-in for the styled-toast library: a platform Toast of the message; the type is not drawn.
 */
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;
    public static final int SUCCESS = 1;
    public static final int ERROR = 2;

    public static Toast makeText(Context context, String message, int length, int type) {
        // Returned unshown; the library shows it.
        return Toast.makeText(context, message, length);
    }
}
