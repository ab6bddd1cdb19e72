// Stand-in for AdMob's request configuration (com.google.android.gms.ads; see Ads.kt): it only
// carries the settings the app makes.
package com.google.android.gms.ads;

public final class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;
    /**
     * AdMob also has TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE, 0, which this stub lacks.
     */
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;

    private final int tagForChildDirectedTreatment;

    private RequestConfiguration(int tagForChildDirectedTreatment) {
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
    }

    public int getTagForChildDirectedTreatment() {
        return tagForChildDirectedTreatment;
    }

    public Builder toBuilder() {
        return new Builder().setTagForChildDirectedTreatment(tagForChildDirectedTreatment);
    }

    public static final class Builder {
        private int tag = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED;

        public Builder setTagForChildDirectedTreatment(int tag) {
            this.tag = tag;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(tag);
        }
    }
}
