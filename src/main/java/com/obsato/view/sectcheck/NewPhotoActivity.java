/*
 * Lets the user take a photo with the camera or pick one from the gallery and previews it, scaled,
 * in iv_image. On Save it writes the photo to disk and records it in the "Photos" table before
 * returning to PhotoWallActivity. showPicturePicker launches the camera or the picker with a
 * request code, and onActivityResult decodes the result into newBitmap, which Save requires to be
 * non-null. Every exit path starts PhotoWallActivity with the sect_id, task_id and sect_name
 * extras, removes this activity from Configuration.LIST_ACTIVITY and finishes. The hardware back
 * key also clears this task and section's entry in Configuration.MAP_SELECTFILES.
 */
package com.obsato.view.sectcheck;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsato.base.BaseActivity;
import com.obsato.data.User;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.ImageDispose;
import com.obsato.util.ImageTools;
import com.obsato.view.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;

@SuppressLint("WorldWriteableFiles")
public class NewPhotoActivity extends BaseActivity implements OnClickListener {
	String TAG = "NewPhotoActivity";

	Button btnBack, btnSave, btnCancel;
	RelativeLayout rlBack;
	Button btnTakePhoto, btnSelection, btnTakefile;
	EditText txtNote;
	TextView tvTitle;

	/* 请求码 */
	private final static int TAKE_PICTURE = 0;
	private static final int CHOOSE_PICTURE = 1;
	/**
	 * CROP is the request code for an image that still has to be cropped: its result calls
	 * cropImage, which comes back under CROP_PICTURE. The onClick calls pass isCrop false, so they
	 * use TAKE_PICTURE or CHOOSE_PICTURE.
	 */
	private static final int CROP = 2;
	private static final int CROP_PICTURE = 3;
	private static final int SCALE = 5;

	private ImageView iv_image = null;
	/**
	 * The image currently previewed; each decoding branch resets it to null first, and Save does
	 * nothing while it stays null.
	 */
	Bitmap newBitmap = null;
	User user;
	String sect_id, sect_name, task_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_getphoto);
		Configuration.LIST_ACTIVITY.add(NewPhotoActivity.this);
		user = getUser_2();
		Intent intent = getIntent();
		// The three extras are passed back on every return to PhotoWallActivity, and sect_name
		// also names the image subdirectory.
		sect_id = intent.getStringExtra("sect_id");
		task_id = intent.getStringExtra("task_id");
		sect_name = intent.getStringExtra("sect_name");

		InitView();
	}

	private void InitView() {
		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.back_logo));
		// The back button, the back bar and the album button all return to PhotoWallActivity in
		// the same way, without saving.
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentsave = new Intent(NewPhotoActivity.this,
						PhotoWallActivity.class);
				intentsave.putExtra("sect_id", sect_id);
				intentsave.putExtra("task_id", task_id);
				intentsave.putExtra("sect_name", sect_name);
				startActivity(intentsave);
				Configuration.LIST_ACTIVITY.remove(NewPhotoActivity.this);
				NewPhotoActivity.this.finish();
			}
		});
		rlBack = (RelativeLayout) findViewById(R.id.rl_back);
		rlBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentsave = new Intent(NewPhotoActivity.this,
						PhotoWallActivity.class);
				intentsave.putExtra("sect_id", sect_id);
				intentsave.putExtra("task_id", task_id);
				intentsave.putExtra("sect_name", sect_name);
				startActivity(intentsave);
				Configuration.LIST_ACTIVITY.remove(NewPhotoActivity.this);
				NewPhotoActivity.this.finish();
			}
		});

		btnSelection = (Button) findViewById(R.id.btn_selection);
		btnSelection.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.album_img));
		btnSelection.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NewPhotoActivity.this,
						PhotoWallActivity.class);
				intent.putExtra("sect_id", sect_id);
				intent.putExtra("task_id", task_id);
				intent.putExtra("sect_name", sect_name);
				startActivity(intent);
				Configuration.LIST_ACTIVITY.remove(NewPhotoActivity.this);
				NewPhotoActivity.this.finish();
			}
		});

		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("获取照片");

		iv_image = (ImageView) findViewById(R.id.img);
		btnTakePhoto = (Button) findViewById(R.id.btn_takephoto);
		btnTakePhoto.setOnClickListener(this);
		btnTakefile = (Button) findViewById(R.id.btn_takefile);
		btnTakefile.setOnClickListener(this);
		btnSave = (Button) findViewById(R.id.btn_save);
		btnSave.setOnClickListener(this);
		btnCancel = (Button) findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(this);

		// Creates localImagesPath + sect_name + "/" if it is missing, since the camera output file
		// and the crop temp file are placed in it.
		String filePath = Configuration.localImagesPath + sect_name + "/";
		File storePath = new File(filePath);
		if (!storePath.exists()) {
			storePath.mkdirs();
		}
		txtNote = (EditText) findViewById(R.id.txt_note);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case TAKE_PICTURE:
				// The camera was given an EXTRA_OUTPUT file named image.jpg in the section
				// directory, so the photo is read back from there and not from the result intent.
				newBitmap = null;
				String filePath = Configuration.localImagesPath + sect_name
						+ "/" + "image.jpg";
				BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
				File file = new File(Configuration.localImagesPath + sect_name
						+ "/" + "image.jpg");

				int degree = ImageDispose
						.readPictureDegree(file.getAbsolutePath());
				// The first decode, with inJustDecodeBounds set, only fills in the image's width
				// and height. The sample size is then computed from those bounds with a pixel
				// count of 128*128*16 = 262,144 before the real decode.
				bitmapOptions.inJustDecodeBounds = true;

				newBitmap = BitmapFactory.decodeFile(filePath, bitmapOptions);
				bitmapOptions.inSampleSize = ImageDispose
						.computeInitialSampleSize(bitmapOptions, -1,
								128 * 128 * 16);
				bitmapOptions.inJustDecodeBounds = false;
				newBitmap = BitmapFactory.decodeFile(filePath, bitmapOptions);
				// The decoded image is scaled to 680 by 480 and then turned by the degree that
				// readPictureDegree read from the file.
				newBitmap = ImageDispose.zoomBitmap(newBitmap, 680, 480);
				newBitmap = ImageDispose.rotaingImageView(degree, newBitmap);
				iv_image.setImageBitmap(newBitmap);

				break;

			case CHOOSE_PICTURE:
				getContentResolver();
				// The gallery returns a content URI; the query reads its MediaStore DATA column to
				// get a file path that BitmapFactory can decode.
				Uri originalUri = data.getData();
				String[] imgs = { MediaStore.Images.Media.DATA };

				@SuppressWarnings("deprecation")
				Cursor cursor = managedQuery(originalUri, imgs, null, null,
						null);
				int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				String img_url = cursor.getString(index);
				try {
					newBitmap = null;
					// With no path the preview stays empty and newBitmap stays null, so Save will
					// not act; an exception while decoding is printed and the branch ends.
					if (img_url != null) {

						int degree2 = ImageDispose
								.readPictureDegree(img_url);
						BitmapFactory.Options bitmapOptions2 = new BitmapFactory.Options();
						bitmapOptions2.inJustDecodeBounds = true;
						newBitmap = BitmapFactory.decodeFile(img_url,
								bitmapOptions2);
						bitmapOptions2.inSampleSize = ImageDispose
								.computeInitialSampleSize(bitmapOptions2, -1,
										128 * 128 * 16);
						bitmapOptions2.inJustDecodeBounds = false;
						newBitmap = BitmapFactory.decodeFile(img_url,
								bitmapOptions2);
						newBitmap = ImageDispose.rotaingImageView(degree2, newBitmap);
						newBitmap = ImageDispose.zoomBitmap(newBitmap, 680, 480);
						
						iv_image.setImageBitmap(newBitmap);

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case CROP:
				Uri uri = null;
				// A camera started with EXTRA_OUTPUT may return no data intent. In that case the
				// file name that showPicturePicker saved under "tempName" in the "temp"
				// preferences rebuilds the URI of the photo the camera wrote.
				if (data != null) {
					uri = data.getData();
					System.out.println("Data");
				} else {
					System.out.println("File");
					String fileName = getSharedPreferences("temp",
							Context.MODE_PRIVATE).getString("tempName",
							"");
					uri = Uri.fromFile(new File(Configuration.localImagesPath
							+ sect_name + "/", fileName));
				}
				// Requests a square 500 by 500 crop whose result comes back as CROP_PICTURE.
				cropImage(uri, 500, 500, CROP_PICTURE);
				break;
			case CROP_PICTURE:
				newBitmap = null;
				Uri photoUri = data.getData();
				// The crop result is read from the returned URI's file path first; if that gives
				// no bitmap, the "data" extra is used, which cropImage requests with return-data.
				if (photoUri != null) {
					newBitmap = BitmapFactory.decodeFile(photoUri.getPath());
				}
				if (newBitmap == null) {
					Bundle extra = data.getExtras();
					if (extra != null) {
						newBitmap = (Bitmap) extra.get("data");

						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						newBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
								stream);
					}
				}
				iv_image.setImageBitmap(newBitmap);
				break;
			}
		}
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_save:
			// Without a preview nothing happens, so pressing Save before a picture is chosen
			// leaves the screen open.
			if (newBitmap != null) {
				// The current time in milliseconds names the file, and the stored path is picurl +
				// pictime + ".jpg"; for example, pictime "12345" gives a path ending in
				// "/12345.jpg".
				String pictime = String.valueOf(System.currentTimeMillis());
				String picurl;
				if (ImageTools.checkSDCardAvailable()) {
					picurl = Configuration.localImagesPath + sect_name + "/";
				} else {
					File dcimDir = this.getExternalFilesDir(Environment.DIRECTORY_DCIM);
					picurl = (dcimDir != null ? dcimDir : this.getFilesDir())
							.getPath()
							+ "/hzmb/Images/" + sect_name + "/";
				}

				ImageTools.savePhotoToSDCard(newBitmap, picurl, pictime);

				// The row saved to the "Photos" table links the file path, the time, the note text
				// and the user, section and task ids.
				HashMap<String, String> hmP = new HashMap<String, String>();
				hmP.put("AttachmentPath", picurl + pictime + ".jpg");
				hmP.put("PostTime", pictime);
				hmP.put("Note", txtNote.getText().toString());
				hmP.put("user_id", user.getUser_id());
				hmP.put("sect_id", sect_id);
				hmP.put("task_id", task_id);

				CommonUtil.saveFileInDb(this, hmP, "Photos");
				Intent intent = new Intent(this, PhotoWallActivity.class);
				// The new file's path goes to PhotoWallActivity in the IMAGEURL extra.
				intent.putExtra("IMAGEURL", picurl + pictime + ".jpg");
				intent.putExtra("sect_id", sect_id);
				intent.putExtra("task_id", task_id);
				intent.putExtra("sect_name", sect_name);
				startActivity(intent);
				Configuration.LIST_ACTIVITY.remove(this);
				NewPhotoActivity.this.finish();
			}
			break;
		case R.id.btn_takephoto:
			/* 拍照 */
			showPicturePicker(this, false, true);
			break;
		case R.id.btn_takefile:
			showPicturePicker(this, false, false);
			break;
		case R.id.btn_cancel:
			/* 点击取消按钮 */
			Intent intentsave = new Intent(this, PhotoWallActivity.class);
			intentsave.putExtra("sect_id", sect_id);
			intentsave.putExtra("task_id", task_id);
			intentsave.putExtra("sect_name", sect_name);
			startActivity(intentsave);
			Configuration.LIST_ACTIVITY.remove(this);
			NewPhotoActivity.this.finish();
			break;
		}
	}

	// 返回键回到照片墙
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only the back key clears this entry; its key is the two ids joined, so task_id "7"
			// and sect_id "3" give "73".
			Configuration.MAP_SELECTFILES.put(task_id + sect_id, "");
			Intent intentsave = new Intent(this, PhotoWallActivity.class);
			intentsave.putExtra("sect_id", sect_id);
			intentsave.putExtra("task_id", task_id);
			intentsave.putExtra("sect_name", sect_name);
			startActivity(intentsave);
			Configuration.LIST_ACTIVITY.remove(this);
			NewPhotoActivity.this.finish();
			// The activity has already been finished at this point, and the method reports the key
			// as not handled.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 选择图片来源
	 * 
	 * @param context
	 * @param isCrop
	 *            :是否裁剪
	 * @param fromCamera
	 *            :是否拍照获取
	 */
	public void showPicturePicker(Context context, boolean isCrop,
			boolean fromCamera) {
		if (fromCamera) {
			/* 从拍照获取 */
			Intent openCameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			Uri imageUri;
			int REQUEST_CODE;
			String fileName;

			// With cropping, the previous temporary file named in "tempName" is deleted. A new
			// millisecond-based name is committed before the camera starts, because the CROP
			// result may need that name to find the photo.
			if (isCrop) {
				REQUEST_CODE = CROP;
				SharedPreferences sharedPreferences = getSharedPreferences(
						"temp", Context.MODE_PRIVATE);
				// 删除当前的，节省空间
				ImageTools.deletePhotoAtPathAndName(
						Configuration.localImagesPath + sect_name + "/",
						sharedPreferences.getString("tempName", ""));

				fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString("tempName", fileName);
				editor.commit();

			} else {
				// Without cropping the camera always writes image.jpg, replacing the previous
				// shot, and the TAKE_PICTURE branch reads that file back.
				REQUEST_CODE = TAKE_PICTURE;
				fileName = "image.jpg";
			}

			imageUri = Uri.fromFile(new File(Configuration.localImagesPath
					+ sect_name + "/", fileName));
			openCameraIntent
					.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(openCameraIntent, REQUEST_CODE);
		} else {
			// The gallery is opened with ACTION_GET_CONTENT on the external images URI, filtered
			// to image types; its result URI is read by the CHOOSE_PICTURE or CROP branch.
			Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
			int REQUEST_CODE;
			if (isCrop) {
				REQUEST_CODE = CROP;
			} else {
				REQUEST_CODE = CHOOSE_PICTURE;
			}
			openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

			startActivityForResult(openAlbumIntent, REQUEST_CODE);
		}

	}

	/**
	 * 裁剪 *
	 */
	public void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
		// Asks the system crop activity for a 1:1 JPEG crop of outputX by outputY pixels, with
		// return-data set so the bitmap also comes back in the result's "data" extra.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, requestCode);
	}

}
