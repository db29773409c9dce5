package com.galranor.emister;

/**
 * Permission names that belong to this app's package, for use in permission checks.
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission required to receive ADM messages. 
     *  This ensures that only ADM messages from your app,
     *  not other apps, can be received.
     */
    public static final String RECEIVE_ADM_MESSAGE="com.galranor.emister.permission.RECEIVE_ADM_MESSAGE";
    /**
     * The name is built from the app package, so it changes if the package is renamed.
     */
    public static final String C2D_MESSAGE="com.galranor.emister.permission.C2D_MESSAGE";
  }

}
