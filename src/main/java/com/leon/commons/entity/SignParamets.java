/*
 * Mutable holder for three string parameters, sig, tms and sat, exposed as public fields with
 * matching getters and setters.
 */
package com.leon.commons.entity;

public class SignParamets {

	public String sig;
	public String tms;
	public String sat;

	public String getSig() {
		return sig;
	}

	public void setSig(String sig) {
		this.sig = sig;
	}

	public String getTms() {
		return tms;
	}

	public void setTms(String tms) {
		this.tms = tms;
	}

	public String getSat() {
		return sat;
	}

	public void setSat(String sat) {
		this.sat = sat;
	}

}
