/*
 * An empty class that declares no fields or methods and extends only Object.
 */
package com.galranor.emister.broadcast;

public class BaseRegistrationReceiver {
}
