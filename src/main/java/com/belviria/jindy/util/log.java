package com.belviria.jindy.util;

/** The app's own name for com.leon.commons.imgutil.log. */
public class log extends com.leon.commons.imgutil.log {
}
