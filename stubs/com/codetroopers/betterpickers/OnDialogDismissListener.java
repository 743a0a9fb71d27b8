// Stand-in for BetterPickers' OnDialogDismissListener (com.code-troopers.betterpickers); the
// served library is built on the old support library and cannot run beside AndroidX.
package com.codetroopers.betterpickers;

import android.content.DialogInterface;

public interface OnDialogDismissListener {
    void onDialogDismiss(DialogInterface dialoginterface);
}
