// Stand-in for Google Mobile Ads' request.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder setMaxAdContentRating(String rating) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
