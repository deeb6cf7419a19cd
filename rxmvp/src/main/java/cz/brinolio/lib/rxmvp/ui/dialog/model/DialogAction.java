/*
 * Holds one dialog result: the request code, the action code and an optional Bundle, all set only
 * by the constructor.
 */
package cz.brinolio.lib.rxmvp.ui.dialog.model;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class DialogAction {
	
	private int requestCode;
	private int action;
	@Nullable
	private Bundle data;
	
	/**
	 * The argument order is requestCode, then action, which is the reverse of
	 * DialogActionListener.onDialogAction.
	 */
	public DialogAction(int requestCode, int action, @Nullable Bundle data) {
		this.requestCode = requestCode;
		this.action = action;
		this.data = data;
	}
	
	
	public int getRequestCode() {
		return requestCode;
	}
	
	public int getAction() {
		return action;
	}
	
	@Nullable
	public Bundle getData() {
		return data;
	}
	
	
}
