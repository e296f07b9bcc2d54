// Plain stand-in in stubs/ for the Facebook share SDK, which can't be had here.
// Keeps the values its builder was given; toString shows them.
package com.facebook.share.model;

import android.graphics.Bitmap;
import android.os.Bundle;

public final class SharePhoto {
    private final Bitmap bitmap;
    private final Bundle parameters;

    private SharePhoto(Builder builder) {
        bitmap = builder.bitmap;
        parameters = builder.parameters;
    }

    @Override
    public String toString() {
        return "SharePhoto(" + bitmap + ", " + parameters + ")";
    }

    public static class Builder {
        private Bitmap bitmap;
        private Bundle parameters;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setParameters(Bundle parameters) {
            this.parameters = parameters;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(this);
        }
    }
}
