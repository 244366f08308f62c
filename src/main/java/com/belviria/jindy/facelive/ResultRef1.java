package com.belviria.jindy.facelive;

import com.google.gson.annotations.Expose;

/**
 * The "result_ref1" part of a FaceLive answer: how closely the live face matched the reference.
 */
public class ResultRef1 {
    /**
     * Similarity score of the face comparison, 0 to 100.
     */
    @Expose
    private Double confidence;

    /**
     * Null when the answer had no confidence, so check before unboxing.
     */
    public Double getConfidence() {
        return confidence;
    }

    public void setConfidence(Double confidence) {
        this.confidence = confidence;
    }
}
