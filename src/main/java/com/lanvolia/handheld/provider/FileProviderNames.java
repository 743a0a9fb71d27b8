package com.lanvolia.handheld.provider;

import android.content.Context;

/**
 * Names used by the app's file provider
 */
public final class FileProviderNames {

   /**
    * Returns the authority of the app's file provider
    *
    * @param context Context
    * @return Provider authority
    */
   public static String getProviderAuthority(Context context) {
      // Authority is the application package name plus ".provider_file", e.g. "com.example.app"
      // gives "com.example.app.provider_file".
      return String.format("%s.provider_file", context.getApplicationContext().getPackageName());
   }
}
