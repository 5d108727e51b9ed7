/*
 * Stand-in for NiftyNotification's configuration (com.gitonway.lee.niftynotification.lib.Configuration),
 * which is not served.
 */
package com.gitonway.lee.niftynotification.lib;

import android.graphics.Color;
import android.view.Gravity;

/**
 * How a notification looks and how long it stays. Colours are given as "#AARRGGBB" or "#RRGGBB".
 */
public class Configuration {

    final long animDuration;
    final long displayDuration;
    final String backgroundColor;
    final String textColor;
    final String iconBackgroundColor;
    final int textPadding;
    final int viewHeight;
    final int textLines;
    final int textGravity;

    private Configuration(Builder builder) {
        animDuration = builder.animDuration;
        displayDuration = builder.displayDuration;
        backgroundColor = builder.backgroundColor;
        textColor = builder.textColor;
        iconBackgroundColor = builder.iconBackgroundColor;
        textPadding = builder.textPadding;
        viewHeight = builder.viewHeight;
        textLines = builder.textLines;
        textGravity = builder.textGravity;
    }

    static int parseColor(String color, int defaultColor) {
        return color != null ? Color.parseColor(color) : defaultColor;
    }

    public static class Builder {

        private long animDuration = 700;
        private long displayDuration = 1500;
        private String backgroundColor = "#FFBDC3C7";
        private String textColor = "#FF444444";
        private String iconBackgroundColor = "#FFFFFFFF";
        private int textPadding = 5;
        private int viewHeight = 48;
        private int textLines = 2;
        private int textGravity = Gravity.CENTER;

        /** Time of the animation in and of the animation out, in milliseconds. */
        public Builder setAnimDuration(long animDuration) {
            this.animDuration = animDuration;
            return this;
        }

        /** Time the notification stays shown, in milliseconds. */
        public Builder setDispalyDuration(long displayDuration) {
            this.displayDuration = displayDuration;
            return this;
        }

        public Builder setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setTextColor(String textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setIconBackgroundColor(String iconBackgroundColor) {
            this.iconBackgroundColor = iconBackgroundColor;
            return this;
        }

        /** Padding around the text, in pixels. */
        public Builder setTextPadding(int textPadding) {
            this.textPadding = textPadding;
            return this;
        }

        /** Height of the notification, in pixels. */
        public Builder setViewHeight(int viewHeight) {
            this.viewHeight = viewHeight;
            return this;
        }

        /** The most lines of text shown. */
        public Builder setTextLines(int textLines) {
            this.textLines = textLines;
            return this;
        }

        /** A {@link Gravity} value for the text. */
        public Builder setTextGravity(int textGravity) {
            this.textGravity = textGravity;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
