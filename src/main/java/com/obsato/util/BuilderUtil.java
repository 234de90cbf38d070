/*
 * Builds alert dialogs with one or two buttons. The get methods return a configured
 * AlertDialog.Builder for the caller to adjust, while the others create and show the dialog at
 * once. Any button without a caller listener falls back to the shared onDismissClick, which only
 * dismisses the dialog. The Irrevocable variants turn off cancelling, so the back key cannot close
 * the dialog.
 */
package com.obsato.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class BuilderUtil {

	public static void btnTwoBuilder(Context context,
			DialogInterface.OnClickListener ocl, String msg) {
		AlertDialog.Builder builder = BuilderUtil.getBtnTwoBuilder(context,
				ocl, "提示", msg, "确定", "取消");
		builder.create().show();
	}

	/**
	 * The positive button runs ocl when one is given and otherwise only dismisses. The negative
	 * button always only dismisses. Both labels are fixed below.
	 */
	public static AlertDialog.Builder getBtnTwoBuilder(Context context,
			DialogInterface.OnClickListener ocl, String title, String msg,
			String btn_1, String btn_2) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(msg);
		if (ocl != null)
			builder.setPositiveButton("确认", ocl);
		else
			builder.setPositiveButton("确认", onDismissClick);

		builder.setNegativeButton("取消", onDismissClick);
		return builder;
	}

	/**
	 * A single shared instance serves all dialogs; it keeps no state, so reuse is harmless.
	 */
	public static DialogInterface.OnClickListener onDismissClick = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	};

	public static void btnOneBuilder(Context context, String msg) {
		AlertDialog.Builder builder = getBtnOneBuilder(context, "提示", msg, "确定");
		builder.create().show();
	}

	public static AlertDialog.Builder getBtnOneBuilder(Context context,
			String title, String msg, String btn) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(msg);
		builder.setTitle(title);
		builder.setPositiveButton(btn, onDismissClick);
		return builder;
	}

	public static AlertDialog.Builder getBtnOneIrrevocableBuilder(
			Context context, String title, String msg, String btn) {
		AlertDialog.Builder builder = getBtnOneBuilder(context, title, msg, btn);
		builder.setCancelable(false);
		return builder;
	}

	/**
	 * The same as getBtnOneBuilder except that a non-null ocl replaces the dismiss action on the
	 * single button.
	 */
	public static AlertDialog.Builder getBtnOneOclBuilder(Context context,
			String title, String msg, String btn,
			DialogInterface.OnClickListener ocl) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title).setMessage(msg);
		if (ocl != null)
			builder.setPositiveButton(btn, ocl);
		else
			builder.setPositiveButton(btn, onDismissClick);
		return builder;
	}

	public static AlertDialog.Builder getBtnOneOclIrrevocableBuilder(
			Context context, String title, String msg, String btn,
			DialogInterface.OnClickListener ocl) {
		AlertDialog.Builder builder = getBtnOneOclBuilder(context, title, msg,
				btn, ocl);
		builder.setCancelable(false);
		return builder;
	}

	public static void btnOneOclIrrevocableBuilder(Context context,
			String title, String msg, String btn,
			DialogInterface.OnClickListener ocl) {
		AlertDialog.Builder builder = getBtnOneOclIrrevocableBuilder(context,
				title, msg, btn, ocl);
		builder.create().show();
	}

}
