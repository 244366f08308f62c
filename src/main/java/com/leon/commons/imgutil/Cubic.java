/*
 * Cubic ease-out: gives start at time zero and start plus end at duration.
 */
package com.leon.commons.imgutil;

public class Cubic {
    public static float easeOut(float time, float start, float end, float duration) {
        return end * ((time = time / duration - 1) * time * time + 1) + start;
    }
}
