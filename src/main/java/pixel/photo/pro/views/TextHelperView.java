/*
 * Inflates the dialog_text_helper layout once at construction and exposes it through the public
 * view field, sized to wrap its content.
 */
package pixel.photo.pro.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pixel.photo.pro.R;

public class TextHelperView {
	public View view;
	private Context context;

	@SuppressLint("NewApi")
	public TextHelperView(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so layout params are set explicitly below.
		this.view = inflater.inflate(R.layout.dialog_text_helper, null);
		this.view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
