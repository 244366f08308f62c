/*
 * Contract for a view that callers can show and hide.
 */
package com.leon.commons.widget;

public interface ViewBaseAction {
	
	public void show();

	public void hide();
}
