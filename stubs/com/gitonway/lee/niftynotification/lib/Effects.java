/*
 * Stand-in for NiftyNotification's effects (com.gitonway.lee.niftynotification.lib.Effects),
 * which is not served.
 */
package com.gitonway.lee.niftynotification.lib;

/**
 * How a notification comes in and goes out.
 */
public enum Effects {
    /**
     * Slides in from the left and out to the left.
     */
    slideIn
}
