/*
 * Shows one photo in a draggable, zoomable view with its note below it. onCreate reads the "url"
 * and "note" extras and the display size. InitView then decodes the file at that path, using the
 * window width, and gives the bitmap to the DragImageView. It also registers a layout listener
 * that, on the first layout pass, measures the status bar and tells the view how much screen it
 * may use. The activity adds itself to Configuration.LIST_ACTIVITY when created and removes itself
 * before finishing from either back control.
 */
package com.obsato.view.sectcheck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsato.util.Configuration;
import com.obsato.util.DragImageView;
import com.obsato.util.ImageTools;
import com.obsato.view.R;

import java.io.InputStream;

public class PhotoShowActivity extends Activity {

	RelativeLayout rlBack;
	Button btnSelection;
	Button btnBack;
	TextView tvTitle;
	TextView tvNote;
	private DragImageView dragImageView;
	String photourl = "";
	String note = "";
	private ViewTreeObserver viewTreeObserver;
	/**
	 * Status bar height in pixels, read from the visible frame's top; 0 marks it as not yet
	 * measured.
	 */
	private int state_height;
	private int window_width, window_height;
	private Bitmap bmp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The no-title feature must be requested before any content is set, or the framework
		// throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photoshow);
		Configuration.LIST_ACTIVITY.add(this);
		Intent intent = getIntent();
		photourl = intent.getStringExtra("url");
		note = intent.getStringExtra("note");
		WindowManager manager = getWindowManager();
		// Both sizes are read before InitView, because the decode width and the drag view's screen
		// bounds depend on them.
		window_width = manager.getDefaultDisplay().getWidth();
		window_height = manager.getDefaultDisplay().getHeight();
		InitView();

	}
	
	 private void InitView(){
	
		 btnBack = (Button)findViewById(R.id.btn_back);
			
			btnBack.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.back_logo));
			btnBack.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View arg0) {
					// The activity leaves the shared activity list before finishing, so the list
					// does not keep a finished activity.
					Configuration.LIST_ACTIVITY.remove(PhotoShowActivity.this);
					PhotoShowActivity.this.finish();
				}
				
			});
			rlBack = (RelativeLayout)findViewById(R.id.rl_back);
			rlBack.setOnClickListener(new View.OnClickListener(){
				
				@Override
				public void onClick(View arg0) {
					Configuration.LIST_ACTIVITY.remove(PhotoShowActivity.this);
					PhotoShowActivity.this.finish();
				}
			});
		
			tvTitle = (TextView)findViewById(R.id.tv_title);
			tvTitle.setText("照片详情");
			
			dragImageView = (DragImageView)findViewById(R.id.iv_photodetail);			
			tvNote = (TextView)findViewById(R.id.tv_note);
			// The window width goes to the decoder as its target width, so the image is prepared
			// for the screen width.
			bmp = ImageTools.decodeBitmap(photourl, window_width);
			dragImageView.setImageBitmap(bmp);
			dragImageView.setmActivity(PhotoShowActivity.this);
			tvNote.setText(note);
			
			viewTreeObserver = dragImageView.getViewTreeObserver();

			viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {
					// Runs only while state_height is 0. Example: a 1280-pixel-high display with a
					// frame top of 50 gives setScreen_H(1230) and then stops. If the top reads 0,
					// this block repeats on every layout pass.
					if (state_height == 0) {
						// 获取状况栏高度
						Rect frame = new Rect();
						getWindow().getDecorView()
								.getWindowVisibleDisplayFrame(frame);
						state_height = frame.top;
						dragImageView.setScreen_H(window_height - state_height);
						dragImageView.setScreen_W(window_width);
					}

				}
			});
	 }
	 
	 /**
	  * Decodes a raw resource as RGB_565, two bytes per pixel instead of four for ARGB_8888. This
	  * halves memory, at the cost of the alpha channel. The purgeable and input-shareable flags
	  * let the system reclaim the pixel data.
	  */
	 public static Bitmap ReadBitmapById(Context context, int resId) {  
	        BitmapFactory.Options opt = new BitmapFactory.Options();  
	        opt.inPreferredConfig = Bitmap.Config.RGB_565;   
	        opt.inPurgeable = true;  
	        opt.inInputShareable = true;  
	        //获取资源图片  
	        InputStream is = context.getResources().openRawResource(resId);  
	        return BitmapFactory.decodeStream(is,null,opt);  
	    }  
}
